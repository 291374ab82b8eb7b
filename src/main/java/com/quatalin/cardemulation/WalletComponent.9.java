package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

// This excerpt is one part of the WalletComponent class. It holds the private
// member-injection helpers that copy providers into each target, the overrides
// that route each target to its helper, and the nested Builder.
// Members used here but declared in other parts of the class:
//   private WalletComponent(HceModule module, WalletModule walletModule, ServiceProvidersModule serviceProvidersModule)
//   private TaskSubmitter5 createConsentService()
//   the injectMembers helpers for WalletWiper25, WalletWiper2, CardResumer and CardActivator
public final class WalletComponent implements AppComponent3 {
  /**
   * The provider fields are not final and none is assigned in the code shown here. Each must hold
   * a provider before any inject call. A null one makes the first get() on it throw
   * NullPointerException, and where the provider itself is handed to a target, that target
   * receives null.
   */
  private Provider2<CardService2> cardServiceProvider;

  private Provider2<CardSession> primarySessionProvider;

  private Provider2<Notifier> notifierProvider;

  private Provider2<CardDatabase> cardDatabaseProvider;

  private Provider2<Logger> loggerProvider;

  private Provider2<CardSession> secondarySessionProvider;

  private Provider2<WalletPreferences> walletPreferencesProvider;

  private Provider2<SharedPreferences> preferencesProvider;

  private Provider2<Context> contextProvider;

  private Provider2<ExecutorService> executorProvider;

  private Provider2<CardWalletSelector> cardWalletSelectorProvider;

  private Provider2<CardLookup> cardLookupProvider;

  private Provider2<WalletSelector> walletSelectorProvider;

  private Provider2<WalletReadinessCheck> readinessCheckProvider;

  private Provider2<TransactionSession> transactionSessionProvider;

  private Provider2<WalletListener> walletListenerProvider;

  private final ServiceProvidersModule serviceProvidersModule;

  private final HceModule hceModule;

