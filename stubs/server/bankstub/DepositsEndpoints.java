package bankstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Deposit, current-account and transfer endpoints of the bank server stand-in (part 4): the deposit
 * and account products the bank offers, the client's form, the opening of deposits and accounts,
 * top-ups, statements, the search of another client by phone and the transfers between products.
 * Every answer is computed from the request and the state below.
 */
public final class DepositsEndpoints {

    static final int BYN = 933, USD = 840, EUR = 978;
    /** The clients (personal numbers of the sign-in part's clients) whose deposits and accounts are seeded. */
    static final String IVANOV = "3010190A001PB1", SIDOROV = "4030370C003PB3";
    /** Error codes of the refusals. */
    static final int ERR_UNKNOWN_PRODUCT = 20001, ERR_NO_FUNDS = 20002, ERR_AMOUNT = 20003, ERR_CURRENCY = 20004,
            ERR_NO_CLIENT = 20005, ERR_PAY_PASS = 10503;

    /**
     * The money of the client's cards, which the card part keeps: read from the "cardAccount" kind of
     * the products overview (card accounts with their cards and availableAmount). The movements made
     * here are kept by card account and added to availableAmount in that overview kind.
     */
    private final class Cards implements BankServer.Products {
        final Map<String, Double> moves = new LinkedHashMap<>();
        BankServer.Products accounts;

        /** The card account (with availableAmount) holding the card, or null. */
        JSONObject accountOf(BankServer.Client client, String cardHash) throws Exception {
            if (accounts == null || cardHash == null) {
                return null;
            }
            JSONArray list = of(client);
            for (int i = 0; i < list.length(); i++) {
                JSONArray cardsJson = list.getJSONObject(i).optJSONArray("cards");
                for (int j = 0; cardsJson != null && j < cardsJson.length(); j++) {
                    if (cardHash.equals(cardsJson.getJSONObject(j).optString("cardHash"))) {
                        return list.getJSONObject(i);
                    }
                }
            }
            return null;
        }

        @Override
        public JSONArray of(BankServer.Client client) throws Exception {
            JSONArray list = accounts.of(client);
            for (int i = 0; i < list.length(); i++) {
                JSONObject account = list.getJSONObject(i);
                Double moved = moves.get(account.optString("internalAccountId"));
                if (moved != null) {
                    account.put("availableAmount", Math.round((account.optDouble("availableAmount", 0) + moved) * 100) / 100.0);
                }
            }
            return list;
        }
    }

    /** A rate step of a product: deposits of days from..till, amounts from amountFrom on, earn rate. */
    static final class Rate {
        final int from, till;
        final double amountFrom, rate;

        Rate(int from, int till, double amountFrom, double rate) {
            this.from = from;
            this.till = till;
            this.amountFrom = amountFrom;
            this.rate = rate;
        }
    }

    /** A deposit or current-account product of the bank, in one or more currencies. */
    static final class Product {
        final long code;
        final String name;
        final boolean account;
        final String type;          // REVOCABLE / IRREVOCABLE, shown and filtered by the app
        final int months;           // the term, as the app lists and filters the products
        final double minPayment;    // 0: a deposit opened with a zero balance
        final int[] currencies;
        final List<Rate> rates = new ArrayList<>();

        Product(long code, String name, boolean account, String type, int months, double minPayment, int... currencies) {
            this.code = code;
            this.name = name;
            this.account = account;
            this.type = type;
            this.months = months;
            this.minPayment = minPayment;
            this.currencies = currencies;
        }

        boolean offers(int currency) {
            for (int c : currencies) {
                if (c == currency) {
                    return true;
                }
            }
            return false;
        }

        /** The rate of a term (days) and amount, or 0. */
        double rate(int days, double amount) {
            double result = 0;
            for (Rate r : rates) {
                if (days >= r.from && days <= r.till && amount >= r.amountFrom) {
                    result = Math.max(result, r.rate);
                }
            }
            return result;
        }
    }

    static final class Operation {
        final long time;
        final double amount;
        final String description;
        final double closingBalance;

        Operation(long time, double amount, String description, double closingBalance) {
            this.time = time;
            this.amount = amount;
            this.description = description;
            this.closingBalance = closingBalance;
        }
    }

    /** A deposit or current account of the client. */
    static final class Account {
        final String owner;         // the client's personal number
        final String id;
        final Product product;
        final int currency;
        final boolean current;
        final long openDate;
        final long endDate;
        double rate;
        final String division;
        double amount;
        final List<Operation> operations = new ArrayList<>();

