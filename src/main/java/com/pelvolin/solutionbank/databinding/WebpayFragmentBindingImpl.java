/*
 * Drives a WebView page from three inputs. The WebpayModel's enterURL is loaded into the WebView,
 * the subtitle string is shown in a TextView, and the WebViewClient is installed on the WebView.
 * Setters OR a bit into mDirtyFlags and request a rebind. Only the WebpayModel is observed, so for
 * the other two inputs the setter is the sole trigger. executeBindings takes and clears the bits
 * under the lock and applies only the steps whose masks match. Bit 0x1 marks the model, 0x2 the
 * client, 0x4 the subtitle and 0x8 a full invalidation.
 */
package com.pelvolin.solutionbank.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.R;

public class WebpayFragmentBindingImpl extends WebpayFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Gives the fl_subtitle view slot 3 in the array mapBindings builds, which is where the
        // constructor reads it.
        sViewsWithIds.put(R.id.fl_subtitle, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public WebpayFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the subtitle text at 1, the WebView at 2 and the id-mapped
        // FrameLayout at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebpayFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.webview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so a full pass sets JavaScript,
                // loads the URL, installs the client and writes the subtitle.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (100 == variableId) {
            setWebClient((android.webkit.WebViewClient) variable);
        }
        else if (101 == variableId) {
            setWebpay((com.pelvolin.solutionbank.deposits.models.WebpayModel) variable);
        }
        else if (89 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWebClient(@Nullable WebViewClient WebClient) {
        this.mWebClient = WebClient;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Override
    public void setWebpay(@Nullable com.pelvolin.solutionbank.deposits.models.WebpayModel Webpay) {
        // Only the model is registered for notifications; setWebClient and setSubtitle register
        // nothing.
        updateRegistration(0, Webpay);
        this.mWebpay = Webpay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWebpay((com.pelvolin.solutionbank.deposits.models.WebpayModel) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to notification id 0, the whole-object change. Any other property id returns
     * false, so it neither reloads the page nor schedules a rebind.
     */
    private boolean onChangeWebpay(com.pelvolin.solutionbank.deposits.models.WebpayModel Webpay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.webkit.WebViewClient webClient = mWebClient;
        java.lang.String webpayEnterURL = null;
        com.pelvolin.solutionbank.deposits.models.WebpayModel webpay = mWebpay;
        java.lang.String subtitle = mSubtitle;

        // 0x9 is 0x8|0x1; a null model leaves the URL null, and that null is still handed to
        // loadUrl.
        if ((dirtyFlags & 0x9L) != 0) {



                if (webpay != null) {
                    // read webpay.enterURL
                    webpayEnterURL = webpay.getEnterURL();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, subtitle);
        }
        // JavaScript is enabled only on a full invalidation, not on a model, client or subtitle
        // change alone.
        if ((dirtyFlags & 0x8L) != 0) {

            com.pelvolin.solutionbank.utils.BindingAdapterUtils.setUseJavaScript(this.webview, true);
        }
        // Example: setSubtitle sets 0x4. Since 0x4 & 0xc is non-zero the text updates, but 0x4 &
        // 0x9 is zero, so the page is not reloaded.
        if ((dirtyFlags & 0x9L) != 0) {

            com.pelvolin.solutionbank.utils.BindingAdapterUtils.loadUrl(this.webview, webpayEnterURL);
        }
        // On a full pass this step runs after loadUrl, so the client is installed after the URL
        // has been handed over.
        if ((dirtyFlags & 0xaL) != 0) {

            com.pelvolin.solutionbank.utils.BindingAdapterUtils.setWebViewClient(this.webview, webClient);
        }
    }

}
