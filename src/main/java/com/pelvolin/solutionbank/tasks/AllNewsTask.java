/*
 * Downloads the news feed with one GET request, takes the "news" array from the first element of
 * the response array, and builds one News object per entry. The list is read through getNews after
 * doInBackground returns true. On any failure it may be null or partly filled, and the builder
 * holds the exception message.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.units.News;
import com.pelvolin.solutionbank.utils.OkHttpHelper;

import java.util.ArrayList;

import org.json.JSONArray;

public class AllNewsTask extends BaseTask {

    private JSONArray news;
    private ArrayList<News> newsArrayList;

    public AllNewsTask(Context cnt) {
        super(cnt);
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        try {
            // Throws if the response array is empty or if its first element has no "news" array,
            // and either case lands in the catch below.
            JSONArray newsJArr = OkHttpHelper.getJArrayGet("https://bank-news.example/api/v1/info/news/?bank=6")
                    .getJSONObject(0)
                    .getJSONArray("news");

            // The list is created only after the fetch succeeds, so a failed download leaves
            // getNews returning null.
            newsArrayList = new ArrayList<>();

            for (int i=0;i<newsJArr.length();i++){
                newsArrayList.add(new News(newsJArr.getJSONObject(i)));
            }

            return true;
        } catch (Exception e) {
            builder.setLength(0);
            builder.append(e.getMessage());
            return false;
        }
    }


    @Override
    public int getTaskType() {
        return 1;
    }

    public ArrayList<News> getNews() {
        return newsArrayList;
    }
}
