/*
 * Refreshes the local SQLite tables of ATMs and branches from two remote JSON lists inside one
 * database transaction. doInBackground opens the database and calls workWithBank, which fetches
 * each list and hands its items to parserAtm or parserFilial. With no stored time, those wipe and
 * refill their table; otherwise they replace or drop rows id by id. After each parse, the reply's
 * server_time is saved in the "ender" preferences under key_map_time_0 or key_map_time_1. Its
 * presence switches the next run to the per-id mode unless fullUpdate is set.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.dbHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapTask extends BaseTask {
	
	public MapTask(Context cnt, boolean fullUpdate) {
		super(cnt);
		this.fullUpdate = fullUpdate;
	}

	/**
	 * Selection used to delete one row by its _id.
	 */
	protected static final String ID = "_id=?";
	private boolean fullUpdate;

	@Override
	protected Boolean doInBackground(Void... params) {
        SQLiteDatabase db = null;
        try {
            dbHelper helper = new dbHelper(cnt);
            // If the database can't be opened, the task fails with bSend false before any request.
            db = helper.getWritableDatabase();
        } catch (SQLiteException e) {
            bSend = false;
            return false;
        }
        // All deletes and inserts commit together only if workWithBank finishes; any exception
        // leaves the transaction unmarked, so endTransaction rolls it back.
        db.beginTransaction();
        SharedPreferences prefs = cnt.getSharedPreferences("ender", 0);
        
        try {
			workWithBank(prefs, db, false);
			db.setTransactionSuccessful();
		} catch (UrlErr err) {
			this.builder.setLength(0);
			this.builder.append(err.getMessage());
			return false;
        } catch (Exception e) {
            this.builder.setLength(0);
			this.builder.append(cnt.getString(R.string.errLogin));
		} finally {
        	db.endTransaction();
        	db.close();
        }

		return true;
    }
	
	
	private boolean parserAtm(SQLiteDatabase db, JSONArray arr, ContentValues cv, String date) throws JSONException {
		
		// With no stored time, this is a full refresh and the whole table is emptied first.
		if (date == null) {
			db.delete("tab_atm", null, null);	
		}
		
		JSONObject json = null; 
		
		for (int i = 0, conI = arr.length(); i < conI; i++) {
			json = arr.getJSONObject(i);
            cv.clear();
			if (date != null) {
				// In per-id mode, the old row is always deleted first, so items flagged is_removed
				// disappear and the rest are re-inserted below.
				db.delete("tab_atm", MapTask.ID, new String[] {json.getString("id")});
			}
			if (!json.optBoolean("is_removed")) {
				cv.put("bank_id", cnt.getResources().getInteger(R.integer.bank_id));
				cv.put("_id", json.getString("id"));
				// Coordinates arrive as [longitude, latitude]; for [27.5, 53.9] the row gets
				// latitude 53.9 and longitude 27.5.
				cv.put("latitude", json.getJSONArray("coordinates").getDouble(1));
				cv.put("longitude", json.getJSONArray("coordinates").getDouble(0));
				if (json.has("address")) {
					cv.put("address", json.getString("address"));
				}
				if (json.has("city")) {
					cv.put("city", json.getString("city"));
				}
				if (json.has("location")) {
					cv.put("location", json.getString("location"));
				}
				if (json.has("time")) {
					cv.put("time", json.getString("time"));
				}
				if (json.has("currencies")) {
					cv.put("currencies", json.getJSONArray("currencies").toString());
				}
				// replace inserts the row or overwrites one with the same key.
				db.replace("tab_atm", null, cv);
			}
		} 
					
		return true;
	}
	
    void workWithBank(SharedPreferences prefs, SQLiteDatabase db, boolean isOnlyFilial) throws UrlErr, JSONException {
		JSONObject json;
		ContentValues cv = new ContentValues();
		String strUrl = null;
		String date = null;
		
		// Pass 0 handles ATMs and pass 1 branches; isOnlyFilial skips pass 0.
		for (int i = 0; i < 2; i++) {
			if (isOnlyFilial && i != 1) {
				continue;
			}
			// The shared builder is reused to form the preference key, e.g. "key_map_time_1" on
			// the second pass.
			builder.setLength(0);
			builder.append("key_map_time");
			builder.append("_");
			builder.append(i);
			String keyMapTime = builder.toString();
			
			// With fullUpdate, date stays null on both passes, forcing a full wipe of each table.
			if (!fullUpdate) {
				date = prefs.getString(keyMapTime, null);
			}
		
			switch (i) {
			case 0: strUrl = "https://pelvolin.by/api/v1/info/atm/?only=atm&bank=6"; break;
			case 1: strUrl = "https://pelvolin.by/api/v1/info/filial/?bank=6"; break;
			default:
				strUrl = null;
				continue;
			}
			
			builder.setLength(0);
			builder.append(strUrl);
			json = getJObjectGet(builder.toString());
			// A missing reply or items list ends the whole method, so branches aren't fetched
			// after a failed ATM fetch; changes already made stay in the open transaction.
			if (json == null || !json.has("items")) {
				return;
			}
			
			boolean result = false;
			switch (i) {
			case 0: result =  parserAtm(db, json.getJSONArray("items"), cv, date); break;
			case 1: result =  parserFilial(db, json.getJSONArray("items"), cv, date); break;
			default:
				continue;
			}

			if (result) {
				SharedPreferences.Editor ed = prefs.edit();
				// Spaces in the server time are stored as %20, so "a b" is saved as "a%20b".
				ed.putString(keyMapTime, json.getString("server_time").replace(" ", "%20"));
				ed.apply();
			}
		}
	}
	 
	
	private boolean parserFilial(SQLiteDatabase db, JSONArray arr, ContentValues cv, String date) throws JSONException {
		if (date == null) {
			db.delete("tab_filial", null, null);	
		}
		
		JSONObject json = null;
		
		for (int i = 0, conI = arr.length(); i < conI; i++) {
			json = arr.getJSONObject(i);
            cv.clear();
			if (date != null) {
				db.delete("tab_filial", ID, new String[] {json.getString("id")});
			}
			
			if (!json.optBoolean("is_removed")) {
				cv.put("bank_id", cnt.getResources().getInteger(R.integer.bank_id));
				cv.put("_id", json.getString("id"));
				// Branch coordinates are optional here, unlike for ATMs.
				if (json.has("coordinates")) {
					cv.put("latitude", json.getJSONArray("coordinates").getDouble(1));
					cv.put("longitude", json.getJSONArray("coordinates").getDouble(0));
				}
				if (json.has("address")) {
					cv.put("address", json.getString("address"));
				}
				if (json.has("city")) {
					cv.put("city", json.getString("city"));
				}
				if (json.has("name")) {
					cv.put("name", json.getString("name"));
				}
				if (json.has("time")) {
					cv.put("time", json.getString("time"));
				}
				if (json.has("phones")) {
					cv.put("phones", json.getString("phones"));
				}
				if (json.has("kind")) {
					cv.put("kind", json.getInt("kind"));
				}
				if (json.has("additional_info")) {
					cv.put("additional_info", json.getString("additional_info"));
				}
				if (json.has("time_fiz")) {
					cv.put("time_fiz", json.getString("time_fiz"));
				}
				if (json.has("time_ur")) {
					cv.put("time_ur", json.getString("time_ur"));
				}
				
				// Branches without a latitude are never stored; a failed replace is ignored so one
				// bad row doesn't stop the rest.
				if (cv.getAsString("latitude") != null) {
					try{
						db.replace("tab_filial", null, cv);
					}catch(Exception e){
						//ничего не деалем
					}
				}
			}
		}
		return true;
	}

	@Override
	public int getTaskType() {
		return 57;
	}
}
