/*
 * Turns one JSON page of exchange rates into a list of Rate objects, together with the page id, a
 * start-of-day timestamp and flags telling whether a next or previous page exists, and can be
 * parcelled. The JSON constructor first stores the passed time as a fallback and then runs
 * handleJson. handleJson calls handleTime, which replaces that time when the JSON has a "time"
 * key, and then maps every rates entry onto Rate setters. Keys read later overwrite values set by
 * earlier keys.
 */
package com.pelvolin.solutionbank.units;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCursMain implements Parcelable {

    private static final long serialVersionUID = -3928607190489882496L;

    private boolean hasNext, hasPrev;
    /**
     * Epoch milliseconds; after a "time" key is parsed this is local midnight of that day.
     */
    private long fromTime = 0;
    private ArrayList<Rate> arrCurs;
    private int id;

    /**
     * Field order mirrors writeToParcel, and each boolean is stored as one byte.
     */
    protected JsonCursMain(Parcel in) {
        fromTime = in.readLong();
        hasNext = in.readByte() != 0;
        hasPrev = in.readByte() != 0;
        id = in.readInt();
        arrCurs = in.createTypedArrayList(Rate.CREATOR);
    }

    public JsonCursMain(JSONObject json, long nextTime) throws JSONException, ParseException {
        arrCurs = new ArrayList<>();
        // nextTime survives only when the JSON has no "time" key.
        fromTime = nextTime;

        handleJson(json);
    }

    private void handleJson(JSONObject jsonObject) throws JSONException, ParseException {
        handleTime(jsonObject);

        arrCurs = new ArrayList<Rate>();
        // A missing id leaves 0.
        if (!jsonObject.isNull("id"))
            id = jsonObject.getInt("id");

        // Without a "rates" key the list stays empty.
        if (!jsonObject.isNull("rates")) {
            JSONArray jsonArr = jsonObject.getJSONArray("rates");
            for (int icurs = 0; icurs < jsonArr.length(); icurs++) {
                JSONObject obj2 = jsonArr.getJSONObject(icurs);
                Rate curRate = new Rate();
                // Any missing key leaves the matching Rate field at its default of 0 or false.
                if (!obj2.isNull("delta_buy"))
                    curRate.setBuy_amount_delta(obj2.getDouble("delta_buy"));
                if (!obj2.isNull("delta_sell"))
                    curRate.setSell_amount_delta(obj2.getDouble("delta_sell"));
                if (!obj2.isNull("sell"))
                    curRate.setSell_amount(obj2.getDouble("sell"));
                // back_sell overwrites sell when both are present and marks the rate;
                // delta_back_sell likewise replaces delta_sell because it is read later.
                if (!obj2.isNull("back_sell")) {
                    curRate.setSell_amount(obj2.getDouble("back_sell"));
                    curRate.setBackSellRate(true);
                }
                if (!obj2.isNull("delta_back_sell"))
                    curRate.setSell_amount_delta(obj2.getDouble("delta_back_sell"));
                if (!obj2.isNull("buy"))
                    curRate.setBuy_amount(obj2.getDouble("buy"));
                // enumCurrency.valueOf throws IllegalArgumentException for a string with no
                // matching constant, and that exception propagates out of the constructor.
                if (!obj2.isNull("iso"))
                    curRate.setBuy_good_id(enumCurrency.valueOf(obj2.getString("iso")).getCode());
                // The sell currency comes from count_in first, then national_currency, then BYR.
                // Only the national_currency branch sets nationalCurrencyId, so with count_in it
                // stays 0 and Rate.isConversion compares against 0.
                if (!obj2.isNull("count_in"))
                    curRate.setSell_good_id(enumCurrency.valueOf(obj2.getString("count_in")).getCode());
                else if (!obj2.isNull("national_currency")) {
                    curRate.setSell_good_id(enumCurrency.valueOf(obj2.getString("national_currency")).getCode());
                    curRate.setNationalCurrencyId(enumCurrency.valueOf(obj2.getString("national_currency")).getCode());
                }
                else
                    curRate.setSell_good_id(enumCurrency.BYR.getCode());
                // rate and delta_rate are read after buy and delta_buy, so they win when both are
                // present.
                if (!obj2.isNull("rate"))
                    curRate.setBuy_amount(obj2.getDouble("rate"));
                if (!obj2.isNull("delta_rate"))
                    curRate.setBuy_amount_delta(obj2.getDouble("delta_rate"));
                // optInt returns 1 both when scale is absent and when it cannot be read as a
                // number.
                curRate.setScale(obj2.optInt("scale", 1));

                arrCurs.add(curRate);
            }

        }
    }


    private void handleTime(JSONObject jsonObject) throws JSONException, ParseException {
        if (!jsonObject.isNull("time")) {
            SimpleDateFormat dateFormat;
            // A string longer than the 10 characters of the yyyy-MM-dd pattern is treated as date
            // plus time.
            if (jsonObject.getString("time").length() > 10)
                dateFormat = Utils.createNewSimpleDateFormat("yyyy-MM-dd HH:mm:ss", null);
            else
                dateFormat = Utils.createNewSimpleDateFormat("yyyy-MM-dd", null);

            // A string that does not fit the chosen pattern throws ParseException to the caller.
            Date date = dateFormat.parse(jsonObject.getString("time"));

            fromTime = date.getTime();

            // Keeps only year, month and day, and clear() zeroes the time fields, so a parsed
            // 15:30:00 becomes 00:00:00 of the same day in the default time zone.
            Calendar beginCal = Calendar.getInstance();
            beginCal.setTimeInMillis(fromTime);
            int year = beginCal.get(Calendar.YEAR);
            int month = beginCal.get(Calendar.MONTH);
            int day = beginCal.get(Calendar.DAY_OF_MONTH);
            beginCal.clear();
            beginCal.set(year, month, day);
            fromTime = beginCal.getTimeInMillis();
        }

        // A missing flag stays false.
        if (!jsonObject.isNull("has_next"))
            hasNext = jsonObject.getBoolean("has_next");

        if (!jsonObject.isNull("has_prev"))
            hasPrev = jsonObject.getBoolean("has_prev");
    }

    public int getId() {
        return id;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public boolean hasPrev() {
        return hasPrev;
    }

    public long getFromTime() {
        return fromTime;
    }

    /**
     * Returns the field itself, so callers that change the list change this object.
     */
    public ArrayList<Rate> getArrCurs() {
        return arrCurs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fromTime);
        dest.writeByte((byte) (hasNext ? 1 : 0));
        dest.writeByte((byte) (hasPrev ? 1 : 0));
        dest.writeInt(id);
        dest.writeTypedList(arrCurs);
    }

    public static final Parcelable.Creator<JsonCursMain> CREATOR = new Parcelable.Creator<JsonCursMain>() {
        public JsonCursMain createFromParcel(Parcel in) {
            return new JsonCursMain(in);
        }

        public JsonCursMain[] newArray(int size) {
            return new JsonCursMain[size];
        }
    };
}
