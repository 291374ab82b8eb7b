package bankstub;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Payment endpoints of the bank server stand-in (part 6): the payment tree (ERIP) with its search,
 * the steps of a payment (ServiceInfo) and the payment itself (TransactionStart) with its receipt,
 * receipts again (CheckDuplicate, getDuplicateCheck), quick payments, autopayments with their
 * schedules and priority, the one-click lists and the tree lookup of a scanned QR code. Every
 * answer is computed from the request and the state below.
 */
public final class PaymentsEndpoints {

    /** Error codes the app reads: a wrong pay password, a field or amount the server refuses. */
    static final int ERR_PAY_PASS = 10503, ERR_FIELD = 10100, ERR_AMOUNT = 10101, ERR_UNKNOWN = 10102;
    static final int BYN = 933;

    /** A refusal of the server; the app reads it as {"errorInfo":{"error":code,"errorText":text}}. */
    public static final class Refused extends Exception {
        public final int code;

        Refused(int code, String text) {
            super(text);
            this.code = code;
        }

        public String body() {
            try {
                return new JSONObject().put("errorInfo", new JSONObject().put("error", code).put("errorText", getMessage())).toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** One field of a payment step. */
    static final class Param {
        final int idx;
        final String name;
        final int dataType;     // 0 text, 1 whole number
        final int minLength;
        final int maxLength;

        Param(int idx, String name, int dataType, int minLength, int maxLength) {
            this.idx = idx;
            this.name = name;
            this.dataType = dataType;
            this.minLength = minLength;
            this.maxLength = maxLength;
        }
    }

    /** A payable service: its fields step by step; the amount is asked with the last step. */
    static final class Service {
        final String id;
        final String name;
        final String serviceNo;
        final List<Param[]> steps = new ArrayList<>();
        final double minAmount;
        final double maxAmount;

        Service(String id, String name, String serviceNo, double minAmount, double maxAmount, Param[]... steps) {
            this.id = id;
            this.name = name;
            this.serviceNo = serviceNo;
            this.minAmount = minAmount;
            this.maxAmount = maxAmount;
            for (Param[] step : steps) this.steps.add(step);
        }

        Param param(int idx) {
            for (Param[] step : steps) for (Param p : step) if (p.idx == idx) return p;
            return null;
        }
    }

    /** A node of the payment tree. */
    static final class TreeNode {
        final String id;
        final String name;
        final String idType;
        final String erip;
        final List<TreeNode> nodes = new ArrayList<>();
        final List<Service> services = new ArrayList<>();

        TreeNode(String id, String name, String idType, String erip) {
            this.id = id;
            this.name = name;
            this.idType = idType;
            this.erip = erip;
        }
    }

    /** A payment being filled in, known by its ServiceInfoId. */
    static final class PaySession {
        final Service service;
        int step;               // the step whose fields the app shows now
        final Map<Integer, String> values = new LinkedHashMap<>();

        PaySession(Service service) {
            this.service = service;
        }
    }

    /** A payment made. */
    public static final class Payment {
        public final String transactionId;
        public final String clientId;   // card hash or account id
        public final Service service;
        public final Map<Integer, String> values;
        public final double amount;
        public final int currency;
        public final long time;
        final BankServer.Client owner;

        Payment(BankServer.Client owner, String transactionId, String clientId, Service service, Map<Integer, String> values, double amount, int currency, long time) {
            this.owner = owner;
            this.transactionId = transactionId;
            this.clientId = clientId;
            this.service = service;
            this.values = values;
            this.amount = amount;
            this.currency = currency;
            this.time = time;
        }

        public String serviceName() {
            return service.name;
        }
    }

    /** An autopayment of a client's card or account. */
    static final class AutoPay {
        final String serviceId;
        String serviceNo;
        String personalAccount;
        String personalAccountName;
        int currency = BYN;
        String amount;
        boolean payAuto;
        String minBalance;
        String payAutoAmount;
        final Map<String, String> parameters = new LinkedHashMap<>();
        final List<String[]> schedules = new ArrayList<>();   // firstStart, periodScale

        AutoPay(String serviceId) {
            this.serviceId = serviceId;
        }
    }

    /** A card or account the client pays from, as GetUserIdents lists it. */
    static final class Ident {
        final String id;
        final String idType;
        final String ref;
        boolean autoPay;

        Ident(String id, String idType, String ref) {
            this.id = id;
            this.idType = idType;
            this.ref = ref;
        }
    }

    private final TreeNode root = new TreeNode("", "", null, null);
    private final Map<String, Service> services = new LinkedHashMap<>();
    private final Map<String, PaySession> sessions = new LinkedHashMap<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private final Map<BankServer.Client, Map<String, JSONObject>> quickPays = new LinkedHashMap<>();
    private final Map<String, List<AutoPay>> autoPays = new LinkedHashMap<>();
    private final Map<BankServer.Client, List<Ident>> identsOf = new LinkedHashMap<>();
    /** The services each client took out of his tree (ExcludeFromTree). */
    private final Map<BankServer.Client, java.util.Set<String>> excluded = new LinkedHashMap<>();
    private String erip = "288";
    private int counter = 1000;

    private static final Pattern CLIENT_REF = Pattern.compile("#\\{([^@}]*)@\\[card_number\\]\\}");
    private static final Pattern REQUEST_TYPE = Pattern.compile("<RequestType>\\s*([A-Za-z]+)\\s*</RequestType>");

    private final BankServer server;
    private static final Map<BankServer, PaymentsEndpoints> OF = new java.util.WeakHashMap<>();

    public PaymentsEndpoints(BankServer server) {
        this.server = server;
        OF.put(server, this);
        seed();
        server.on("services/v2/payment/simpleExcute", c -> answer(this::komplat, c));
        server.on("services/v2/payment/getDuplicateCheck", c -> answer(this::duplicateCheck, c));
        server.on("services/v2/quickpay/getQuickPay", c -> answer(this::getQuickPays, c));
        server.on("services/v2/quickpay/addQuickPay", c -> answer(this::addQuickPay, c));
        server.on("services/v2/quickpay/deleteQuickPay", c -> answer(this::deleteQuickPay, c));
        server.on("services/v2/user/changeErip", c -> answer(this::changeErip, c));
        server.on("services/v2/information/payment/getServiceTree", c -> answer(this::eripTree, c));
    }

    private interface Json {
        JSONObject handle(JSONObject request, BankServer.Call call) throws Exception;
    }

    /** A null answer leaves the request to another part's handler of the same path. */
    private static String answer(Json json, BankServer.Call call) throws Exception {
        JSONObject request = call.body == null || call.body.trim().isEmpty() ? new JSONObject() : new JSONObject(call.body);
        synchronized (PaymentsEndpoints.class) {
            JSONObject answer = json.handle(request, call);
            return answer == null ? null : answer.toString();
        }
    }

    // region state

    private void seed() {
        TreeNode favorites = new TreeNode("1", "Favorites", null, null);
        TreeNode lastPaid = new TreeNode("2", "Last paid", null, null);
        TreeNode eripNode = new TreeNode("10", "ERIP", "ERIP", erip);
        TreeNode mobile = new TreeNode("100", "Mobile", null, null);
        TreeNode utilities = new TreeNode("200", "Utilities", null, null);
        TreeNode internet = new TreeNode("300", "Internet", null, null);
        root.nodes.add(favorites);
        root.nodes.add(lastPaid);
        root.nodes.add(eripNode);
        eripNode.nodes.add(mobile);
        eripNode.nodes.add(utilities);
        eripNode.nodes.add(internet);
        mobile.services.add(service(new Service("1001", "MTS by phone number", "393931", 0.5, 500,
                new Param[]{new Param(1, "Phone number", 1, 9, 9)})));
        mobile.services.add(service(new Service("1002", "life:) by phone number", "393932", 0.5, 500,
                new Param[]{new Param(1, "Phone number", 1, 9, 9)})));
        utilities.services.add(service(new Service("2001", "Electricity", "100200", 0.01, 2000,
                new Param[]{new Param(1, "Personal account", 0, 1, 12)},
                new Param[]{new Param(2, "Counter reading", 1, 1, 8)})));
        internet.services.add(service(new Service("3001", "Home internet", "300100", 1, 1000,
                new Param[]{new Param(1, "Contract number", 0, 6, 10)})));
    }

    private Service service(Service s) {
        services.put(s.id, s);
        return s;
    }

    private String nextId() {
        return String.valueOf(++counter);
    }

    /** The payment endpoints of this server (for the tests and the other parts' endpoints). */
    public static PaymentsEndpoints of(BankServer server) {
        return OF.get(server);
    }

    /** The counter value kept with the autopayments of the service (the last one set), or "". */
    public String counter(String serviceId) {
        String value = "";
        for (List<AutoPay> list : autoPays.values())
            for (AutoPay a : list)
                if (a.serviceId.equals(serviceId) && !a.parameters.isEmpty()) value = a.parameters.values().iterator().next();
        return value;
    }

    /** The payments made, oldest first (what a card's history shows as paid through the app). */
    public List<Payment> payments() {
        return new ArrayList<>(payments.values());
    }

    // endregion

    // region komplat

    /** {"komplatRequests":[{"request":xml,...}]} -> {"komplatResponse":[{"errorInfo":...,"response":xml}]}. */
    private JSONObject komplat(JSONObject request, BankServer.Call call) throws Exception {
        JSONArray requests = request.optJSONArray("komplatRequests");
        if (!anyOurs(requests)) return null;   // another part's request types (Balance, histories)
        BankServer.Client client = server.session(call).client;
        JSONArray responses = new JSONArray();
        for (int i = 0; requests != null && i < requests.length(); i++) {
            JSONObject item = requests.getJSONObject(i);
            String xml = item.optString("request");
            String response = komplatOne(xml, payPassOf(item), client);
            responses.put(new JSONObject()
                    .put("errorInfo", new JSONObject().put("error", "0").put("errorText", "OK"))
                    .put("response", response));
        }
        return new JSONObject().put("komplatResponse", responses);
    }

    private static final java.util.Set<String> TYPES = new java.util.HashSet<>(java.util.Arrays.asList(
            "ServiceList", "FilterList", "ServiceInfo", "TransactionStart", "CheckDuplicate", "ServiceTree",
            "GetUserIdents", "GetUserServices", "SetUserServices", "SetAutoPayPriority", "ExcludeFromTree"));

    private static boolean anyOurs(JSONArray requests) {
        for (int i = 0; requests != null && i < requests.length(); i++) {
            Matcher type = REQUEST_TYPE.matcher(requests.optJSONObject(i) == null ? "" : requests.optJSONObject(i).optString("request"));
            if (type.find() && TYPES.contains(type.group(1))) return true;
        }
        return false;
    }

    /** The pay password sent beside a request, under whatever key names a password. */
    private static String payPassOf(JSONObject item) {
        for (java.util.Iterator<String> it = item.keys(); it.hasNext(); ) {
            String key = it.next();
            if (key.toLowerCase(Locale.ROOT).contains("pass")) return item.optString(key, null);
        }
        return null;
    }

    private String komplatOne(String xml, String payPass, BankServer.Client client) throws Exception {
        Matcher type = REQUEST_TYPE.matcher(xml);
        if (!type.find()) throw new Refused(ERR_UNKNOWN, "Bad request");
        Document doc = parse(xml);
        String clientId = clientId(doc);
        switch (type.group(1)) {
            case "ServiceList":
                return serviceList(doc, client);
            case "FilterList":
                return "<BS_Response><FilterList>"
                        + "<Filter Id=\"SERVICE_NAME\" Name=\"Service name\" DataType=\"0\" MaxLength=\"40\"/>"
                        + "<Filter Id=\"SERVICE_NO\" Name=\"ERIP service number\" DataType=\"1\" MinLength=\"6\" MaxLength=\"6\"/>"
                        + "</FilterList></BS_Response>";
            case "ServiceInfo":
                return serviceInfo(doc);
            case "TransactionStart":
                return transactionStart(doc, clientId, payPass, client);
            case "CheckDuplicate":
                return checkDuplicate(doc, client);
            case "ServiceTree":
                return oneClickTree(doc, clientId);
            case "GetUserIdents":
                return userIdents(doc, client);
            case "GetUserServices":
                return userServices(clientId);
            case "SetUserServices":
                setUserServices(doc, clientId);
                return "<BS_Response><SetUserServices/></BS_Response>";
            case "SetAutoPayPriority":
                setPriority(doc, client);
                return "<BS_Response><SetAutoPayPriority/></BS_Response>";
            case "ExcludeFromTree":
                Service s = services.get(text(doc, "ServiceId"));
                if (s == null) throw new Refused(ERR_UNKNOWN, "Unknown service");
                excludedOf(client).add(s.id);
                return "<BS_Response><ExcludeFromTree/></BS_Response>";
            default:
                throw new Refused(ERR_UNKNOWN, "Unsupported request " + type.group(1));
        }
    }

    /** One level of the tree, or the services that match a filter, or all services on "Favorites". */
    private java.util.Set<String> excludedOf(BankServer.Client client) {
        java.util.Set<String> set = excluded.get(client);
        if (set == null) {
            set = new java.util.HashSet<>();
            excluded.put(client, set);
        }
        return set;
    }

    private String serviceList(Document doc, BankServer.Client client) throws Refused {
        java.util.Set<String> excluded = excludedOf(client);
        String nodeId = text(doc, "NodeId");
        StringBuilder out = new StringBuilder("<BS_Response><ServiceList>");
        Map<String, String> filters = new LinkedHashMap<>();
        NodeList fl = doc.getElementsByTagName("Filter");
        for (int i = 0; i < fl.getLength(); i++) {
            Element f = (Element) fl.item(i);
            filters.put(f.getAttribute("Id"), f.getTextContent().trim());
        }
        if (!filters.isEmpty() || "1".equals(nodeId)) {
            for (Service s : services.values()) {
                if (!excluded.contains(s.id) && matches(s, filters)) out.append(serviceXml(s));
            }
        } else if ("2".equals(nodeId)) {
            List<Service> paid = new ArrayList<>();
            for (Payment p : payments.values()) if (p.owner == client && !paid.contains(p.service)) paid.add(p.service);
            // the last paid ones are the services a client may take out of his tree
            for (Service s : paid)
                if (!excluded.contains(s.id)) out.append(serviceXml(s).replace("/>", " Exclude=\"Y\"/>"));
        } else {
            TreeNode node = nodeId == null || nodeId.isEmpty() ? root : find(root, nodeId);
            if (node == null) throw new Refused(ERR_UNKNOWN, "Unknown node " + nodeId);
            int idx = 0;
            for (TreeNode n : node.nodes) {
                out.append("<ServiceTree Id=\"").append(n.id).append("\" Name=\"").append(esc(n.name))
                        .append("\" Idx=\"").append(idx++).append("\"");
                if (n.idType != null) out.append(" IdType=\"").append(n.idType).append("\"");
                if (n.erip != null) out.append(" Erip=\"").append(n.erip).append("\"");
                out.append("/>");
            }
            for (Service s : node.services) if (!excluded.contains(s.id)) out.append(serviceXml(s));
        }
        return out.append("</ServiceList></BS_Response>").toString();
    }

    private static boolean matches(Service s, Map<String, String> filters) {
        for (Map.Entry<String, String> f : filters.entrySet()) {
            String v = f.getValue().toLowerCase(Locale.ROOT);
            if ("SERVICE_NAME".equals(f.getKey()) && !s.name.toLowerCase(Locale.ROOT).contains(v)) return false;
            if ("SERVICE_NO".equals(f.getKey()) && !s.serviceNo.equals(f.getValue())) return false;
        }
        return true;
    }

    private static String serviceXml(Service s) {
        return "<Service Id=\"" + s.id + "\" Name=\"" + esc(s.name) + "\" Idx=\"0\"/>";
    }

    private static TreeNode find(TreeNode node, String id) {
        if (id.equals(node.id)) return node;
        for (TreeNode n : node.nodes) {
            TreeNode f = find(n, id);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * The first call (no ServiceInfoId) opens a payment and gives the fields of its first step; each
     * next call checks the fields sent for the step shown and gives the next one. The last step
     * asks the amount too and leads to TransactionStart.
     */
    private String serviceInfo(Document doc) throws Refused {
        String serviceId = text(doc, "ServiceId");
        String sid = text(doc, "ServiceInfoId");
        PaySession session;
        if (sid == null || sid.isEmpty()) {
            Service s = services.get(serviceId);
            if (s == null) throw new Refused(ERR_UNKNOWN, "Unknown service " + serviceId);
            sid = "SI" + nextId();
            session = new PaySession(s);
            sessions.put(sid, session);
        } else {
            session = sessions.get(sid);
            if (session == null || !session.service.id.equals(serviceId))
                throw new Refused(ERR_UNKNOWN, "Unknown payment " + sid);
            takeStep(doc, session);
            session.step++;
        }
        Service s = session.service;
        boolean last = session.step == s.steps.size() - 1;
        StringBuilder out = new StringBuilder("<BS_Response><ServiceInfo><ServiceInfoId>").append(sid).append("</ServiceInfoId>");
        out.append("<ParameterList>");
        // fields filled in before are shown again, read only
        for (Map.Entry<Integer, String> e : session.values.entrySet()) {
            Param p = s.param(e.getKey());
            out.append("<Parameter Idx=\"").append(p.idx).append("\" Name=\"").append(esc(p.name))
                    .append("\" Editable=\"N\" DataType=\"").append(p.dataType).append("\">").append(esc(e.getValue())).append("</Parameter>");
        }
        for (Param p : s.steps.get(session.step)) {
            out.append("<Parameter Idx=\"").append(p.idx).append("\" Name=\"").append(esc(p.name))
                    .append("\" Editable=\"Y\" DataType=\"").append(p.dataType).append("\" MinLength=\"").append(p.minLength)
                    .append("\" MaxLength=\"").append(p.maxLength).append("\"/>");
        }
        out.append("</ParameterList>");
        if (last) {
            out.append("<Amount Currency=\"").append(BYN).append("\" Visible=\"Y\" Editable=\"Y\" MinAmount=\"")
                    .append(num(s.minAmount)).append("\" MaxAmount=\"").append(num(s.maxAmount)).append("\">")
                    .append(num(debt(session))).append("</Amount>");
        } else {
            out.append("<Amount Currency=\"").append(BYN).append("\" Visible=\"N\" Editable=\"N\"/>");
        }
        out.append("<NextRequestType>").append(last ? "TransactionStart" : "ServiceInfo").append("</NextRequestType>");
        return out.append("</ServiceInfo></BS_Response>").toString();
    }

    /** The amount due that the last step proposes: for a personal account, a sum from its digits. */
    private static double debt(PaySession session) {
        String account = session.values.get(1);
        if (account == null || session.service.steps.size() < 2) return 0;
        int sum = 0;
        for (char c : account.toCharArray()) if (Character.isDigit(c)) sum += c - '0';
        return sum * 1.25;
    }

    /** Checks and keeps the values sent for the step shown. */
    private static void takeStep(Document doc, PaySession session) throws Refused {
        Map<Integer, String> sent = parameters(doc);
        for (Param p : session.service.steps.get(session.step)) {
            String v = sent.get(p.idx);
            v = v == null ? "" : v.trim();
            if (v.isEmpty() && p.minLength > 0)
                throw new Refused(ERR_FIELD, "The field \"" + p.name + "\" is not filled in");
            if (v.length() < p.minLength || (p.maxLength > 0 && v.length() > p.maxLength))
                throw new Refused(ERR_FIELD, "The field \"" + p.name + "\" has a wrong length");
            if (p.dataType == 1 && !v.matches("\\d*"))
                throw new Refused(ERR_FIELD, "The field \"" + p.name + "\" takes digits only");
            session.values.put(p.idx, v);
        }
    }

    private static Map<Integer, String> parameters(Document doc) {
        Map<Integer, String> sent = new LinkedHashMap<>();
        NodeList list = doc.getElementsByTagName("Parameter");
        for (int i = 0; i < list.getLength(); i++) {
            Element e = (Element) list.item(i);
            if (!e.getAttribute("Idx").isEmpty()) sent.put(Integer.parseInt(e.getAttribute("Idx")), e.getTextContent());
        }
        return sent;
    }

    private String transactionStart(Document doc, String clientId, String payPass, BankServer.Client client) throws Refused {
        String sid = text(doc, "ServiceInfoId");
        PaySession session = sessions.get(sid);
        if (session == null || !session.service.id.equals(text(doc, "ServiceId")))
            throw new Refused(ERR_UNKNOWN, "Unknown payment " + sid);
        if (session.step != session.service.steps.size() - 1)
            throw new Refused(ERR_UNKNOWN, "The payment is not complete");
        takeStep(doc, session);
        Element amountEl = element(doc, "Amount");
        double amount = amountEl == null ? 0 : parseAmount(amountEl.getTextContent());
        int currency = amountEl == null || amountEl.getAttribute("Currency").isEmpty() ? BYN : Integer.parseInt(amountEl.getAttribute("Currency"));
        Service s = session.service;
        if (amount <= 0 || amount < s.minAmount || amount > s.maxAmount)
            throw new Refused(ERR_AMOUNT, "The amount must be from " + num(s.minAmount) + " to " + num(s.maxAmount));
        if (payPass == null || !payPass.equals(client.payPassword))
            throw new Refused(ERR_PAY_PASS, "Wrong pay password");
        sessions.remove(sid);
        Payment p = new Payment(client, nextId(), clientId, s, new LinkedHashMap<>(session.values), amount, currency, System.currentTimeMillis());
        payments.put(p.transactionId, p);
        return "<BS_Response><TransactionStart><TransactionId>" + p.transactionId + "</TransactionId><TransactionTime>"
                + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(p.time)) + "</TransactionTime>"
                + checkLines("CheckHeader", header(p)) + "</TransactionStart>"
                + "<TransactionResult>" + checkLines("CheckFooter", footer(p)) + "</TransactionResult></BS_Response>";
    }

    private String checkDuplicate(Document doc, BankServer.Client client) throws Refused {
        Payment p = payments.get(text(doc, "TransactionId"));
        if (p == null || p.owner != client) throw new Refused(ERR_UNKNOWN, "No such payment");
        return "<BS_Response><CheckDuplicate>" + checkLines("CheckHeader", header(p)) + checkLines("CheckFooter", footer(p))
                + "</CheckDuplicate></BS_Response>";
    }

    private static List<String> header(Payment p) {
        List<String> lines = new ArrayList<>();
        lines.add("Receipt N" + p.transactionId);
        lines.add(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(new Date(p.time)));
        lines.add("Service: " + p.service.name);
        for (Map.Entry<Integer, String> e : p.values.entrySet())
            lines.add(p.service.param(e.getKey()).name + ": " + e.getValue());
        lines.add("Amount: " + num(p.amount) + " BYN");
        return lines;
    }

    private static List<String> footer(Payment p) {
        List<String> lines = new ArrayList<>();
        lines.add("ERIP service number: " + p.service.serviceNo);
        lines.add("Operation N" + p.transactionId);
        return lines;
    }

    private static String checkLines(String tag, List<String> lines) {
        StringBuilder out = new StringBuilder("<").append(tag).append(" Count=\"").append(lines.size()).append("\">");
        for (int i = 0; i < lines.size(); i++)
            out.append("<CheckLine Idx=\"").append(i + 1).append("\">").append(esc(lines.get(i))).append("</CheckLine>");
        return out.append("</").append(tag).append(">").toString();
    }

    /** One-click: node 1 gives the services with an autopayment, node 2 those paid before. */
    private String oneClickTree(Document doc, String clientId) {
        String nodeId = text(doc, "NodeId");
        List<Service> list = new ArrayList<>();
        if ("1".equals(nodeId)) {
            for (AutoPay a : autoPaysOf(clientId)) {
                Service s = services.get(a.serviceId);
                if (s != null && !list.contains(s)) list.add(s);
            }
        } else if ("2".equals(nodeId)) {
            for (Payment p : payments.values())
                if (p.clientId != null && p.clientId.equals(clientId) && !list.contains(p.service)) list.add(p.service);
        }
        StringBuilder out = new StringBuilder("<BS_Response>");
        if (!list.isEmpty()) {
            out.append("<ServiceTree Id=\"").append(nodeId).append("\" Name=\"").append("1".equals(nodeId) ? "Favorites" : "Last paid").append("\">");
            for (Service s : list) out.append(serviceXml(s));
            out.append("</ServiceTree>");
        }
        return out.append("</BS_Response>").toString();
    }

    // endregion

    // region autopayments

    private List<AutoPay> autoPaysOf(String clientId) {
        List<AutoPay> list = autoPays.get(clientId);
        if (list == null) {
            list = new ArrayList<>();
            autoPays.put(clientId, list);
        }
        return list;
    }

    private List<Ident> identsOf(BankServer.Client client) {
        List<Ident> list = identsOf.get(client);
        if (list == null) {
            list = new ArrayList<>();
            identsOf.put(client, list);
        }
        return list;
    }

    /**
     * The cards and accounts named in the request become the client's idents, in priority order.
     * The sign-in client "ivanov" has paid electricity by autopayment from his first card.
     */
    private String userIdents(Document doc, BankServer.Client client) {
        List<Ident> idents = identsOf(client);
        boolean first = idents.isEmpty();
        NodeList list = doc.getElementsByTagName("*");
        for (int i = 0; i < list.getLength(); i++) {
            Element e = (Element) list.item(i);
            if (!"ClientId".equals(e.getTagName()) && !"AuthClientId".equals(e.getTagName())) continue;
            String ref = ref(e);
            if (ref == null || ref.isEmpty()) continue;
            boolean known = false;
            for (Ident id : idents) if (id.ref.equals(ref)) known = true;
            if (!known) idents.add(new Ident(nextId(), e.getAttribute("IdType"), ref));
        }
        if (first && !idents.isEmpty() && "ivanov".equals(client.login) && autoPaysOf(idents.get(0).ref).isEmpty()) {
            AutoPay a = new AutoPay("2001");
            a.serviceNo = "100200";
            a.personalAccount = "12345";
            a.amount = "20,00";
            a.parameters.put("2", "777");
            Calendar start = Calendar.getInstance();
            start.add(Calendar.MONTH, 1);
            start.set(Calendar.DAY_OF_MONTH, 1);
            a.schedules.add(new String[]{new SimpleDateFormat("yyyyMMdd", Locale.US).format(start.getTime()), "M"});
            autoPaysOf(idents.get(0).ref).add(a);
        }
        StringBuilder out = new StringBuilder("<BS_Response><GetUserIdents>");
        for (Ident id : idents) {
            id.autoPay = !autoPaysOf(id.ref).isEmpty();
            out.append("<ClientId Id=\"").append(id.id).append("\" IdType=\"").append(id.idType).append("\" Name=\"")
                    .append(esc(id.ref)).append("\" AutoPay=\"").append(id.autoPay ? "Y" : "N").append("\">")
                    .append(esc(id.ref)).append("</ClientId>");
        }
        return out.append("</GetUserIdents></BS_Response>").toString();
    }

    private String userServices(String clientId) {
        StringBuilder out = new StringBuilder("<BS_Response><GetUserServices><Services>");
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        String nextPay = new SimpleDateFormat("yyyyMMdd", Locale.US).format(next.getTime());
        for (AutoPay a : autoPaysOf(clientId)) {
            Service s = services.get(a.serviceId);
            out.append("<Service><Name>").append(esc(s == null ? a.serviceId : s.name)).append("</Name>")
                    .append("<PersonalAccount>").append(esc(a.personalAccount)).append("</PersonalAccount>");
            if (a.personalAccountName != null && !a.personalAccountName.isEmpty())
                out.append("<PersonalAccountName>").append(esc(a.personalAccountName)).append("</PersonalAccountName>");
            out.append("<Id ServiceId=\"").append(a.serviceId).append("\">").append(esc(a.serviceNo)).append("</Id>");
            out.append("<PaymentAmount Currency=\"").append(a.currency).append("\">").append(a.amount == null ? "" : a.amount).append("</PaymentAmount>");
            if (!a.parameters.isEmpty()) {
                out.append("<Parameters>");
                for (Map.Entry<String, String> p : a.parameters.entrySet()) {
                    Param param = s == null ? null : s.param(Integer.parseInt(p.getKey()));
                    out.append("<Parameter Id=\"").append(p.getKey()).append("\"");
                    if (param != null) out.append(" MaxLength=\"").append(param.maxLength).append("\" DataType=\"").append(param.dataType).append("\"");
                    out.append(" Value=\"").append(esc(p.getValue())).append("\">")
                            .append(esc(param == null ? p.getKey() : param.name)).append("</Parameter>");
                }
                out.append("</Parameters>");
            }
            if (a.payAuto) {
                out.append("<PayAuto><Enabled>Y</Enabled><MinBalance>").append(a.minBalance).append("</MinBalance><PaymentAmount>")
                        .append(a.payAutoAmount).append("</PaymentAmount></PayAuto>");
            }
            out.append("<NextPay>").append(nextPay).append("</NextPay>");
            if (!a.schedules.isEmpty()) {
                out.append("<Schedules>");
                for (String[] sh : a.schedules)
                    out.append("<Schedule><FirstStart>").append(sh[0]).append("</FirstStart><PeriodScale>").append(sh[1])
                            .append("</PeriodScale><Describe>").append(describe(sh[1])).append("</Describe></Schedule>");
                out.append("</Schedules>");
            }
            out.append("</Service>");
        }
        return out.append("</Services></GetUserServices></BS_Response>").toString();
    }

    private static String describe(String periodScale) {
        switch (periodScale) {
            case "D": return "Every day";
            case "W": return "Every week";
            case "2": return "Every two weeks";
            case "M": return "Every month";
            case "Q": return "Every quarter";
            case "Y": return "Every year";
            default: return "Once";
        }
    }

    /**
     * Adds or changes the autopayment of the service and personal account; Enabled N removes it.
     * A schedule with Action D is removed, any other is added.
     */
    private void setUserServices(Document doc, String clientId) throws Refused {
        Element service = element(doc, "Service");
        if (service == null) throw new Refused(ERR_UNKNOWN, "No service");
        Element id = child(service, "Id");
        String serviceId = id == null ? null : id.getAttribute("ServiceId");
        if (serviceId == null || !services.containsKey(serviceId)) throw new Refused(ERR_UNKNOWN, "Unknown service " + serviceId);
        String account = childText(service, "PersonalAccount");
        List<AutoPay> list = autoPaysOf(clientId);
        AutoPay a = null;
        for (AutoPay x : list)
            if (x.serviceId.equals(serviceId) && (account == null || account.equals(x.personalAccount))) a = x;
        if ("N".equalsIgnoreCase(childText(service, "Enabled"))) {
            if (a == null) throw new Refused(ERR_UNKNOWN, "No such autopayment");
            list.remove(a);
            return;
        }
        if (a == null) {
            if (account == null || account.isEmpty()) throw new Refused(ERR_FIELD, "No personal account");
            a = new AutoPay(serviceId);
            a.personalAccount = account;
            // the service's fields after the personal account become the autopayment's parameters
            // (counters), valued as in the last payment of this account
            Service s = services.get(serviceId);
            for (int step = 1; step < s.steps.size(); step++)
                for (Param p : s.steps.get(step)) a.parameters.put(String.valueOf(p.idx), lastValue(s, account, p.idx));
            list.add(a);
        }
        a.serviceNo = id.getTextContent().trim().isEmpty() ? services.get(serviceId).serviceNo : id.getTextContent().trim();
        String name = childText(service, "PersonalAccountName");
        if (name != null && !name.isEmpty()) a.personalAccountName = name;
        Element amount = child(service, "PaymentAmount");
        if (amount != null) {
            if (!amount.getAttribute("Currency").isEmpty()) a.currency = Integer.parseInt(amount.getAttribute("Currency"));
            if (!amount.getTextContent().trim().isEmpty()) a.amount = amount.getTextContent().trim();
        }
        Element payAuto = child(service, "PayAuto");
        if (payAuto != null) {
            a.payAuto = !"N".equalsIgnoreCase(childText(payAuto, "Enabled"));
            a.minBalance = childText(payAuto, "MinBalance");
            a.payAutoAmount = childText(payAuto, "PaymentAmount");
        }
        Element params = child(service, "Parameters");
        if (params != null) {
            NodeList pl = params.getElementsByTagName("Parameter");
            for (int i = 0; i < pl.getLength(); i++) {
                Element p = (Element) pl.item(i);
                a.parameters.put(p.getAttribute("Id"), p.getTextContent().trim());
            }
        }
        Element schedules = child(service, "Schedules");
        if (schedules != null) {
            NodeList sl = schedules.getElementsByTagName("Schedule");
            for (int i = 0; i < sl.getLength(); i++) {
                Element sh = (Element) sl.item(i);
                String first = childText(sh, "FirstStart"), scale = childText(sh, "PeriodScale");
                String[] found = null;
                for (String[] x : a.schedules) if (x[0].equals(first) && x[1].equals(scale)) found = x;
                if ("D".equalsIgnoreCase(childText(sh, "Action"))) {
                    if (found != null) a.schedules.remove(found);
                } else if (found == null) {
                    a.schedules.add(new String[]{first, scale});
                }
            }
        }
    }

    private String lastValue(Service s, String account, int idx) {
        String value = "";
        for (Payment p : payments.values())
            if (p.service == s && account.equals(p.values.get(1)) && p.values.get(idx) != null) value = p.values.get(idx);
        return value;
    }

    /** The Ids are the idents in their new order. */
    private void setPriority(Document doc, BankServer.Client client) throws Refused {
        List<Ident> idents = identsOf(client);
        NodeList ids = doc.getElementsByTagName("Id");
        List<Ident> ordered = new ArrayList<>();
        for (int i = 0; i < ids.getLength(); i++) {
            String id = ids.item(i).getTextContent().trim();
            Ident found = null;
            for (Ident x : idents) if (x.id.equals(id)) found = x;
            if (found == null) throw new Refused(ERR_UNKNOWN, "Unknown card " + id);
            ordered.add(found);
        }
        idents.removeAll(ordered);
        ordered.addAll(idents);
        idents.clear();
        idents.addAll(ordered);
    }

    // endregion

    // region JSON endpoints

    /** getDuplicateCheck: the receipt as a TXT text or a base64 PDF or PNG. */
    private JSONObject duplicateCheck(JSONObject request, BankServer.Call call) throws Exception {
        Payment p = payments.get(request.optString("transactionId"));
        if (p == null || p.owner != server.session(call).client) throw new Refused(ERR_UNKNOWN, "No such payment");
        List<String> lines = new ArrayList<>(header(p));
        lines.addAll(footer(p));
        String type = request.optString("documentType", "TXT");
        String document;
        if ("PDF".equalsIgnoreCase(type)) {
            document = Base64.getEncoder().encodeToString(pdf(lines));
        } else if ("PNG".equalsIgnoreCase(type)) {
            document = Base64.getEncoder().encodeToString(png(lines));
        } else {
            document = String.join("\n", lines);
        }
        return new JSONObject().put("document", document);
    }

    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL");
        for (String l : lines) text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) out.append(String.format(Locale.US, "%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] png(List<String> lines) throws Exception {
        BufferedImage image = new BufferedImage(400, 20 + 16 * lines.size(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        for (int i = 0; i < lines.size(); i++) g.drawString(lines.get(i), 10, 20 + 16 * i);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private Map<String, JSONObject> quickPaysOf(BankServer.Call call) throws Exception {
        BankServer.Client client = server.session(call).client;
        Map<String, JSONObject> map = quickPays.get(client);
        if (map == null) {
            map = new LinkedHashMap<>();
            quickPays.put(client, map);
        }
        return map;
    }

    private JSONObject getQuickPays(JSONObject request, BankServer.Call call) throws Exception {
        Map<String, JSONObject> quickPays = quickPaysOf(call);
        JSONArray list = new JSONArray();
        String only = request.optString("quickPayId", null);
        for (JSONObject q : quickPays.values()) if (only == null || only.equals(q.optString("id"))) list.put(q);
        return new JSONObject().put("quickPays", list);
    }

    /** A quick payment with a known id replaces the one kept; without one it is added. */
    private JSONObject addQuickPay(JSONObject request, BankServer.Call call) throws Exception {
        Map<String, JSONObject> quickPays = quickPaysOf(call);
        JSONObject q = request.optJSONObject("quickPay");
        if (q == null || q.optString("name", "").trim().isEmpty()) throw new Refused(ERR_FIELD, "The quick payment has no name");
        if (!services.containsKey(q.optString("service_id"))) throw new Refused(ERR_UNKNOWN, "Unknown service " + q.optString("service_id"));
        String id = q.optString("id", "");
        if (id.isEmpty() || !quickPays.containsKey(id)) {
            id = "Q" + nextId();
            q.put("id", id);
        }
        quickPays.put(id, q);
        return new JSONObject().put("quickPayId", id);
    }

    private JSONObject deleteQuickPay(JSONObject request, BankServer.Call call) throws Exception {
        Map<String, JSONObject> quickPays = quickPaysOf(call);
        if (quickPays.remove(request.optString("quickPayId")) == null) throw new Refused(ERR_UNKNOWN, "No such quick payment");
        return new JSONObject();
    }

    private JSONObject changeErip(JSONObject request, BankServer.Call call) throws Exception {
        String code = request.optString("newErip", "");
        if (code.isEmpty()) throw new Refused(ERR_UNKNOWN, "No ERIP code");
        erip = code;
        return new JSONObject();
    }

    /** The path of the tree down to the service with this ERIP number (ids "node_level"). */
    private JSONObject eripTree(JSONObject request, BankServer.Call call) throws Exception {
        String eripId = request.optString("eripId");
        List<TreeNode> path = new ArrayList<>();
        Service s = pathTo(root, eripId, path);
        if (s == null) return new JSONObject();
        JSONObject leaf = new JSONObject().put("serviceId", s.id + "_" + path.size()).put("serviceName", s.name);
        JSONObject node = leaf;
        for (int i = path.size() - 1; i >= 1; i--) {
            TreeNode n = path.get(i);
            node = new JSONObject().put("serviceId", n.id + "_" + i).put("serviceName", n.name)
                    .put("serviceTree", new JSONArray().put(node));
        }
        return new JSONObject().put("serviceTree", node);
    }

    private static Service pathTo(TreeNode node, String serviceNo, List<TreeNode> path) {
        path.add(node);
        for (Service s : node.services) if (s.serviceNo.equals(serviceNo)) return s;
        for (TreeNode n : node.nodes) {
            Service s = pathTo(n, serviceNo, path);
            if (s != null) return s;
        }
        path.remove(path.size() - 1);
        return null;
    }

    // endregion

    // region XML

    private static Document parse(String xml) throws Refused {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new Refused(ERR_UNKNOWN, "Bad request: " + e.getMessage());
        }
    }

    private static Element element(Document doc, String tag) {
        NodeList list = doc.getElementsByTagName(tag);
        return list.getLength() == 0 ? null : (Element) list.item(0);
    }

    private static String text(Document doc, String tag) {
        Element e = element(doc, tag);
        return e == null ? null : e.getTextContent().trim();
    }

    private static Element child(Element parent, String tag) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) return (Element) n;
        return null;
    }

    private static String childText(Element parent, String tag) {
        Element e = child(parent, tag);
        return e == null ? null : e.getTextContent().trim();
    }

    /** The card hash of #{HASH@[card_number]} or the account id that a ClientId holds. */
    private static String ref(Element clientId) {
        String text = clientId.getTextContent().trim();
        Matcher m = CLIENT_REF.matcher(text);
        return m.find() ? m.group(1) : text;
    }

    private static String clientId(Document doc) {
        Element e = element(doc, "ClientId");
        return e == null ? null : ref(e);
    }

    private static double parseAmount(String s) {
        try {
            return Double.parseDouble(s.trim().replace(" ", "").replace(",", "."));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String num(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // endregion
}
