package bankstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sign-in endpoints of the bank server stand-in (part 1): sign-in with the SMS step, the client's
 * data and products overview, the password and payment password changes, registration in two
 * steps, the mobile parameters and the MSI
 * (identity service) sign-in and new-client registration. Seeds the clients below and the
 * people that the identity service stand-in knows.
 */
public final class LoginEndpoints {

    public static final int ERR_UNKNOWN_CLIENT = 10020, ERR_WRONG_CODE = 10021, ERR_LOGIN_TAKEN = 10024,
            ERR_BAD_VALUE = 10023, ERR_MSI_FAILED = 100300, ERR_MSI_NOT_CLIENT = 100301;

    public static final String LOGIN_REGEXP = "^[A-Za-z0-9_]{4,20}$";
    public static final String PASSWORD_REGEXP = "^(?=.*\\d)(?=.*[A-Za-z]).{8,}$";
    public static final String PAY_PASS_REGEXP = "^\\d{4,8}$";
    public static final String LOGIN_HINT = "4 to 20 Latin letters, digits or _";
    public static final String PASSWORD_HINT = "At least 8 characters with letters and digits";
    public static final String PAY_PASS_HINT = "4 to 8 digits";

    private final BankServer server;
    private final IdentityService identity;
    /** Registration codes sent, by personal number. */
    private final Map<String, String> registrations = new LinkedHashMap<>();

    public LoginEndpoints(BankServer server) {
        this.server = server;
        this.identity = server.identity;
        seed();
        server.on("/login", this::login);
        server.on("/getclient", this::client);
        server.on("/getUserAccountsOverview", this::overview);
        server.on("/getMobileParams", call -> new JSONObject().put("mobileAppParams", mobileParams()).toString());
        server.on("services/v2/registration/verify", this::registrationVerify);
        server.on("services/v2/registration/confirm", this::registrationConfirm);
        server.on("services/v2/msi/oauth/login", this::msiLogin);
        server.on("services/v2/msi/oauth/create/sendSmsCode", this::msiSendSms);
        server.on("services/v2/msi/oauth/create/user", this::msiCreateUser);
        server.on("services/v2/user/changePassword", this::changePassword);
        server.on("services/v2/client/sendSMS", this::sendSms);
        server.on("services/v2/client/changePaypassBySMS", this::changePayPassword);
    }

    private void seed() {
        BankServer.Client ivanov = new BankServer.Client("3010190A001PB1", "Ivanov", "Ivan", "Ivanovich", "+375291234567");
        ivanov.login = "ivanov";
        ivanov.password = "Passw0rd1";
        ivanov.payPassword = "1234";
        ivanov.productNumbers.add("4255190000001234");
        server.clients.add(ivanov);

        BankServer.Client petrov = new BankServer.Client("3020280B002PB2", "Petrov", "Petr", "Petrovich", "+375297654321");
        petrov.login = "petrov";
        petrov.password = "Secret777";
        petrov.payPassword = "4321";
        petrov.smsAuth = true;
        server.clients.add(petrov);

        // a client of the bank who has not registered for the mobile bank yet
        BankServer.Client sidorov = new BankServer.Client("4030370C003PB3", "Sidorov", "Sergey", "Sergeevich", "+375331112233");
        sidorov.productNumbers.add("5300720000005678");
        sidorov.productNumbers.add("3014000000099");
        server.clients.add(sidorov);

        BankServer.Client demo = new BankServer.Client("0000000D000PB0", "Demo", "Client", "", "+375000000000");
        demo.login = "demo";
        demo.password = "demo";
        server.clients.add(demo);

        identity.persons.add(new IdentityService.Person(ivanov.personalNumber, ivanov.lastName, ivanov.firstName, ivanov.phone));
        identity.persons.add(new IdentityService.Person(sidorov.personalNumber, sidorov.lastName, sidorov.firstName, sidorov.phone));
        // not a client of the bank
        identity.persons.add(new IdentityService.Person("5040460E004PB4", "Kozlova", "Anna", "+375445556677"));
    }

    // ---- sign-in

    /** The session token, after the password and, for clients with the SMS step, the code sent. */
    private String login(BankServer.Call call) throws Exception {
        JSONObject request = call.json();
        BankServer.Client client = server.clientByLogin(request.optString("login"));
        if (client == null || !client.password.equals(request.optString("password"))) {
            throw new BankServer.Refusal(BankServer.ERR_WRONG_PASSWORD, "Wrong login or password");
        }
        boolean confirmed = false;
        if (client.smsAuth) {
            String code = request.isNull("confirmationData") ? "" : request.optString("confirmationData");
            if (code.isEmpty()) {
                server.sendSms(client.phone);
                throw new BankServer.Refusal(BankServer.ERR_SMS_REQUIRED,
                        "Enter the code sent to " + masked(client.phone));
            }
            if (!code.equals(server.lastSms(client.phone))) {
                throw new BankServer.Refusal(ERR_WRONG_CODE, "Wrong SMS code");
            }
            confirmed = true;
        }
        return new JSONObject().put("sessionToken", server.openSession(client, confirmed).token).toString();
    }

