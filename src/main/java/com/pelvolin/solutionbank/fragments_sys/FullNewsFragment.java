/*
 * Shows one news item passed in as a JSON string under the "news" argument. The title and body
 * keys fill the title and page, and publication_time is parsed with the yyyy-MM-dd'T'HH:mm:ss
 * pattern and shown as dd.MM.yyyy. The body is wrapped in html and body tags and loaded into a
 * WebView, and the parsed object is written back under "news" when state is saved.
 */
package com.pelvolin.solutionbank.fragments_sys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FullNewsFragment extends FragmentBase  {

    private SimpleDateFormat format =  Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);
    private SimpleDateFormat isoFormat =  Utils.createNewSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", null);

    private JSONObject    jsonObject;
    private TextView      dateView;
    private TextView      titleView;
    private WebView       contentView;


    public static FullNewsFragment newInstance(String json) {

        Bundle args = new Bundle();
        args.putString("news", json);

        FullNewsFragment fragment = new FullNewsFragment();
        fragment.setArguments(args);
        fragment.setImgId(R.drawable.ic_news_cover);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (jsonObject != null) {
            outState.putString("news", jsonObject.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = View.inflate(getActivity(), R.layout.fragment_full_news, null);

        // If the argument is not valid JSON, the bare layout is returned: the view fields stay
        // null and updateView is not called.
        try {
            jsonObject = new JSONObject(getArguments().getString("news"));
        } catch (JSONException e) {
            return fragmentView;
        }
        dateView = (TextView) fragmentView.findViewById(R.id.tvDate);
        titleView = (TextView) fragmentView.findViewById(R.id.tvTitle);
        contentView = (WebView) fragmentView.findViewById(R.id.content);

        updateView();

        return fragmentView;
    }

    /**
     * Keys are read in the order date, title, body, so a missing key keeps the values read before
     * it and leaves the rest empty; without title, for example, the date still shows while title
     * and body are blank.
     */
    protected void updateView(){

        String date = "";
        String title = "";
        String content = "";

        if (jsonObject != null) {
            try {
                date = jsonObject.getString("publication_time");
                title = jsonObject.getString("title");
                content = jsonObject.getString("body");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(date)) {
            try {
                // parse(String) stops after the seconds, so trailing text such as a zone suffix is
                // ignored; a value that does not match leaves the date empty.
                Date d = isoFormat.parse(date);
                dateView.setText(format.format(d));
            } catch (ParseException e) {
                dateView.setText("");
            }
        } else {
            dateView.setText("");
        }

        titleView.setText(title);
        // Cleared first so markup from an earlier call is not repeated.
        builder.setLength(0);
        builder.append("<html><body>");
        builder.append(content).append("</body></html>");
        // The markup is loaded as UTF-8 text/html with no base URL, so relative links in the body
        // have nothing to resolve against.
        contentView.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);
    }

    @Override
    public int getTitle() {
        return R.string.news_title;
    }
}
