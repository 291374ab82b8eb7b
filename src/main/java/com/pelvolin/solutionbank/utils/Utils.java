/*
 * Gathers static helpers used across the app; apart from the template Pattern, the class holds no
 * state. startFragment puts screens into R.id.content_frame. formatXML fills a request template
 * from a map, makeMap puts a ParameterList entry into such a map, and simpleExlude or
 * simpleExecute wrap finished requests in the JSON body. Amounts and rates go through
 * decimalFormat, which uses a space between groups and a dot for decimals whatever the device
 * locale. The remaining helpers read assets and private files, parse and validate input, and start
 * system intents.
 */
package com.pelvolin.solutionbank.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.mikephil.charting.data.PieEntry;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayFieldNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayStepNew;
import com.pelvolin.solutionbank.classes_bank_obj.ClMotsnyiCard;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.fragments_rates.BankRatesFragment;
import com.pelvolin.solutionbank.units.Filial;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers: fragment navigation, number and date formatting, the request templates
 * ({%key%} filled from a map, wrapped as komplatRequests) and small device helpers.
 */
public class Utils {

    /**
     * Group 1 is the key between {% and %}, made only of letters, digits and underscores, so
     * {%Amount_1%} matches while {%a-b%} stays in the text untouched.
     */
    private static final Pattern TEMPLATE_KEY = Pattern.compile("\\{%([A-Za-z0-9_]+)%\\}");

    /**
     * Receives the bitmap from the callback overload of asyncLoadDrawable; it is not called for an
     * empty url or when loading fails.
     */
    public interface AsyncBitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    // ---- navigation