        Account(String owner, String id, Product product, int currency, boolean current, long openDate, long endDate,
                double rate, String division) {
            this.owner = owner;
            this.id = id;
            this.product = product;
            this.currency = currency;
            this.current = current;
            this.openDate = openDate;
            this.endDate = endDate;
            this.rate = rate;
            this.division = division;
        }

        String iban() {
            return "BY" + (current ? "30" : "34") + "PELV" + id.replaceAll("\\D", "");
        }

        void move(double delta, String description, long time) {
            amount = Math.round((amount + delta) * 100) / 100.0;
            operations.add(new Operation(time, delta, description, amount));
        }
    }

    private final Map<Long, Product> products = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> divisions = new LinkedHashMap<>();
    /** The cards of other clients that transfers may go to, by the client's phone digits: masked number -> currency. */
    private final Map<String, Map<String, Integer>> otherCards = new LinkedHashMap<>();
    private final BankServer server;
    /** Money that left to cards of other clients, by their card hash. */
    private final Map<String, Double> outgoing = new LinkedHashMap<>();
    private final Cards cards = new Cards();
    /** The clients (personal numbers) who confirmed their form. */
    private final Set<String> confirmedForms = new HashSet<>();
    private int nextId = 1;

    public DepositsEndpoints(BankServer server) {
        this.server = server;
        seed();
        server.products("depositAccount", client -> overview(client, false));
        server.products("currentAccount", client -> overview(client, true));
        server.on("services/v2/deposits/getProducts", c -> answer(this::depositProducts, c));
        server.on("services/v2/accounts/getProducts", c -> answer((cl, r) -> accountProducts(), c));
        server.on("services/v2/user/getClientForm", c -> answer((cl, r) -> clientForm(cl), c));
        server.on("services/v2/user/confirmClientForm", c -> answer((cl, r) -> confirmClientForm(cl), c));
        server.on("services/v2/deposits/getAttributes", c -> answer(this::depositAttributes, c));
        server.on("services/v2/accounts/getProductAttributes", c -> answer(this::accountAttributes, c));
        server.on("services/v2/information/nsi/getNsiSubdivision4Order", c -> answer((cl, r) -> divisions(), c));
        server.on("services/v2/deposits/openDeposit", c -> answer(this::openDeposit, c));
        server.on("services/v2/accounts/openAccount", c -> answer(this::openAccount, c));
        server.on("services/v2/deposits/replenishmentAttributes", c -> answer((cl, r) -> refillAttributes(cl, r, false), c));
        server.on("services/v2/accounts/replenishmentSameCurrencyAttributes", c -> answer((cl, r) -> refillAttributes(cl, r, true), c));
        server.on("services/v2/deposits/replenishment", c -> answer(this::refill, c));
        server.on("services/v2/accounts/replenishmentSameCurrency", c -> answer(this::refill, c));
        server.on("services/v2/products/getDepositAccountStatement", c -> answer(this::statement, c));
        server.on("services/v2/products/getCurrentAccountStatement", c -> answer(this::statement, c));
        server.on("services/v2/products/getAccountsBalances", c -> answer(this::balances, c));
        server.on("services/v2/user/searchClientExt", c -> answer(this::searchClient, c));
        server.on("services/v2/transfer/fromCardToCardOld", c -> answer((cl, r) -> transfer(cl, r, true), c));
        server.on("services/v2/transfer/fromCardToForeignCardOld", c -> answer((cl, r) -> transfer(cl, r, false), c));
    }

    /** Puts this part's movements into the card part's "cardAccount" overview kind, once it is registered. */
    private void linkCards() {
        BankServer.Products registered = server.overview.get("cardAccount");
        if (registered != null && registered != cards) {
            cards.accounts = registered;
            server.products("cardAccount", cards);
        }
    }

    private interface Json {
        JSONObject handle(BankServer.Client client, JSONObject request) throws Exception;
    }

    private String answer(Json json, BankServer.Call call) throws Exception {
        synchronized (DepositsEndpoints.class) {
            linkCards();
            return json.handle(server.session(call).client, call.json()).toString();
        }
    }

    // region state