  /**
   * This is the eight-value shape shared by many helpers: Context, executor, SharedPreferences,
   * both session providers, CardDatabase, Notifier and WalletListener. It has no
   * WalletPreferences.
   */
  private StartupSignalTask injectMembers(StartupSignalTask instance) {
    // Each value taken with get() is resolved once, at injection, and the target keeps that
    // instance for its lifetime. The calls run in the order written, so if one get() throws, the
    // fields set before it stay set and the rest are left unset.
    WalletServiceFactory2.injectContext(instance, this.contextProvider.get());
    WalletServiceFactory2.injectExecutor(instance, this.executorProvider.get());
    WalletServiceFactory2.injectPreferences(instance, this.preferencesProvider.get());
    // The two session providers are handed over as Provider2 objects rather than resolved with
    // get(). The target therefore decides when, and how many times, to obtain a CardSession.
    // Resolving them here would fix one session per target at injection time. Every helper in this
    // class passes them the same way.
    WalletServiceFactory2.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletServiceFactory2.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletServiceFactory2.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletServiceFactory2.injectNotifier(instance, this.notifierProvider.get());
    WalletServiceFactory2.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  /**
   * Each override calls the injectMembers overload chosen by the compile-time type of target.
   * Changing a helper's parameter type or this parameter's type can route the target to a
   * different helper without any error. If no overload matches any more, it fails to compile.
   */
  @Override
  public void inject(WalletWiper25 target) {
    // The helper returns the same instance it was given. That value is discarded here because
    // injection works only by setting fields on target.
    injectMembers(target);
  }

  /**
   * This is the nine-value shape. It is the eight-value set plus the resolved WalletPreferences,
   * and the executor is injected before the context. Helpers of both shapes alternate through the
   * class.
   */
  private WalletWipeTask22 injectMembers(WalletWipeTask22 instance) {
    WipeTaskMembersInjector.injectExecutor(instance, this.executorProvider.get());
    WipeTaskMembersInjector.injectPreferences(instance, this.preferencesProvider.get());
    WipeTaskMembersInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WipeTaskMembersInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WipeTaskMembersInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WipeTaskMembersInjector.injectContext(instance, this.contextProvider.get());
    WipeTaskMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WipeTaskMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    WipeTaskMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWiper2 target) {
    injectMembers(target);
  }

  /**
   * This is the eight-value shape, with Context injected first and no WalletPreferences.
   */
  private BackgroundWalletTask injectMembers(BackgroundWalletTask instance) {
    CleanupTargetInjector.injectContext(instance, this.contextProvider.get());
    CleanupTargetInjector.injectExecutor(instance, this.executorProvider.get());
    CleanupTargetInjector.injectPreferences(instance, this.preferencesProvider.get());
    CleanupTargetInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    CleanupTargetInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    CleanupTargetInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CleanupTargetInjector.injectNotifier(instance, this.notifierProvider.get());
    CleanupTargetInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardResumer target) {
    injectMembers(target);
  }

  /**
   * This is the nine-value shape, including the resolved WalletPreferences.
   */
  private WalletWipeTask39 injectMembers(WalletWipeTask39 instance) {
    WalletSyncInjector2.injectExecutor(instance, this.executorProvider.get());
    WalletSyncInjector2.injectPreferences(instance, this.preferencesProvider.get());
    WalletSyncInjector2.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WalletSyncInjector2.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletSyncInjector2.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletSyncInjector2.injectContext(instance, this.contextProvider.get());
    WalletSyncInjector2.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletSyncInjector2.injectNotifier(instance, this.notifierProvider.get());
    WalletSyncInjector2.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardActivator target) {
    injectMembers(target);
  }

  private ExchangerLauncher injectMembers(ExchangerLauncher instance) {
    WalletInjector.injectContext(instance, this.contextProvider.get());
    WalletInjector.injectExecutor(instance, this.executorProvider.get());
    WalletInjector.injectPreferences(instance, this.preferencesProvider.get());
    WalletInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletInjector.injectNotifier(instance, this.notifierProvider.get());
    WalletInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(StartupSignalTask target) {
    injectMembers(target);
  }

  private WalletResetTask8 injectMembers(WalletResetTask8 instance) {
    SyncMembersInjector.injectExecutor(instance, this.executorProvider.get());
    SyncMembersInjector.injectPreferences(instance, this.preferencesProvider.get());
    SyncMembersInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    SyncMembersInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    SyncMembersInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    SyncMembersInjector.injectContext(instance, this.contextProvider.get());
    SyncMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    SyncMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    SyncMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask22 target) {
    injectMembers(target);
  }

  private WalletWipeTask51 injectMembers(WalletWipeTask51 instance) {
    WalletTaskMembersInjector2.injectContext(instance, this.contextProvider.get());
    WalletTaskMembersInjector2.injectExecutor(instance, this.executorProvider.get());
    WalletTaskMembersInjector2.injectPreferences(instance, this.preferencesProvider.get());
    WalletTaskMembersInjector2.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletTaskMembersInjector2.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletTaskMembersInjector2.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletTaskMembersInjector2.injectNotifier(instance, this.notifierProvider.get());
    WalletTaskMembersInjector2.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(BackgroundWalletTask target) {
    injectMembers(target);
  }

  /**
   * This is the nine-value shape. Its order matches the other nine-value helpers: executor,
   * preferences, wallet preferences, sessions, then context, database, notifier and listener.
   */
  private WalletResetTask18 injectMembers(WalletResetTask18 instance) {
    TertiaryServiceMembersInjector.injectExecutor(instance, this.executorProvider.get());
    TertiaryServiceMembersInjector.injectPreferences(instance, this.preferencesProvider.get());
    TertiaryServiceMembersInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    TertiaryServiceMembersInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    TertiaryServiceMembersInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    TertiaryServiceMembersInjector.injectContext(instance, this.contextProvider.get());
    TertiaryServiceMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    TertiaryServiceMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    TertiaryServiceMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask39 target) {
    injectMembers(target);
  }

  private SessionCleaner injectMembers(SessionCleaner instance) {
    CountdownTaskMembersInjector.injectContext(instance, this.contextProvider.get());
    CountdownTaskMembersInjector.injectExecutor(instance, this.executorProvider.get());
    CountdownTaskMembersInjector.injectPreferences(instance, this.preferencesProvider.get());
    CountdownTaskMembersInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    CountdownTaskMembersInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    CountdownTaskMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CountdownTaskMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    CountdownTaskMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(ExchangerLauncher target) {
    injectMembers(target);
  }

  private WalletWipeRetryTask4 injectMembers(WalletWipeRetryTask4 instance) {
    CardSyncInjector.injectExecutor(instance, this.executorProvider.get());
    CardSyncInjector.injectPreferences(instance, this.preferencesProvider.get());
    CardSyncInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    CardSyncInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    CardSyncInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    CardSyncInjector.injectContext(instance, this.contextProvider.get());
    CardSyncInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CardSyncInjector.injectNotifier(instance, this.notifierProvider.get());
    CardSyncInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTask8 target) {
    injectMembers(target);
  }

  /**
   * This is the eight-value shape. Context comes first, then executor and preferences.
   */
  private WalletResetTask17 injectMembers(WalletResetTask17 instance) {
    WalletResetTaskMembersInjector4.injectContext(instance, this.contextProvider.get());
    WalletResetTaskMembersInjector4.injectExecutor(instance, this.executorProvider.get());
    WalletResetTaskMembersInjector4.injectPreferences(instance, this.preferencesProvider.get());
    WalletResetTaskMembersInjector4.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletResetTaskMembersInjector4.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletResetTaskMembersInjector4.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletResetTaskMembersInjector4.injectNotifier(instance, this.notifierProvider.get());
    WalletResetTaskMembersInjector4.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask51 target) {
    injectMembers(target);
  }

  private AltWalletWipeTask injectMembers(AltWalletWipeTask instance) {
    DeviceReporterFactory.injectExecutor(instance, this.executorProvider.get());
    DeviceReporterFactory.injectPreferences(instance, this.preferencesProvider.get());
    DeviceReporterFactory.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    DeviceReporterFactory.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    DeviceReporterFactory.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    DeviceReporterFactory.injectContext(instance, this.contextProvider.get());
    DeviceReporterFactory.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    DeviceReporterFactory.injectNotifier(instance, this.notifierProvider.get());
    DeviceReporterFactory.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTask18 target) {
    injectMembers(target);
  }

  private CountDownWalletTask injectMembers(CountDownWalletTask instance) {
    CleanupTargetWorkerInjector.injectContext(instance, this.contextProvider.get());
    CleanupTargetWorkerInjector.injectExecutor(instance, this.executorProvider.get());
    CleanupTargetWorkerInjector.injectPreferences(instance, this.preferencesProvider.get());
    CleanupTargetWorkerInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    CleanupTargetWorkerInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    CleanupTargetWorkerInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CleanupTargetWorkerInjector.injectNotifier(instance, this.notifierProvider.get());
    CleanupTargetWorkerInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(SessionCleaner target) {
    injectMembers(target);
  }

  private WalletWipeTask40 injectMembers(WalletWipeTask40 instance) {
    SyncServiceFactory.injectExecutor(instance, this.executorProvider.get());
    SyncServiceFactory.injectPreferences(instance, this.preferencesProvider.get());
    SyncServiceFactory.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    SyncServiceFactory.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    SyncServiceFactory.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    SyncServiceFactory.injectContext(instance, this.contextProvider.get());
    SyncServiceFactory.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    SyncServiceFactory.injectNotifier(instance, this.notifierProvider.get());
    SyncServiceFactory.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeRetryTask4 target) {
    injectMembers(target);
  }

  /**
   * This is the eight-value shape, the same field set as the helper for StartupSignalTask.
   */
  private DeferredStartTask injectMembers(DeferredStartTask instance) {
    DeferredStartTaskInjector.injectContext(instance, this.contextProvider.get());
    DeferredStartTaskInjector.injectExecutor(instance, this.executorProvider.get());
    DeferredStartTaskInjector.injectPreferences(instance, this.preferencesProvider.get());
    DeferredStartTaskInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    DeferredStartTaskInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    DeferredStartTaskInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    DeferredStartTaskInjector.injectNotifier(instance, this.notifierProvider.get());
    DeferredStartTaskInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTask17 target) {
    injectMembers(target);
  }

  private WalletSyncTask injectMembers(WalletSyncTask instance) {
    WalletSyncTaskInjector.injectExecutor(instance, this.executorProvider.get());
    WalletSyncTaskInjector.injectPreferences(instance, this.preferencesProvider.get());
    WalletSyncTaskInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WalletSyncTaskInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletSyncTaskInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletSyncTaskInjector.injectContext(instance, this.contextProvider.get());
    WalletSyncTaskInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletSyncTaskInjector.injectNotifier(instance, this.notifierProvider.get());
    WalletSyncTaskInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(AltWalletWipeTask target) {
    injectMembers(target);
  }

  private WalletStatusTask injectMembers(WalletStatusTask instance) {
    WalletStatusTaskInjector.injectContext(instance, this.contextProvider.get());
    WalletStatusTaskInjector.injectExecutor(instance, this.executorProvider.get());
    WalletStatusTaskInjector.injectPreferences(instance, this.preferencesProvider.get());
    WalletStatusTaskInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletStatusTaskInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletStatusTaskInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletStatusTaskInjector.injectNotifier(instance, this.notifierProvider.get());
    WalletStatusTaskInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CountDownWalletTask target) {
    injectMembers(target);
  }

  /**
   * This is the nine-value shape. The only difference from the eight-value helpers is the resolved
   * WalletPreferences.
   */
  private ReaderService injectMembers(ReaderService instance) {
    ReaderServiceMembersInjector.injectExecutor(instance, this.executorProvider.get());
    ReaderServiceMembersInjector.injectPreferences(instance, this.preferencesProvider.get());
    ReaderServiceMembersInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    ReaderServiceMembersInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    ReaderServiceMembersInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    ReaderServiceMembersInjector.injectContext(instance, this.contextProvider.get());
    ReaderServiceMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    ReaderServiceMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    ReaderServiceMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask40 target) {
    injectMembers(target);
  }

  /**
   * ExchangeWalletTask receives a resolved Logger where the other shapes have the executor, and it
   * gets no WalletPreferences. It and CardSuspender2 are the only targets shown that take a
   * Logger.
   */
  private ExchangeWalletTask injectMembers(ExchangeWalletTask instance) {
    WalletServiceMembersInjector2.injectLogger(instance, this.loggerProvider.get());
    WalletServiceMembersInjector2.injectPreferences(instance, this.preferencesProvider.get());
    WalletServiceMembersInjector2.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletServiceMembersInjector2.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletServiceMembersInjector2.injectContext(instance, this.contextProvider.get());
    WalletServiceMembersInjector2.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletServiceMembersInjector2.injectNotifier(instance, this.notifierProvider.get());
    WalletServiceMembersInjector2.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(DeferredStartTask target) {
    injectMembers(target);
  }

  /**
   * Only providers are passed here, including the card database as a provider, while most other
   * targets get a resolved CardDatabase. No get() runs at injection, so building this target
   * resolves nothing. Each dependency is obtained when the target first asks for it.
   */
  private CardTransactionStarter injectMembers(CardTransactionStarter instance) {
    // Apart from StateNotifier, this is the only target shown that receives
    // transactionSessionProvider. It is also the only one that receives
    // cardWalletSelectorProvider.
    CardTransactionStarterInjector.injectTransactionSessionProvider(instance, this.transactionSessionProvider);
    CardTransactionStarterInjector.injectCardWalletSelectorProvider(instance, this.cardWalletSelectorProvider);
    CardTransactionStarterInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    CardTransactionStarterInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    CardTransactionStarterInjector.injectCardDatabaseProvider(instance, this.cardDatabaseProvider);
    return instance;
  }

  @Override
  public void inject(WalletSyncTask target) {
    injectMembers(target);
  }

  /**
   * This target gets just Context and WalletPreferences. It receives no sessions, executor,
   * database, notifier or listener, so it cannot reach those through this injection.
   */
  private CardSyncStarter injectMembers(CardSyncStarter instance) {
    WalletMembersInjector2.injectContext(instance, this.contextProvider.get());
    WalletMembersInjector2.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletStatusTask target) {
    injectMembers(target);
  }

  /**
   * This helper injects providers only, and no get() runs at injection. cardLookupProvider is
   * given to no other target shown.
   */
  private StateNotifier injectMembers(StateNotifier instance) {
    SecureStoreMembersInjector.injectTransactionSessionProvider(instance, this.transactionSessionProvider);
    SecureStoreMembersInjector.injectCardLookupProvider(instance, this.cardLookupProvider);
    SecureStoreMembersInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    SecureStoreMembersInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    return instance;
  }

  @Override
  public void inject(ReaderService target) {
    injectMembers(target);
  }

  /**
   * createConsentService() is called on each injection, not cached in a field here. Each
   * CardSuspender receives whatever that method returns at that moment.
   */
  private CardSuspender injectMembers(CardSuspender instance) {
    ConfigMembersInjector2.injectTaskSubmitter(instance, createConsentService());
    return instance;
  }

  @Override
  public void inject(ExchangeWalletTask target) {
    injectMembers(target);
  }

  /**
   * This helper mixes both styles. Three providers are passed unresolved, while the Logger is
   * resolved now. WalletPreferences arrives here as a provider, whereas the nine-value helpers
   * resolve it at injection.
   */
  private CardSuspender2 injectMembers(CardSuspender2 instance) {
    // walletSelectorProvider and readinessCheckProvider are used by no other helper shown.
    CardTaskFactory.injectWalletSelectorProvider(instance, this.walletSelectorProvider);
    CardTaskFactory.injectReadinessCheckProvider(instance, this.readinessCheckProvider);
    CardTaskFactory.injectWalletPreferencesProvider(instance, this.walletPreferencesProvider);
    CardTaskFactory.injectLogger(instance, this.loggerProvider.get());
    return instance;
  }

  /**
   * This is the eight-value shape, with no WalletPreferences.
   */
  private CardRequestTask injectMembers(CardRequestTask instance) {
    CardRequestTaskInjector.injectContext(instance, this.contextProvider.get());
    CardRequestTaskInjector.injectExecutor(instance, this.executorProvider.get());
    CardRequestTaskInjector.injectPreferences(instance, this.preferencesProvider.get());
    CardRequestTaskInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    CardRequestTaskInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    CardRequestTaskInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CardRequestTaskInjector.injectNotifier(instance, this.notifierProvider.get());
    CardRequestTaskInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  /**
   * This is the nine-value shape, including WalletPreferences.
   */
  private CardRequestWorker injectMembers(CardRequestWorker instance) {
    CardRequestWorkerInjector.injectExecutor(instance, this.executorProvider.get());
    CardRequestWorkerInjector.injectPreferences(instance, this.preferencesProvider.get());
    CardRequestWorkerInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    CardRequestWorkerInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    CardRequestWorkerInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    CardRequestWorkerInjector.injectContext(instance, this.contextProvider.get());
    CardRequestWorkerInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CardRequestWorkerInjector.injectNotifier(instance, this.notifierProvider.get());
    CardRequestWorkerInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardTransactionStarter target) {
    injectMembers(target);
  }

  private SessionStarter injectMembers(SessionStarter instance) {
    CardReaderMembersInjector.injectContext(instance, this.contextProvider.get());
    CardReaderMembersInjector.injectExecutor(instance, this.executorProvider.get());
    CardReaderMembersInjector.injectPreferences(instance, this.preferencesProvider.get());
    CardReaderMembersInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    CardReaderMembersInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    CardReaderMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CardReaderMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    CardReaderMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardSyncStarter target) {
    injectMembers(target);
  }

  private WalletWipeTask58 injectMembers(WalletWipeTask58 instance) {
    WalletWipeTask58Injector.injectExecutor(instance, this.executorProvider.get());
    WalletWipeTask58Injector.injectPreferences(instance, this.preferencesProvider.get());
    WalletWipeTask58Injector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WalletWipeTask58Injector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletWipeTask58Injector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletWipeTask58Injector.injectContext(instance, this.contextProvider.get());
    WalletWipeTask58Injector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletWipeTask58Injector.injectNotifier(instance, this.notifierProvider.get());
    WalletWipeTask58Injector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(StateNotifier target) {
    injectMembers(target);
  }

  private WalletResetTask2 injectMembers(WalletResetTask2 instance) {
    ReceiptMembersInjector.injectContext(instance, this.contextProvider.get());
    ReceiptMembersInjector.injectExecutor(instance, this.executorProvider.get());
    ReceiptMembersInjector.injectPreferences(instance, this.preferencesProvider.get());
    ReceiptMembersInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    ReceiptMembersInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    ReceiptMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    ReceiptMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    ReceiptMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardSuspender target) {
    injectMembers(target);
  }

  /**
   * This is the nine-value shape. The executor is resolved first, so a failure there leaves every
   * field of the target unset.
   */
  private HceStarter injectMembers(HceStarter instance) {
    PaymentServiceInjectorFactory.injectExecutor(instance, this.executorProvider.get());
    PaymentServiceInjectorFactory.injectPreferences(instance, this.preferencesProvider.get());
    PaymentServiceInjectorFactory.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    PaymentServiceInjectorFactory.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    PaymentServiceInjectorFactory.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    PaymentServiceInjectorFactory.injectContext(instance, this.contextProvider.get());
    PaymentServiceInjectorFactory.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    PaymentServiceInjectorFactory.injectNotifier(instance, this.notifierProvider.get());
    PaymentServiceInjectorFactory.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardSuspender2 target) {
    injectMembers(target);
  }

  /**
   * This is the eight-value shape, with Context first.
   */
  private WalletInitTask injectMembers(WalletInitTask instance) {
    WalletInitMembersInjector.injectContext(instance, this.contextProvider.get());
    WalletInitMembersInjector.injectExecutor(instance, this.executorProvider.get());
    WalletInitMembersInjector.injectPreferences(instance, this.preferencesProvider.get());
    WalletInitMembersInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletInitMembersInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletInitMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletInitMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    WalletInitMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardRequestTask target) {
    injectMembers(target);
  }

  private SecureWipeTask3 injectMembers(SecureWipeTask3 instance) {
    WalletMembersInjector7.injectExecutor(instance, this.executorProvider.get());
    WalletMembersInjector7.injectPreferences(instance, this.preferencesProvider.get());
    WalletMembersInjector7.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WalletMembersInjector7.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletMembersInjector7.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletMembersInjector7.injectContext(instance, this.contextProvider.get());
    WalletMembersInjector7.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletMembersInjector7.injectNotifier(instance, this.notifierProvider.get());
    WalletMembersInjector7.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardRequestWorker target) {
    injectMembers(target);
  }

  /**
   * This is the eight-value shape. It is the same set of values as the helper for SessionStarter.
   */
  private ListenerTask injectMembers(ListenerTask instance) {
    SessionMembersInjector3.injectContext(instance, this.contextProvider.get());
    SessionMembersInjector3.injectExecutor(instance, this.executorProvider.get());
    SessionMembersInjector3.injectPreferences(instance, this.preferencesProvider.get());
    SessionMembersInjector3.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    SessionMembersInjector3.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    SessionMembersInjector3.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    SessionMembersInjector3.injectNotifier(instance, this.notifierProvider.get());
    SessionMembersInjector3.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(SessionStarter target) {
    injectMembers(target);
  }

  private ResetWalletTask2 injectMembers(ResetWalletTask2 instance) {
    WalletWipeTaskFactory2.injectExecutor(instance, this.executorProvider.get());
    WalletWipeTaskFactory2.injectPreferences(instance, this.preferencesProvider.get());
    WalletWipeTaskFactory2.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WalletWipeTaskFactory2.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletWipeTaskFactory2.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletWipeTaskFactory2.injectContext(instance, this.contextProvider.get());
    WalletWipeTaskFactory2.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletWipeTaskFactory2.injectNotifier(instance, this.notifierProvider.get());
    WalletWipeTaskFactory2.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask58 target) {
    injectMembers(target);
  }

  private WalletResetTask37 injectMembers(WalletResetTask37 instance) {
    WalletMembersInjector16.injectContext(instance, this.contextProvider.get());
    WalletMembersInjector16.injectExecutor(instance, this.executorProvider.get());
    WalletMembersInjector16.injectPreferences(instance, this.preferencesProvider.get());
    WalletMembersInjector16.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletMembersInjector16.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletMembersInjector16.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletMembersInjector16.injectNotifier(instance, this.notifierProvider.get());
    WalletMembersInjector16.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTask2 target) {
    injectMembers(target);
  }

  /**
   * This is the nine-value shape, including WalletPreferences.
   */
  private CompletionTask injectMembers(CompletionTask instance) {
    WalletWiperMembersInjector.injectExecutor(instance, this.executorProvider.get());
    WalletWiperMembersInjector.injectPreferences(instance, this.preferencesProvider.get());
    WalletWiperMembersInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WalletWiperMembersInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletWiperMembersInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletWiperMembersInjector.injectContext(instance, this.contextProvider.get());
    WalletWiperMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletWiperMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    WalletWiperMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(HceStarter target) {
    injectMembers(target);
  }

  private DelayedSessionStarter injectMembers(DelayedSessionStarter instance) {
    WalletMembersInjector20.injectContext(instance, this.contextProvider.get());
    WalletMembersInjector20.injectExecutor(instance, this.executorProvider.get());
    WalletMembersInjector20.injectPreferences(instance, this.preferencesProvider.get());
    WalletMembersInjector20.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletMembersInjector20.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletMembersInjector20.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletMembersInjector20.injectNotifier(instance, this.notifierProvider.get());
    WalletMembersInjector20.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletInitTask target) {
    injectMembers(target);
  }

  private WalletResetTask47 injectMembers(WalletResetTask47 instance) {
    WalletResetTask47Injector.injectExecutor(instance, this.executorProvider.get());
    WalletResetTask47Injector.injectPreferences(instance, this.preferencesProvider.get());
    WalletResetTask47Injector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WalletResetTask47Injector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    WalletResetTask47Injector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    WalletResetTask47Injector.injectContext(instance, this.contextProvider.get());
    WalletResetTask47Injector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletResetTask47Injector.injectNotifier(instance, this.notifierProvider.get());
    WalletResetTask47Injector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(SecureWipeTask3 target) {
    injectMembers(target);
  }

  private WalletSubmitTask injectMembers(WalletSubmitTask instance) {
    NotificationMembersInjector.injectContext(instance, this.contextProvider.get());
    NotificationMembersInjector.injectExecutor(instance, this.executorProvider.get());
    NotificationMembersInjector.injectPreferences(instance, this.preferencesProvider.get());
    NotificationMembersInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    NotificationMembersInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    NotificationMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    NotificationMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    NotificationMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(ListenerTask target) {
    injectMembers(target);
  }

  private CardBackupTask injectMembers(CardBackupTask instance) {
    TertiaryServiceInjectorFactory.injectExecutor(instance, this.executorProvider.get());
    TertiaryServiceInjectorFactory.injectPreferences(instance, this.preferencesProvider.get());
    TertiaryServiceInjectorFactory.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    TertiaryServiceInjectorFactory.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    TertiaryServiceInjectorFactory.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    TertiaryServiceInjectorFactory.injectContext(instance, this.contextProvider.get());
    TertiaryServiceInjectorFactory.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    TertiaryServiceInjectorFactory.injectNotifier(instance, this.notifierProvider.get());
    TertiaryServiceInjectorFactory.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(ResetWalletTask2 target) {
    injectMembers(target);
  }

  private ExchangerHolder injectMembers(ExchangerHolder instance) {
    ExchangerHolderMembersInjector.injectContext(instance, this.contextProvider.get());
    ExchangerHolderMembersInjector.injectExecutor(instance, this.executorProvider.get());
    ExchangerHolderMembersInjector.injectPreferences(instance, this.preferencesProvider.get());
    ExchangerHolderMembersInjector.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    ExchangerHolderMembersInjector.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    ExchangerHolderMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    ExchangerHolderMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    ExchangerHolderMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTask37 target) {
    injectMembers(target);
  }

  private WalletWiper7 injectMembers(WalletWiper7 instance) {
    CardServiceMembersInjector2.injectExecutor(instance, this.executorProvider.get());
    CardServiceMembersInjector2.injectPreferences(instance, this.preferencesProvider.get());
    CardServiceMembersInjector2.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    CardServiceMembersInjector2.injectPrimarySessionProvider(instance, this.primarySessionProvider);
    CardServiceMembersInjector2.injectSecondarySessionProvider(instance, this.secondarySessionProvider);
    CardServiceMembersInjector2.injectContext(instance, this.contextProvider.get());
    CardServiceMembersInjector2.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CardServiceMembersInjector2.injectNotifier(instance, this.notifierProvider.get());
    CardServiceMembersInjector2.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CompletionTask target) {
    injectMembers(target);
  }

  /**
   * Builder collects the three modules passed to the component's constructor. Its constructor is
   * private, so a Builder can only be created from code inside WalletComponent.
   */
  public static final class Builder {
    private HceModule hceModule;

    private WalletModule walletModule;

    private ServiceProvidersModule serviceProvidersModule;

    private Builder() {
    }

    /**
     * The value is stored as returned by Preconditions2.checkNotNull, and the builder is returned
     * so calls can chain. Calling this again replaces the earlier module.
     */
    public Builder dependencies(ServiceProvidersModule serviceProvidersModule) {
      this.serviceProvidersModule = Preconditions2.checkNotNull(serviceProvidersModule);
      return this;
    }

    /**
     * Setters may be called in any order, because the required modules are only checked here.
     * hceModule is checked before serviceProvidersModule, so when both are missing, the hceModule
     * failure is the one reported.
     */
    public AppComponent3 build() {
      Preconditions2.checkSet(hceModule, HceModule.class);
      // WalletModule is optional. If listenerModule was never called, a new one is created and
      // stored in the builder field. A second build() on the same builder therefore reuses that
      // same WalletModule instead of creating another.
      if (walletModule == null) {
        walletModule = new WalletModule();
      }
      Preconditions2.checkSet(serviceProvidersModule, ServiceProvidersModule.class);
      // Each build() returns a new component with its own provider fields. Two components from the
      // same builder share only the module objects held by that builder.
      return new WalletComponent(hceModule, walletModule, serviceProvidersModule);
    }

    /**
     * This sets the required HceModule. The last call wins, and build() fails its check if this
     * was never called.
     */
    public Builder setModule(HceModule hceModule) {
      this.hceModule = Preconditions2.checkNotNull(hceModule);
      return this;
    }

    /**
     * This optional setter replaces the default WalletModule. Once set, build() uses this instance
     * and never creates its own.
     */
    public Builder listenerModule(WalletModule walletModule) {
      this.walletModule = Preconditions2.checkNotNull(walletModule);
      return this;
    }
  }
}
