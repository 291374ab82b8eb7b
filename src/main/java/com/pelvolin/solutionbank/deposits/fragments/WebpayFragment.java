/*
 * Shows a web payment page inside a data-bound WebView for the product in a WebpayModel taken from
 * the arguments. A private WebViewClient watches each navigation for the model's finish URL and
 * then runs a callback that asks the presenter to update that product. When the product id matches
 * a deposit, that deposit's amount is shown as a subtitle; when it maps to a card, the toolbar
 * switches to a card icon. Fullscreen mode is switched off when the view is created and switched
 * back on at detach.
 */
package com.pelvolin.solutionbank.deposits.fragments;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.databinding.WebpayFragmentBinding;
import com.pelvolin.solutionbank.deposits.models.WebpayModel;
import com.pelvolin.solutionbank.deposits.presenters.WebpayPresenter;

public class WebpayFragment extends BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController,
        WebpayPresenter> implements WebpayPresenter.WebpayInterface {

    private static final String ARG_WEBPAY = "arg_webpay";

    private WebpayModel mWebpay;

    @Override
    protected WebpayPresenter initPresenter() {
        return new WebpayPresenter(getController(), this);
    }

    /**
     * The title is set from a plain string and no image is set here; onCreateView may set a card
     * image later.
     */
    public static WebpayFragment newInstance(WebpayModel webPayModel, String title){
        WebpayFragment fragment = new WebpayFragment();
        fragment.setTitleString(title);
        Bundle args = new Bundle();
        args.putParcelable(ARG_WEBPAY, webPayModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebpayFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.webpay_fragment, container, false);

        binding.setWebClient(getWebpayClient());

        if (!TextUtils.isEmpty(getSubtitle())) {
            binding.flSubtitle.setVisibility(View.VISIBLE);
            binding.setSubtitle(getSubtitle());
        }
        else
            binding.flSubtitle.setVisibility(View.GONE);

        binding.setWebpay(getWebpay());
        // findObjByCode decides the icon: only a ClCard result switches the toolbar to the card
        // image.
        if (getWebpay() != null && getMainSys().findObjByCode(getWebpay().getProductId()) instanceof ClCard)
            setImgId(R.drawable.ic_card_toolbar_cover);
        // This is paired with onDetach, which puts the fullscreen flag back.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDetach();
    }

    private String getSubtitle(){
        if(getWebpay() != null){
            // The result is null when there is no model or no deposit has that product id, and the
            // subtitle frame is then hidden.
            ClDeposit deposit = getMainSys().findDepositbyId(getWebpay().getProductId());
            if (deposit != null){
                return deposit.getAmountString();
            }
        }
        return null;
    }

    public String getProductId(){
        if (getWebpay() != null)
            return getWebpay().getProductId();
        return null;
    }

    public WebpayModel getWebpay(){
        // The model is read from the arguments once and then cached.
        if (mWebpay == null && getArguments() != null){
            mWebpay = getArguments().getParcelable(ARG_WEBPAY);
        }
        return mWebpay;
    }

    private WebpayClient getWebpayClient(){
        return new WebpayClient(getWebpay(),
                new Runnable() {
            @Override
            public void run() {
                // The model is fetched when the finish URL is reached, not when the client is
                // built, and a null model skips the update.
                if (getWebpay() != null){
                    getPresenter().updateProduct(getWebpay().getProductId());
                }
            }
        });
    }

    /**
     * Being static, the client holds no hidden reference to the fragment and reaches it only
     * through the finish callback.
     */
    private static class WebpayClient extends WebViewClient{

        private WebpayModel webpay;
        private Runnable finishCallback;

        public WebpayClient(WebpayModel webpay, Runnable finishCallback){
            this.webpay = webpay;
            this.finishCallback = finishCallback;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Reaching the finish URL means the payment flow is complete
            if (webpay != null &&
                    url.equalsIgnoreCase(webpay.getFinishURL())){
                if (finishCallback != null)
                    finishCallback.run();
            }
            return false;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This newer overload passes the request's URL to the string version, so the finish
            // check works the same on both code paths.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    }

}