    private void seed() {
        Product classic = product(new Product(101, "Classic", false, "IRREVOCABLE", 12, 50, BYN, USD));
        classic.rates.add(new Rate(1, 180, 50, 9.5));
        classic.rates.add(new Rate(181, 370, 50, 10.25));
        classic.rates.add(new Rate(181, 370, 5000, 10.75));
        Product online = product(new Product(102, "Online", false, "REVOCABLE", 3, 10, BYN, EUR));
        online.rates.add(new Rate(1, 95, 10, 6.5));
        online.rates.add(new Rate(96, 370, 10, 7.25));
        Product start = product(new Product(103, "Start", false, "REVOCABLE", 24, 0, BYN));
        start.rates.add(new Rate(1, 740, 0, 5.0));
        Product current = product(new Product(201, "Current account", true, "REVOCABLE", 0, 0, BYN, USD, EUR));
        current.rates.add(new Rate(1, 36600, 0, 0.01));

        divisions.put("701", "Head office, Minsk, Nezavisimosti Ave 1");
        divisions.put("702", "Branch 2, Minsk, Pobediteley Ave 10");
        divisions.put("715", "Branch 15, Brest, Sovetskaya St 5");

        long now = System.currentTimeMillis();
        Account deposit = open(IVANOV, classic, BYN, false, 370, 2500, daysFrom(now, -60), "701");
        deposit.operations.clear();
        deposit.operations.add(new Operation(daysFrom(now, -60), 2000, "Opening of the deposit", 2000));
        deposit.operations.add(new Operation(daysFrom(now, -30), 500, "Top-up from a card", 2500));
        Account account = open(IVANOV, current, BYN, true, 0, 320.50, daysFrom(now, -90), "701");
        account.operations.clear();
        account.operations.add(new Operation(daysFrom(now, -90), 400, "Transfer from a card", 400));
        account.operations.add(new Operation(daysFrom(now, -20), -79.50, "Withdrawal to a card", 320.50));

        // the account number that a client who is not yet registered signs up with
        accounts.put("3014000000099", new Account(SIDOROV, "3014000000099", current, BYN, true, daysFrom(now, -200), 0,
                0.01, "702"));

        Map<String, Integer> petrovCards = new LinkedHashMap<>();
        petrovCards.put("4255 19** **** 7777", BYN);
        petrovCards.put("5300 72** **** 8888", USD);
        otherCards.put("375297654321", petrovCards);
    }

    private Product product(Product p) {
        products.put(p.code, p);
        return p;
    }

    private static long daysFrom(long time, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.add(Calendar.DAY_OF_YEAR, days);
        return c.getTimeInMillis();
    }

    private Account open(String owner, Product product, int currency, boolean current, int days, double amount,
                         long openDate, String division) {
        String id = (current ? "3014" : "3404") + String.format(Locale.ROOT, "%09d", 7000 + nextId++);
        Account a = new Account(owner, id, product, currency, current, openDate, days > 0 ? daysFrom(openDate, days) : 0,
                product.rate(Math.max(days, 1), amount), division);
        accounts.put(id, a);
        a.move(amount, current ? "Opening of the account" : "Opening of the deposit", openDate);
        return a;
    }

    /** The client's own deposit or account with this id, or null. */
    private Account mine(BankServer.Client client, String id) {
        Account a = id == null ? null : accounts.get(id);
        return a != null && a.owner.equals(client.personalNumber) ? a : null;
    }

    /** A payment needs the client's payment password (when the client has one). */
    private static void checkPayPass(BankServer.Client client, String payPass) throws BankServer.Refusal {
        if (client.payPassword != null && !client.payPassword.equals(payPass)) {
            throw new BankServer.Refusal(ERR_PAY_PASS, "Wrong payment password");
        }
    }

    private Account account(BankServer.Client client, String id) throws BankServer.Refusal {
        Account a = mine(client, id);
        if (a == null) {
            throw new BankServer.Refusal(ERR_UNKNOWN_PRODUCT, "Account not found");
        }
        return a;
    }

    /** The currency of one of the client's products, whether a deposit or account or a card. */
    private int currencyOf(BankServer.Client client, String id) throws Exception {
        Account a = mine(client, id);
        if (a != null) {
            return a.currency;
        }
        JSONObject cardAccount = cards.accountOf(client, id);
        if (cardAccount == null) {
            throw new BankServer.Refusal(ERR_UNKNOWN_PRODUCT, "Product not found");
        }
        return cardAccount.getInt("currency");
    }