    private String client(BankServer.Call call) throws Exception {
        BankServer.Session session = server.session(call);
        BankServer.Client c = session.client;
        JSONObject user = new JSONObject()
                .put("LAST_NAME", c.lastName)
                .put("FIRST_NAME", c.firstName)
                .put("MIDLE_NAME", c.middleName)
                .put("MOBILE_PHONE", c.phone)
                .put("PASSPORT_NUMBER", c.personalNumber)
                .put("NO_PAYMENT_PASSWORD", c.payPassword == null ? 1 : 0)
                .put("EXTRA_AUTH", new JSONObject().put("apiOn", c.smsAuth ? 1 : 0).put("sent", session.smsConfirmed ? 0 : 1))
                .put("MobileAppParams", mobileParams());
        return new JSONObject().put("user", user).toString();
    }

    /** Each kind of products the parts registered, for the session's client. */
    private String overview(BankServer.Call call) throws Exception {
        BankServer.Session session = server.session(call);
        JSONObject request = call.json();
        JSONObject overview = new JSONObject();
        for (Map.Entry<String, BankServer.Products> e : server.overview.entrySet()) {
            if (request.length() == 0 || request.has(e.getKey())) {
                overview.put(e.getKey(), e.getValue().of(session.client));
            }
        }
        return new JSONObject().put("overviewResponse", overview).toString();
    }

    private static JSONObject mobileParams() throws Exception {
        JSONArray params = new JSONArray()
                .put(param("validRegExpLogin", LOGIN_REGEXP))
                .put(param("validRegExpHintLogin", LOGIN_HINT))
                .put(param("validRegExpPass", PASSWORD_REGEXP))
                .put(param("validRegExpHintPass", PASSWORD_HINT))
                .put(param("validRegExpPayPass", PAY_PASS_REGEXP))
                .put(param("validRegExpHintPayPass", PAY_PASS_HINT));
        return new JSONObject().put("MobileParam", params);
    }

    private static JSONObject param(String name, String value) throws Exception {
        return new JSONObject().put("paramName", name).put("value", value);
    }

    // ---- passwords of a signed-in client

    private String changePassword(BankServer.Call call) throws Exception {
        BankServer.Client client = server.session(call).client;
        JSONObject request = call.json();
        if (request.has("oldPassword") && !client.password.equals(request.optString("oldPassword"))) {
            throw new BankServer.Refusal(BankServer.ERR_WRONG_PASSWORD, "Wrong password");
        }
        if (!request.optString("newPassword").matches(PASSWORD_REGEXP)) {
            throw new BankServer.Refusal(ERR_BAD_VALUE, PASSWORD_HINT);
        }
        client.password = request.optString("newPassword");
        return new JSONObject().put("result", "ok").toString();
    }

    /** A code for the payment password change goes to the client's phone. */
    private String sendSms(BankServer.Call call) throws Exception {
        BankServer.Client client = server.session(call).client;
        server.sendSms(client.phone);
        return new JSONObject().put("result", "ok").toString();
    }

    private String changePayPassword(BankServer.Call call) throws Exception {
        BankServer.Client client = server.session(call).client;
        JSONObject request = call.json();
        if (!request.isNull("oldPaypass") && request.has("oldPaypass") && client.payPassword != null
                && !client.payPassword.equals(request.optString("oldPaypass"))) {
            throw new BankServer.Refusal(BankServer.ERR_WRONG_PASSWORD, "Wrong payment password");
        }
        if (!request.optString("confirmCode").equals(server.lastSms(client.phone))) {
            throw new BankServer.Refusal(ERR_WRONG_CODE, "Wrong SMS code");
        }
        if (!request.optString("newPaypass").matches(PAY_PASS_REGEXP)) {
            throw new BankServer.Refusal(ERR_BAD_VALUE, PAY_PASS_HINT);
        }
        client.payPassword = request.optString("newPaypass");
        return new JSONObject().put("result", "ok").toString();
    }

    // ---- registration

    /** Step one: the personal number and one of the client's product numbers; an SMS code goes out. */
    private String registrationVerify(BankServer.Call call) throws Exception {
        JSONObject request = call.json();
        BankServer.Client client = server.clientByPersonalNumber(request.optString("personalNumber"));
        if (client == null || !ownsProduct(client, request.optString("verifyData"))) {
            throw new BankServer.Refusal(ERR_UNKNOWN_CLIENT, "No client with these details");
        }
        registrations.put(client.personalNumber, server.sendSms(client.phone));
        return new JSONObject()
                .put("codeLength", 4)
                .put("loginHint", LOGIN_HINT).put("loginRegExp", LOGIN_REGEXP)
                .put("passwordHint", PASSWORD_HINT).put("passwordRegExp", PASSWORD_REGEXP)
                .put("payPassHint", PAY_PASS_HINT).put("payPassRegExp", PAY_PASS_REGEXP)
                .toString();
    }

