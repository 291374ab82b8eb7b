package bankstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The MPZ credit forms of the bank server stand-in (part 5), at services/v2/mpz/executeRequest:
 * the client's credit claims (PRC_RESH_VIEW_CLAIM) and a new claim (PRC_RESH_CLAIM_CREATE). Each
 * answer is a view of widgets over declared data objects with the flows (buttons) that continue
 * the process; the claims are kept in {@link CreditsEndpoints#claims}.
 */
final class MpzCredits {

    static final String VIEW_CLAIMS = "PRC_RESH_VIEW_CLAIM", CREATE_CLAIM = "PRC_RESH_CLAIM_CREATE";
    static final double MIN_AMOUNT = 500, MAX_AMOUNT = 30000;
    static final int MIN_TERM = 6, MAX_TERM = 60;

    private final BankServer server;
    private final CreditsEndpoints credits;
    /** Open processes: instance id to process id. */
    private final Map<String, String> processes = new LinkedHashMap<>();
    /** The product chosen in each open claim process. */
    private final Map<String, CreditsEndpoints.Product> chosen = new LinkedHashMap<>();

    MpzCredits(BankServer server, CreditsEndpoints credits) {
        this.server = server;
        this.credits = credits;
        server.on("services/v2/mpz/executeRequest", this::execute);
    }

    private String execute(BankServer.Call call) throws Exception {
        BankServer.Session session = server.session(call);
        JSONObject body = call.json();
        JSONObject request = body.getJSONObject("mpzRequest").getJSONObject("request");
        JSONObject s = request.optJSONObject("session");
        String processId = s == null ? "" : s.optString("process-id");
        String instance = s == null ? "0" : s.optString("process-instance", "0");
        JSONArray flows = request.optJSONObject("workflow") == null ? null
                : request.getJSONObject("workflow").optJSONArray("flow");
        String flow = flows == null || flows.length() == 0 ? "" : flows.getJSONObject(0).optString("name");

        if (!"0".equals(instance) && processes.containsKey(instance)) processId = processes.get(instance);
        if ("NEW_CLAIM".equals(flow)) return productChoice();
        if (VIEW_CLAIMS.equals(processId)) return claimList(session, "0".equals(instance) ? newInstance(VIEW_CLAIMS) : instance);
        if (CREATE_CLAIM.equals(processId)) {
            if ("0".equals(instance) || flow.isEmpty()) return productChoice();
            if ("CHOOSE".equals(flow)) return claimForm(session, instance, chosenProduct(request));
            if ("SEND".equals(flow)) return sendClaim(session, instance, body, request);
        }
        return answer(processId, instance, result("ERROR", null, "Unknown process " + processId), null, null, null);
    }

    private String newInstance(String processId) {
        String id = UUID.randomUUID().toString();
        processes.put(id, processId);
        return id;
    }

    private static JSONObject result(String type, String message, String error) throws Exception {
        JSONObject r = new JSONObject().put("type", type);
        if (message != null) r.put("message", message);
        if (error != null) r.put("error", new JSONObject().put("name", "VALIDATION").put("ext-info", error));
        return r;
    }

    private static String answer(String processId, String instance, JSONObject result, JSONArray objects,
                                 JSONObject view, JSONArray flows) throws Exception {
        JSONObject ret = new JSONObject()
                .put("session", new JSONObject().put("process-id", processId).put("process-instance", instance))
                .put("result", result);
        if (objects != null) ret.put("data", new JSONObject().put("object", objects));
        if (view != null) ret.put("view", view);
        if (flows != null) ret.put("workflow", new JSONObject().put("flow", flows));
        return new JSONObject().put("mpzResponse", new JSONObject().put("return", ret)).toString();
    }

    private static JSONObject staticText(String text) throws Exception {
        return new JSONObject().put("widget-type", "STATIC_TEXT").put("read-only", "1")
                .put("static-text", new JSONObject().put("text", text));
    }

    private static JSONObject input(String object, String field) throws Exception {
        return new JSONObject().put("widget-type", "INPUT").put("read-only", "0")
                .put("input", new JSONObject().put("object", object).put("field", field));
    }

    private static JSONObject flow(String name, String caption, String type, boolean authenticate, String... objects)
            throws Exception {
        JSONObject f = new JSONObject().put("name", name).put("caption", caption).put("flow-type", type)
                .put("authenticate", authenticate ? "1" : "0");
        if (objects.length > 0) f.put("send-data", new JSONObject().put("object", new JSONArray(objects)));
        return f;
    }

    private static JSONObject field(String name, String caption, String dataType, String metaType, boolean nullable,
                                    String min, String max) throws Exception {
        JSONObject f = new JSONObject().put("name", name).put("caption", caption).put("data-type", dataType)
                .put("meta-type", metaType).put("nullable", nullable ? "1" : "0");
        if (min != null || max != null) f.put("validate", new JSONObject().put("min-value", min).put("max-value", max));
        return f;
    }

    /** The client's claims: one text per claim and the button to apply for a new one. */
    private String claimList(BankServer.Session session, String instance) throws Exception {
        JSONArray widgets = new JSONArray();
        int n = 0;
        for (JSONObject claim : credits.claims.values()) {
            if (!claim.optString("personalNumber").equals(session.client.personalNumber)) continue;
            n++;
            widgets.put(staticText("Claim " + claim.optString("number") + ", " + claim.optString("product") + ": " + claim.optString("AMOUNT")
                    + " BYN for " + claim.optString("TERM") + " months, " + claim.optString("status")));
        }
        if (n == 0) widgets.put(staticText("You have no credit claims"));
        JSONObject view = new JSONObject().put("caption", "Credit claims")
                .put("widgets", new JSONObject().put("widget", widgets));
        return answer(VIEW_CLAIMS, instance, result("VIEW", null, null), new JSONArray(), view,
                new JSONArray().put(flow("NEW_CLAIM", "New claim", "NEXT", false)));
    }

    /** The rows of a data object the app sends back. */
    private static JSONArray rows(JSONObject request, String object) {
        JSONArray objects = request.optJSONObject("data") == null ? null : request.optJSONObject("data").optJSONArray("object");
        for (int i = 0; objects != null && i < objects.length(); i++) {
            JSONObject o = objects.optJSONObject(i);
            if (object.equals(o.optString("name")) && o.optJSONObject("ROWSET") != null) {
                JSONArray rows = o.optJSONObject("ROWSET").optJSONArray("ROW");
                if (rows != null) return rows;
            }
        }
        return new JSONArray();
    }

    /** The first step: the credit products as a grid; choosing one goes on with CHOOSE. */
    private String productChoice() throws Exception {
        String instance = newInstance(CREATE_CLAIM);
        JSONArray rows = new JSONArray();
        for (CreditsEndpoints.Product p : credits.products) {
            rows.put(new JSONObject().put("PRODUCTID", p.productId).put("NAME", p.name)
                    .put("RATE", p.ratePercent + "%").put("SELECTED", "false"));
        }
        JSONObject products = new JSONObject().put("name", "PRODUCTS").put("caption", "Products")
                .put("ROWSET", new JSONObject().put("ROW", rows))
                .put("declaration", new JSONObject().put("fields", new JSONObject().put("field", new JSONArray()
                        .put(field("PRODUCTID", "Product", "STRING", "STRING", false, null, null))
                        .put(field("NAME", "Credit", "STRING", "STRING", false, null, null))
                        .put(field("RATE", "Rate", "STRING", "STRING", false, null, null))
                        .put(field("SELECTED", "Chosen", "BOOLEAN", "BOOLEAN", false, null, null))))
                        .put("primary-key", new JSONObject().put("field", new JSONArray().put("PRODUCTID"))));
        JSONObject grid = new JSONObject().put("widget-type", "GRID").put("read-only", "0")
                .put("grid", new JSONObject().put("object", "PRODUCTS")
                        .put("columns", new JSONObject().put("column", new JSONArray()
                                .put(new JSONObject().put("field", "NAME").put("main-column", "1").put("show-caption", "0"))
                                .put(new JSONObject().put("field", "RATE").put("main-column", "0").put("show-caption", "1"))))
                        .put("selection", new JSONObject().put("field", "SELECTED").put("multiselect", "0")));
        JSONObject view = new JSONObject().put("caption", "Choose a credit")
                .put("widgets", new JSONObject().put("widget", new JSONArray().put(grid)));
        return answer(CREATE_CLAIM, instance, result("VIEW", null, null), new JSONArray().put(products), view,
                new JSONArray().put(flow("CHOOSE", "Next", "NEXT", false, "PRODUCTS")));
    }

    /** The product whose grid row came back selected ("PRODUCTID value_PRODUCTID_SELECTED": "true"). */
    private CreditsEndpoints.Product chosenProduct(JSONObject request) {
        JSONArray rows = rows(request, "PRODUCTS");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            for (CreditsEndpoints.Product p : credits.products) {
                if ("true".equalsIgnoreCase(row.optString(p.productId + "_PRODUCTID_SELECTED"))) return p;
            }
        }
        return null;
    }

    /** The claim form for the product: amount, term, the phone and the consent, sent with the payment password. */
    private String claimForm(BankServer.Session session, String instance, CreditsEndpoints.Product product) throws Exception {
        if (product == null) {
            return answer(CREATE_CLAIM, instance, result("ERROR", null, "Choose a credit"), null, null, null);
        }
        chosen.put(instance, product);
        JSONObject claim = new JSONObject()
                .put("name", "CLAIM").put("caption", "Claim")
                .put("declaration", new JSONObject().put("fields", new JSONObject().put("field", new JSONArray()
                        .put(field("PRODUCTID", "Product", "STRING", "STRING", false, null, null).put("default-value", product.productId))
                        .put(field("AMOUNT", "Amount, BYN", "NUMBER", "NUMBER", false, fmt(MIN_AMOUNT), fmt(Math.min(MAX_AMOUNT, product.maxAmount))))
                        .put(field("TERM", "Term, months", "NUMBER", "INTEGER", false, String.valueOf(MIN_TERM), String.valueOf(MAX_TERM)))
                        .put(field("PHONE", "Contact phone", "STRING", "STRING", false, null, null)
                                .put("default-value", session.client.phone))
                        .put(field("CONSENT", "I agree to the processing of my data", "BOOLEAN", "BOOLEAN", false, null, null)
                                .put("default-value", "false"))))
                        .put("primary-key", new JSONObject().put("field", new JSONArray().put("AMOUNT"))));
        JSONArray widgets = new JSONArray()
                .put(staticText(product.name + ", " + product.ratePercent + "%"))
                .put(input("CLAIM", "AMOUNT"))
                .put(input("CLAIM", "TERM"))
                .put(input("CLAIM", "PHONE"))
                .put(input("CLAIM", "CONSENT"));
        JSONObject view = new JSONObject().put("caption", "New credit claim")
                .put("widgets", new JSONObject().put("widget", widgets));
        return answer(CREATE_CLAIM, instance, result("VIEW", null, null), new JSONArray().put(claim), view,
                new JSONArray().put(flow("SEND", "Send", "NEXT", true, "CLAIM")).put(flow("CANCEL", "Cancel", "BACK", false)));
    }

    private static String fmt(double v) {
        return String.format(Locale.ROOT, "%.0f", v);
    }

    private String sendClaim(BankServer.Session session, String instance, JSONObject body, JSONObject request)
            throws Exception {
        JSONArray claimRows = rows(request, "CLAIM");
        JSONObject row = claimRows.length() > 0 ? claimRows.optJSONObject(0) : null;
        String error = null;
        if (session.client.payPassword == null || !session.client.payPassword.equals(body.optString("confirmationData"))) {
            error = "Wrong payment password";
        } else if (row == null) {
            error = "No claim data";
        } else {
            double amount = number(row.optString("AMOUNT"));
            double term = number(row.optString("TERM"));
            double max = chosen.containsKey(instance) ? Math.min(MAX_AMOUNT, chosen.get(instance).maxAmount) : MAX_AMOUNT;
            if (amount < MIN_AMOUNT || amount > max) error = "The amount is " + fmt(MIN_AMOUNT) + " to " + fmt(max) + " BYN";
            else if (term < MIN_TERM || term > MAX_TERM || term != Math.floor(term)) error = "The term is " + MIN_TERM + " to " + MAX_TERM + " months";
            else if (row.optString("PHONE").trim().isEmpty()) error = "Fill in the phone";
            else if (!"true".equalsIgnoreCase(row.optString("CONSENT"))) error = "Give your consent";
        }
        if (error == null && !chosen.containsKey(instance)) error = "Choose a credit";
        if (error != null) {
            return answer(CREATE_CLAIM, instance, result("ERROR", null, error), null, null, null);
        }
        JSONObject claim = new JSONObject(row.toString())
                .put("number", String.format(Locale.ROOT, "MPZ-%04d", credits.claims.size() + 1))
                .put("personalNumber", session.client.personalNumber).put("status", "under review")
                .put("product", chosen.remove(instance).name);
        credits.claims.put(instance, claim);
        processes.remove(instance);
        return answer(CREATE_CLAIM, instance, result("END_OF_PROCESS",
                "Claim " + claim.optString("number") + " is sent to the bank", null), null, null, null);
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.replace(" ", "").replace(',', '.'));
        } catch (Exception e) {
            return -1;
        }
    }
}
