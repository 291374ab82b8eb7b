package bankstub;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the card-emulation wallet's own server (what HttpClientD8 sends under
 * /services/v2/hceservice): wallets are kept in memory by the userId the SDK sends; a wipe or reset
 * removes the wallet, a compromise report marks it. Remote management (remoteMngtAuth/Proof) is not
 * answered: its payloads are the SDK's encrypted messages.
 */
public final class WalletEndpoints {

    /** userId -> wallet state (reports, compromised). */
    public final Map<String, JSONObject> wallets = new LinkedHashMap<>();

    public WalletEndpoints(BankServer server) {
        server.on("/v2/resetapi", call -> drop(call.json(), "reset"));
        server.on("/v2/wipewallet", call -> drop(call.json(), "wiped"));
        server.on("/v2/reportCompromisedDevice", call -> {
            JSONObject req = call.json();
            String userId = req.optString("userId");
            JSONObject wallet = wallet(userId);
            wallet.put("compromised", true);
            wallet.put("reports", wallet.optInt("reports") + 1);
            wallet.put("message", req.optString("message", req.optString("reason")));
            return new JSONObject().put("userId", userId).put("reports", wallet.getInt("reports")).toString();
        });
    }

    private JSONObject wallet(String userId) {
        return wallets.computeIfAbsent(userId, id -> new JSONObject());
    }

    private synchronized String drop(JSONObject req, String state) throws Exception {
        String userId = req.optString("userId");
        boolean existed = wallets.remove(userId) != null;
        return new JSONObject().put("userId", userId).put("status", state).put("existed", existed).toString();
    }
}
