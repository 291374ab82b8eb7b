package bankstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Credit endpoints of the bank server stand-in (part 5): the client's credits in the products
 * overview, a credit's full repayment sum and statement, repayment from a card, the credit order
 * flow (products, card for the money, the client's data, the questionnaire, sending it), the
 * client's applications with the offer, the contract and its confirmation by SMS code, the old
 * credit questionnaire, the MPZ credit forms, the retail operations on deposits and accounts and
 * the consultant call request. Everything is computed from the requests and the state below.
 */
public final class CreditsEndpoints {

    public static final int ERR_NO_CREDIT = 10501, ERR_PAY_PASS = 10502, ERR_AMOUNT = 10503,
            ERR_NO_PRODUCT = 10504, ERR_NOT_CONFIRMED = 10505, ERR_EMPTY_FIELD = 10506, ERR_NO_ORDER = 10507,
            ERR_SMS = 10508, ERR_NO_FORM = 10509;
    public static final int BYN = 933;
    private static final long DAY = 24L * 3600 * 1000;

    /** A credit of a client. */
    public static final class Credit {
        public final String id;
        public final String personalNumber;
        public final String contractId;
        public final String productName;
        public final double amountInitial;
        public final double ratePercent;
        public final long agreementDate;
        public final long plannedEndDate;
        public double residual;
        public final List<Operation> operations = new ArrayList<>();

        public Credit(String id, String personalNumber, String contractId, String productName,
                      double amountInitial, double ratePercent, long agreementDate, int months) {
            this.id = id;
            this.personalNumber = personalNumber;
            this.contractId = contractId;
            this.productName = productName;
            this.amountInitial = amountInitial;
            this.ratePercent = ratePercent;
            this.agreementDate = agreementDate;
            this.plannedEndDate = agreementDate + months * 30L * DAY;
            this.residual = amountInitial;
        }

        /** The monthly payment of an annuity over the remaining term. */
        double monthlyPayment(long now) {
            int monthsLeft = (int) Math.max(1, (plannedEndDate - now) / (30L * DAY));
            double r = ratePercent / 100 / 12;
            return round(residual * r / (1 - Math.pow(1 + r, -monthsLeft)));
        }

        /** Interest accrued since the last operation (or the agreement). */
        double accrued(long now) {
            long from = operations.isEmpty() ? agreementDate : operations.get(operations.size() - 1).date;
            return round(residual * ratePercent / 100 * Math.max(0, now - from) / (365 * DAY));
        }

        long nextPaymentDate(long now) {
            long d = agreementDate;
            while (d <= now) d += 30L * DAY;
            return d;
        }
    }

    /** An operation on a credit account: the issue (direction 1) or a repayment (direction 2). */
    public static final class Operation {
        public final long date;
        public final double amount;
        public final int direction;
        public final String description;
        public final double closingBalance;

        Operation(long date, double amount, int direction, String description, double closingBalance) {
            this.date = date;
            this.amount = amount;
            this.direction = direction;
            this.description = description;
            this.closingBalance = closingBalance;
        }
    }

    /** A credit product that clients can apply for. */
    public static final class Product {
        public final String groupId, groupName, productId, name, description;
        public final double ratePercent, maxAmount;
        public final int maxMonths;

        Product(String groupId, String groupName, String productId, String name, String description,
                double ratePercent, double maxAmount, int maxMonths) {
            this.groupId = groupId;
            this.groupName = groupName;
            this.productId = productId;
            this.name = name;
            this.description = description;
            this.ratePercent = ratePercent;
            this.maxAmount = maxAmount;
            this.maxMonths = maxMonths;
        }
    }

    /** A credit application of a client. */
    public static final class Order {
        public final String id;
        public final String regNum;
        public final String personalNumber;
        public final Product product;
        public final double amount;
        public final int months;
        public final String cardHash;
        public final long created;
        /** NEW, APPROVED (an offer is waiting), SIGNING (the contract was sent), ISSUED. */
        public String status = "NEW";
        public String sms;

        Order(String id, String regNum, String personalNumber, Product product, double amount, int months,
              String cardHash, long created) {
            this.id = id;
            this.regNum = regNum;
            this.personalNumber = personalNumber;
            this.product = product;
            this.amount = amount;
            this.months = months;
            this.cardHash = cardHash;
            this.created = created;
        }
    }

    public final List<Credit> credits = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** The call requests received, as the app sent them. */
    public final List<JSONObject> callRequests = new ArrayList<>();
    /** The old questionnaire's answers received, as the app sent them. */
    public final List<JSONObject> oldQuestionnaires = new ArrayList<>();
    /** The MPZ claims created, by process instance. */
    public final Map<String, JSONObject> claims = new LinkedHashMap<>();
    /** Retail operations done on deposits and accounts. */
    public final List<JSONObject> retailOperations = new ArrayList<>();

    private static final Map<BankServer, CreditsEndpoints> INSTANCES = new java.util.WeakHashMap<>();

    private final BankServer server;
    private int orderCounter = 0;

    /** The credit state of a server (for tests). */
    public static synchronized CreditsEndpoints of(BankServer server) {
        return INSTANCES.get(server);
    }

    public CreditsEndpoints(BankServer server) {
        this.server = server;
        synchronized (CreditsEndpoints.class) {
            INSTANCES.put(server, this);
        }
        seed();
        server.products("creditAccount", this::creditAccounts);
        server.on("services/v2/products/getCreditInfo", this::creditInfo);
        server.on("services/v2/products/getCreditAccountStatement", this::statement);
        server.on("services/v2/transfer/fromCardToCreditOld", this::repay);
        server.on("services/v2/credit/getCreditProduct", this::creditProducts);
        server.on("services/v2/credit/getCardsForOrderCredit", this::cardsForOrder);
        server.on("services/v2/credit/verifyUserDataAndAgreement", this::verifyUserData);
        server.on("services/v2/credit/getOrderForm", this::orderForm);
        server.on("services/v2/credit/sendOrderForm", this::sendOrderForm);
        server.on("services/v2/credit/getCreditOrders", this::creditOrders);
        server.on("services/v2/credit/getCreditOrderDetail", this::creditOrderDetail);
        server.on("services/v2/credit/getCreditOrderOffer", this::creditOrderOffer);
        server.on("services/v2/credit/getCreditOrderContract", this::creditOrderContract);
        server.on("services/v2/credit/confirmOrder", this::confirmOrder);
        server.on("services/v2/order/credit", this::oldQuestionnaire);
        server.on("services/v2/order/getQuestionnaireOrderForm", this::questionnaireForm);
        server.on("services/v2/order/sendQuestionnaireOrderForm", this::sendQuestionnaire);
        new MpzCredits(server, this);
        new RetailOperations(server, this);
    }

    private void seed() {
        long now = System.currentTimeMillis();
        Credit cash = new Credit("3014000000777", "3010190A001PB1", "KR-2024/0777", "Cash credit",
                5000, 14.5, now - 400 * DAY, 36);
        cash.operations.add(new Operation(cash.agreementDate, 5000, 1, "Credit issued", 5000));
        for (long d = cash.agreementDate + 30 * DAY; d < now - DAY; d += 30 * DAY) {
            double principal = round(cash.amountInitial / 36);
            cash.residual = round(cash.residual - principal);
            cash.operations.add(new Operation(d, principal, 2, "Scheduled repayment", cash.residual));
        }
        credits.add(cash);

        products.add(new Product("CONSUMER", "Consumer credits", "CR_CASH", "Cash credit",
                "For any purpose, no guarantors", 14.5, 20000, 60));
        products.add(new Product("CONSUMER", "Consumer credits", "CR_GOODS", "Goods credit",
                "For goods in partner shops", 9.9, 8000, 24));

        try {
            claims.put("seed-claim", new JSONObject().put("number", "MPZ-0001").put("product", "Goods credit")
                    .put("AMOUNT", "1200").put("TERM", "12").put("PHONE", "+375291234567").put("CONSENT", "true")
                    .put("personalNumber", "3010190A001PB1").put("status", "approved"));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- credits

    private Credit credit(BankServer.Session session, String id) throws BankServer.Refusal {
        for (Credit c : credits) {
            if (c.id.equals(id) && c.personalNumber.equals(session.client.personalNumber)) return c;
        }
        throw new BankServer.Refusal(ERR_NO_CREDIT, "No such credit");
    }

    private JSONArray creditAccounts(BankServer.Client client) throws Exception {
        long now = System.currentTimeMillis();
        JSONArray list = new JSONArray();
        for (Credit c : credits) {
            if (!c.personalNumber.equals(client.personalNumber) || c.residual <= 0) continue;
            double payment = Math.min(c.monthlyPayment(now), round(c.residual + c.accrued(now)));
            list.put(new JSONObject()
                    .put("internalAccountId", c.id)
                    .put("currency", BYN)
                    .put("residualAmount", c.residual)
                    .put("contractId", c.contractId)
                    .put("productName", c.productName)
                    .put("amountInitial", c.amountInitial)
                    .put("agreementDate", c.agreementDate)
                    .put("plannedEndDate", c.plannedEndDate)
                    .put("nextPayment", new JSONObject().put("amount", payment).put("date", c.nextPaymentDate(now)))
                    .put("paymentList", new JSONArray().put(new JSONObject().put("currency", BYN).put("amount", payment)).toString())
                    .put("accountStatus", "OPEN"));
        }
        return list;
    }

    /** The sum that repays the credit in full: the residual and the interest accrued until today. */
    private String creditInfo(BankServer.Call call) throws Exception {
        Credit c = credit(server.session(call), call.json().optString("internalAccountId"));
        double sum = round(c.residual + c.accrued(System.currentTimeMillis()));
        return new JSONObject().put("requirements", new JSONArray()
                .put(new JSONObject().put("sum", sum).put("currency", BYN))).toString();
    }

    private String statement(BankServer.Call call) throws Exception {
        JSONObject request = call.json();
        Credit c = credit(server.session(call), request.optString("internalAccountId"));
        JSONObject period = request.optJSONObject("reportData");
        long from = period == null ? 0 : period.optLong("from");
        long till = period == null ? Long.MAX_VALUE : period.optLong("till", Long.MAX_VALUE);
        JSONArray operations = new JSONArray();
        for (Operation o : c.operations) {
            if (o.date < from || o.date > till) continue;
            operations.put(new JSONObject()
                    .put("operationDate", o.date)
                    .put("operationAmount", o.amount)
                    .put("description", o.description)
                    .put("operationDirection", o.direction)
                    .put("operationClosingBalance", o.closingBalance));
        }
        return new JSONObject().put("operations", operations).toString();
    }

    private String repay(BankServer.Call call) throws Exception {
        BankServer.Session session = server.session(call);
        JSONObject request = call.json();
        checkPayPass(session, request.optString("payPassword"));
        Credit c = credit(session, request.optString("target"));
        long now = System.currentTimeMillis();
        double full = round(c.residual + c.accrued(now));
        double amount = request.optBoolean("fullRepayment") ? full : round(request.optDouble("amount", 0));
        if (amount <= 0 || amount > full || request.optString("source").isEmpty()) {
            throw new BankServer.Refusal(ERR_AMOUNT, "Wrong amount: 0.01 to " + full);
        }
        double interest = Math.min(amount, c.accrued(now));
        c.residual = round(c.residual - (amount - interest));
        c.operations.add(new Operation(now, amount, 2, "Repayment from card", c.residual));
        String check = "Repayment of credit " + c.contractId + "\nAmount: " + amount + " BYN"
                + "\nInterest: " + interest + " BYN\nResidual: " + c.residual + " BYN";
        return new JSONObject().put("complexCheck", new JSONObject().put("checkHeader", check)).toString();
    }

    private void checkPayPass(BankServer.Session session, String payPass) throws BankServer.Refusal {
        if (session.client.payPassword == null || !session.client.payPassword.equals(payPass)) {
            throw new BankServer.Refusal(ERR_PAY_PASS, "Wrong payment password");
        }
    }

    // ---- the credit order flow

    private static JSONObject action(String code, String description) throws Exception {
        return new JSONObject().put("actionCode", code).put("actionDescription", description).put("authenticate", "0");
    }

    private Product product(String productId) throws BankServer.Refusal {
        for (Product p : products) {
            if (p.productId.equals(productId)) return p;
        }
        throw new BankServer.Refusal(ERR_NO_PRODUCT, "No such credit product");
    }

    private static JSONArray description(Product p) throws Exception {
        return new JSONArray()
                .put(new JSONObject().put("name", "PERCRATEDESC").put("caption", "Rate").put("value", p.ratePercent + "%"))
                .put(new JSONObject().put("name", "MAXAMOUNT").put("caption", "Up to").put("value", (long) p.maxAmount + " BYN"))
                .put(new JSONObject().put("name", "TERM").put("caption", "Term").put("value", "up to " + p.maxMonths + " months"));
    }

    private String creditProducts(BankServer.Call call) throws Exception {
        server.session(call);
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (Product p : products) {
            JSONObject g = groups.get(p.groupId);
            if (g == null) {
                g = new JSONObject().put("groupId", p.groupId).put("groupName", p.groupName)
                        .put("actions", new JSONArray().put(action("VC_CHOOSE_CARD", "Choose the card for the money")))
                        .put("products", new JSONArray());
                groups.put(p.groupId, g);
            }
            g.getJSONArray("products").put(new JSONObject().put("productId", p.productId)
                    .put("productName", p.name).put("productDesc", p.description)
                    .put("productDescriptionList", description(p)));
        }
        return new JSONObject().put("sessionId", UUID.randomUUID().toString())
                .put("creditProductGroups", new JSONArray(groups.values())).toString();
    }

    /** The client's cards of the products overview (the part that serves cards adds them). */
    private JSONArray cards(BankServer.Client client) throws Exception {
        BankServer.Products cards = server.overview.get("cardAccount");
        return cards == null ? new JSONArray() : cards.of(client);
    }

    /** The cards that can receive the money of the chosen product, one product entry per card. */
    private String cardsForOrder(BankServer.Call call) throws Exception {
        BankServer.Session session = server.session(call);
        JSONObject request = call.json();
        Product p = product(request.optString("id"));
        JSONArray entries = new JSONArray();
        JSONArray accounts = cards(session.client);
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            JSONArray cards = account.optJSONArray("cards");
            for (int j = 0; cards != null && j < cards.length(); j++) {
                JSONObject card = cards.getJSONObject(j);
                String hash = card.optString("cardHash", card.optString("id"));
                entries.put(new JSONObject().put("productId", p.productId).put("productName", p.name)
                        .put("productDesc", p.description).put("productDescriptionList", description(p))
                        .put("cardId", hash).put("cardHash", hash)
                        .put("cardMaskedNumber", card.optString("cardNumberMasked"))
                        .put("cardAccountNum", account.optString("internalAccountId", account.optString("accountNumber")))
                        .put("clientId", session.client.personalNumber));
            }
        }
        return new JSONObject().put("sessionId", request.optString("sessionId"))
                .put("creditProductGroups", new JSONArray().put(new JSONObject().put("groupId", p.groupId)
                        .put("groupName", p.groupName)
                        .put("actions", new JSONArray().put(action("VC_VERIFY", "Check the data")))
                        .put("products", entries))).toString();
    }

    private static JSONObject question(String id, String name, String type, String value, boolean editable,
                                       boolean mandatory) throws Exception {
        return new JSONObject().put("id", id).put("displayName", name).put("type", type)
                .put("value", value == null ? "" : value).put("editable", editable ? "1" : "0")
                .put("mandatory", mandatory ? "1" : "0");
    }

    private static JSONObject group(String id, String name, JSONObject... questions) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject q : questions) list.put(q);
        return new JSONObject().put("id", id).put("displayName", name).put("visible", "1").put("questionList", list);
    }

    private static JSONObject questionnaire(String id, String name, JSONObject dictionary, JSONObject... groups)
            throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject g : groups) list.put(g);
        JSONObject q = new JSONObject().put("id", id).put("displayName", name).put("stepCount", "1")
                .put("stepList", new JSONArray().put(new JSONObject().put("id", id + "_STEP").put("visible", "1")
                        .put("groupList", list)));
        if (dictionary != null) q.put("dictionary", dictionary);
        return q;
    }

    /** The client's data to be confirmed, for the chosen product and card. */
    private String verifyUserData(BankServer.Call call) throws Exception {
        BankServer.Session session = server.session(call);
        JSONObject request = call.json();
        Product p = product(request.optString("productId"));
        BankServer.Client c = session.client;
        JSONObject q = questionnaire("VERIFY", "Check your data", null,
                group("CLIENT", "Your data",
                        question("LAST_NAME", "Last name", "TEXT", c.lastName, false, true),
                        question("FIRST_NAME", "First name", "TEXT", c.firstName, false, true),
                        question("MIDDLE_NAME", "Middle name", "TEXT", c.middleName, false, false),
                        question("PERSONAL_NUMBER", "Personal number", "TEXT", c.personalNumber, false, true),
                        question("PHONE", "Phone", "PHONE", c.phone, false, true)),
                group("CREDIT", "Credit",
                        question("PRODUCT", "Product", "TEXT", p.name, false, true),
                        question("CARD", "Card for the money", "TEXT",
                                request.optString("cardMaskedNumber", request.optString("cardAccountNum")), false, false),
                        question("DATA_CORRECT", "My data is correct", "BOOLEAN", "false", true, true).put("min", "1"),
                        question("AGREE_BUREAU", "I agree to a request to the credit bureau", "BOOLEAN", "false", true, true).put("min", "1")));
        JSONObject context = new JSONObject().put("productId", p.productId).put("cardHash", request.optString("cardHash"));
        return new JSONObject().put("sessionId", request.optString("sessionId")).put("questionnaire", q)
                .put("action", action("VC_ORDER_FORM", context.toString())).toString();
    }

    /** Values of the questions of a questionnaire the app sends back, by question id. */
    private static Map<String, String> answers(JSONObject questionnaireResponse) {
        Map<String, String> values = new LinkedHashMap<>();
        JSONObject q = questionnaireResponse.optJSONObject("questionnaire");
        JSONArray steps = q == null ? null : q.optJSONArray("stepList");
        for (int i = 0; steps != null && i < steps.length(); i++) {
            JSONArray groups = steps.optJSONObject(i).optJSONArray("groupList");
            for (int j = 0; groups != null && j < groups.length(); j++) {
                JSONArray questions = groups.optJSONObject(j).optJSONArray("questionList");
                for (int k = 0; questions != null && k < questions.length(); k++) {
                    JSONObject question = questions.optJSONObject(k);
                    values.put(question.optString("id"), question.optString("value"));
                }
            }
        }
        return values;
    }

    /** After the confirmed data and the payment password: the application questionnaire. */
    private String orderForm(BankServer.Call call) throws Exception {
        BankServer.Session session = server.session(call);
        JSONObject request = call.json();
        checkPayPass(session, request.optString("payPass"));
        Map<String, String> values = answers(request);
        if (!"true".equals(values.get("DATA_CORRECT")) || !"true".equals(values.get("AGREE_BUREAU"))) {
            throw new BankServer.Refusal(ERR_NOT_CONFIRMED, "Confirm your data and the request to the credit bureau");
        }
        JSONObject action = request.optJSONObject("action");
        JSONObject context = new JSONObject(action == null ? "{}" : action.optString("actionDescription", "{}"));
        Product p = product(context.optString("productId"));
        JSONObject dictionary = new JSONObject().put("fields", new JSONArray()
                .put(new JSONObject().put("keys", new JSONArray().put("DICTIONARY_EMPLOYMENT"))
                        .put("values", new JSONArray()
                                .put(new JSONObject().put("code", "EMPLOYED").put("value", "Employed"))
                                .put(new JSONObject().put("code", "SELF").put("value", "Self-employed"))
                                .put(new JSONObject().put("code", "RETIRED").put("value", "Retired")))));
        JSONObject q = questionnaire("ORDER_" + p.productId, "Credit application", dictionary,
                group("CREDIT_TERMS", "Credit",
                        question("AMOUNT", "Amount, BYN (up to " + (long) p.maxAmount + ")", "AMOUNT", "", true, true)
                                .put("min", "100").put("max", String.valueOf((long) p.maxAmount)),
                        question("TERM", "Term, months (up to " + p.maxMonths + ")", "NUMBER", "", true, true)
                                .put("min", "1").put("max", String.valueOf(p.maxMonths))),
                group("INCOME", "Income",
                        question("EMPLOYMENT", "Employment", "DICTIONARY_EMPLOYMENT", "", true, true),
                        question("EMPLOYER", "Employer", "TEXT", "", true, false),
                        question("INCOME", "Monthly income, BYN", "AMOUNT", "", true, true)));
        return new JSONObject().put("sessionId", request.optString("sessionId")).put("questionnaire", q)
                .put("action", action("VC_SEND_ORDER", context.toString())).toString();
    }

    private String sendOrderForm(BankServer.Call call) throws Exception {
        BankServer.Session session = server.session(call);
        JSONObject request = call.json();
        checkPayPass(session, request.optString("payPass"));
        Map<String, String> values = answers(request);
        for (String id : new String[]{"AMOUNT", "TERM", "EMPLOYMENT", "INCOME"}) {
            String v = values.get(id);
            if (v == null || v.trim().isEmpty()) {
                throw new BankServer.Refusal(ERR_EMPTY_FIELD, "Fill in the field " + id);
            }
        }
        JSONObject action = request.optJSONObject("action");
        JSONObject context = new JSONObject(action == null ? "{}" : action.optString("actionDescription", "{}"));
        Product p = product(context.optString("productId"));
        double amount = parseAmount(values.get("AMOUNT"));
        int months = (int) parseAmount(values.get("TERM"));
        if (amount <= 0 || amount > p.maxAmount || months < 1 || months > p.maxMonths) {
            throw new BankServer.Refusal(ERR_AMOUNT, "Amount up to " + (long) p.maxAmount + " BYN, term up to " + p.maxMonths + " months");
        }
        Order order = new Order(UUID.randomUUID().toString(), String.format(Locale.ROOT, "Z-%05d", ++orderCounter),
                session.client.personalNumber, p, amount, months, context.optString("cardHash"), System.currentTimeMillis());
        // the bank's decision: approved while the payment fits into half of the income
        double payment = amount * (p.ratePercent / 1200) / (1 - Math.pow(1 + p.ratePercent / 1200, -months));
        order.status = payment <= parseAmount(values.get("INCOME")) / 2 ? "APPROVED" : "REJECTED";
        orders.add(order);
        return new JSONObject().put("message", "Application " + order.regNum + " is registered").toString();
    }

    private static double parseAmount(String s) {
        try {
            return Double.parseDouble(s.replace(" ", "").replace(',', '.'));
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- the client's applications

    private static String statusDesc(String status) {
        switch (status) {
            case "APPROVED": return "Approved: the bank's offer is waiting";
            case "REJECTED": return "Rejected";
            case "SIGNING": return "Waiting for the SMS code";
            case "ISSUED": return "Credit issued";
            default: return "Under review";
        }
    }

    private static JSONObject orderJson(Order o) throws Exception {
        return new JSONObject().put("orderId", o.id).put("regNum", o.regNum)
                .put("contractKind", o.product.productId).put("contractKindName", o.product.name)
                .put("requestedAmount", String.valueOf(o.amount))
                .put("createDate", new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(new Date(o.created)))
                .put("personalNumber", o.personalNumber).put("orderStatus", o.status)
                .put("orderStatusDesc", statusDesc(o.status))
                .put("confirmationAmount", "APPROVED".equals(o.status) || "SIGNING".equals(o.status) ? String.valueOf(o.amount) : null);
    }

    private Order order(BankServer.Session session, JSONObject orderJson) throws BankServer.Refusal {
        String id = orderJson == null ? "" : orderJson.optString("orderId");
        for (Order o : orders) {
            if (o.id.equals(id) && o.personalNumber.equals(session.client.personalNumber)) return o;
        }
        throw new BankServer.Refusal(ERR_NO_ORDER, "No such application");
    }

    private String creditOrders(BankServer.Call call) throws Exception {
        BankServer.Session session = server.session(call);
        JSONArray list = new JSONArray();
        for (Order o : orders) {
            if (o.personalNumber.equals(session.client.personalNumber) && !"ISSUED".equals(o.status)) list.put(orderJson(o));
        }
        return new JSONObject().put("sessionId", UUID.randomUUID().toString()).put("orders", list)
                .put("actions", new JSONArray().put(action("VC_CLAIM_DETAIL", "Details"))).toString();
    }

    /** One application with the actions it allows now. */
    private String creditOrderDetail(BankServer.Call call) throws Exception {
        BankServer.Session session = server.session(call);
        JSONObject request = call.json();
        Order o = order(session, request.optJSONObject("order"));
        JSONArray actions = new JSONArray();
        if ("APPROVED".equals(o.status)) {
            actions.put(action("VC_CLAIM_CONFIRM", "Accept the offer")).put(action("VC_CLAIM_REJECT", "Decline"));
        }
        return new JSONObject().put("sessionId", request.optString("sessionId"))
                .put("orders", new JSONArray().put(orderJson(o))).put("actions", actions).toString();
    }

    private String creditOrderOffer(BankServer.Call call) throws Exception {
        BankServer.Session session = server.session(call);
        JSONObject request = call.json();
        Order o = order(session, request.optJSONObject("order"));
        if (!"APPROVED".equals(o.status) && !"SIGNING".equals(o.status)) {
            throw new BankServer.Refusal(ERR_NO_ORDER, "The application has no offer");
        }
        double r = o.product.ratePercent / 1200;
        double payment = round(o.amount * r / (1 - Math.pow(1 + r, -o.months)));
        String offer = "The bank offers " + o.product.name + ": " + o.amount + " BYN for " + o.months
                + " months at " + o.product.ratePercent + "%, monthly payment " + payment + " BYN.";
        return new JSONObject().put("sessionId", request.optString("sessionId")).put("offerText", offer)
                .put("description", o.id)
                .put("actions", new JSONArray().put(action("VC_CONTRACT", "Accept the conditions"))).toString();
    }

    private Order orderOfOffer(BankServer.Session session, JSONObject request) throws BankServer.Refusal {
        for (Order o : orders) {
            if (o.id.equals(request.optString("description")) && o.personalNumber.equals(session.client.personalNumber)) return o;
        }
        throw new BankServer.Refusal(ERR_NO_ORDER, "No such application");
    }

    /** The conditions were accepted: the contract, and an SMS code to sign it. */
    private String creditOrderContract(BankServer.Call call) throws Exception {
        BankServer.Session session = server.session(call);
        JSONObject request = call.json();
        Order o = orderOfOffer(session, request);
        o.status = "SIGNING";
        o.sms = server.sendSms(session.client.phone);
        return new JSONObject().put("sessionId", request.optString("sessionId"))
                .put("offerText", request.optString("offerText")).put("description", o.id)
                .put("actions", new JSONArray().put(action("VC_CONFIRM", "Sign by SMS code"))).toString();
    }

    private String confirmOrder(BankServer.Call call) throws Exception {
        BankServer.Session session = server.session(call);
        JSONObject request = call.json();
        Order o = orderOfOffer(session, request);
        if (!"SIGNING".equals(o.status) || o.sms == null || !o.sms.equals(request.optString("smsCode"))) {
            throw new BankServer.Refusal(ERR_SMS, "Wrong SMS code");
        }
        o.status = "ISSUED";
        long now = System.currentTimeMillis();
        Credit c = new Credit(String.format(Locale.ROOT, "301400%07d", 1000 + credits.size()), o.personalNumber,
                "KR-" + o.regNum, o.product.name, o.amount, o.product.ratePercent, now, o.months);
        c.operations.add(new Operation(now, o.amount, 1, "Credit issued", o.amount));
        credits.add(c);
        return new JSONObject().put("message", "Contract " + c.contractId + " is signed, "
                + o.amount + " BYN go to your card").toString();
    }

    // ---- the old credit questionnaire

    private String oldQuestionnaire(BankServer.Call call) throws Exception {
        BankServer.Session session = server.session(call);
        JSONObject request = call.json();
        if ("GET_REQUEST_PARAMS".equals(request.optString("rtype"))) {
            BankServer.Client c = session.client;
            JSONArray q = new JSONArray()
                    .put(oldField(1, 1, "Full name", c.lastName + " " + c.firstName + " " + c.middleName, null))
                    .put(oldField(2, 1, "Amount, BYN", "", null))
                    .put(oldField(3, 2, "Term", null, new String[]{"12 months", "24 months", "36 months"}))
                    .put(oldField(4, 1, "Phone", c.phone, null));
            return new JSONObject().put("rtype", "GET_REQUEST_PARAMS").put("creditOrderQuestions", q).toString();
        }
        JSONArray answers = request.optJSONArray("creditOrderQuestions");
        for (int i = 0; answers != null && i < answers.length(); i++) {
            JSONObject a = answers.getJSONObject(i);
            if (a.optString("selectedValue").trim().isEmpty()) {
                throw new BankServer.Refusal(ERR_EMPTY_FIELD, "Fill in the field " + a.optString("displayName"));
            }
        }
        oldQuestionnaires.add(request);
        return new JSONObject().put("rtype", request.optString("rtype")).toString();
    }

    private static JSONObject oldField(int id, int type, String name, String value, String[] values) throws Exception {
        JSONObject f = new JSONObject().put("id", id).put("paramType", type).put("editable", 1)
                .put("displayOrder", id).put("displayName", name).put("regExp", ".+");
        if (value != null) f.put("selectedValue", value);
        if (values != null) f.put("allowableValue", new JSONArray(values));
        return f;
    }

    // ---- the consultant call request

    private JSONObject consultationForm() throws Exception {
        JSONArray questions = new JSONArray()
                .put(consultField("CONSULTATION_FULL_NAME", "Full name", 0, "TEXT", null, "Your name"))
                .put(consultField("CONSULTATION_ADDRESS", "Town", 1, "TEXT", null, null))
                .put(consultField("CONSULTATION_SUBJECT", "Subject", 2, "DICTIONARY_CONSULTATION_SUBJECT", null, "Choose the subject")
                        .put("value", "Other"))
                .put(consultField("CONSULTATION_PHONE", "Phone", 3, "PHONE", null, "+375XXXXXXXXX"))
                .put(consultField("CONSULTATION_CALL_TIME", "Time to call", 4, "TEXT", null, "9.00-18.30"));
        JSONObject dictionary = new JSONObject().put("fields", new JSONArray().put(new JSONObject()
                .put("keys", new JSONArray().put("DICTIONARY_CONSULTATION_SUBJECT"))
                .put("values", new JSONArray()
                        .put(new JSONObject().put("code", "01").put("value", "Cards"))
                        .put(new JSONObject().put("code", "02").put("value", "Deposits"))
                        .put(new JSONObject().put("code", "03").put("value", "Credits"))
                        .put(new JSONObject().put("code", "05").put("value", "Other")))));
        return new JSONObject().put("id", "CONSULTATION").put("displayName", "Call request").put("displayOrder", 0)
                .put("stepCount", 1).put("stepList", new JSONArray().put(new JSONObject().put("id", "CONSULTATION_DATA")
                        .put("displayOrder", 0).put("groupList", new JSONArray().put(new JSONObject()
                                .put("id", "CONSULTATION_DATA").put("displayOrder", 0).put("questionList", questions)))))
                .put("dictionary", dictionary);
    }

    private static JSONObject consultField(String id, String name, int order, String type, String regExp, String hint)
            throws Exception {
        JSONObject f = new JSONObject().put("id", id).put("displayName", name).put("displayOrder", order)
                .put("mandatory", 1).put("editable", 1).put("type", type).put("changed", 0).put("visible", 1);
        if (regExp != null) f.put("regExp", regExp);
        if (hint != null) f.put("hint", hint);
        return f;
    }

    private String questionnaireForm(BankServer.Call call) throws Exception {
        String id = call.json().optString("questionnaireFormId");
        if (!"CONSULTATION".equals(id)) throw new BankServer.Refusal(ERR_NO_FORM, "No such questionnaire");
        return new JSONObject().put("questionnaireList", consultationForm()).toString();
    }

    private String sendQuestionnaire(BankServer.Call call) throws Exception {
        JSONObject form = call.json().optJSONObject("questionnaireList");
        if (form == null || !"CONSULTATION".equals(form.optString("id"))) {
            throw new BankServer.Refusal(ERR_NO_FORM, "No such questionnaire");
        }
        JSONArray steps = form.optJSONArray("stepList");
        for (int i = 0; steps != null && i < steps.length(); i++) {
            JSONArray groups = steps.getJSONObject(i).optJSONArray("groupList");
            for (int j = 0; groups != null && j < groups.length(); j++) {
                JSONArray questions = groups.getJSONObject(j).optJSONArray("questionList");
                for (int k = 0; questions != null && k < questions.length(); k++) {
                    JSONObject q = questions.getJSONObject(k);
                    String value = q.optString("value").trim();
                    if (q.optInt("mandatory") == 1 && value.isEmpty()) {
                        throw new BankServer.Refusal(ERR_EMPTY_FIELD, "Fill in the field " + q.optString("displayName"));
                    }
                    String regExp = q.optString("regExp");
                    if (!regExp.isEmpty() && !value.matches(regExp)) {
                        throw new BankServer.Refusal(ERR_EMPTY_FIELD, "Wrong value of " + q.optString("displayName"));
                    }
                }
            }
        }
        callRequests.add(form);
        return new JSONObject().put("result", "accepted").put("requestNumber", callRequests.size()).toString();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