    /** Takes amount from the client's source and puts it on target (a product, or another client's card). */
    private void move(BankServer.Client client, String source, String target, double amount, String description)
            throws Exception {
        if (!(amount > 0)) {
            throw new BankServer.Refusal(ERR_AMOUNT, "Wrong amount");
        }
        int currency = currencyOf(client, source);
        Account to = mine(client, target);
        JSONObject targetCard = to == null ? cards.accountOf(client, target) : null;
        if (to != null && to.currency != currency || targetCard != null && targetCard.getInt("currency") != currency) {
            throw new BankServer.Refusal(ERR_CURRENCY, "The currencies of the accounts differ");
        }
        Account from = mine(client, source);
        JSONObject sourceCard = from != null ? null : cards.accountOf(client, source);
        double available = from != null ? from.amount : sourceCard.optDouble("availableAmount", 0);
        if (amount > available) {
            throw new BankServer.Refusal(ERR_NO_FUNDS, "Insufficient funds");
        }
        long now = System.currentTimeMillis();
        if (from != null) {
            from.move(-amount, description, now);
        } else {
            cards.moves.merge(sourceCard.getString("internalAccountId"), -amount, Double::sum);
        }
        if (to != null) {
            to.move(amount, description, now);
        } else if (targetCard != null) {
            cards.moves.merge(targetCard.getString("internalAccountId"), amount, Double::sum);
        } else {
            outgoing.merge(target, amount, Double::sum);
        }
    }

    /** The client's deposits ("depositAccount") or current accounts ("currentAccount") of the overview. */
    private JSONArray overview(BankServer.Client client, boolean current) throws Exception {
        JSONArray result = new JSONArray();
        for (Account a : accounts.values()) {
            if (!a.owner.equals(client.personalNumber)) {
                continue;
            }
            if (a.current != current) {
                continue;
            }
            boolean bare = a.product.minPayment == 0;
            result.put(new JSONObject()
                    .put("internalAccountId", a.id)
                    .put("currency", a.currency)
                    .put("balanceAmount", a.amount)
                    .put("contractId", a.id)
                    .put("productName", a.product.name)
                    .put("productCode", String.valueOf(a.product.code))
                    .put("bankCode", "288")
                    .put("rkcCode", a.division)
                    .put("accountType", current ? "CURRENT" : "DEPOSIT")
                    .put("openDate", a.openDate)
                    .put("endDate", a.endDate)
                    .put("plannedEndDate", a.endDate)
                    .put("accountNumber", a.id)
                    .put("interestRate", a.rate)
                    .put("ibanNum", a.iban())
                    .put("bare", bare)
                    .put("canRefill", !current)
                    .put("canRefillSameCurrency", true)
                    .put("canOnlineWithdrawPercentsToCardWithSameCurrency", !current)
                    .put("canOnlineWithdrawPercentsToAnotherAccountWithSameCurrency", !current)
                    .put("canSell", current)
                    .put("canClose", current)
                    .put("canCloseSameCurrency", current));
        }
        return result;
    }

    // endregion

    // region products and opening

    /** One product as ClDepoMain reads it: conditions per currency with the percent table, descriptions. */
    private JSONObject productJson(Product p) throws Exception {
        JSONArray conditions = new JSONArray();
        for (int currency : p.currencies) {
            Map<String, JSONObject> rows = new LinkedHashMap<>();
            for (Rate r : p.rates) {
                JSONObject row = rows.get(r.from + "-" + r.till);
                if (row == null) {
                    row = new JSONObject().put("from", r.from).put("till", r.till).put("isFixed", 1)
                            .put("percRateType", 1).put("col", new JSONArray());
                    rows.put(r.from + "-" + r.till, row);
                }
                row.getJSONArray("col").put(new JSONObject().put("from", r.amountFrom).put("till", -1).put("value", r.rate));
            }
            conditions.put(new JSONObject()
                    .put("currency", currency)
                    .put("regularCustomerBonus", 0)
                    .put("minPayment", p.minPayment)
                    .put("maxPayment", 100000)
                    .put("percentTable", new JSONObject().put("row", new JSONArray(rows.values()))));
        }
        return new JSONObject()
                .put("productCode", p.code)
                .put("productName", p.name)
                .put("rateType", 1)
                .put("reissueType", 0)
                .put("imageUrl", "")
                .put("offerUrl", "https://bank.example/offer/" + p.code)
                .put("condition", conditions)
                .put("description", new JSONArray()
                        .put(new JSONObject().put("descriptionCode", "28801").put("descriptionName", "Term, months")
                                .put("descriptionValue", String.valueOf(p.months)))
                        .put(new JSONObject().put("descriptionCode", "28808").put("descriptionName", "Term in days")
                                .put("descriptionValue", "0"))
                        .put(new JSONObject().put("descriptionCode", "28802").put("descriptionName", "Type")
                                .put("descriptionValue", p.type)));
    }

