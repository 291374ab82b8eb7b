package bankstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Card endpoints of the bank server stand-in (part 3): the client's card accounts and cards with their
 * balances, operations, block state, names, order, 3-D Secure and SMS settings, card orders and
 * reissues. Every answer is computed from the request and the state below.
 */
public final class CardsEndpoints {

    /** Error codes the app's card tasks read (10903 and 10900 by CardBlockTask, 30001 by the balance). */
    public static final int ERR_ALREADY_BLOCKED = 10903, ERR_ALREADY_UNBLOCKED = 10900, ERR_CARD_BLOCKED = 30001,
            ERR_UNKNOWN_CARD = 10901, ERR_PAY_PASS = 10902, ERR_NOT_EXPIRED = 117030, ERR_BAD_REQUEST = 10904;

    static final class Operation {
        final String id;
        final long time;
        final double amount;          // signed, in the card's currency
        final String description;
        final String place;
        final String mcc;
        final boolean viaApp;          // paid through the app: shown in the card history too

        Operation(String id, long time, double amount, String description, String place, String mcc, boolean viaApp) {
            this.id = id;
            this.time = time;
            this.amount = amount;
            this.description = description;
            this.place = place;
            this.mcc = mcc;
            this.viaApp = viaApp;
        }
    }

    static final class Card {
        final String hash;
        final Account account;
        final String number;           // the full card number
        final String designName;
        final String paySystem;
        final boolean virtual;
        final long expireDate;
        final String productCode;
        String personalizedName = "";
        boolean blocked;
        int orderIndex;
        boolean tdsOn;
        String tdsPhone;
        String tdsMessage;
        String smsPhone = "";
        String smsOperator = "";
        int pinsSent;
        int securityCodesSent;

        Card(String hash, Account account, String number, String designName, String paySystem, boolean virtual,
             long expireDate, String productCode) {
            this.hash = hash;
            this.account = account;
            this.number = number;
            this.designName = designName;
            this.paySystem = paySystem;
            this.virtual = virtual;
            this.expireDate = expireDate;
            this.productCode = productCode;
        }

        /** The number as the app shows it: first six and last four digits. */
        String masked() {
            return number.substring(0, 4) + " " + number.substring(4, 6) + "** **** " + number.substring(12);
        }

        /** The digits the mask hides. */
        String hiddenPart() {
            return number.substring(6, 12);
        }

        boolean expired(long now) {
            return expireDate < now;
        }
    }

    static final class Reissue {
        final String hash;
        final Account account;
        final String productCode;
        final String cardName;
        final String paySystem;
        final String branchName;
        final String branchAddress;
        final String reason;
        String stateSignature = "CCRECEIVED";

        Reissue(String hash, Account account, String productCode, String cardName, String paySystem,
                String branchName, String branchAddress, String reason) {
            this.hash = hash;
            this.account = account;
            this.productCode = productCode;
            this.cardName = cardName;
            this.paySystem = paySystem;
            this.branchName = branchName;
            this.branchAddress = branchAddress;
            this.reason = reason;
        }
    }

    static final class Account {
        final String id;
        final int currency;
        final String accountNumber;
        final String productCode;
        final String productName;
        double amount;
        final List<Card> cards = new ArrayList<>();
        final List<Reissue> reissues = new ArrayList<>();
        final List<Operation> operations = new ArrayList<>();

        Account(String id, int currency, String accountNumber, String productCode, String productName, double amount) {
            this.id = id;
            this.currency = currency;
            this.accountNumber = accountNumber;
            this.productCode = productCode;
            this.productName = productName;
            this.amount = amount;
        }

        String iban() {
            return "BY" + accountNumber;
        }
    }

    /** A card product the bank issues, offered when a card is ordered. */
    static final class Product {
        final String code;
        final String name;
        final String paySystem;
        final int contractKind;
        final int currency;
        final boolean virtual;

        Product(String code, String name, String paySystem, int contractKind, int currency, boolean virtual) {
            this.code = code;
            this.name = name;
            this.paySystem = paySystem;
            this.contractKind = contractKind;
            this.currency = currency;
            this.virtual = virtual;
        }
    }

    /** A branch where an ordered card is received. */
    static final class Branch {
        final String code;
        final String name;
        final String city;
        final String street;

        Branch(String code, String name, String city, String street) {
            this.code = code;
            this.name = name;
            this.city = city;
            this.street = street;
        }
    }

