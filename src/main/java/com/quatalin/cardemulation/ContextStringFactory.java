/*
 * Supplies a String computed by HceModule.getVersionName from a Context. Each get() resolves the
 * Context provider again and passes the result through Preconditions2.checkProvided.
 */
package com.quatalin.cardemulation;

import android.content.Context;

public final class ContextStringFactory implements ScopedProvider<String> {
  private final HceModule beanFactory;

  private final Provider2<Context> contextProvider;

  public ContextStringFactory(HceModule beanFactory, Provider2<Context> contextProvider){
    this.beanFactory = (HceModule) beanFactory;
    this.contextProvider = (Provider2<Context>) contextProvider;
  }

  @Override
  public  String get() {
    // Nothing is cached, so every call repeats both the provider lookup and the module call.
    return (String) provideString((HceModule) beanFactory, (Context) contextProvider.get());
  }

  public static  String provideString(HceModule instance, Context context) {
    return (String) Preconditions2.checkProvided(
      instance.getVersionName(
        ((Context) context)
      )
    );
  }

  /**
   * Same as calling the constructor, with the arguments in the same order.
   */
  public static ContextStringFactory create(HceModule beanFactory, Provider2<Context> contextProvider) {
    return new ContextStringFactory(beanFactory, contextProvider);
  }
}