    /** The deposit products; a client without cards gets only those opened with a zero balance. */
    private JSONObject depositProducts(BankServer.Client client, JSONObject request) throws Exception {
        boolean bareOnly = "BARE".equals(request.optString("depositFilter"));
        JSONArray result = new JSONArray();
        for (Product p : products.values()) {
            if (!p.account && (!bareOnly || p.minPayment == 0)) {
                result.put(productJson(p));
            }
        }
        return new JSONObject().put("retailDeposit", result);
    }

    private JSONObject accountProducts() throws Exception {
        JSONArray result = new JSONArray();
        for (Product p : products.values()) {
            if (p.account) {
                result.put(productJson(p));
            }
        }
        return new JSONObject().put("retailAccounts", result);
    }

    /** The client's form until the client confirms it; after that no form is asked. */
    private JSONObject clientForm(BankServer.Client client) throws Exception {
        JSONArray data = new JSONArray();
        if (!confirmedForms.contains(client.personalNumber)) {
            String[][] form = {{"Surname", client.lastName}, {"Name", client.firstName},
                    {"Patronymic", client.middleName}, {"Personal number", client.personalNumber}, {"Phone", client.phone}};
            for (String[] field : form) {
                data.put(new JSONObject().put("key", field[0]).put("value", field[1]));
            }
        }
        return new JSONObject().put("data", data);
    }

    private JSONObject confirmClientForm(BankServer.Client client) {
        confirmedForms.add(client.personalNumber);
        return new JSONObject();
    }

    private static JSONObject attribute(String code, String name, String type, int required, String value,
                                        JSONArray restrictions) throws Exception {
        JSONObject a = new JSONObject().put("attributeCode", code).put("attributeName", name)
                .put("attributeType", type).put("isRequired", required);
        if (value != null) {
            a.put("attributeValue", value);
        }
        if (restrictions != null) {
            a.put("valueRestriction", restrictions);
        }
        return a;
    }

    private static JSONObject restriction(String name, String value) throws Exception {
        return new JSONObject().put("restrictionName", name).put("value", value);
    }

    /** The current accounts in a currency, as a FROMCONTRACT list: "id;currency;balance". */
    private JSONArray accountsIn(BankServer.Client client, int currency) throws Exception {
        JSONArray list = new JSONArray();
        for (Account a : accounts.values()) {
            if (a.current && a.currency == currency && a.owner.equals(client.personalNumber)) {
                list.put(restriction(a.product.name, a.id + ";" + a.currency + ";" + a.amount));
            }
        }
        return list;
    }

    /** The attributes the client fills to open a deposit: amount, term, source account, contract. */
    private JSONObject depositAttributes(BankServer.Client client, JSONObject request) throws Exception {
        JSONObject deposit = request.getJSONObject("retailDeposit");
        Product p = products.get(deposit.getLong("productCode"));
        if (p == null || p.account) {
            throw new BankServer.Refusal(ERR_UNKNOWN_PRODUCT, "Product not found");
        }
        JSONArray conditions = new JSONArray();
        JSONArray asked = deposit.optJSONArray("condition");
        for (int i = 0; asked != null && i < asked.length(); i++) {
            int currency = asked.getJSONObject(i).getInt("currency");
            if (!p.offers(currency)) {
                continue;
            }
            JSONArray terms = new JSONArray();
            for (Rate r : p.rates) {
                String term = String.valueOf(r.till);
                boolean seen = false;
                for (int j = 0; j < terms.length(); j++) {
                    seen |= term.equals(terms.getJSONObject(j).getString("value"));
                }
                if (!seen) {
                    terms.put(restriction(r.till + " days", term));
                }
            }
            JSONArray attrs = new JSONArray()
                    .put(attribute("AMOUNT", "Amount", "RANGE", 1, null, new JSONArray()
                            .put(restriction("MIN", String.valueOf(p.minPayment)))
                            .put(restriction("MAX", "100000"))))
                    .put(attribute("PERIOD", "Term", "LIST", 1, terms.getJSONObject(0).getString("value"), terms))
                    .put(attribute("LTCONTRACTNUM", "Contract", "LIST", 0, null, new JSONArray()))
                    .put(attribute("FROMCONTRACT", "Source account", "LIST", 0, null, accountsIn(client, currency)));
            if (p.minPayment == 0) {
                // a deposit opened with a zero balance is ordered at a branch the client picks
                attrs.put(attribute("DBODEPNUM", "Branch", "N", 1, null, null));
            }
            conditions.put(new JSONObject().put("currency", currency).put("available4Client", 1)
                    .put("depositAttribute", attrs));
        }
        return new JSONObject().put("retailDeposit", new JSONArray()
                .put(new JSONObject().put("productCode", String.valueOf(p.code)).put("condition", conditions)));
    }