    private static final int BYN = 933, USD = 840, EUR = 978;
    private static final Pattern REQUEST_TYPE = Pattern.compile("<RequestType>\\s*([A-Za-z]+)\\s*</RequestType>");
    private static final Pattern CARD_REF = Pattern.compile("#\\{([^@{}]+)@\\[card_number\\]\\}");
    private static final Pattern PERIOD = Pattern.compile("<Begin>(\\d{14})</Begin>\\s*<End>(\\d{14})</End>");
    private static final Pattern CURRENCY_ATTR = Pattern.compile("Currency=\"(\\d+)\"");
    private static final String[][] REISSUE_REASONS = {{"1", "Card damaged"}, {"2", "Card lost"}, {"3", "Card stolen"}};

    /** The cards of one client of the bank. */
    static final class Owner {
        final BankServer.Client client;
        final Map<String, Account> accounts = new LinkedHashMap<>();
        final Map<String, Card> cards = new LinkedHashMap<>();
        String latFirstName;
        String latLastName;
        String codeWord = "";
        int useNotify = 1;
        /** The account of the last order's attribute request: the order itself names only the product. */
        Account orderAccount;

        Owner(BankServer.Client client) {
            this.client = client;
            latFirstName = client.firstName.toUpperCase(Locale.ROOT);
            latLastName = client.lastName.toUpperCase(Locale.ROOT);
        }

        String holder() {
            return latFirstName + " " + latLastName;
        }
    }

    private final BankServer server;
    private final Map<BankServer.Client, Owner> owners = new LinkedHashMap<>();
    private final List<Product> products = new ArrayList<>();
    private final List<Branch> branches = new ArrayList<>();
    private final Map<Integer, double[]> transferLimits = new LinkedHashMap<>();
    private int nextId = 1;

    public CardsEndpoints(BankServer server) {
        this.server = server;
        seed();
        server.products("cardAccount", client -> cardAccounts(owner(client)));
        server.on("services/v2/card/blockCard", c -> answer(this::blockCard, c));
        server.on("services/v2/card/setProductName", c -> answer(this::setProductName, c));
        server.on("services/v2/card/update3dSecure", c -> answer(this::update3dSecure, c));
        server.on("services/v2/card/changeNotificationStatus", c -> answer(this::changeNotificationStatus, c));
        server.on("services/v2/card/sendPin", c -> answer(this::sendPin, c));
        server.on("services/v2/card/setProductsOrder", c -> answer(this::setProductsOrder, c));
        server.on("services/v2/card/getCardNumberPath", c -> answer(this::cardNumberPath, c));
        server.on("services/v2/card/getCardSecurityCode", c -> answer(this::cardSecurityCode, c));
        server.on("services/v2/sms/getSmsNotificationStatus", c -> answer(this::smsStatus, c));
        server.on("services/v2/sms/createSmsNotification", c -> answer((o, r) -> setSms(o, r, "create"), c));
        server.on("services/v2/sms/updateSmsNotification", c -> answer((o, r) -> setSms(o, r, "update"), c));
        server.on("services/v2/sms/deleteSmsNotification", c -> answer((o, r) -> setSms(o, r, "delete"), c));
        server.on("services/v2/payment/simpleExcute", c -> answer(this::komplat, c));
        server.on("services/v2/products/getCardAccountFullStatement", c -> answer(this::fullStatement, c));
        server.on("services/v2/reissue/getAttrOpenCardAccount", c -> answer((o, r) -> orderAttributes(o, r, "open"), c));
        server.on("services/v2/reissue/getAttrForIssue", c -> answer((o, r) -> orderAttributes(o, r, "issue"), c));
        server.on("services/v2/reissue/getAttrForBadCard", c -> answer((o, r) -> orderAttributes(o, r, "bad"), c));
        server.on("services/v2/reissue/getAttrForExpireCard", c -> answer((o, r) -> orderAttributes(o, r, "expired"), c));
        server.on("services/v2/reissue/openCardAccount", c -> answer(this::openCardAccount, c));
        server.on("services/v2/reissue/issueAlternative", c -> answer((o, r) -> orderForAccount(o, r, null), c));
        server.on("services/v2/reissue/reissueBadCard", c -> answer((o, r) -> orderForAccount(o, r, "bad"), c));
        server.on("services/v2/reissue/reissueExpired", c -> answer((o, r) -> orderForAccount(o, r, "expired"), c));
        server.on("services/v2/reissue/reissueVirtual", c -> answer(this::reissueVirtual, c));
        server.on("services/v2/user/updateCodeWordAndName", c -> answer(this::updateCodeWordAndName, c));
        server.on("services/v2/information/payment/transfer", c -> answer((o, r) -> transferLimits(), c));
    }

