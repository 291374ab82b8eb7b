/*
 * Registers five attribute routes and five execute routes on the server. An attribute route finds
 * the client's deposit or current account by the contractNum in retailDeposit or retailAccount. It
 * offers either the monthly interest (balance times rate, divided by 100, divided by 12) or the
 * whole balance, as an AMOUNT bounded from 0.01 up to that sum. It also lists the client's
 * same-currency card or current accounts, other than the source, as targets. An execute route
 * requires payPass or confirmationData to equal the client's payment password and the account to
 * exist. It then reads AMOUNT from the first condition, appends the operation to
 * credits.retailOperations and numbers the receipt by that list's size.
 */
package bankstub;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The retail operations on deposits and current accounts of the bank server stand-in (part 5):
 * for each operation the attributes (the amount and its bounds, the accounts or cards the money
 * can go to) and its execution with the payment password. The deposits and accounts are those of
 * the products overview; the operations done are kept in {@link CreditsEndpoints#retailOperations}.
 */
final class RetailOperations {

    private final BankServer server;
    private final CreditsEndpoints credits;

    RetailOperations(BankServer server, CreditsEndpoints credits) {
        this.server = server;
        this.credits = credits;
        attributes("services/v2/deposits/getAttributesForWithdrawPercentsToAccount", "retailDeposit", "percents", false);
        attributes("services/v2/deposits/getAttributesForWithdrawPercentsToCardWithSameCurrency", "retailDeposit", "percents", true);
        attributes("services/v2/accounts/getAttrForWithdrawFromCurrAccToBPK", "retailDeposit", "balance", true);
        attributes("services/v2/accounts/closeAttributesToCard", "retailAccounts", "balance", true);
        attributes("services/v2/accounts/closeAttributesToAccount", "retailAccounts", "balance", false);
        execute("services/v2/deposits/executeWithdrawPercentsToAccount", "Withdrawal of interest to an account");
        execute("services/v2/deposits/executeWithdrawPercentsToCard", "Withdrawal of interest to a card");
        execute("services/v2/accounts/withdrawFromCurrentAccountToBPK", "Withdrawal to a card");
        execute("services/v2/accounts/closeToCard", "Account closed, the balance goes to a card");
        execute("services/v2/accounts/closeToAccount", "Account closed, the balance goes to an account");
    }

    /** The client's deposit or current account with the contract number, from the products overview. */
    private JSONObject account(BankServer.Client client, String contractNum) throws Exception {
        for (String kind : new String[]{"depositAccount", "currentAccount"}) {
            BankServer.Products products = server.overview.get(kind);
            JSONArray list = products == null ? new JSONArray() : products.of(client);
            for (int i = 0; i < list.length(); i++) {
                JSONObject a = list.getJSONObject(i);
                if (contractNum.equals(a.optString("internalAccountId"))) return a;
            }
        }
        throw new BankServer.Refusal(CreditsEndpoints.ERR_NO_PRODUCT, "No such account");
    }

    private static JSONObject attribute(String code, String name, String value, JSONArray restrictions) throws Exception {
        return new JSONObject().put("attributeCode", code).put("attributeName", name).put("attributeType", "STRING")
                .put("attributeValue", value).put("isRequired", "1").put("valueRestriction", restrictions);
    }

    private void attributes(String path, String key, String what, boolean toCard) {
        server.on(path, call -> {
            BankServer.Session session = server.session(call);
            JSONObject request = call.json();
            JSONObject deposit = request.optJSONObject("retailDeposit");
            if (deposit == null) deposit = request.optJSONObject("retailAccount");
            String contractNum = deposit == null ? "" : deposit.optString("contractNum");
            JSONObject account = account(session.client, contractNum);
            int currency = account.optInt("currency");
            double available = "percents".equals(what)
                    ? CreditsEndpoints.round(account.optDouble("balanceAmount", 0) * account.optDouble("interestRate", 0) / 100 / 12)
                    : account.optDouble("balanceAmount", 0);
            JSONArray targets = new JSONArray();
            for (String kind : new String[]{toCard ? "cardAccount" : "currentAccount"}) {
                BankServer.Products products = server.overview.get(kind);
                JSONArray list = products == null ? new JSONArray() : products.of(session.client);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject a = list.getJSONObject(i);
                    if (a.optInt("currency") != currency || contractNum.equals(a.optString("internalAccountId"))) continue;
                    targets.put(new JSONObject().put("restrictionName", "TARGET")
                            .put("value", a.optString("accountNumber") + ";" + a.optString("internalAccountId")));
                }
            }
            JSONArray attributes = new JSONArray()
                    .put(attribute("AMOUNT", "Amount", String.valueOf(available), new JSONArray()
                            .put(new JSONObject().put("restrictionName", "MIN").put("value", "0.01"))
                            .put(new JSONObject().put("restrictionName", "MAX").put("value", String.valueOf(available)))))
                    .put(attribute(toCard ? "FROMCONTRACT" : "LTCONTRACTNUM", "Target", "", targets));
            JSONObject condition = new JSONObject().put("currency", String.valueOf(currency))
                    .put("available4Client", String.valueOf(available)).put("depositAttribute", attributes);
            JSONObject result = new JSONObject().put("contractNum", contractNum)
                    .put("productCode", account.optString("productCode")).put("condition", new JSONArray().put(condition));
            return new JSONObject().put(key, new JSONArray().put(result)).toString();
        });
    }

    private void execute(String path, String title) {
        server.on(path, call -> {
            BankServer.Session session = server.session(call);
            JSONObject request = call.json();
            String payPass = request.optString("payPass", request.optString("confirmationData"));
            if (session.client.payPassword == null || !session.client.payPassword.equals(payPass)) {
                throw new BankServer.Refusal(CreditsEndpoints.ERR_PAY_PASS, "Wrong payment password");
            }
            JSONObject deposit = request.optJSONObject("retailDeposit");
            if (deposit == null) deposit = request.optJSONObject("retailAccount");
            String contractNum = deposit == null ? "" : deposit.optString("contractNum");
            account(session.client, contractNum);
            double amount = 0;
            JSONArray conditions = deposit.optJSONArray("condition");
            JSONArray attributes = conditions == null || conditions.length() == 0 ? null
                    : conditions.getJSONObject(0).optJSONArray("depositAttribute");
            for (int i = 0; attributes != null && i < attributes.length(); i++) {
                JSONObject a = attributes.getJSONObject(i);
                if ("AMOUNT".equals(a.optString("attributeCode"))) amount = a.optDouble("attributeValue", 0);
            }
            JSONObject operation = new JSONObject().put("title", title).put("contractNum", contractNum)
                    .put("amount", amount).put("target", request.optString("payCardHash"))
                    .put("personalNumber", session.client.personalNumber);
            credits.retailOperations.add(operation);
            return new JSONObject().put("checkHeader", title + "\nAccount: " + contractNum + "\n")
                    .put("checkFooter", "Amount: " + amount + "\nOperation No. " + credits.retailOperations.size()).toString();
        });
    }
}
