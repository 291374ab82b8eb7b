package bankstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen endpoints of the bank server stand-in (part 2): the bank's news (list and one item
 * in full) and the directory of payment calendar actions (FINANCE_CALENDAR). The settings
 * (password, pay password by SMS) are answered by LoginEndpoints.
 */
public final class MainEndpoints {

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
        addNews(new NewsItem("101", "New deposit rates", "2026-12-01T09:00:00",
                "<p>From 1 December the rates of the savings deposits are higher.</p>"));
        addNews(new NewsItem("102", "Holiday hours of the branches", "2026-12-10T12:30:00",
                "<p>On 25 December the branches work from 10:00 to 16:00.</p>"));
        // node types: 0 cards, 3 deposits, 4 credits
        calendarActions.add(new CalendarAction(0, 1, "Card payment", "Pay with the card"));
        calendarActions.add(new CalendarAction(4, 2, "Loan payment", "Repay the loan"));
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
}