    private interface Json {
        JSONObject handle(Owner owner, JSONObject request) throws Exception;
    }

    /**
     * Answers for the client of the request's session; a Refusal leaves as BankServer answers it. A null
     * answer leaves the request to another part's handler of the same path (the komplat requests).
     */
    private String answer(Json json, BankServer.Call call) throws Exception {
        JSONObject answer = json.handle(owner(server.session(call).client), call.json());
        return answer == null ? null : answer.toString();
    }

    /** The client's cards: those seeded below, else a card for each card number the client registers with. */
    private Owner owner(BankServer.Client client) {
        Owner owner = owners.get(client);
        if (owner == null) {
            owner = new Owner(client);
            owners.put(client, owner);
            long now = System.currentTimeMillis();
            for (String number : client.productNumbers) {
                if (number.length() == 16) {
                    Account account = addAccount(owner, BYN, "3014" + number.substring(7), "CARD_BYN_CLASSIC", "Card account BYN", 200.00);
                    addCard(owner, account, number, number.startsWith("4") ? "Visa Classic" : "Mastercard Standard",
                            number.startsWith("4") ? "VISA" : "MASTERCARD", false, monthsFrom(now, 24), "CARD_BYN_CLASSIC");
                    addOperations(account, now);
                }
            }
        }
        return owner;
    }