    /** The attributes of opening a current account: one per currency, its number to fill in. */
    private JSONObject accountAttributes(BankServer.Client client, JSONObject request) throws Exception {
        Product p = products.get(request.getJSONObject("retailAccount").getLong("productCode"));
        if (p == null || !p.account) {
            throw new BankServer.Refusal(ERR_UNKNOWN_PRODUCT, "Product not found");
        }
        JSONArray conditions = new JSONArray();
        for (int currency : p.currencies) {
            conditions.put(new JSONObject().put("currency", currency).put("available4Client", 1)
                    .put("depositAttribute", new JSONArray()
                            .put(attribute("DBODEPNUM", "Branch", "N", 1, null, null))));
        }
        return new JSONObject().put("retailAccounts", new JSONArray()
                .put(new JSONObject().put("productCode", p.code).put("condition", conditions)));
    }

    /** The branches that open deposits and accounts, as a list and as a code -> name map. */
    private JSONObject divisions() throws Exception {
        JSONArray list = new JSONArray();
        JSONObject map = new JSONObject();
        for (Map.Entry<String, String> e : divisions.entrySet()) {
            String[] parts = e.getValue().split(", ", 2);
            list.put(new JSONObject().put("id", Long.parseLong(e.getKey())).put("shortName", parts[0])
                    .put("address", parts.length > 1 ? parts[1] : ""));
            map.put(e.getKey(), e.getValue());
        }
        return new JSONObject().put("subdivisionList", list).put("nsiSubdivisions", map);
    }

    private static String attributeValue(JSONObject condition, String code) {
        JSONArray attrs = condition.optJSONArray("depositAttribute");
        for (int i = 0; attrs != null && i < attrs.length(); i++) {
            JSONObject a = attrs.optJSONObject(i);
            if (a != null && code.equalsIgnoreCase(a.optString("attributeCode"))) {
                return a.isNull("attributeValue") ? null : a.optString("attributeValue");
            }
        }
        return null;
    }

    private static double amountOf(String value) throws BankServer.Refusal {
        try {
            return Double.parseDouble(value.replace(" ", "").replace(',', '.'));
        } catch (RuntimeException e) {
            throw new BankServer.Refusal(ERR_AMOUNT, "Wrong amount");
        }
    }

    private static JSONObject check(String header, String footer) throws Exception {
        return new JSONObject().put("checkHeader", header).put("checkFooter", footer);
    }

    /** Opens a deposit funded from a card (payCardHash) or a current account (FROMCONTRACT), or empty. */
    private JSONObject openDeposit(BankServer.Client client, JSONObject request) throws Exception {
        checkPayPass(client, request.optString("payPass"));
        JSONObject deposit = request.getJSONObject("retailDeposit");
        Product p = products.get(deposit.getLong("productCode"));
        if (p == null || p.account) {
            throw new BankServer.Refusal(ERR_UNKNOWN_PRODUCT, "Product not found");
        }
        JSONObject condition = deposit.getJSONArray("condition").getJSONObject(0);
        int currency = condition.getInt("currency");
        if (!p.offers(currency)) {
            throw new BankServer.Refusal(ERR_CURRENCY, "The product is not offered in this currency");
        }
        String amountValue = attributeValue(condition, "AMOUNT");
        double amount = amountValue == null || amountValue.isEmpty() ? 0 : amountOf(amountValue);
        if (amount < p.minPayment) {
            throw new BankServer.Refusal(ERR_AMOUNT, "The amount is less than " + p.minPayment);
        }
        String period = attributeValue(condition, "PERIOD");
        int days = period == null || period.isEmpty() ? 370 : Integer.parseInt(period.trim());
        String fromContract = attributeValue(condition, "FROMCONTRACT");
        String source = request.has("payCardHash") ? request.getString("payCardHash")
                : fromContract != null && !fromContract.isEmpty() ? fromContract.split(";")[0] : null;
        String division = attributeValue(condition, "DBODEPNUM");
        if (amount > 0) {
            if (source == null) {
                throw new BankServer.Refusal(ERR_NO_FUNDS, "No source of the first payment");
            }
            if (currencyOf(client, source) != currency) {
                throw new BankServer.Refusal(ERR_CURRENCY, "The currency of the source differs");
            }
        }
        long now = System.currentTimeMillis();
        Account opened = open(client.personalNumber, p, currency, false, days, 0, now, division == null || division.isEmpty() ? "701" : division);
        opened.rate = p.rate(days, amount);
        if (amount > 0) {
            try {
                move(client, source, opened.id, amount, "Opening of the deposit");
            } catch (BankServer.Refusal r) {
                accounts.remove(opened.id);
                throw r;
            }
        }
        return check("Deposit " + p.name + " No " + opened.id + "\nAmount " + String.format(Locale.ROOT, "%.2f", amount)
                + " " + currency + "\nRate " + opened.rate + "%", "\nTerm " + days + " days");
    }

