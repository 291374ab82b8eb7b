/*
 * Loads promo addresses, serving them from the visaPromoData.json cache while it is younger than
 * PROMO_DATA_LIFETIME. Otherwise it fetches every page from the server and rewrites the cache.
 * Items are filtered by the premium type given to the constructor, with NOT_PREMIUM keeping all of
 * them, and getAddresses exposes the kept items. The cache stores the unfiltered results of all
 * pages with a fresh timestamp, so a later task with another premium type filters the same data
 * differently.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolin.solutionbank.classes.card_features.ClPromoAddress;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisaGetPromoAddressesTask extends BaseTask {

    /**
     * Zero or less means no page_size parameter is sent.
     */
    private int mResultsLimit = 0;
    private List<ClPromoAddress> mAddresses;
    private ClCard.PremiumType mPremiumType = ClCard.PremiumType.NOT_PREMIUM;

    public VisaGetPromoAddressesTask(Context context, String folderName, int resultsLimit, int promoType) {
        super(context, folderName);
        mResultsLimit = resultsLimit;
        // promoType is used as an ordinal of PremiumType; a value outside its range throws here.
        mPremiumType = ClCard.PremiumType.values()[promoType];
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        builder.setLength(0);
        // With a limit of 20 the query becomes "?page_size=20", which is appended only to the
        // first page's URL.
        if (mResultsLimit > 0) {
            if (builder.length() > 0) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            builder.append("page_size=").append(mResultsLimit);
        }

        try {
            JSONArray json_results;
            JSONObject json_full;
            JSONObject json_saved = Utils.readJSONFile(cnt, "visaPromoData.json");
            boolean is_saved_valid = false;
            if (json_saved != null) {
                // The cache counts as fresh while timestamp plus lifetime is still ahead of now:
                // saved at 1000 with a lifetime of 500, it is used at 1400 and refetched at 1600.
                is_saved_valid = ( json_saved.optLong("timestamp", 0) + Constants.AppConfig.PROMO_DATA_LIFETIME > System.currentTimeMillis());
            }
            if (is_saved_valid) {
                json_full = json_saved;
            } else {
                json_full = getJObjectGet("https://promo.example/api/visa/addresses/" + builder.toString());
            }
            if (json_full != null) {
                json_results = json_full.optJSONArray("results");
                if (json_results != null) {
                    mAddresses = new ArrayList<>();
                    for (int i = 0, n = json_results.length(); i < n; i++) {
                        ClPromoAddress item = new ClPromoAddress(json_results.optJSONObject(i), mPremiumType);
                        if (mPremiumType == ClCard.PremiumType.NOT_PREMIUM || item.isBelongsPremiumType(mPremiumType)) {
                            mAddresses.add(item);
                        }
                    }
                    // Paging and cache writing run only for network data, because cached results
                    // already hold every page.
                    if (!is_saved_valid) {
                        // load the remaining pages and collect their items into the first page's results
                        do {
                            // next is absent, empty or JSON null on the last page; removing "null"
                            // turns the null case into an empty string, so the loop ends.
                            String next = json_full.optString("next", "").replace("null", "");
                            if (!TextUtils.isEmpty(next)) {
                                json_full = getJObjectGet(next);
                                JSONArray json_page = json_full.optJSONArray("results");
                                if (json_page != null) {
                                    for (int i = 0, n = json_page.length(); i < n; i++) {
                                        JSONObject json_item = json_page.optJSONObject(i);
                                        // Raw items are appended before filtering, so the cache
                                        // keeps every address.
                                        json_results.put(json_item);
                                        ClPromoAddress item = new ClPromoAddress(json_item, mPremiumType);
                                        if (mPremiumType == ClCard.PremiumType.NOT_PREMIUM || item.isBelongsPremiumType(mPremiumType)) {
                                            mAddresses.add(item);
                                        }
                                    }
                                }
                            } else {
                                break;
                            }
                        } while (true);
                        // This timestamp is the save time that the freshness check above compares
                        // against.
                        json_full = new JSONObject().accumulate("timestamp", System.currentTimeMillis());
                        json_full.accumulate("results", json_results);
                        Utils.writeJSONFile(cnt, "visaPromoData.json", json_full);
                    }
                }
                // Also true when the reply lacks results, and in that case getAddresses returns
                // null.
                return true;
            }
        } catch (UrlErr urlErr) {
            this.urlErr = urlErr;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after a UrlErr or JSONException, or when the first fetch returned null.
        return false;
    }

    public List<ClPromoAddress> getAddresses() {
        return mAddresses;
    }

    @Override
    public int getTaskType() {
        return 58;
    }
}