    private static JSONObject errorInfo(int code, String text) {
        try {
            return new JSONObject().put("errorInfo", new JSONObject().put("error", code).put("errorText", text));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // region state

    /** The bank's card products and branches; the cards of the sign-in client "ivanov" (part 1 seeds the clients). */
    private void seed() {
        products.add(new Product("CARD_BYN_CLASSIC", "Visa Classic", "VISA", 1, BYN, false));
        products.add(new Product("CARD_BYN_MC", "Mastercard Standard", "MASTERCARD", 2, BYN, false));
        products.add(new Product("CARD_USD_GOLD", "Visa Gold", "VISA", 3, USD, false));
        products.add(new Product("CARD_EUR_PLATINUM", "Visa Platinum", "VISA", 4, EUR, false));
        products.add(new Product("CARD_BYN_VIRTUAL", "Visa Virtual", "VISA", 5, BYN, true));

        branches.add(new Branch("701", "Head office", "Minsk", "Nezavisimosti Ave 1"));
        branches.add(new Branch("702", "Branch 2", "Minsk", "Pobediteley Ave 10"));
        branches.add(new Branch("715", "Branch 15", "Brest", "Sovetskaya St 5"));

        transferLimits.put(BYN, new double[]{1, 5000});
        transferLimits.put(USD, new double[]{1, 2000});
        transferLimits.put(EUR, new double[]{1, 2000});

        BankServer.Client ivanov = server.clientByLogin("ivanov");
        if (ivanov != null) {
            long now = System.currentTimeMillis();
            Owner o = new Owner(ivanov);
            owners.put(ivanov, o);
            Account byn = addAccount(o, BYN, "3014000000001", "CARD_BYN_CLASSIC", "Card account BYN", 1520.35);
            Account usd = addAccount(o, USD, "3014000000002", "CARD_USD_GOLD", "Card account USD", 310.00);
            Account virtualAcc = addAccount(o, BYN, "3014000000003", "CARD_BYN_VIRTUAL", "Virtual card account", 45.10);
            addCard(o, byn, "4255190000001234", "Visa Classic", "VISA", false, monthsFrom(now, 30), "CARD_BYN_CLASSIC");
            addCard(o, byn, "5300725500002468", "Mastercard Standard", "MASTERCARD", false, monthsFrom(now, 2), "CARD_BYN_CLASSIC");
            addCard(o, usd, "4255190000009012", "Visa Gold", "VISA", false, monthsFrom(now, 24), "CARD_USD_GOLD");
            addCard(o, virtualAcc, "4255190000003456", "Visa Virtual", "VISA", true, monthsFrom(now, -1), "CARD_BYN_VIRTUAL");
            for (Account account : o.accounts.values()) {
                addOperations(account, now);
            }
        }
    }

    /** Purchases with each card of the account, a top-up paid in the app, and a salary. */
    private void addOperations(Account account, long now) {
        String[][] shops = {{"Green market", "5411"}, {"Fuel station", "5541"}, {"Cafe Central", "5812"}, {"Book shop", "5942"}};
        int day = 1;
        for (Card card : account.cards) {
            for (int i = 0; i < shops.length; i++, day++) {
                double amount = -(10 + 7.5 * i + day);
                account.operations.add(new Operation("op" + nextId++, now - day * 86_400_000L, amount,
                        "Purchase " + card.masked().substring(15), shops[i][0], shops[i][1], false));
            }
            account.operations.add(new Operation("op" + nextId++, now - (day + 2) * 86_400_000L, -25.00,
                    "Mobile phone top-up", "Internet bank", "4814", true));
        }
        account.operations.add(new Operation("op" + nextId++, now - 10 * 86_400_000L, 850.00, "Salary", "", "", false));
    }

    private static long monthsFrom(long now, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.add(Calendar.MONTH, months);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTimeInMillis();
    }

    private Account addAccount(Owner o, int currency, String accountNumber, String productCode, String productName, double amount) {
        Account account = new Account("ACC" + accountNumber, currency, accountNumber, productCode, productName, amount);
        o.accounts.put(account.id, account);
        return account;
    }

    private Card addCard(Owner o, Account account, String number, String designName, String paySystem, boolean virtual,
                         long expire, String productCode) {
        Card card = new Card("H" + Integer.toHexString(number.hashCode()).toUpperCase(Locale.ROOT) + (nextId++), account,
                number, designName, paySystem, virtual, expire, productCode);
        card.orderIndex = o.cards.size();
        account.cards.add(card);
        o.cards.put(card.hash, card);
        return card;
    }

    private Card card(Owner o, String hash) throws BankServer.Refusal {
        Card card = hash == null ? null : o.cards.get(hash);
        if (card == null) {
            throw new BankServer.Refusal(ERR_UNKNOWN_CARD, "Card not found");
        }
        return card;
    }

    /** The client's "cardAccount" list of the products overview, in the form ClCardShet and ClCard read. */
    private JSONArray cardAccounts(Owner o) throws Exception {
        JSONArray result = new JSONArray();
        long now = System.currentTimeMillis();
        for (Account account : o.accounts.values()) {
            JSONArray jsonCards = new JSONArray();
            for (Card card : account.cards) {
                jsonCards.put(new JSONObject()
                        .put("cardHash", card.hash)
                        .put("currency", account.currency)
                        .put("personalizedName", card.personalizedName)
                        .put("cardDesignName", card.designName)
                        .put("contractId", account.id)
                        .put("productName", account.productName)
                        .put("orderIndex", card.orderIndex)
                        .put("retailCardId", card.hash.substring(1))
                        .put("cardNumberMasked", card.masked())
                        .put("owner", o.holder())
                        .put("expireDate", card.expireDate)
                        .put("numberDaysBeforeCardExpiry", (int) Math.max(0, (card.expireDate - now) / 86_400_000L))
                        .put("canChange3D", !card.virtual || !card.expired(now))
                        .put("virtual", card.virtual)
                        .put("canChangeSmsNotification", !card.virtual)
                        .put("cardType", new JSONObject()
                                .put("name", card.designName)
                                .put("paySystemName", card.paySystem)
                                .put("premiumType", card.designName.contains("Gold") ? 1 : 0)));
            }
            JSONArray jsonReissues = new JSONArray();
            for (Reissue reissue : account.reissues) {
                jsonReissues.put(new JSONObject()
                        .put("cardHash", reissue.hash)
                        .put("currency", account.currency)
                        .put("stateSignature", reissue.stateSignature)
                        .put("cardStatus", "INACTIVE")
                        .put("owner", o.holder())
                        .put("cardDepartmentName", reissue.branchName)
                        .put("cardDepartmentAddress", reissue.branchAddress)
                        .put("cardType", new JSONObject()
                                .put("value", reissue.productCode)
                                .put("name", reissue.cardName)
                                .put("paySystemName", reissue.paySystem)));
            }
            JSONObject jsonAccount = new JSONObject()
                    .put("internalAccountId", account.id)
                    .put("currency", account.currency)
                    .put("availableAmount", account.amount)
                    .put("accountNumber", account.accountNumber)
                    .put("ibanNum", account.iban())
                    .put("productName", account.productName)
                    .put("productCode", account.productCode)
                    .put("bankCode", "288")
                    .put("rkcCode", "701")
                    .put("accountType", "2")
                    .put("cards", jsonCards);
            if (!account.reissues.isEmpty()) {
                jsonAccount.put("reissueCards", jsonReissues);
            }
            result.put(jsonAccount);
        }
        return result;
    }

    // endregion

    // region card settings

    /** block = 1 blocks, 0 unblocks; a card already in that state is refused (CardBlockTask reads the codes). */
    private JSONObject blockCard(Owner o, JSONObject request) throws BankServer.Refusal {
        Card card = card(o, request.optString("cardHash", null));
        boolean block = request.optInt("block") == 1;
        if (block && card.blocked) {
            throw new BankServer.Refusal(ERR_ALREADY_BLOCKED, "The card is already blocked");
        }
        if (!block && !card.blocked) {
            throw new BankServer.Refusal(ERR_ALREADY_UNBLOCKED, "The card is not blocked");
        }
        card.blocked = block;
        return new JSONObject();
    }

    /** productTypeId 3 is a card; no name clears the name the client gave. */
    private JSONObject setProductName(Owner o, JSONObject request) throws BankServer.Refusal {
        Card card = card(o, request.optString("identifier", null));
        card.personalizedName = request.optString("name", "");
        return new JSONObject();
    }

    private JSONObject update3dSecure(Owner o, JSONObject request) throws BankServer.Refusal {
        Card card = card(o, request.optString("card", null));
        if (card.blocked) {
            throw new BankServer.Refusal(ERR_CARD_BLOCKED, "The card is blocked");
        }
        card.tdsOn = request.optInt("operation") == 1;
        card.tdsPhone = card.tdsOn ? request.optString("phone") : null;
        card.tdsMessage = card.tdsOn ? request.optString("personalMessage") : null;
        return new JSONObject();
    }

    private JSONObject changeNotificationStatus(Owner o, JSONObject request) throws Exception {
        o.useNotify = request.optInt("useNotify", o.useNotify);
        return errorInfo(0, "");
    }

    private JSONObject sendPin(Owner o, JSONObject request) throws BankServer.Refusal {
        Card card = card(o, request.optString("cardHash", null));
        if (card.blocked) {
            throw new BankServer.Refusal(ERR_CARD_BLOCKED, "The card is blocked");
        }
        card.pinsSent++;
        return new JSONObject();
    }

    /** ordering lists the card hashes in the order the client chose. */
    private JSONObject setProductsOrder(Owner o, JSONObject request) throws BankServer.Refusal {
        JSONArray ordering = request.optJSONArray("ordering");
        if (ordering == null) {
            throw new BankServer.Refusal(ERR_BAD_REQUEST, "No ordering");
        }
        for (int i = 0; i < ordering.length(); i++) {
            card(o, ordering.optString(i, null)).orderIndex = i;
        }
        return new JSONObject();
    }

    private JSONObject cardNumberPath(Owner o, JSONObject request) throws Exception {
        return new JSONObject().put("cardNumberPath", card(o, request.optString("cardHash", null)).hiddenPart());
    }

    private JSONObject cardSecurityCode(Owner o, JSONObject request) throws BankServer.Refusal {
        Card card = card(o, request.optString("cardHash", null));
        card.securityCodesSent++;
        return new JSONObject();
    }

    private JSONObject smsStatus(Owner o, JSONObject request) throws Exception {
        Card card = card(o, request.optString("cardHash", null));
        return new JSONObject().put("mobilePhone", card.smsPhone).put("operator", card.smsOperator);
    }

    /** create needs no number linked yet, update and delete need one; each needs the payment password. */
    private JSONObject setSms(Owner o, JSONObject request, String operation) throws BankServer.Refusal {
        Card card = card(o, request.optString("cardHash", null));
        checkPayPass(o, request);
        boolean linked = !card.smsPhone.isEmpty();
        if ("create".equals(operation) == linked) {
            throw new BankServer.Refusal(ERR_BAD_REQUEST, linked ? "SMS notification is already on" : "SMS notification is off");
        }
        if ("delete".equals(operation)) {
            card.smsPhone = "";
            card.smsOperator = "";
        } else {
            card.smsPhone = request.optString("mobilePhone", "");
            card.smsOperator = request.optString("operator", "");
        }
        return new JSONObject();
    }

    private JSONObject transferLimits() throws Exception {
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, double[]> e : transferLimits.entrySet()) {
            list.put(new JSONObject().put("service_id", "CARD2CARD").put("currencyIso", e.getKey())
                    .put("minLimit", e.getValue()[0]).put("maxLimit", e.getValue()[1]).put("typeTransfer", 1));
        }
        return new JSONObject().put("transferList", list);
    }

    // endregion

    // region balances and statements

    private static final List<String> KOMPLAT_TYPES = java.util.Arrays.asList("Balance", "OperationsHistory", "GetAuthHistory");

    /** The komplat requests of the card screens: Balance, OperationsHistory and GetAuthHistory; others are left. */
    private JSONObject komplat(Owner o, JSONObject request) throws Exception {
        JSONArray requests = request.optJSONArray("komplatRequests");
        Matcher first = REQUEST_TYPE.matcher(requests == null || requests.optJSONObject(0) == null ? ""
                : requests.optJSONObject(0).optString("request"));
        if (!first.find() || !KOMPLAT_TYPES.contains(first.group(1))) {
            return null;
        }
        JSONArray responses = new JSONArray();
        for (int i = 0; requests != null && i < requests.length(); i++) {
            String xml = requests.getJSONObject(i).optString("request");
            JSONObject response;
            try {
                response = komplatOne(o, xml);
            } catch (BankServer.Refusal r) {
                response = errorInfo(r.code, r.getMessage());
            }
            responses.put(response);
        }
        return new JSONObject().put("komplatResponse", responses);
    }

    private JSONObject komplatOne(Owner o, String xml) throws Exception {
        Matcher type = REQUEST_TYPE.matcher(xml);
        Matcher ref = CARD_REF.matcher(xml);
        if (!type.find() || !ref.find()) {
            throw new BankServer.Refusal(ERR_BAD_REQUEST, "Bad request");
        }
        Card card = card(o, ref.group(1));
        Matcher currency = CURRENCY_ATTR.matcher(xml);
        if (currency.find() && Integer.parseInt(currency.group(1)) != card.account.currency) {
            throw new BankServer.Refusal(ERR_BAD_REQUEST, "Wrong currency");
        }
        StringBuilder out = new StringBuilder("<BS_Response>");
        switch (type.group(1)) {
            case "Balance":
                if (card.blocked) {
                    throw new BankServer.Refusal(ERR_CARD_BLOCKED, "The card is blocked");
                }
                out.append("<Balance><Amount>").append(String.format(Locale.US, "%.2f", card.account.amount))
                        .append("</Amount></Balance>");
                break;
            case "OperationsHistory": {
                SimpleDateFormat f = komplatDate();
                Matcher period = PERIOD.matcher(xml);
                long from = period.find() ? f.parse(period.group(1)).getTime() : 0;
                long till = period.groupCount() > 0 && from > 0 ? f.parse(period.group(2)).getTime() : Long.MAX_VALUE;
                out.append("<OperationsHistory><TransactionList>");
                for (Operation op : card.account.operations) {
                    if (op.viaApp && op.time >= from && op.time <= till) {
                        out.append("<Transaction><Id>").append(op.id).append("</Id>")
                                .append("<Time>").append(f.format(op.time)).append("</Time>")
                                .append("<TerminalTime>").append(f.format(op.time)).append("</TerminalTime>")
                                .append("<ServiceName>").append(op.description).append("</ServiceName>")
                                .append("<ResultText>Paid</ResultText>")
                                .append("<Amount Currency=\"").append(card.account.currency).append("\">")
                                .append(String.format(Locale.US, "%.2f", Math.abs(op.amount))).append("</Amount>")
                                .append("</Transaction>");
                    }
                }
                out.append("</TransactionList></OperationsHistory>");
                break;
            }
            case "GetAuthHistory": {
                if (card.blocked) {
                    throw new BankServer.Refusal(ERR_CARD_BLOCKED, "The card is blocked");
                }
                SimpleDateFormat f = komplatDate();
                out.append("<GetAuthHistory>");
                List<Operation> last = newestFirst(card.account.operations, 10);
                for (Operation op : last) {
                    out.append("<Operation Date=\"").append(f.format(op.time)).append("\" Type=\"")
                            .append(op.amount < 0 ? "Purchase" : "Credit").append("\" Merchant=\"")
                            .append(op.place.isEmpty() ? op.description : op.place).append("\" Currency=\"")
                            .append(card.account.currency).append("\">")
                            .append(String.format(Locale.US, "%.2f", op.amount)).append("</Operation>");
                }
                out.append("</GetAuthHistory>");
                break;
            }
            default:
                throw new BankServer.Refusal(ERR_BAD_REQUEST, "Unsupported request " + type.group(1));
        }
        out.append("</BS_Response>");
        return new JSONObject().put("response", out.toString()).put("errorInfo", new JSONObject().put("error", 0));
    }

    private static SimpleDateFormat komplatDate() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        f.setTimeZone(TimeZone.getDefault());
        return f;
    }