    /** Opens a current account in the product's currency (the request keeps one condition). */
    private JSONObject openAccount(BankServer.Client client, JSONObject request) throws Exception {
        checkPayPass(client, request.optString("payPass"));
        Object retail = request.get("retailAccount");
        JSONObject account = retail instanceof JSONArray ? ((JSONArray) retail).getJSONObject(0) : (JSONObject) retail;
        Product p = products.get(account.getLong("productCode"));
        if (p == null || !p.account) {
            throw new BankServer.Refusal(ERR_UNKNOWN_PRODUCT, "Product not found");
        }
        JSONObject condition = account.getJSONArray("condition").getJSONObject(0);
        int currency = condition.getInt("currency");
        if (!p.offers(currency)) {
            throw new BankServer.Refusal(ERR_CURRENCY, "The product is not offered in this currency");
        }
        String division = attributeValue(condition, "DBODEPNUM");
        Account opened = open(client.personalNumber, p, currency, true, 0, 0, System.currentTimeMillis(),
                division == null || division.isEmpty() || "-1".equals(division) ? "701" : division);
        return check("Account No " + opened.id, "");
    }

    /** What a top-up of a deposit (or of a current account from another account) asks for. */
    private JSONObject refillAttributes(BankServer.Client client, JSONObject request, boolean current) throws Exception {
        JSONObject retail = request.getJSONObject(current ? "retailAccount" : "retailDeposit");
        Account a = account(client, retail.getString("contractNum"));
        JSONArray sources = new JSONArray();
        for (Account other : accounts.values()) {
            if (other.current && other.currency == a.currency && other != a && other.owner.equals(a.owner)) {
                sources.put(restriction(other.product.name, other.id + ";" + other.currency + ";" + other.amount));
            }
        }
        JSONArray attrs = new JSONArray()
                .put(attribute("AMOUNT", "Amount", "RANGE", 1, null, new JSONArray()
                        .put(restriction("MIN", "1")).put(restriction("MAX", "100000"))));
        if (current || sources.length() > 0) {
            attrs.put(attribute("FROMCONTRACT", "Source account", "LIST", 0, null, sources));
        }
        JSONObject entry = new JSONObject().put("contractNum", a.id).put("ibanNum", a.iban())
                .put("productCode", String.valueOf(a.product.code))
                .put("condition", new JSONArray().put(new JSONObject().put("currency", a.currency)
                        .put("available4Client", 1).put("depositAttribute", attrs)));
        return new JSONObject().put(current ? "retailAccounts" : "retailDeposit", new JSONArray().put(entry));
    }

    /** Tops up a deposit or an account from a card (payCardHash) or from an account (FROMCONTRACT). */
    private JSONObject refill(BankServer.Client client, JSONObject request) throws Exception {
        checkPayPass(client, request.optString("payPass"));
        JSONObject retail = request.has("retailDeposit") ? request.getJSONObject("retailDeposit")
                : request.getJSONObject("retailAccount");
        Account target = account(client, retail.getString("contractNum"));
        JSONObject condition = retail.getJSONArray("condition").getJSONObject(0);
        String amountValue = attributeValue(condition, "AMOUNT");
        if (amountValue == null) {
            throw new BankServer.Refusal(ERR_AMOUNT, "Wrong amount");
        }
        double amount = amountOf(amountValue);
        String fromContract = attributeValue(condition, "FROMCONTRACT");
        String source = request.has("payCardHash") ? request.getString("payCardHash")
                : fromContract != null && !fromContract.isEmpty() ? fromContract.split(";")[0] : null;
        if (source == null) {
            throw new BankServer.Refusal(ERR_NO_FUNDS, "No source of the payment");
        }
        if (currencyOf(client, source) != target.currency) {
            throw new BankServer.Refusal(ERR_CURRENCY, "The currency of the source differs");
        }
        move(client, source, target.id, amount, "Top-up");
        return check("Top-up of " + target.product.name + " No " + target.id,
                "\nAmount " + String.format(Locale.ROOT, "%.2f", amount) + "\nBalance "
                        + String.format(Locale.ROOT, "%.2f", target.amount));
    }

