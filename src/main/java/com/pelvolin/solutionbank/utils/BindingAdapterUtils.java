/*
 * Static Data Binding adapters that map layout attributes to view setup: text watchers,
 * input-layout errors, HTML text, web view URL, client and JavaScript, Glide image loading, radio
 * buttons built from a list, click handling, backgrounds and text colours. Each adapter runs when
 * the bound value changes.
 */
package com.pelvolin.solutionbank.utils;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class BindingAdapterUtils {

    /**
     * Removing before adding keeps one copy of the watcher across rebinds, and adding it before
     * setText lets the watcher see the new text.
     */
    @BindingAdapter("onWatchInput")
    public static void setTextWatcher(EditText view, TextWatcher watcher, CharSequence newText) {
        view.removeTextChangedListener(watcher);
        view.addTextChangedListener(watcher);
        view.setText(newText);
    }

    /**
     * A resource id of 0 passes null, which clears the error shown by the layout.
     */
    @BindingAdapter("error")
    public static void setErrorMessage(TextInputLayout view, int resourceId) {
        String message = null;
        if (resourceId != 0) {
            message = view.getContext().getString(resourceId);
        }
        view.setError(message);
    }

    /**
     * Converts the text already on the view, so the text binding must be applied first; false
     * leaves the view as it is. LinkMovementMethod makes links in the converted text clickable.
     */
    @BindingAdapter("isHtmlText")
    public static void isHtmlText(TextView view, boolean newVal) {
        if (newVal && view != null) {
            view.setText(Utils.getHtmlText(view.getText()));
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @BindingAdapter(value = "url")
    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    /**
     * Glide loads the image from the URL asynchronously into the view, tied to the view's context.
     */
    @BindingAdapter(value = "reloadUrl")
    public static void loadImage(ImageView image, String url) {
        Glide.with(image.getContext()).load(url).into(image);
    }

    /**
     * Adds one radio button per string on every call without removing earlier ones, with 10 dp
     * padding on the left, top and bottom and none on the right.
     */
    @BindingAdapter(value = "customInitRadio")
    public static void onCustomInitRadio(RadioGroup radio, List<String> list) {
        if (radio == null || list == null)
            return;
        for (int i = 0; i < list.size(); i++) {
            RadioButton button = new RadioButton(radio.getContext());
            button.setText(list.get(i));
            button.setPadding(
                    (int)Utils.dpToPixels(10,radio.getContext()),
                    (int)Utils.dpToPixels(10,radio.getContext()), 0, (int)Utils.dpToPixels(10,radio.getContext()));
            button.setGravity(Gravity.CENTER_VERTICAL);
            radio.addView(button);
        }
        // The first button is checked, so a non-empty group always starts with a selection.
        if (radio.getChildAt(0)!= null)
            ((RadioButton) radio.getChildAt(0)).setChecked(true);
    }

    @BindingAdapter("errorMessage")
    public static void setErrorMessage(TextInputLayout view, String errorMessage) {
        view.setError(errorMessage);
    }

    /**
     * requireAll = false lets this run without the attribute set; a missing or non-positive
     * resource id leaves the current image.
     */
    @BindingAdapter(value = "src", requireAll = false)
    public static void setImageResource(ImageView imageView, int resource) {
        if (imageView == null || resource <= 0)
            return;
        imageView.setImageResource(resource);
    }

    /**
     * Adds the watcher on every binding without removing the previous one.
     */
    @BindingAdapter("textChangeListener")
    public static void bindTextWatcher(EditText editText, TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * setClickable runs after setOnClickListener because setting a listener makes the view
     * clickable; this lets isClickeble turn clicking off again. When the attribute is missing, it
     * defaults to false.
     */
    @BindingAdapter(value = {"onClickListener", "isClickeble"}, requireAll = false)
    public static void setOnClick(View view, View.OnClickListener listener, boolean isClickeble) {
        view.setOnClickListener(listener);
        view.setClickable(isClickeble);
    }

    /**
     * Takes a colour value, not a resource id. setBackground is used from API 16 and
     * setBackgroundDrawable before it; any exception leaves the background unchanged.
     */
    @BindingAdapter("viewBg")
    public static void setViewBackgroundDrawable(View view, int color) {
        try {
            if (Build.VERSION.SDK_INT >= 16)
                view.setBackground(new ColorDrawable(color));
            else
                view.setBackgroundDrawable(new ColorDrawable(color));
        } catch (Exception e) {
        }
    }

    /**
     * Takes a drawable or colour resource id.
     */
    @BindingAdapter("viewBackground")
    public static void setViewBackground(View view, int background) {
        view.setBackgroundResource(background);
    }

    @BindingAdapter("webViewClient")
    public static void setWebViewClient(WebView view, WebViewClient webViewClient) {
        if (view != null && webViewClient != null) {
            view.setWebViewClient(webViewClient);
        }
    }

    @BindingAdapter("useJS")
    public static void setUseJavaScript(WebView view, boolean useJS) {
        view.getSettings().setJavaScriptEnabled(useJS);
    }

    /**
     * Takes a colour resource id; 0 is ignored. From API 23 the colour is resolved through
     * Context.getColor, and before that through Resources.getColor; any exception leaves the
     * colour unchanged.
     */
    @BindingAdapter("textColor")
    public static void setTextViewColor(TextView textView, int colorRes) {
        if (colorRes == 0)
            return;
        try {
            if (Build.VERSION.SDK_INT >= 23)
                textView.setTextColor(textView.getContext().getColor(colorRes));
            else
                textView.setTextColor(textView.getContext().getResources().getColor(colorRes));
        } catch (Exception e) {
        }
    }
}
