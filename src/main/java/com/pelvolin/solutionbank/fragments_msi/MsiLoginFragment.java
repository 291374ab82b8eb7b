/*
 * Hosts an embedded web login flow. MsiLoginPresenter asks the WebView to open pages through
 * loadUrl, and the WebView's client watches each navigation. The client reports every URL to the
 * presenter as the last URL and turns callback URLs into cancel or login-result calls. The
 * fragment also meets the presenter's view and interface needs: it supplies the activity, the
 * fragment manager and the device ANDROID_ID, and it closes itself when asked. While the view
 * exists the activity window leaves fullscreen mode, and an information dialog is shown once the
 * activity is created.
 */
package com.pelvolin.solutionbank.fragments_msi;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.LoginController;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.presenter.msi.MsiLoginPresenter;
import com.pelvolin.solutionbank.presenter.msi.view.MsiLoginView;
import com.pelvolin.solutionbank.utils.DialogManager;

public class MsiLoginFragment extends BaseTypizedFragment<BFActivity, ScreenManager, LoginController<BFActivity>, MsiLoginPresenter> implements MsiLoginView, View.OnClickListener, MsiLoginPresenter.MsiLoginInterface {

    private WebView mWebView;

    /**
     * Sets the title and header image for this screen; no arguments bundle is used.
     */
    public static MsiLoginFragment newInstance() {
        MsiLoginFragment msiLoginFragment = new MsiLoginFragment();
        msiLoginFragment.setTitle(R.string.auth_by_msi);
        msiLoginFragment.setImgId(R.drawable.ic_login_icon_cover);
        return msiLoginFragment;
    }

