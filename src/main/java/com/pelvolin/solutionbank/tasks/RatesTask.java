/*
 * Fetches one of three kinds of exchange rates for a given time and, for bank rates, a list of
 * filials enriched with coordinates and descriptions from the local database. doInBackground first
 * loads filials when needed and picks the first filial if none was given. It then builds the rates
 * URL with time, direction, card and filial parameters and parses the reply into JsonCursMain.
 * Both steps share the inherited builder, so filial loading must finish before the URL is
 * assembled. Callers read getCursMain and getFilials after success.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.units.Filial;
import com.pelvolin.solutionbank.units.Filials;
import com.pelvolin.solutionbank.units.JsonCursMain;
import com.pelvolin.solutionbank.utils.OkHttpHelper;
import com.pelvolin.solutionbank.utils.Utils;
import com.pelvolin.solutionbank.utils.dbHelper;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class RatesTask extends MapTask {

    private JsonCursMain cursMain = null;

    private Filials filials;

    public final static int BANK_RATES_TYPE = 1;
    public final static int CARD_RATES_TYPE = 2;
    public final static int NBRB_RATES_TYPE = 3;
    /**
     * Direction values appended to the URL; a direction of 0 sends no direction parameter.
     */
    public static final int NEXT_MOVE = 1;
    public static final int PREV_MOVE = -1;

    public final static String AUTHORIZED = "authorized";

    private long date;
    private int direction;
    private int type;
    /**
     * Selects day-only or full timestamp formatting of date in the time parameter.
     */
    private boolean isShortDateFormat = true;
    /**
     * -1 means no filial is chosen; doInBackground then takes the id of the first loaded filial.
     */
    private int filialId;
    private boolean needLoadFilial;

    public RatesTask(Context cnt, long date, boolean isShortDateFormat, int direction, int type, int filialId, boolean needLoadFilial) {
        super(cnt, true);
        this.date = date;
        this.isShortDateFormat = isShortDateFormat;
        this.direction = direction;
        this.type = type;
        this.filialId = filialId;
        this.needLoadFilial= needLoadFilial;
    }


    @Override
    protected Boolean doInBackground(Void... params) {
        SimpleDateFormat df = Utils.createNewSimpleDateFormat(isShortDateFormat ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss", null);

        try {

            // Filials are loaded only for bank rates, and only when no filial is chosen or a
            // reload is requested.
            if(type == BANK_RATES_TYPE && (filialId == -1 || needLoadFilial)){
                JSONObject jobj = OkHttpHelper.getJObjectGet(cnt.getString(R.string.bank_filial_url));
                filials = new Filials(jobj);
                fillFilialFullInfo(filials);
                if(filialId==-1 && filials.getFilials()!=null && !filials.getFilials().isEmpty()){
                    filialId = filials.getFilials().get(0).getId();
                }
            }

            builder.setLength(0);
            // NBRB rates use their own base URL, while bank and card rates share rates_url. For
            // example, CARD_RATES_TYPE with NEXT_MOVE adds &direction=1&forcards after the time.
            builder.append(type == NBRB_RATES_TYPE ? cnt.getString(R.string.nbrb_rates_url) : cnt.getString(R.string.rates_url)).append("&time=").append(df.format(date));

            if (direction != 0) {
                builder.append("&direction=").append(direction);
            }
            if (type == CARD_RATES_TYPE) {
                builder.append("&forcards");
            }
            // The filial parameter is sent only for bank rates with a known filial id.
            if (type == BANK_RATES_TYPE && filialId != -1) {
                builder.append("&filial=").append(filialId);
            }

            JSONObject jobj = OkHttpHelper.getJObjectGet(builder.toString());
            cursMain = new JsonCursMain(jobj, date);
            return true;
        } catch (UrlErr e1) {
            urlErr = e1;
            builder.setLength(0);
            builder.append(e1.getMessage());
        } catch (Exception e) {
            builder.setLength(0);
            builder.append(e.getMessage());
        }
        return false;
    }

    public JsonCursMain getCursMain() {
        return cursMain;
    }

    public Filials getFilials() {
        return filials;
    }

    /**
     * Copies latitude, longitude and a description from table tab_filial into each filial whose id
     * matches column 0 of a row. Does nothing for a null or empty list.
     */
    private void fillFilialFullInfo(Filials filials) {
        if(filials!=null && filials.getFilials() != null && filials.getFilials().size()>0){
            SharedPreferences pref = cnt.getSharedPreferences("ender", 0);
            builder.setLength(0);
            builder.append("key_map_time").append("_").append(1);
            String key = builder.toString();
            // If no load time is stored under key_map_time_1, the database is filled first.
            String mapLoadTime = pref.getString(key, null);

            if (mapLoadTime == null) {
                SQLiteDatabase db = null;
                try {
                    db = new dbHelper(cnt).getWritableDatabase();
                    // workWithBank runs inside a transaction. If it throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls the changes
                    // back.
                    db.beginTransaction();
                    workWithBank(pref, db, true);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.endTransaction();
                        db.close();
                    }
                }
            }

            SQLiteDatabase readableDB;

            try {
                dbHelper dbHelper = new dbHelper(cnt);
                readableDB = dbHelper.getReadableDatabase();
            } catch (SQLiteException e) {
                // If the database cannot be opened, the filials keep their data without
                // coordinates or descriptions.
                return;
            }

            // Columns are read by position from the FILIAL_RATES_SEL array, so its order must
            // match the indexes 0, 1, 2, 4, 6 and 7 used below.
            Cursor cursor = readableDB.query("tab_filial", cnt.getResources().getStringArray(R.array.FILIAL_RATES_SEL), null, null, null, null, "bank_id");

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()){
                    for (Filial filial : filials.getFilials()){
                        if(filial.getId() == cursor.getInt(0)){
                            filial.setLatitide(cursor.getDouble(1));
                            filial.setLongitude(cursor.getDouble(2));
                            builder.setLength(0);
                            // Non-empty text columns 4, 6 and 7 are joined, each followed by a
                            // newline. If all three are empty, the description is an empty string.
                            if(!TextUtils.isEmpty(cursor.getString(4))){
                                builder.append(cursor.getString(4)).append("\n");
                            }
                            if (!TextUtils.isEmpty(cursor.getString(6))){
                                builder.append(cursor.getString(6)).append("\n");
                            }
                            if (!TextUtils.isEmpty(cursor.getString(7))){
                                builder.append(cursor.getString(7)).append("\n");
                            }

                            filial.setDescription(builder.toString());
                        }
                    }
                }
            }
            cursor.close();
            if (readableDB.isOpen()) {
                readableDB.close();
            }
        }
    }

    public boolean isNeedLoadFilial() {
        return needLoadFilial;
    }
}