    /** The operations of a deposit or current account between reportData.from and till. */
    private JSONObject statement(BankServer.Client client, JSONObject request) throws Exception {
        Account a = account(client, request.getString("internalAccountId"));
        JSONObject period = request.optJSONObject("reportData");
        long from = period == null ? 0 : period.optLong("from", 0);
        long till = period == null ? Long.MAX_VALUE : period.optLong("till", Long.MAX_VALUE);
        JSONArray operations = new JSONArray();
        for (Operation op : a.operations) {
            if (op.time >= from && op.time <= till) {
                operations.put(new JSONObject()
                        .put("operationDate", op.time)
                        .put("operationAmount", op.amount)
                        .put("operationName", op.description)
                        .put("operationClosingBalance", op.closingBalance)
                        .put("operationDirection", op.amount < 0 ? 1 : 0));
            }
        }
        return new JSONObject().put("operations", operations);
    }

    /** The balances of the accounts asked for, by their internal ids. */
    private JSONObject balances(BankServer.Client client, JSONObject request) throws Exception {
        JSONArray asked = request.optJSONArray("accounts");
        JSONArray result = new JSONArray();
        for (int i = 0; asked != null && i < asked.length(); i++) {
            Account a = mine(client, asked.getJSONObject(i).optString("internalAccountId"));
            if (a != null) {
                result.put(new JSONObject().put("internalAccountId", a.id).put("productTypeId", a.current ? 10 : 3)
                        .put("amount", a.amount));
            }
        }
        return new JSONObject().put("balances", result);
    }

    /** Another client of the bank with the cards a transfer may go to, found by phone number. */
    private JSONObject searchClient(BankServer.Client client, JSONObject request) throws Exception {
        String phone = request.optString("phoneNumber").replaceAll("\\D", "");
        Map<String, Integer> cardsOfOther = otherCards.get(phone);
        for (BankServer.Client other : server.clients) {
            if (cardsOfOther != null && other != client && other.phone.replaceAll("\\D", "").equals(phone)) {
                JSONArray cardsJson = new JSONArray();
                for (Map.Entry<String, Integer> card : cardsOfOther.entrySet()) {
                    cardsJson.put(new JSONObject().put("cardHash", otherCardHash(card.getKey()))
                            .put("maskedCardNumber", card.getKey()).put("currencyCode", card.getValue()));
                }
                return new JSONObject().put("lastName", other.lastName).put("firstName", other.firstName)
                        .put("middleName", other.middleName).put("cards", cardsJson);
            }
        }
        throw new BankServer.Refusal(ERR_NO_CLIENT, "No client with this phone number");
    }

    private static String otherCardHash(String masked) {
        return "F" + Integer.toHexString(masked.hashCode()).toUpperCase(Locale.ROOT);
    }

    /** A transfer between the client's own products, or to a card of another client. */
    private JSONObject transfer(BankServer.Client client, JSONObject request, boolean own) throws Exception {
        checkPayPass(client, request.optString("payPassword"));
        String source = request.getString("source");
        String target = request.getString("target");
        double amount = amountOf(request.getString("amount"));
        int currency = request.optInt("currency", -1);
        if (currency > 0 && currencyOf(client, source) != currency) {
            throw new BankServer.Refusal(ERR_CURRENCY, "The currency of the source differs");
        }
        if (own) {
            currencyOf(client, target);
        } else if (!isOtherClientsCard(target)) {
            throw new BankServer.Refusal(ERR_UNKNOWN_PRODUCT, "The card of the recipient is not found");
        }
        move(client, source, target, amount, own ? "Transfer between own products" : "Transfer to another client");
        String paymentId = "T" + (nextId++);
        return new JSONObject().put("paymentId", paymentId)
                .put("complexCheck", new JSONObject().put("checkHeader", "Transfer No " + paymentId
                        + "\nAmount " + String.format(Locale.ROOT, "%.2f", amount)));
    }

    private boolean isOtherClientsCard(String hash) {
        for (Map<String, Integer> cardsOfOther : otherCards.values()) {
            for (String masked : cardsOfOther.keySet()) {
                if (hash.equals(otherCardHash(masked))) {
                    return true;
                }
            }
        }
        return false;
    }

    // endregion
}