    @Override
    protected MsiLoginPresenter initPresenter() {
        // This fragment is passed in as the presenter's callback, since it implements both
        // MsiLoginView and MsiLoginPresenter.MsiLoginInterface.
        return new MsiLoginPresenter(getController(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msi_login, container, false);
        // initView must run before requestFocus below, because it is what assigns mWebView.
        initView(view);
        // Fullscreen is cleared on the activity window for as long as this view exists;
        // onDestroyView sets the flag again, so the two calls must stay paired.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mWebView.requestFocus();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // The presenter is notified after onCreateView has assigned mWebView, so a loadUrl call
        // from the presenter finds the WebView ready.
        getPresenter().onViewCreated();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs each time the fragment's activity is created, so the dialog is shown again
        // whenever the fragment is recreated with it.
        showInfoDlg();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void initView(View view) {
        mWebView = view.findViewById(R.id.webView);
        mWebView.setWebViewClient(mWebViewClient);
        WebSettings settings = mWebView.getSettings();
        // JavaScript is enabled for the login pages; every navigation is routed through
        // mWebViewClient, set just above.
        settings.setJavaScriptEnabled(true);
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Empty URLs skip every check and get the default handling. Every non-empty URL is
            // recorded with the presenter as the last URL, whether or not it is consumed below.
            if (!TextUtils.isEmpty(url)) {
                boolean successfulAutoregister = url.contains("autoregister");
                boolean isSuccessfulRegister = getPresenter().isSuccessfulRegister(url);
                getPresenter().setLastUrl(url);
                // A URL with the fixed callback prefix is always consumed by returning true, so
                // the WebView never loads it. If it holds execute=cancel the login is cancelled.
                // Otherwise a URL containing "code" but not "autoregister" goes to the presenter
                // as the login result, and any other callback URL is dropped. For example, a
                // callback ending in ?code=abc is passed on, while one that also contains
                // autoregister is ignored.
                if (url.startsWith("https://mbank.bank.example/oauth2/callback")) {
                    if (url.contains("execute=cancel")) {
                        getPresenter().onMsiCancel();
                    } else if (!successfulAutoregister && url.contains("code")) {
                        getPresenter().onMsiLoginResult(url);
                    }
                    return true;
                } else if (isSuccessfulRegister) {
                    webView.clearHistory();
                    webView.loadUrl(getPresenter().getInitUrl());
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // On API 24 and later the request form delegates to the string form, so both forms
            // apply the same rules; the super call decides only when the string form returns
            // false.
            return shouldOverrideUrlLoading(webView, request.getUrl().toString()) ||
                    super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            url.contains("autoregister");
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            // The dialog text is picked from the primary SSL error, with a generic text for any
            // other code, and the same closing question is always appended.
            final AlertDialog dlg = new AlertDialog.Builder(view.getContext()).create();
            String errorMsg = "";
            switch (error.getPrimaryError()) {
                case SslError.SSL_NOTYETVALID:
                    errorMsg = "Сертификат еще не действителен.";
                    break;
                case SslError.SSL_EXPIRED:
                    errorMsg = "Срок действия сертификата истек.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    errorMsg = "Несоответствие имени хоста сертификата.";
                    break;
                case SslError.SSL_UNTRUSTED:
                    errorMsg = "Центр сертификации не является доверенным.";
                    break;
                default:
                    errorMsg = "Ошибка серификата SSL.";
                    break;
            }
            errorMsg += " Вы все равно хотите продолжить?";
            dlg.setTitle("Ошибка серификата SSL");
            dlg.setMessage(errorMsg);
            dlg.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // OK proceeds only in one case. The primary error must be an invalid date,
                    // none of the untrusted, host-mismatch or invalid flags may be set, and the
                    // URL must equal one fixed register page. Any other error is instead shown as
                    // text in an alert.
                    if (error != null) {
                        if (error.getPrimaryError() == SslError.SSL_DATE_INVALID
                                && !error.hasError(SslError.SSL_UNTRUSTED)
                                && !error.hasError(SslError.SSL_IDMISMATCH)
                                && !error.hasError(SslError.SSL_INVALID)
                                && error.getUrl().equals("https://ipersonal.raschet.by/msi/register")) {
                            handler.proceed();
                        } else if (view.getContext() != null) {
                            DialogManager.showAlertMessage(view.getContext(), error.toString());
                        }
                    }
                }
            });
            dlg.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Cancel cancels the load of the page that raised the certificate error.
                    handler.cancel();
                }
            });

            dlg.show();
            super.onReceivedSslError(view, handler, error);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    };

    private void showInfoDlg() {
        // The message is built as HTML: the second text piece is coloured, and three line breaks
        // come before the fourth piece. Html.fromHtml turns this markup into styled text.
        StringBuilder info = new StringBuilder();
        info.append(getString(R.string.msi_info_text1))
                .append(" ")
                .append("<font color=#2D0078>")
                .append(getString(R.string.msi_info_text2))
                .append("</font>")
                .append(" ")
                .append(getString(R.string.msi_info_text3))
                .append("<br/>")
                .append("<br/>")
                .append("<br/>")
                .append(getString(R.string.msi_info_text4));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setMessage(Html.fromHtml(info.toString()));
        builder.setPositiveButton(R.string.ok, null);
        // show() must come first, because the message TextView is found only once the dialog has
        // been shown.
        AlertDialog dlg = builder.show();
        TextView textView = dlg.findViewById(android.R.id.message);
        textView.setTextColor(getResources().getColor(R.color.secondary_text_color));
        // setTextSize(float) uses scaled pixels while setPadding takes raw pixels, so the padding
        // does not scale with screen density.
        textView.setTextSize(20);
        textView.setPadding(40, 20, 40, 20);
        textView.setGravity(Gravity.LEFT);
    }

    @Override
    public BFActivity getParentActivity() {
        return (BFActivity) getActivity();
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    @Override
    public void loadUrl(String url) {
        mWebView.stopLoading();
        // The new load is posted to run 10 ms later on the WebView's queue, after stopLoading has
        // halted the current load.
        mWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        }, 10);
    }

    @Override
    public String getSecureString() {
        // Returns the device's ANDROID_ID from secure settings; the fragment must be attached,
        // because getContext() is used.
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void cancelMsiLogin() {
        // Pops the back stack at once, which removes this fragment when it is the top entry.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    public void onBackPressed() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Back first steps through WebView history and tells the presenter the new current URL.
        // Only when there is no history left is the fragment back stack popped, and with an empty
        // stack nothing happens.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            getPresenter().setLastUrl(mWebView.getUrl());
        } else if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }
    }
}
