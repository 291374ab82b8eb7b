package bankstub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The bank's info endpoints used by the map and rates screens: ATMs and branches (MapTask), the
 * branches that quote rates, the bank's cash and card rates, the national bank's rates (RatesTask),
 * and the card partner offers: categories and addresses with their merchants and offers, paged
 * (VisaGetPromo*Task). Rates are computed per day from the requested time, direction and branch.
 */
public final class MapEndpoints {

    /** The bank whose objects the app asks for (bank=6). */
    public static final int BANK = 6;

    private static final String[] CURRENCIES = {"USD", "EUR", "RUB"};
    private static final double[] BASE_RATES = {3.2500, 3.5200, 3.4500};
    private static final int[] SCALES = {1, 1, 100};

    /** ATMs: id, longitude, latitude, city, address, location, hours. */
    public final List<JSONObject> atms = new ArrayList<>();
    /** Branches: id, longitude, latitude, city, address, name, hours, phones, kind. */
    public final List<JSONObject> filials = new ArrayList<>();
    public final JSONArray promoCategories = new JSONArray();
    public final List<JSONObject> promoAddresses = new ArrayList<>();
    /** Days back from today for which the bank has rates. */
    public int rateDays = 30;

    private static final Map<BankServer, MapEndpoints> BY_SERVER = new java.util.WeakHashMap<>();

    /** The map and rates state of a server, for the tests to read. */
    public static MapEndpoints of(BankServer server) {
        return BY_SERVER.get(server);
    }

