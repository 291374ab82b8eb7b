/*
 * Declares the binding for the webpay_fragment layout. It exposes the FrameLayout and the WebView
 * as public final fields and holds three bindable inputs: a WebViewClient, a WebpayModel and a
 * subtitle string. Each setter is abstract so the subclass can mark dirty bits and rebind, while
 * the getters just return the stored fields. The inflate and bind overloads all resolve to
 * ViewDataBinding calls keyed by R.layout.webpay_fragment, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.deposits.models.WebpayModel;

public abstract class WebpayFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSubtitle;

  @Bindable
  protected WebViewClient mWebClient;

  @Bindable
  protected WebpayModel mWebpay;

  @Bindable
  protected String mSubtitle;

  /**
   * Assigned once in the constructor from the view array the subclass builds.
   */
  @NonNull
  public final WebView webview;

  protected WebpayFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSubtitle, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSubtitle = flSubtitle;
    this.webview = webview;
  }

  public abstract void setWebClient(@Nullable WebViewClient WebClient);

  @Nullable
  public WebViewClient getWebClient() {
    return mWebClient;
  }

  public abstract void setWebpay(@Nullable WebpayModel Webpay);

  @Nullable
  public WebpayModel getWebpay() {
    return mWebpay;
  }

  public abstract void setSubtitle(@Nullable String Subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  @NonNull
  public static WebpayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebpayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged to the inflation call.
    return ViewDataBinding.<WebpayFragmentBinding>inflateInternal(inflater, R.layout.webpay_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WebpayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebpayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the returned root to its
    // hierarchy.
    return ViewDataBinding.<WebpayFragmentBinding>inflateInternal(inflater, R.layout.webpay_fragment, null, false, component);
  }

  public static WebpayFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebpayFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a webpay_fragment layout, because the result is cast to this
    // type.
    return (WebpayFragmentBinding)bind(component, view, R.layout.webpay_fragment);
  }
}
