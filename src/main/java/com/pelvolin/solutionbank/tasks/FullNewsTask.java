/*
 * Fetches one news item by id with a GET request and keeps the parsed JSON for getResult. Any
 * exception makes the task return false, with the exception's own message in builder.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.utils.OkHttpHelper;

import org.json.JSONObject;

public class FullNewsTask extends BaseTask {

    private JSONObject result;
    private String id;

    public FullNewsTask(Context cnt, String id) {
        super(cnt);
        this.id = id;
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {
        // Turns true only after the fetch returns without throwing, so result and the return value
        // agree.
        boolean bresult = false;
        try {
            // The id forms one path segment followed by a slash, e.g. id 42 gives
            // ".../info/news/42/".
            result = OkHttpHelper.getJObjectGet("https://bank.example/api/v1/info/news/" + id + "/");
            bresult = true;
        } catch (Exception ex) {
            builder.setLength(0);
            builder.append(ex.getMessage());
        }

        return bresult;
    }

    public JSONObject getResult() {
        return result;
    }

    @Override
    public int getTaskType() {
        return 2;
    }
}
