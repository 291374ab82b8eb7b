/*
 * Fetches the promo category list as a JSON array and wraps each element in a CategoryFilterItem,
 * which getCategories returns; nothing is cached between runs.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes.card_features.CategoryFilterItem;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class VisaGetPromoCategoriesTask extends BaseTask {

    private List<CategoryFilterItem> mCategories;

    public VisaGetPromoCategoriesTask(Context context, String folderName) {
        super(context, folderName);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            JSONArray json = OkHttpHelper.getJArrayGet("https://promo.example/api/visa/category/");
            // A null array still counts as success and leaves getCategories returning null; only a
            // UrlErr makes the result false.
            if (json != null) {
                mCategories = new ArrayList<>();
                for (int i = 0, n = json.length(); i < n; i++) {
                    // optJSONObject gives null for an element that is not an object, and that null
                    // is passed to CategoryFilterItem.
                    mCategories.add(new CategoryFilterItem(json.optJSONObject(i)));
                }
            }
            return true;
        } catch (UrlErr urlErr) {
            this.urlErr = urlErr;
        }
        return false;
    }

    public List<CategoryFilterItem> getCategories() {
        return mCategories;
    }

    @Override
    public int getTaskType() {
        return 59;
    }
}
