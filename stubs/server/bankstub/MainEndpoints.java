package bankstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen endpoints of the bank server stand-in (part 2): the bank's news (list and one item
 * in full), the directory of payment calendar actions (FINANCE_CALENDAR), and the settings:
 * change of the password, and of the pay password confirmed by an SMS code.
 */
public final class MainEndpoints {

    public static final int ERR_BAD_VALUE = 10023, ERR_WRONG_CODE = 10021;

    /** One news item of the bank. */
    public static final class NewsItem {
        public final String id;
        public final String title;
        public final String publicationTime;
        public final String body;

        public NewsItem(String id, String title, String publicationTime, String body) {
            this.id = id;
            this.title = title;
            this.publicationTime = publicationTime;
            this.body = body;
        }
    }

    /** One action of the payment calendar directory: its product type, id and texts. */
    public static final class CalendarAction {
        public final int productType;
        public final int actionId;
        public final String actionName;
        public final String actionDescription;

        public CalendarAction(int productType, int actionId, String actionName, String actionDescription) {
            this.productType = productType;
            this.actionId = actionId;
            this.actionName = actionName;
            this.actionDescription = actionDescription;
        }
    }

    public final List<NewsItem> news = new ArrayList<>();
    public final List<CalendarAction> calendarActions = new ArrayList<>();
    private final BankServer server;

    public MainEndpoints(BankServer server) {
        this.server = server;
        server.on("/info/news/", call -> allNews());
        server.on("services/v2/information/nsi/getNsiData", this::nsiData);
        server.on("services/v2/user/changePassword", this::changePassword);
        server.on("services/v2/client/sendSMS", this::sendSms);
        server.on("services/v2/client/changePaypassBySMS", this::changePayPass);
        addNews(new NewsItem("101", "New deposit rates", "2026-12-01T09:00:00",
                "<p>From 1 December the rates of the savings deposits are higher.</p>"));
        addNews(new NewsItem("102", "Holiday hours of the branches", "2026-12-10T12:30:00",
                "<p>On 25 December the branches work from 10:00 to 16:00.</p>"));
        calendarActions.add(new CalendarAction(1, 1, "Card payment", "Pay with the card"));
        calendarActions.add(new CalendarAction(2, 2, "Loan payment", "Repay the loan"));
        calendarActions.add(new CalendarAction(3, 3, "Deposit top-up", "Top up the deposit"));
    }

    /** Publishes a news item: it joins the list and its own page answers. */
    public void addNews(NewsItem item) {
        news.add(item);
        server.on("/info/news/" + item.id + "/", call -> fullNews(item));
    }

    // ---- news: [{"news":[{"id","title","date"}]}] and one item {"title","publication_time","body"}

    private String allNews() throws Exception {
        JSONArray list = new JSONArray();
        for (int i = news.size() - 1; i >= 0; i--) {
            NewsItem n = news.get(i);
            list.put(new JSONObject().put("id", n.id).put("title", n.title).put("date", n.publicationTime));
        }
        return new JSONArray().put(new JSONObject().put("news", list)).toString();
    }

    private String fullNews(NewsItem n) throws Exception {
        return new JSONObject().put("id", n.id).put("title", n.title)
                .put("publication_time", n.publicationTime).put("body", n.body).toString();
    }

    // ---- directories: {"onlyNsiData":{"financeCalendarNodes":[...]}}

    private String nsiData(BankServer.Call call) throws Exception {
        server.session(call);
        String name = call.json().optString("nsiName");
        JSONObject data = new JSONObject();
        if ("FINANCE_CALENDAR".equals(name)) {
            JSONArray nodes = new JSONArray();
            for (CalendarAction a : calendarActions) {
                nodes.put(new JSONObject().put("productType", a.productType).put("actionId", a.actionId)
                        .put("actionName", a.actionName).put("actionDescription", a.actionDescription));
            }
            data.put("financeCalendarNodes", nodes);
        }
        return new JSONObject().put("onlyNsiData", data).toString();
    }

    // ---- settings

    private String changePassword(BankServer.Call call) throws Exception {
        BankServer.Client client = server.session(call).client;
        JSONObject request = call.json();
        if (!request.has("oldPassword") || !request.getString("oldPassword").equals(client.password)) {
            throw new BankServer.Refusal(BankServer.ERR_WRONG_PASSWORD, "The current password is wrong");
        }
        String newPassword = request.optString("newPassword");
        if (!newPassword.matches(LoginEndpoints.PASSWORD_REGEXP)) {
            throw new BankServer.Refusal(ERR_BAD_VALUE, LoginEndpoints.PASSWORD_HINT);
        }
        client.password = newPassword;
        return "{}";
    }

    private String sendSms(BankServer.Call call) throws Exception {
        BankServer.Client client = server.session(call).client;
        server.sendSms(client.phone);
        return "{}";
    }

    private String changePayPass(BankServer.Call call) throws Exception {
        BankServer.Client client = server.session(call).client;
        JSONObject request = call.json();
        String code = server.lastSms(client.phone);
        if (code == null || !code.equals(request.optString("confirmCode"))) {
            throw new BankServer.Refusal(ERR_WRONG_CODE, "The SMS code is wrong");
        }
        if (client.payPassword != null && !client.payPassword.equals(request.optString("oldPaypass"))) {
            throw new BankServer.Refusal(BankServer.ERR_WRONG_PASSWORD, "The current pay password is wrong");
        }
        String newPass = request.optString("newPaypass");
        if (!newPass.matches(LoginEndpoints.PAY_PASS_REGEXP)) {
            throw new BankServer.Refusal(ERR_BAD_VALUE, LoginEndpoints.PAY_PASS_HINT);
        }
        client.payPassword = newPass;
        return "{}";
    }
}