    private static List<Operation> newestFirst(List<Operation> operations, int max) {
        List<Operation> sorted = new ArrayList<>(operations);
        sorted.sort((a, b) -> Long.compare(b.time, a.time));
        return sorted.subList(0, Math.min(max, sorted.size()));
    }

    /** The card account's statement for reportData.from..till, every operation with its closing balance. */
    private JSONObject fullStatement(Owner o, JSONObject request) throws Exception {
        Account account = o.accounts.get(request.optString("internalAccountId"));
        if (account == null) {
            throw new BankServer.Refusal(ERR_UNKNOWN_CARD, "Account not found");
        }
        JSONObject period = request.optJSONObject("reportData");
        long from = period != null ? period.optLong("from", 0) : 0;
        long till = period != null ? period.optLong("till", Long.MAX_VALUE) : Long.MAX_VALUE;
        List<Operation> all = newestFirst(account.operations, Integer.MAX_VALUE);
        double balance = account.amount;
        JSONArray operations = new JSONArray();
        for (Operation op : all) {
            if (op.time >= from && op.time <= till) {
                operations.put(new JSONObject()
                        .put("operationAmount", Math.abs(op.amount))
                        .put("operationSign", op.amount < 0 ? -1 : 1)
                        .put("operationDate", op.time)
                        .put("transactionDate", op.time)
                        .put("transactionAmount", Math.abs(op.amount))
                        .put("transactionCurrency", account.currency)
                        .put("operationCurrency", account.currency)
                        .put("description", op.description)
                        .put("operationPlace", op.place)
                        .put("mcc", op.mcc)
                        .put("operationClosingBalance", balance)
                        .put("operationDirection", op.amount < 0 ? 2 : 1));
            }
            balance -= op.amount;
        }
        return new JSONObject().put("operations", operations);
    }

