package com.quatalin.cardemulation;

import android.content.Context;

/**
 * Gives WalletCreator3 its context, error reporter and wallet service.
 */
public final class WalletCreator3MembersInjector implements MembersInjector2<WalletCreator3> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ClientSettings> errorReporterProvider;

  private final Provider2<WalletService2> walletServiceProvider;

  public WalletCreator3MembersInjector(Provider2<Context> contextProvider,
      Provider2<ClientSettings> errorReporterProvider,
      Provider2<WalletService2> walletServiceProvider) {
    this.contextProvider = contextProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.walletServiceProvider = walletServiceProvider;
  }

  public static MembersInjector2<WalletCreator3> create(Provider2<Context> contextProvider,
      Provider2<ClientSettings> errorReporterProvider,
      Provider2<WalletService2> walletServiceProvider) {
    return new WalletCreator3MembersInjector(contextProvider, errorReporterProvider, walletServiceProvider);
  }

  @Override
  public void injectMembers(WalletCreator3 instance) {
    // Context and the ClientSettings, stored as errorReporter, are resolved once here.
    injectContext(instance, contextProvider.get());
    injectErrorReporter(instance, errorReporterProvider.get());
    // The wallet service provider itself is stored, so each WalletService2 is created or fetched
    // only when the creator calls get().
    injectWalletService(instance, walletServiceProvider);
  }

  public static void injectContext(WalletCreator3 instance, Context context) {
    instance.context = context;
  }

  public static void injectErrorReporter(WalletCreator3 instance, ClientSettings errorReporter) {
    instance.errorReporter = errorReporter;
  }

  public static void injectWalletService(WalletCreator3 instance,
      Provider2<WalletService2> walletServiceProvider) {
    instance.walletServiceProvider = walletServiceProvider;
  }
}
