package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.listeners.WalletListener;

/**
 * Injects a WalletResetHandler. Only the Context is resolved at injection time.
 */
public final class WalletResetHandlerMembersInjector implements MembersInjector2<WalletResetHandler> {
  private final Provider2<Context> contextProvider;

  private final Provider2<WalletWiper14> wiperProvider;

  private final Provider2<WalletListener> listenerProvider;

  private final Provider2<WalletReadinessCheck> readinessCheckProvider;

  public WalletResetHandlerMembersInjector(Provider2<Context> contextProvider, Provider2<WalletWiper14> wiperProvider, Provider2<WalletListener> listenerProvider, Provider2<WalletReadinessCheck> readinessCheckProvider) {
    this.contextProvider = contextProvider;
    this.wiperProvider = wiperProvider;
    this.listenerProvider = listenerProvider;
    this.readinessCheckProvider = readinessCheckProvider;
  }

  public static MembersInjector2<WalletResetHandler> create(Provider2<Context> contextProvider, Provider2<WalletWiper14> wiperProvider, Provider2<WalletListener> listenerProvider, Provider2<WalletReadinessCheck> readinessCheckProvider) {
    return new WalletResetHandlerMembersInjector(contextProvider, wiperProvider, listenerProvider, readinessCheckProvider);
  }

  public static void setListener(WalletResetHandler instance, Provider2<WalletListener> listenerProvider) {
    instance.listenerProvider = listenerProvider;
  }

  /**
   * Assigns storageProvider. setReadinessCheck assigns sessionProvider, and setListener assigns
   * listenerProvider.
   */
  public static void setWiper(WalletResetHandler instance, Provider2<WalletWiper14> storageProvider) {
    instance.storageProvider = storageProvider;
  }

  public static void setContext(WalletResetHandler instance, Context context) {
    instance.context = context;
  }

  public static void setReadinessCheck(WalletResetHandler instance, Provider2<WalletReadinessCheck> sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(WalletResetHandler instance) {
    setContext(instance, contextProvider.get());
    // The wiper, listener and readiness check are handed over as providers, so each is obtained
    // only when the handler calls get().
    setWiper(instance, wiperProvider);
    setListener(instance, listenerProvider);
    setReadinessCheck(instance, readinessCheckProvider);
  }
}