    // endregion

    // region card orders

    /**
     * open: products and branches for a new card account; issue: products of the account's currency and
     * branches (an additional card); bad: branches and a reason; expired: branches, only for a card that
     * expires within three months.
     */
    private JSONObject orderAttributes(Owner o, JSONObject request, String kind) throws Exception {
        JSONArray attributes = new JSONArray();
        Account account = null;
        if (!"open".equals(kind)) {
            account = o.accounts.get(request.optString("contractNumber"));
            if (account == null) {
                throw new BankServer.Refusal(ERR_UNKNOWN_CARD, "Account not found");
            }
        }
        o.orderAccount = account;
        if ("open".equals(kind) || "issue".equals(kind)) {
            JSONArray restrictions = new JSONArray();
            for (Product p : products) {
                if (account != null && (p.currency != account.currency || p.virtual)) {
                    continue;
                }
                if (!request.optBoolean("withVirtual", true) && p.virtual) {
                    continue;
                }
                restrictions.put(new JSONObject()
                        .put("restrictionValue", p.code)
                        .put("restrictionName", p.name)
                        .put("restrictionCardName", p.name)
                        .put("cardDesignName", p.name)
                        .put("restrictionPaySystem", p.paySystem)
                        .put("restrictionTypeCode", 1)
                        .put("contractKind", p.contractKind)
                        .put("contractKindName", p.name)
                        .put("contractCurrency", p.currency)
                        .put("nameOnCard", o.holder())
                        .put("fullProductNameFromRetail", p.name)
                        .put("virtual", p.virtual));
            }
            attributes.put(attribute("CARDPRODUCTID", "Card", restrictions));
        }
        if ("expired".equals(kind)) {
            Card card = card(o, request.optString("cardHash", null));
            if (card.expireDate - System.currentTimeMillis() > 92L * 86_400_000L) {
                throw new BankServer.Refusal(ERR_NOT_EXPIRED, "The card does not expire soon");
            }
        }
        attributes.put(attribute("CARDDEPID", "Branch", branchRestrictions()));
        if ("bad".equals(kind)) {
            JSONArray reasons = new JSONArray();
            for (String[] reason : REISSUE_REASONS) {
                reasons.put(new JSONObject().put("restrictionValue", reason[0]).put("restrictionName", reason[1]));
            }
            attributes.put(attribute("CARD_REASONID", "Reason", reasons));
        }
        return new JSONObject().put("reissueAttributes", attributes);
    }