    public MapEndpoints(BankServer server) {
        BY_SERVER.put(server, this);
        try {
            fill();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        server.on("/info/atm/", this::atm);
        server.on("/info/filial/", this::filial);
        server.on("/info/rates/filials/", this::rateFilials);
        server.on("/info/rates/", this::rates);
        server.on("/info/nbrb/", this::nbrbRates);
        server.on("/visa/category/", call -> promoCategories.toString());
        server.on("/visa/addresses/", this::promoAddresses);
    }

    private void fill() throws JSONException {
        atms.add(atm(101, 27.5615, 53.9023, "Минск", "пр. Независимости, 10", "ТЦ Столица", "круглосуточно", "BYN", "USD"));
        atms.add(atm(102, 27.5490, 53.8980, "Минск", "ул. Немига, 3", "Универмаг", "08:00-22:00", "BYN"));
        atms.add(atm(103, 27.5905, 53.9170, "Минск", "ул. Сурганова, 57", "Отделение банка", "круглосуточно", "BYN", "EUR"));
        atms.add(atm(104, 23.6846, 52.0976, "Брест", "ул. Советская, 46", "Вокзал", "06:00-23:00", "BYN"));
        filials.add(filial(1, 27.5590, 53.9005, "Минск", "ул. Ленина, 5", "Головной офис", "09:00-18:00", "+375 17 200-00-01", 1));
        filials.add(filial(2, 27.6050, 53.9300, "Минск", "пр. Победителей, 65", "Отделение №2", "09:00-19:00", "+375 17 200-00-02", 1));
        filials.add(filial(3, 23.6880, 52.0950, "Брест", "ул. Гоголя, 12", "Отделение №3", "09:00-17:00", "+375 162 20-00-03", 3));

        promoCategories.put(category("food", "Рестораны и кафе", category("cafe", "Кофейни", null)));
        promoCategories.put(category("travel", "Путешествия", null));
        promoCategories.put(category("shop", "Магазины", null));

        promoAddresses.add(promoAddress(1, "г. Минск", "ул. Зыбицкая, 4", 53.9045, 27.5560,
                merchant("Кофе и Ко", 501, offer("Скидка 10% на кофе", 9001, "cafe", "+375 29 100-00-01", "coffee.example", 1, 2))));
        promoAddresses.add(promoAddress(2, "г. Минск", "пр. Победителей, 9", 53.9080, 27.5480,
                merchant("Кофе и Ко", 501, offer("Скидка 10% на кофе", 9001, "cafe", "+375 29 100-00-01", "coffee.example", 1, 2)),
                merchant("Гранд Отель", 502, offer("Третья ночь в подарок", 9002, "travel", "+375 17 300-00-02", "hotel.example", 1))));
        promoAddresses.add(promoAddress(3, "г. Брест", "ул. Советская, 20", 52.0950, 23.6900,
                merchant("Модный дом", 503, offer("Скидка 15% на новую коллекцию", 9003, "shop", "", "", 2))));
    }

    private static JSONObject atm(int id, double lng, double lat, String city, String address, String location,
                                  String time, String... currencies) throws JSONException {
        return new JSONObject().put("id", id).put("coordinates", new JSONArray().put(lng).put(lat))
                .put("city", city).put("address", address).put("location", location).put("time", time)
                .put("currencies", new JSONArray(java.util.Arrays.asList(currencies)));
    }

    private static JSONObject filial(int id, double lng, double lat, String city, String address, String name,
                                     String time, String phones, int kind) throws JSONException {
        return new JSONObject().put("id", id).put("coordinates", new JSONArray().put(lng).put(lat))
                .put("city", city).put("address", address).put("name", name).put("time", time)
                .put("phones", phones).put("kind", kind);
    }

    private static JSONObject category(String key, String value, JSONObject sub) throws JSONException {
        JSONObject category = new JSONObject().put("key", key).put("value", value);
        if (sub != null) category.put("subcategories", new JSONArray().put(sub));
        return category;
    }

    private static JSONObject promoAddress(long key, String address1, String address2, double lat, double lng,
                                           JSONObject... merchants) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject merchant : merchants) list.put(merchant);
        return new JSONObject().put("key", key).put("address1", address1).put("address2", address2)
                .put("latitude", lat).put("longitude", lng).put("merchants", list);
    }

    private static JSONObject merchant(String name, long id, JSONObject... offers) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject offer : offers) list.put(offer);
        return new JSONObject().put("name", name).put("merchant_id", id)
                .put("images", new JSONArray().put(new JSONObject().put("imageResolution", "normal")
                        .put("file_location", "https://promo.example/img/" + id + ".png")))
                .put("offers_list", list);
    }

    private static JSONObject offer(String title, long id, String category, String phone, String site,
                                    int... premiumTypes) throws JSONException {
        JSONArray types = new JSONArray();
        for (int type : premiumTypes) types.put(type);
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        cal.add(Calendar.MONTH, -1);
        String from = day.format(cal.getTime());
        cal.add(Calendar.YEAR, 1);
        String to = day.format(cal.getTime());
        return new JSONObject().put("offer_title", title).put("offer_id", id).put("content_id", id * 10)
                .put("promotion_from_date", from).put("promotion_to_date", to)
                .put("description", title).put("offer_copy", title + " при оплате премиальной картой")
                .put("merchant_terms", "Предложение действует при предъявлении карты")
                .put("visa_terms", "Условия платёжной системы")
                .put("redemption_url", site.isEmpty() ? "" : "<a href=\"https://" + site + "\">https://" + site + "</a>")
                .put("redemption_telephone", phone).put("redemption_email", "")
                .put("category", new JSONArray().put(new JSONObject().put("key", category).put("value", category)))
                .put("premiumType", types)
                .put("images", new JSONArray().put(new JSONObject().put("imageResolution", "normal")
                        .put("file_location", "https://promo.example/img/offer" + id + ".png")));
    }

    // ---- handlers

    private String atm(BankServer.Call call) throws JSONException {
        return items(call, atms);
    }

    private String filial(BankServer.Call call) throws JSONException {
        return items(call, filials);
    }

    /** {"items": [...], "server_time": "..."}: the objects of the bank asked for. */
    private String items(BankServer.Call call, List<JSONObject> objects) throws JSONException {
        Map<String, String> q = query(call);
        JSONArray items = new JSONArray();
        if (String.valueOf(BANK).equals(q.get("bank"))) {
            for (JSONObject object : objects) items.put(object);
        }
        return new JSONObject().put("items", items)
                .put("server_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()))
                .toString();
    }

    /** The branches that quote cash rates: {"filial": [{"id", "name"}]}. */
    private String rateFilials(BankServer.Call call) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject filial : filials) {
            list.put(new JSONObject().put("id", filial.getInt("id")).put("name", filial.getString("name")));
        }
        return new JSONObject().put("filial", list).toString();
    }

    /** Cash rates of a branch (filial=ID) or card rates (forcards) for the day chosen by time and direction. */
    private String rates(BankServer.Call call) throws Exception {
        Map<String, String> q = query(call);
        boolean cards = q.containsKey("forcards");
        int filialId = q.containsKey("filial") ? Integer.parseInt(q.get("filial")) : filials.get(0).getInt("id");
        long today = startOfDay(System.currentTimeMillis());
        long first = addDays(today, -rateDays);
        long day = startOfDay(parseTime(q.get("time")));
        int direction = q.containsKey("direction") ? Integer.parseInt(q.get("direction")) : 0;
        // the app sends the next day itself, so a forward step starts on the day asked for
        if (direction < 0) day = addDays(day, -1);
        day = Math.max(first, Math.min(today, day));

        JSONArray rates = new JSONArray();
        for (int i = 0; i < CURRENCIES.length; i++) {
            double mid = midRate(i, day);
            double spread = (cards ? 0.015 : 0.03) + filialId * 0.001;
            double buy = round(mid * (1 - spread) * SCALES[i]);
            double sell = round(mid * (1 + spread) * SCALES[i]);
            double prevMid = midRate(i, addDays(day, -1));
            double prevBuy = round(prevMid * (1 - spread) * SCALES[i]);
            double prevSell = round(prevMid * (1 + spread) * SCALES[i]);
            rates.put(new JSONObject().put("iso", CURRENCIES[i]).put("national_currency", "BYN")
                    .put("scale", SCALES[i]).put("buy", buy).put("sell", sell)
                    .put("delta_buy", round(buy - prevBuy)).put("delta_sell", round(sell - prevSell)));
        }
        // the euro against the dollar
        double cross = midRate(1, day) / midRate(0, day);
        rates.put(new JSONObject().put("iso", "EUR").put("count_in", "USD").put("scale", 1)
                .put("buy", round(cross * 0.98)).put("sell", round(cross * 1.02)));

        JSONObject answer = new JSONObject().put("time", formatDay(day))
                .put("has_prev", day > first).put("has_next", day < today).put("rates", rates);
        if (!cards) answer.put("id", filialId);
        return answer.toString();
    }

    /**
     * Official rates of the national bank, set a day ahead: direction 1 gives the first day after the
     * time asked for, -1 the last day before it, none the day itself.
     */
    private String nbrbRates(BankServer.Call call) throws Exception {
        Map<String, String> q = query(call);
        long last = addDays(startOfDay(System.currentTimeMillis()), 1);
        long first = addDays(last, -rateDays);
        long day = startOfDay(parseTime(q.get("time")));
        int direction = q.containsKey("direction") ? Integer.parseInt(q.get("direction")) : 0;
        day = addDays(day, direction);
        day = Math.max(first, Math.min(last, day));

        JSONArray rates = new JSONArray();
        for (int i = 0; i < CURRENCIES.length; i++) {
            double rate = round(midRate(i, day) * SCALES[i]);
            double prev = round(midRate(i, addDays(day, -1)) * SCALES[i]);
            rates.put(new JSONObject().put("iso", CURRENCIES[i]).put("national_currency", "BYN")
                    .put("scale", SCALES[i]).put("rate", rate).put("delta_rate", round(rate - prev)));
        }
        return new JSONObject().put("time", formatDay(day))
                .put("has_prev", day > first).put("has_next", day < last).put("rates", rates).toString();
    }

    /** Paged partner addresses: page (from 1) and page_size (default 2); next links the following page. */
    private String promoAddresses(BankServer.Call call) throws JSONException {
        Map<String, String> q = query(call);
        int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1;
        int size = q.containsKey("page_size") ? Integer.parseInt(q.get("page_size")) : 2;
        JSONArray results = new JSONArray();
        int from = (page - 1) * size;
        for (int i = from; i < Math.min(promoAddresses.size(), from + size); i++) {
            results.put(promoAddresses.get(i));
        }
        Object next = JSONObject.NULL;
        if (from + size < promoAddresses.size()) {
            next = "http://" + call.header("Host") + call.path + "?page=" + (page + 1) + "&page_size=" + size;
        }
        return new JSONObject().put("count", promoAddresses.size()).put("next", next).put("results", results).toString();
    }

    // ---- helpers

    /** A daily rate that moves a little from day to day. */
    private static double midRate(int currency, long day) {
        long n = day / (24L * 60 * 60 * 1000);
        return BASE_RATES[currency] * (1 + 0.004 * Math.sin(n * 0.7 + currency));
    }

    private static double round(double value) {
        return Math.round(value * 10000) / 10000.0;
    }

    private static long parseTime(String time) throws ParseException {
        if (time == null) return System.currentTimeMillis();
        String pattern = time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.ROOT).parse(time).getTime();
    }

    private static long startOfDay(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        int year = cal.get(Calendar.YEAR), month = cal.get(Calendar.MONTH), date = cal.get(Calendar.DATE);
        cal.clear();
        cal.set(year, month, date);
        return cal.getTimeInMillis();
    }

    private static long addDays(long day, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(day);
        cal.add(Calendar.DATE, days);
        return cal.getTimeInMillis();
    }

    private static String formatDay(long day) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(day));
    }

    /** Query parameters; a name without a value (forcards) maps to "". */
    private static Map<String, String> query(BankServer.Call call) {
        Map<String, String> map = new LinkedHashMap<>();
        if (call.query == null) return map;
        for (String part : call.query.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(name, value);
        }
        return map;
    }
}