    /** Step two: the code sent and the client's new login, password and payment password. */
    private String registrationConfirm(BankServer.Call call) throws Exception {
        JSONObject request = call.json();
        BankServer.Client client = server.clientByPersonalNumber(request.optString("personalNumber"));
        String code = client == null ? null : registrations.get(client.personalNumber);
        if (code == null || !code.equals(request.optString("code"))) {
            throw new BankServer.Refusal(ERR_WRONG_CODE, "Wrong SMS code");
        }
        setCredentials(client, request.optString("login"), request.optString("password"), request.optString("payPassword"));
        registrations.remove(client.personalNumber);
        return new JSONObject().put("result", "ok").toString();
    }

    private void setCredentials(BankServer.Client client, String login, String password, String payPassword) throws BankServer.Refusal {
        BankServer.Client owner = server.clientByLogin(login);
        if (owner != null && owner != client) {
            throw new BankServer.Refusal(ERR_LOGIN_TAKEN, "This login is taken");
        }
        if (!login.matches(LOGIN_REGEXP) || !password.matches(PASSWORD_REGEXP) || !payPassword.matches(PAY_PASS_REGEXP)) {
            throw new BankServer.Refusal(ERR_BAD_VALUE, "The login or a password does not fit the rules");
        }
        client.login = login;
        client.password = password;
        client.payPassword = payPassword;
    }

    /** A card, deposit, loan or account number of the client; a card may be given by its last digits. */
    private static boolean ownsProduct(BankServer.Client client, String number) {
        String digits = number.replaceAll("\\s", "");
        if (digits.length() < 4) return false;
        for (String p : client.productNumbers) {
            if (p.equals(digits) || p.endsWith(digits)) return true;
        }
        return false;
    }

    // ---- MSI

    /**
     * Exchanges the identity service's code: a registered client gets his credentials for the
     * usual sign-in, a client without a mobile login a session in MSI registration mode; a person
     * who is not a client is refused with 100301 and may register as a new client.
     */
    private String msiLogin(BankServer.Call call) throws Exception {
        JSONObject request = call.json();
        IdentityService.Person person = identity.exchange(request.optString("code"), request.optString("eventId"));
        if (person == null) {
            throw new BankServer.Refusal(ERR_MSI_FAILED, "The identity service did not confirm the sign-in");
        }
        BankServer.Client client = server.clientByPersonalNumber(person.personalNumber);
        if (client == null) {
            throw new BankServer.Refusal(ERR_MSI_NOT_CLIENT, "You are not a client of the bank yet");
        }
        JSONObject answer = new JSONObject().put("sessionToken", server.openSession(client, true).token);
        if (client.login != null) {
            answer.put("login", client.login).put("password", client.password);
        } else {
            client.fromMsi = true;
        }
        return answer.toString();
    }

    private String msiSendSms(BankServer.Call call) throws Exception {
        IdentityService.Person person = identity.byState(call.json().optString("eventId"));
        if (person == null) {
            throw new BankServer.Refusal(ERR_MSI_FAILED, "The identity service did not confirm the sign-in");
        }
        server.sendSms(person.phone);
        return new JSONObject().put("result", "ok").toString();
    }

    /** A new client from the identity service's data, with the login and passwords chosen. */
    private String msiCreateUser(BankServer.Call call) throws Exception {
        JSONObject request = call.json();
        IdentityService.Person person = identity.byState(request.optString("eventId"));
        if (person == null) {
            throw new BankServer.Refusal(ERR_MSI_FAILED, "The identity service did not confirm the sign-in");
        }
        if (!request.optString("confirmationData").equals(server.lastSms(person.phone))) {
            throw new BankServer.Refusal(ERR_WRONG_CODE, "Wrong SMS code");
        }
        BankServer.Client client = server.clientByPersonalNumber(person.personalNumber);
        if (client == null) {
            client = new BankServer.Client(person.personalNumber, person.lastName, person.firstName, "", person.phone);
            setCredentials(client, request.optString("login"), request.optString("password"), request.optString("payPassword"));
            server.clients.add(client);
        } else {
            setCredentials(client, request.optString("login"), request.optString("password"), request.optString("payPassword"));
        }
        return new JSONObject().put("result", "ok").toString();
    }

    private static String masked(String phone) {
        return phone.length() > 4 ? phone.substring(0, phone.length() - 4).replaceAll("\\d", "*") + phone.substring(phone.length() - 4) : phone;
    }
}