    private static JSONObject attribute(String code, String name, JSONArray restrictions) throws Exception {
        return new JSONObject().put("attributeType", "LIST").put("attributeCode", code).put("attributeName", name)
                .put("isRequired", 1).put("valueRestrictions", restrictions);
    }

    private JSONArray branchRestrictions() throws Exception {
        JSONArray result = new JSONArray();
        for (Branch b : branches) {
            result.put(new JSONObject().put("restrictionValue", b.code).put("restrictionName", b.name).put("divisionName", b.name)
                    .put("restrictionPlaceCode", b.code).put("restrictionPlaceRegion", b.city)
                    .put("restrictionPlaceCity", b.city).put("restrictionPlaceStreet", b.street));
        }
        return result;
    }

    private Branch branch(JSONObject request) throws BankServer.Refusal {
        String code = request.optString("placeReceivingCard");
        for (Branch b : branches) {
            if (b.code.equals(code)) {
                return b;
            }
        }
        throw new BankServer.Refusal(ERR_BAD_REQUEST, "Select a branch");
    }

    private Product product(String code) throws BankServer.Refusal {
        for (Product p : products) {
            if (p.code.equals(code)) {
                return p;
            }
        }
        throw new BankServer.Refusal(ERR_BAD_REQUEST, "Unknown card product");
    }