    /**
     * Shows newFragment in R.id.content_frame under the tag "page_main". bReplace replaces the
     * whole screen without a back stack entry; otherwise the new screen is added over the current
     * one, which is hidden, and the step goes on the back stack. A session's lifetime restarts.
     */
    public static void startFragment(FragmentManager fm, Fragment current, Fragment newFragment,
                                     boolean bReplace, boolean bAnimation, ClMainSys mainSys) {
        // Runs the same transaction as the full overload, with the platform's slide-in-left and
        // slide-out-right animations.
        startFragment(fm, current, newFragment, bReplace, bAnimation, mainSys,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public static void startFragment(FragmentManager fm, Fragment current, Fragment newFragment,
                                     boolean bReplace, boolean bAnimation, ClMainSys mainSys,
                                     int animIn, int animOut) {
        if (mainSys != null) {
            mainSys.setLifeTime();
        }
        FragmentTransaction transaction = fm.beginTransaction();
        if (bAnimation) {
            // Custom animations apply only to the operations added after them, so this has to come
            // before add or replace.
            transaction.setCustomAnimations(animIn, animOut);
        }
        if (bReplace) {
            transaction.replace(R.id.content_frame, newFragment, "page_main");
        } else {
            // Adding and hiding keeps the current fragment and its state alive. Popping the back
            // stack reverses both steps, removing the new fragment and showing the old one. Every
            // screen opened this way carries the same tag.
            transaction.add(R.id.content_frame, newFragment, "page_main").addToBackStack(null);
            if (current != null) {
                transaction.hide(current);
            }
        }
        // Unlike commit, this does not throw when the activity has already saved its state, but
        // the change can then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    public static boolean checkCurrentFragment(FragmentManager fm, Class<?> fragmentClass, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        return fragment != null && fragmentClass.isInstance(fragment);
    }

    // ---- numbers

    public static double parseStringToDouble(String value) {
        if (value == null) return 0;
        // Spaces, including no-break spaces from grouped output, are dropped, and a comma becomes
        // the decimal dot: "1 234,50" gives 1234.5. A text with both separators, such as
        // "1.234,50", becomes "1.234.50" and gives 0, the same as null, blank or non-numeric
        // input.
        String s = value.trim().replace(" ", "").replace("\u00a0", "").replace(",", ".");
        if (s.isEmpty()) return 0;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static DecimalFormat decimalFormat(String pattern) {
        // Locale.US fixes the other symbols, such as the minus sign and the digits, and the two
        // setters override the grouping and decimal marks. A fresh DecimalFormat per call means
        // none is shared between threads.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator('.');
        DecimalFormat format = new DecimalFormat(pattern, symbols);
        format.setGroupingSize(3);
        format.setGroupingUsed(true);
        return format;
    }

    /** "1 234.50" */
    public static String formatCurrency(double value) {
        // Writes at least one whole digit and exactly two decimals: 0.5 gives "0.50", and
        // 1234567.891 gives "1 234 567.89".
        return decimalFormat("#,##0.00").format(value);
    }

    /** "1 234.50 BYN" */
    public static String formatCurrency(double value, String currency) {
        // A null currency leaves the trailing space, e.g. "5.00 ".
        return formatCurrency(value) + " " + (currency == null ? "" : currency);
    }

    /**
     * Rewrites an amount being typed: the whole part grouped by spaces, the decimal separator and
     * up to two decimals kept as typed; the cursor goes to the end.
     */
    public static void formatCurr4Edt(double value, String typed, EditText editText, StringBuilder sb) {
        // The caller's builder is cleared and reused. The whole part comes from value and the
        // decimals from typed. For value 1234.567 and typed "1234,567" the result is "1 234.56";
        // typed "12." gives "12.", so a separator survives while the user is still typing. setText
        // fires the field's TextWatchers again, so a watcher that calls this needs its own guard
        // against re-entry.
        sb.setLength(0);
        sb.append(decimalFormat("#,##0").format(Math.floor(value)));
        // If both separators are present, the later one wins; -1 means none was typed, and no
        // decimal part is written.
        int sep = Math.max(typed.indexOf('.'), typed.indexOf(','));
        if (sep >= 0) {
            String decimals = typed.substring(sep + 1).replaceAll("\\D", "");
            sb.append('.').append(decimals.length() > 2 ? decimals.substring(0, 2) : decimals);
        }
        editText.setText(sb.toString());
        editText.setSelection(editText.getText().length());
    }

    public static String formatCurrencyForRates(double value) {
        return formatCurrencyForRates(value, false);
    }

    /** Rates keep four decimals; withSign puts "+" before a positive value. */
    public static String formatCurrencyForRates(double value, boolean withSign) {
        String s = decimalFormat("#,##0.0000").format(value);
        // Always writes four decimals: 2.5 gives "2.5000". Negative values carry their own minus,
        // and zero gets no sign even with withSign.
        return withSign && value > 0 ? "+" + s : s;
    }

    /** The server takes a plain decimal with a dot and two decimals. */
    public static String formatCurrencyForServer(double value) {
        // Locale.US gives no grouping and a dot: 1234.5 gives "1234.50", where formatCurrency
        // gives "1 234.50".
        return String.format(Locale.US, "%.2f", value);
    }

    /** Total line of a payment: the sum with two decimals. */
    public static String makeItogo(double value) {
        return formatCurrency(value);
    }

    public static long nextLong(Random random, long range) {
        if (range <= 0) return 0;
        // The result lies in [0, range); a zero or negative range gives 0 without touching random.
        return (long) (random.nextDouble() * range);
    }

    public static float dpToPixels(int dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getPixelsFromDp(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values: 3 dp at density 1.5 is 4.5, which
        // gives 5 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // References are resolved, so a theme that points actionBarSize at a dimension still
        // works; a theme without the attribute gives 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static int[] getIntArray(Context context, int arrayId) {
        TypedArray typedArray = context.getResources().obtainTypedArray(arrayId);
        int[] result = new int[typedArray.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return result;
    }

    public static int getPositionById(List<Filial> items, long id) {
        return BankRatesFragment.getPositionById(items, id);
    }

    /** Pie slices too small to see are raised to one percent of the total. */
    public static List<PieEntry> fixPieDataSet(List<PieEntry> entries) {
        float total = 0;
        for (PieEntry entry : entries) total += entry.getValue();
        List<PieEntry> result = new ArrayList<>(entries.size());
        for (PieEntry entry : entries) {
            // min is one percent of the total of all entries, computed before anything is
            // replaced. With a total of 200, a slice of 0.5 becomes 2, a slice of 0 stays 0, and a
            // slice of 5 is kept. The replacement is a new PieEntry holding only the value, so its
            // label is dropped, and the result sums to more than the original total.
            float min = total / 100f;
            result.add(entry.getValue() > 0 && entry.getValue() < min ? new PieEntry(min) : entry);
        }
        return result;
    }

    // ---- dates

    public static Calendar createNewCalendar() {
        return Calendar.getInstance();
    }

    /** A null locale means the default one. */
    public static SimpleDateFormat createNewSimpleDateFormat(String pattern, Locale locale) {
        // Each call builds a new formatter, which uses the default time zone.
        return new SimpleDateFormat(pattern, locale == null ? Locale.getDefault() : locale);
    }

    public static void resetCalendarTime(Calendar calendar) {
        // Only the time fields change and the date stays, so the calendar moves to the start of
        // its own day in its own zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static void resetCalendarTimeToEndDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /** The processing server writes times as "yyyyMMddHHmmss"; returns milliseconds, 0 if unreadable. */
    public static long formatIzvratDt(String serverTime) {
        if (serverTime == null) return 0;
        try {
            // Reads fourteen digits, after trimming, in the device's default time zone. Parse may
            // ignore text after a matching prefix; null, empty or shorter input gives 0.
            Date date = createNewSimpleDateFormat("yyyyMMddHHmmss", null).parse(serverTime.trim());
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // ---- request templates

    /** Puts each value of the map in place of its {%key%}; a key without a value leaves nothing. */
    public static String formatXML(String template, Map<String, String> values) {
        Matcher m = TEMPLATE_KEY.matcher(template);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String value = values == null ? null : values.get(m.group(1));
            // quoteReplacement makes $ and \ in a value literal, so a value such as "10$" is
            // inserted as written; nothing else in the value is escaped.
            m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value));
        }
        // appendTail copies the text after the last key; a template with no keys comes back
        // unchanged.
        m.appendTail(sb);
        return sb.toString();
    }

    /** One request for the simple-execute endpoint: {"komplatRequests":[{"request":xml}]}. */
    public static String simpleExlude(String request) {
        List<String> one = new ArrayList<>();
        one.add(request);
        return simpleExecute(one);
    }

    /** One payment request, with the payment password and, for a quick payment, its id beside it. */
    public static String simpleExlude(String request, String payPassword, String quickpayId) {
        try {
            JSONObject item = new JSONObject().put("request", request).put(Constants.PAY_PASS, payPassword);
            // A null quickpayId leaves the key out entirely instead of writing null.
            if (quickpayId != null) item.put("quickpayId", quickpayId);
            return new JSONObject().put("komplatRequests", new JSONArray().put(item)).toString();
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so callers never receive a null body.
            throw new IllegalStateException(e);
        }
    }

    /** Several requests in one call; the answers come back in the same order. */
    public static String simpleExecute(List<String> requests) {
        try {
            JSONArray array = new JSONArray();
            for (String request : requests) {
                array.put(new JSONObject().put("request", request));
            }
            return new JSONObject().put("komplatRequests", array).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields of a payment step become its ParameterList. */
    public static void makeMap(Map<String, String> values, StringBuilder builder, ClPayStepNew step) {
        // The caller's builder is cleared and reused as scratch space.
        builder.setLength(0);
        if (step.getPayFields() != null && !step.getPayFields().isEmpty()) {
            builder.append("<ParameterList>");
            for (ClPayFieldNew field : step.getPayFields()) {
                builder.append(field.getXML());
            }
            builder.append("</ParameterList>");
        }
        // The key is always set, to "" when the step has no fields, so any value left in the map
        // from an earlier step is replaced.
        values.put("ParameterList", builder.toString());
    }

    /** Lowercase hex of the MD5 of the text's UTF-8 bytes. */
    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // %02x writes a negative byte in its unsigned form, so each byte is exactly two digits
            // and the result is 32 characters long.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean validate(String value, String regExp) {
        // A null or empty pattern accepts any value, even null. Otherwise the whole value must
        // match, and an invalid pattern throws PatternSyntaxException.
        if (regExp == null || regExp.isEmpty()) return true;
        return value != null && Pattern.compile(regExp).matcher(value).matches();
    }

    /** Personal number of a passport: 7 digits, a letter, 3 digits, 2 letters, a digit. */
    public static boolean validatePaspN(String number) {
        // Fourteen characters in all; lowercase letters fail.
        return number != null && number.matches("\\d{7}[A-Z]\\d{3}[A-Z]{2}\\d");
    }

    /**
     * The two strings are aligned by index: the character at position i of CYRILLIC is replaced
     * with the one at position i of LATIN, so both must stay the same length, 19.
     */
    private static final String CYRILLIC = "АВЕКМНОРСТХаеорсхІі";
    private static final String LATIN = "ABEKMHOPCTXaeopcxIi";

    /** Cyrillic letters that look like Latin ones are written in Latin. */
    public static String normalizeLetters(String s) {
        if (s == null) return null;
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            int i = CYRILLIC.indexOf(c);
            sb.append(i >= 0 ? LATIN.charAt(i) : c);
        }
        return sb.toString();
    }

    /** Luhn check of a card number (spaces are ignored). */
    public static boolean checkCardNumber(String number) {
        if (number == null) return false;
        String digits = number.replace(" ", "");
        // After spaces are removed, only 12 to 19 digits are accepted; dashes or any other
        // character fail.
        if (!digits.matches("\\d{12,19}")) return false;
        int sum = 0;
        boolean alternate = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int n = digits.charAt(i) - '0';
            // Starting from the rightmost digit, every second digit is doubled and reduced by 9 if
            // it goes above 9: a doubled 7 gives 14, counted as 5. The number passes when the sum
            // is a multiple of 10.
            if (alternate) {
                n *= 2;
                if (n > 9) n -= 9;
            }
            sum += n;
            alternate = !alternate;
        }
        return sum % 10 == 0;
    }

    public static ClMotsnyiCard getClMotsnyiCard(ClMainSys mainSys, String transactionId, double amount, int currency, long timeSys) {
        // Returns no card object when there is no system or no user, or when the user's
        // getMcNotification is false.
        if (mainSys == null || mainSys.getUser() == null || !mainSys.getUser().getMcNotification()) {
            return null;
        }
        return new ClMotsnyiCard(timeSys, transactionId, mainSys.getUser().getExternalRnc());
    }

    // ---- text

    @SuppressWarnings("deprecation")
    public static Spanned getHtmlText(CharSequence html) {
        String s = html == null ? "" : html.toString();
        // From API 24 a mode flag is required, and FROM_HTML_MODE_LEGACY keeps the older parsing,
        // so both branches render alike.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(s);
    }

    /** Makes the characters from range[0] to range[1] a link that calls the listener. */
    public static void setLinkedTextPart(TextView textView, int[] range, final View.OnClickListener listener) {
        SpannableString spannable = new SpannableString(textView.getText());
        // range[0] is inclusive and range[1] exclusive; indexes outside the text make setSpan
        // throw.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Name and address (or hours) of a branch or ATM from the local map database. */
    public static SpannableStringBuilder[] getMarkerInfoFromBd(Context context, MarkerOverlay marker) {
        SpannableStringBuilder[] info = {new SpannableStringBuilder(), new SpannableStringBuilder()};
        // info[0] gets the name (the location column for an ATM), and info[1] gets the address
        // followed by a new line and the time. Absent columns and null values are skipped, and
        // only the first matching row is read.
        boolean atm = marker.getType() == MapDatabase.ATM_TYPE;
        SQLiteDatabase db = new dbHelper(context).getReadableDatabase();
        try (Cursor cursor = db.query(atm ? "tab_atm" : "tab_filial", null, "_id = ? and bank_id = ?",
                new String[]{marker.getRealId(), String.valueOf(marker.getBankId())}, null, null, null)) {
            if (cursor.moveToFirst()) {
                int name = cursor.getColumnIndex(atm ? "location" : "name");
                int address = cursor.getColumnIndex("address");
                int time = cursor.getColumnIndex("time");
                if (name >= 0 && cursor.getString(name) != null) info[0].append(cursor.getString(name));
                if (address >= 0 && cursor.getString(address) != null) info[1].append(cursor.getString(address));
                if (time >= 0 && cursor.getString(time) != null) info[1].append("\n").append(cursor.getString(time));
            }
        }
        return info;
    }

    // ---- device

    public static FirebaseDatabase getDatabase() {
        return FirebaseDatabase.getInstance();
    }

    @SuppressWarnings("deprecation")
    public static boolean isOnline(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected active network counts, and whether it reaches the internet is not
        // checked; a null context gives false.
        return info != null && info.isConnected();
    }

    public static String getDUID(Context context) {
        // On Android 8 and later ANDROID_ID differs per app signing key and user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Samsung devices on Android 5 crash in the material date picker. */
    public static boolean isBrokenSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static Context getContextForPicker(Context context) {
        if (isBrokenSamsungDevice()) {
            // On the devices isBrokenSamsungDevice matches, pickers get the Holo light dialog
            // theme instead of the activity's.
            return new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        }
        return context;
    }

    @SuppressWarnings("deprecation")
    public static boolean canUseFingerHardaware(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        FingerprintManager fm = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        return fm != null && fm.isHardwareDetected();
    }

    @SuppressWarnings("deprecation")
    public static boolean canUseFinger(Context context) {
        if (!canUseFingerHardaware(context)) return false;
        FingerprintManager fm = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // fm cannot be null here, since canUseFingerHardaware returns true only with a manager.
        // Both the permission and at least one enrolled finger are required.
        return context.checkSelfPermission(android.Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
                && fm.hasEnrolledFingerprints();
    }

    @SuppressWarnings("deprecation")
    public static void vibroNotification(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // Vibrates for 100 ms at default strength; API 26 and later takes a VibrationEffect, older
        // versions the plain duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    public static void hideKeyboard(Activity activity, Window window) {
        // A given window takes priority over the activity's own, e.g. for a dialog.
        Window w = window != null ? window : activity.getWindow();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && w != null) {
            imm.hideSoftInputFromWindow(w.getDecorView().getWindowToken(), 0);
        }
    }

    public static boolean copyToClipboard(Context context, CharSequence label, CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return false;
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        return true;
    }

    // ---- intents

    public static void startBrowser(Context context, String url) {
        if (url == null || url.isEmpty()) return;
        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void call(Context context, String phone) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed; a null phone fails inside the try and is only printed.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.replace(" ", ""))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendEmail(Context context, String text, String email, String subject) {
        // The address goes into the mailto URI as given, and subject also titles the chooser.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (text != null) intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(Intent.createChooser(intent, subject));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendTextDt(Context context, String text, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, subject));
    }

    // ---- images and files

    /** Loads the image at url into the view; the placeholder shows until then and on failure. */
    public static void asyncLoadDrawable(Context context, ImageView imageView, String url, int placeholder) {
        // The placeholder is set at once, so a reused view never keeps its previous image, and it
        // stays when url is empty.
        imageView.setImageResource(placeholder);
        if (url == null || url.isEmpty()) return;
        Glide.with(context).load(url).crossFade().placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void asyncLoadDrawable(Context context, String url, final AsyncBitmapCallback callback) {
        if (url == null || url.isEmpty()) return;
        // Only a successful load reaches the callback; a failed load calls nothing.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                callback.onBitmapLoaded(resource);
            }
        });
    }

    public static String readAsset(Context context, String name) throws IOException {
        // The stream is closed after reading, and an IOException from a missing asset reaches the
        // caller.
        try (InputStream in = context.getAssets().open(name)) {
            return readAll(in);
        }
    }

    /** Null when the file is missing or unreadable. */
    public static JSONObject readJSONFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            return new JSONObject(readAll(in));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public static void writeJSONFile(Context context, String name, JSONObject json) {
        // Truncates and rewrites the whole file as UTF-8; a write failure is only printed, so the
        // caller cannot tell.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) buffer.write(chunk, 0, n);
        // The bytes are decoded once at the end, so a multi-byte UTF-8 character split across two
        // 4096-byte reads stays intact.
        return buffer.toString("UTF-8");
    }
}
