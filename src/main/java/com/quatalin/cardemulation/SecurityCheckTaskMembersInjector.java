package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

/**
 * Sets SecurityCheckTask's fields; constructor order differs from field-setting order, so keep
 * arguments aligned by type and name.
 */
public final class SecurityCheckTaskMembersInjector implements MembersInjector2<SecurityCheckTask> {
  private final Provider2<ClientSettings> loggerProvider;

  private final Provider2<SharedPreferences> prefsProvider;

  private final Provider2<CardSession> firstCheckProvider;

  private final Provider2<CardSession> secondCheckProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> storeProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  public SecurityCheckTaskMembersInjector(
      Provider2<ClientSettings> loggerProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> firstCheckProvider,
      Provider2<CardSession> secondCheckProvider,
      Provider2<Context> contextProvider,
      Provider2<CardStore> storeProvider,
      Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    this.loggerProvider = loggerProvider;
    this.prefsProvider = prefsProvider;
    this.firstCheckProvider = firstCheckProvider;
    this.secondCheckProvider = secondCheckProvider;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector2<SecurityCheckTask> create(
      Provider2<ClientSettings> loggerProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> firstCheckProvider,
      Provider2<CardSession> secondCheckProvider,
      Provider2<Context> contextProvider,
      Provider2<CardStore> storeProvider,
      Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    return new SecurityCheckTaskMembersInjector(loggerProvider, prefsProvider, firstCheckProvider, secondCheckProvider, contextProvider, storeProvider, notifierProvider, listenerProvider);
  }

  @Override
  public void injectMembers(SecurityCheckTask instance) {
    // The ClientSettings goes into the field named logger.
    injectLogger(instance, loggerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // Both check providers are stored unresolved; each CardSession is fetched when the task calls
    // get().
    injectFirstCheck(instance, firstCheckProvider);
    injectSecondCheck(instance, secondCheckProvider);
    injectContext(instance, contextProvider.get());
    // The CardStore lands in cleaner and the Notifier in lockdown.
    injectCleaner(instance, storeProvider.get());
    injectLockdown(instance, notifierProvider.get());
    injectWalletListener(instance, listenerProvider.get());
  }

  /**
   * Each static setter assigns one field and can be called without a provider.
   */
  public static void injectLogger(SecurityCheckTask instance, ClientSettings logger) {
    instance.logger = logger;
  }

  public static void injectPrefs(SecurityCheckTask instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  @Qualifier
  public static void injectFirstCheck(SecurityCheckTask instance,
      Provider2<CardSession> firstCheck) {
    instance.firstCheck = firstCheck;
  }

  @Qualifier
  public static void injectSecondCheck(SecurityCheckTask instance,
      Provider2<CardSession> secondCheck) {
    instance.secondCheck = secondCheck;
  }

  public static void injectContext(SecurityCheckTask instance, Context context) {
    instance.context = context;
  }

  public static void injectCleaner(SecurityCheckTask instance, CardStore cleaner) {
    instance.cleaner = cleaner;
  }

  public static void injectLockdown(SecurityCheckTask instance, Notifier lockdown) {
    instance.lockdown = lockdown;
  }

  public static void injectWalletListener(SecurityCheckTask instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }
}