    /** The payment password of the client (part 1 keeps it with the client). */
    private void checkPayPass(Owner o, JSONObject request) throws BankServer.Refusal {
        if (o.client.payPassword == null || !o.client.payPassword.equals(request.optString("payPass"))) {
            throw new BankServer.Refusal(ERR_PAY_PASS, "Wrong payment password");
        }
    }

    /** A new card account with the chosen product; its card is made and shown as an order in process. */
    private JSONObject openCardAccount(Owner o, JSONObject request) throws Exception {
        checkPayPass(o, request);
        Branch branch = branch(request);
        Product product = product(request.optString("productCode"));
        int currency = request.optInt("contractCurrency", product.currency);
        Account account = addAccount(o, currency, String.valueOf(3014000000001L + o.accounts.size()), product.code,
                "Card account " + (currency == BYN ? "BYN" : currency == USD ? "USD" : "EUR"), 0);
        if (request.has("codeWord")) {
            o.codeWord = request.optString("codeWord");
        }
        account.reissues.add(new Reissue("R" + (nextId++), account, product.code, product.name, product.paySystem,
                branch.name, branch.city + ", " + branch.street, null));
        return new JSONObject();
    }

    /** An additional card (reason null) or a reissue of a bad or expiring card on an existing account. */
    private JSONObject orderForAccount(Owner o, JSONObject request, String kind) throws Exception {
        checkPayPass(o, request);
        Branch branch = branch(request);
        String productCode = request.optString("productCode");
        Account account = o.orderAccount;
        if (account == null || account.currency != request.optInt("contractCurrency", account.currency)) {
            throw new BankServer.Refusal(ERR_UNKNOWN_CARD, "Account not found");
        }
        String name = account.cards.isEmpty() ? account.productName : account.cards.get(0).designName;
        String paySystem = account.cards.isEmpty() ? "" : account.cards.get(0).paySystem;
        if (kind == null) {
            Product p = product(productCode);
            name = p.name;
            paySystem = p.paySystem;
        }
        account.reissues.add(new Reissue("R" + (nextId++), account, productCode, name, paySystem,
                branch.name, branch.city + ", " + branch.street, kind == null ? null : request.optString("reason", kind)));
        o.orderAccount = null;
        return new JSONObject();
    }

    /** An expired virtual card is replaced at once by a new virtual card on the same account. */
    private JSONObject reissueVirtual(Owner o, JSONObject request) throws Exception {
        checkPayPass(o, request);
        Card old = card(o, request.optString("reissueCardHash", null));
        if (!old.virtual || !old.expired(System.currentTimeMillis())) {
            throw new BankServer.Refusal(ERR_NOT_EXPIRED, "Only an expired virtual card is reissued");
        }
        String number = old.number.substring(0, 6) + String.format(Locale.US, "%06d", nextId) + old.number.substring(12);
        Card fresh = addCard(o, old.account, number, old.designName, old.paySystem, true,
                monthsFrom(System.currentTimeMillis(), 36), old.productCode);
        old.account.cards.remove(old);
        o.cards.remove(old.hash);
        fresh.orderIndex = old.orderIndex;
        return new JSONObject().put("cardHash", fresh.hash);
    }

    private JSONObject updateCodeWordAndName(Owner o, JSONObject request) throws BankServer.Refusal {
        String first = request.optString("latFirstName", "");
        String last = request.optString("latLastName", "");
        if (!first.matches("[A-Za-z -]+") || !last.matches("[A-Za-z -]+")) {
            throw new BankServer.Refusal(ERR_BAD_REQUEST, "Use Latin letters only");
        }
        o.latFirstName = first.toUpperCase(Locale.ROOT);
        o.latLastName = last.toUpperCase(Locale.ROOT);
        o.codeWord = request.optString("codeWord", o.codeWord);
        return new JSONObject();
    }

    // endregion
}
