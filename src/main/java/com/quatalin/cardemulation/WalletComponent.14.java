package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.http.SynchronousHTTPResult;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugFinishCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugFinishCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugMiddleCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugMiddleCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugStartCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugStartCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorFinishCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorFinishCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorMiddleCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorStartCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorStartCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookFinishCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookFinishCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookMiddleCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookMiddleCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecRealWorkStarter;
import com.quatalin.hce.http.SynchronousHTTPResultSecStarter;
import com.quatalin.hce.http.SynchronousHTTPResultSecStarter_Factory;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/** Dependency injection component that wires the wallet's services and tasks. */
public final class WalletComponent implements AppComponent {
  /**
   * Providers are kept rather than values so each consumer can either resolve now with get() or
   * hold the provider and resolve later. The injectors below use both styles.
   */
  private ValueProvider<CardStatusManager> cardStatusManagerProvider;
  private ValueProvider<CardEventDispatcher> cardEventDispatcherProvider;
  private ValueProvider<CardNotAllowedHandler> cardNotAllowedHandlerProvider;
  private ValueProvider<TransactionEventHandler> transactionEventHandlerProvider;
  private ValueProvider<RequestFactory> requestFactoryProvider;
  private ValueProvider<RequestQueue> requestQueueProvider;
  private ValueProvider<CardSession> alternateCardSessionProvider;
  private ValueProvider<CompromiseReporter> compromiseReporterProvider;
  private ValueProvider<WalletListener> walletListenerProvider;
  private ValueProvider<WalletWiper> walletWiperProvider;
  private ValueProvider<ConsentManager> consentManagerProvider;
  private ValueProvider<WalletReadinessCheck> walletReadinessCheckProvider;
  private ValueProvider<TransactionSession> transactionSessionProvider;
  private ValueProvider<ExecutorService> executorServiceProvider;
  private ValueProvider<Context> contextProvider;
  private ValueProvider<String> apiKey;
  private ValueProvider<SharedPreferences> sharedPreferencesProvider;
  private ValueProvider<WalletPreferences> walletPreferencesProvider;
  private ValueProvider<CardSession> cardSessionProvider;
  private ValueProvider<Logger> loggerProvider;
  private ValueProvider<CardDatabase> cardDatabaseProvider;
  private ValueProvider<TransactionConsentProvider> transactionConsentProvider;
  private ValueProvider<TransactionListener> transactionListener;
  private ValueProvider<CardListener> cardListener;
  private ValueProvider<HTTPClient> httpClient;
  private ValueProvider<WalletApiService> walletApiServiceProvider;
  private ValueProvider<VtsApiClient> vtsApiClientProvider;
  private ValueProvider<CounterTransactionDatabase> counterTransactionDatabaseProvider;
  private ValueProvider<CardServiceClient> cardServiceProvider;
  private ValueProvider<CardRepository> cardRepositoryProvider;
  private ValueProvider<CardPreferences> cardPreferencesProvider;
  private final WalletComponent self = this;
  /**
   * Module instances handed in at construction. appModule is passed as it is to the APDU callback
   * factory. appModule2 is used only through HceModuleDependencyFactory.
   */
  private final ServiceProvidersModule appModule;
  private final HceModule appModule2;

  /**
   * Fills every injected member of the task and returns the same instance. Plain values are
   * resolved through get() now, in the order listed. The two card-session providers are stored
   * unresolved, so the task gets a session only when it asks for one. If any get() throws, the
   * members set before it stay set and the rest stay unset.
   */
  private WalletWipeTask injectMembers(WalletWipeTask instance) {
    WalletWipeTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletWipeTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletWipeTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    WalletWipeTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WalletWipeTaskInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    WalletWipeTaskInjector.injectContext(instance, contextProvider.get());
    WalletWipeTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WalletWipeTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletWipeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * Java picks the injectMembers overload from the argument's static type at compile time, so this
   * runs the ResetStartTask injector. Changing a parameter type on any handle method silently
   * changes which injector runs.
   */
  @Override
  public void handle(ResetStartTask instance) {
    injectMembers(instance);
  }

  /**
   * Unlike most task injectors, this one takes a logger instead of an executor and no wallet
   * preferences.
   */
  private WalletCompromiseTask injectMembers(WalletCompromiseTask instance) {
    WalletCompromiseTaskInjector.injectLogger(instance, loggerProvider.get());
    WalletCompromiseTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletCompromiseTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WalletCompromiseTaskInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    WalletCompromiseTaskInjector.injectContext(instance, contextProvider.get());
    WalletCompromiseTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WalletCompromiseTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletCompromiseTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(CompromiseResultHandler instance) {
    injectMembers(instance);
  }

  /**
   * Each injection builds a fresh ConfigHolder, so two consumers never share one through this
   * path.
   */
  private ConfigConsumer injectMembers(ConfigConsumer instance) {
    ConfigConsumerInjector.injectConfigHolder(instance, createConfigHolder());
    return instance;
  }

  @Override
  public void handle(LatchedServiceStartTask instance) {
    injectMembers(instance);
  }

  /**
   * Only providers are stored here; nothing is resolved during injection. The wiper and the
   * readiness check come into being when the manager calls get() on them, not when it is injected.
   */
  private CardStateManager injectMembers(CardStateManager instance) {
    CardStateManagerInjector.injectWalletWiperProvider(instance, walletWiperProvider);
    CardStateManagerInjector.injectWalletReadinessCheckProvider(instance, walletReadinessCheckProvider);
    return instance;
  }

  @Override
  public void handle(WipeFallbackHandler instance) {
    injectMembers(instance);
  }

  /**
   * Same members as the wallet-preferences variants except that wallet preferences are left out.
   * The context is resolved first here, but last among the values in those variants.
   */
  private LatchSubmitTask injectMembers(LatchSubmitTask instance) {
    LatchSubmitTaskInjector.injectContext(instance, contextProvider.get());
    LatchSubmitTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    LatchSubmitTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    LatchSubmitTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    LatchSubmitTaskInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    LatchSubmitTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    LatchSubmitTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    LatchSubmitTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletSyncTask instance) {
    injectMembers(instance);
  }

  private WalletResetTask injectMembers(WalletResetTask instance) {
    WalletResetTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletResetTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletResetTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    WalletResetTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WalletResetTaskInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    WalletResetTaskInjector.injectContext(instance, contextProvider.get());
    WalletResetTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WalletResetTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletResetTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletSyncResultHandler instance) {
    injectMembers(instance);
  }

  private ClearStoreTask injectMembers(ClearStoreTask instance) {
    ClearStoreTaskInjector.injectContext(instance, contextProvider.get());
    ClearStoreTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    ClearStoreTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    ClearStoreTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    ClearStoreTaskInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    ClearStoreTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    ClearStoreTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    ClearStoreTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(ServiceStartTask instance) {
    injectMembers(instance);
  }

  private WalletCleanupTask injectMembers(WalletCleanupTask instance) {
    WalletCleanupTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletCleanupTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletCleanupTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    WalletCleanupTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WalletCleanupTaskInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    WalletCleanupTaskInjector.injectContext(instance, contextProvider.get());
    WalletCleanupTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WalletCleanupTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletCleanupTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletWipeRunnable instance) {
    injectMembers(instance);
  }

  private SafeWipeTask injectMembers(SafeWipeTask instance) {
    SafeWipeTaskInjector.injectContext(instance, contextProvider.get());
    SafeWipeTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    SafeWipeTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    SafeWipeTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    SafeWipeTaskInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    SafeWipeTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    SafeWipeTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    SafeWipeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(RunnableSubmitTask instance) {
    injectMembers(instance);
  }

  private WorkerTask injectMembers(WorkerTask instance) {
    WorkerTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    WorkerTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WorkerTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    WorkerTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WorkerTaskInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    WorkerTaskInjector.injectContext(instance, contextProvider.get());
    WorkerTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WorkerTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WorkerTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * No injectMembers overload takes SynchronousHTTPResult itself. The call binds to the most
   * specific overload that accepts its static type, and that binding is fixed at compile time.
   */
  @Override
  public void handle(SynchronousHTTPResult instance) {
    injectMembers(instance);
  }

  private FallbackWipeTask injectMembers(FallbackWipeTask instance) {
    FallbackWipeTaskInjector.injectContext(instance, contextProvider.get());
    FallbackWipeTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    FallbackWipeTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    FallbackWipeTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    FallbackWipeTaskInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    FallbackWipeTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    FallbackWipeTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    FallbackWipeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * The Sec*Check handlers pair up by static type with the task injectors above. Keep each handle
   * signature and its injectMembers overload in step when renaming either.
   */
  @Override
  public void handle(SynchronousHTTPResultSecDebugFinishCheck instance) {
    injectMembers(instance);
  }

  private WipeTaskLauncher injectMembers(WipeTaskLauncher instance) {
    WipeTaskLauncherInjector.injectExecutor(instance, executorServiceProvider.get());
    WipeTaskLauncherInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WipeTaskLauncherInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    WipeTaskLauncherInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WipeTaskLauncherInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    WipeTaskLauncherInjector.injectContext(instance, contextProvider.get());
    WipeTaskLauncherInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WipeTaskLauncherInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WipeTaskLauncherInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(
      SynchronousHTTPResultSecDebugFinishCheckResultHandler instance) {
    injectMembers(instance);
  }

  private ResetFallbackTask injectMembers(ResetFallbackTask instance) {
    ResetFallbackTaskInjector.injectContext(instance, contextProvider.get());
    ResetFallbackTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    ResetFallbackTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    ResetFallbackTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    ResetFallbackTaskInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    ResetFallbackTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    ResetFallbackTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    ResetFallbackTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(
      SynchronousHTTPResultSecDebugMiddleCheck instance) {
    injectMembers(instance);
  }

  private WalletResetRunnable injectMembers(WalletResetRunnable instance) {
    WalletResetRunnableInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletResetRunnableInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletResetRunnableInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    WalletResetRunnableInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WalletResetRunnableInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    WalletResetRunnableInjector.injectContext(instance, contextProvider.get());
    WalletResetRunnableInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WalletResetRunnableInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletResetRunnableInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler instance) {
    injectMembers(instance);
  }

  private ResetStartTask injectMembers(ResetStartTask instance) {
    ResetStartTaskInjector.injectContext(instance, contextProvider.get());
    ResetStartTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    ResetStartTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    ResetStartTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    ResetStartTaskInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    ResetStartTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    ResetStartTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    ResetStartTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(SynchronousHTTPResultSecDebugStartCheck instance) {
    injectMembers(instance);
  }

  private CompromiseResultHandler injectMembers(CompromiseResultHandler instance) {
    CompromiseResultHandlerInjector.injectExecutor(instance, executorServiceProvider.get());
    CompromiseResultHandlerInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CompromiseResultHandlerInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    CompromiseResultHandlerInjector.injectCardSessionProvider(instance, cardSessionProvider);
    CompromiseResultHandlerInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    CompromiseResultHandlerInjector.injectContext(instance, contextProvider.get());
    CompromiseResultHandlerInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    CompromiseResultHandlerInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    CompromiseResultHandlerInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(
      SynchronousHTTPResultSecDebugStartCheckResultHandler instance) {
    injectMembers(instance);
  }

  private LatchedServiceStartTask injectMembers(LatchedServiceStartTask instance) {
    LatchedServiceStartTaskInjector.injectContext(instance, contextProvider.get());
    LatchedServiceStartTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    LatchedServiceStartTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    LatchedServiceStartTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    LatchedServiceStartTaskInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    LatchedServiceStartTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    LatchedServiceStartTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    LatchedServiceStartTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(SynchronousHTTPResultSecEmulatorFinishCheck instance) {
    injectMembers(instance);
  }

  private WipeFallbackHandler injectMembers(WipeFallbackHandler instance) {
    WipeFallbackHandlerInjector.injectExecutor(instance, executorServiceProvider.get());
    WipeFallbackHandlerInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WipeFallbackHandlerInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    WipeFallbackHandlerInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WipeFallbackHandlerInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    WipeFallbackHandlerInjector.injectContext(instance, contextProvider.get());
    WipeFallbackHandlerInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WipeFallbackHandlerInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WipeFallbackHandlerInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler instance) {
    injectMembers(instance);
  }

  private WalletSyncTask injectMembers(WalletSyncTask instance) {
    WalletSyncTaskInjector.injectContext(instance, contextProvider.get());
    WalletSyncTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletSyncTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletSyncTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WalletSyncTaskInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    WalletSyncTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WalletSyncTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletSyncTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(SynchronousHTTPResultSecEmulatorMiddleCheck instance) {
    injectMembers(instance);
  }

  private WalletSyncResultHandler injectMembers(WalletSyncResultHandler instance) {
    WalletSyncResultHandlerInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletSyncResultHandlerInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletSyncResultHandlerInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    WalletSyncResultHandlerInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WalletSyncResultHandlerInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    WalletSyncResultHandlerInjector.injectContext(instance, contextProvider.get());
    WalletSyncResultHandlerInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WalletSyncResultHandlerInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletSyncResultHandlerInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler instance) {
    injectMembers(instance);
  }

  private ServiceStartTask injectMembers(ServiceStartTask instance) {
    ServiceStartTaskInjector.injectContext(instance, contextProvider.get());
    ServiceStartTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    ServiceStartTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    ServiceStartTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    ServiceStartTaskInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    ServiceStartTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    ServiceStartTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    ServiceStartTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(SynchronousHTTPResultSecEmulatorStartCheck instance) {
    injectMembers(instance);
  }

  private WalletWipeRunnable injectMembers(WalletWipeRunnable instance) {
    WalletWipeRunnableInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletWipeRunnableInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletWipeRunnableInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    WalletWipeRunnableInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WalletWipeRunnableInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    WalletWipeRunnableInjector.injectContext(instance, contextProvider.get());
    WalletWipeRunnableInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WalletWipeRunnableInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletWipeRunnableInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler instance) {
    injectMembers(instance);
  }

  /**
   * The logger is resolved here instead of an executor. This is the only task injector besides the
   * WalletCompromiseTask one that takes a logger.
   */
  private RunnableSubmitTask injectMembers(RunnableSubmitTask instance) {
    RunnableSubmitTaskInjector.injectLogger(instance, loggerProvider.get());
    RunnableSubmitTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    RunnableSubmitTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    RunnableSubmitTaskInjector.injectAlternateCardSessionProvider(instance, alternateCardSessionProvider);
    RunnableSubmitTaskInjector.injectContext(instance, contextProvider.get());
    RunnableSubmitTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    RunnableSubmitTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    RunnableSubmitTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * This handler and the HookFinish result handler below rely on the same overload selection as
   * the other handle methods. Neither has an injector of its own type.
   */
  @Override
  public void handle(SynchronousHTTPResultSecHookFinishCheck instance) {
    injectMembers(instance);
  }

  @Override
  public void handle(
      SynchronousHTTPResultSecHookFinishCheckResultHandler instance) {
    injectMembers(instance);
  }

  /**
   * Returns whatever apiKey resolves to at call time; the component caches nothing.
   */
  @Override
  public String getName() {
    return apiKey.get();
  }

  @Override
  public void handle(SynchronousHTTPResultSecHookMiddleCheck instance) {
    injectMembers(instance);
  }

  @Override
  public void handle(
      SynchronousHTTPResultSecHookMiddleCheckResultHandler instance) {
    injectMembers(instance);
  }

  @Override
  public void handle(SynchronousHTTPResultSecHookStartCheck instance) {
    injectMembers(instance);
  }

  @Override
  public void handle(
      SynchronousHTTPResultSecHookStartCheckResultHandler instance) {
    injectMembers(instance);
  }

  @Override
  public void handle(SynchronousHTTPResultSecRealWorkStarter instance) {
    injectMembers(instance);
  }

  /**
   * Resolved on every call, so callers get whatever instance the preferences provider hands out
   * each time.
   */
  @Override
  public SharedPreferences getPreferences() {
    return sharedPreferencesProvider.get();
  }

  /**
   * Every create* helper builds a new object on each call and resolves its arguments at that
   * moment. The component keeps none of them.
   */
  private CardPreferences createCardPreferences() {
    return CardPreferencesFactory.create(cardRepositoryProvider.get(), cardDatabaseProvider.get(), contextProvider.get(), sharedPreferencesProvider.get());
  }

  private BackgroundTaskSubmitter createBackgroundTaskSubmitter() {
    return BackgroundTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  private ScheduledTaskSubmitter createScheduledTaskSubmitter() {
    return ScheduledTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  private SelfTestRunner createSelfTestRunner() {
    return SelfTestRunnerFactory.create(executorServiceProvider.get());
  }

  private AsyncTaskRunner createAsyncTaskRunner() {
    return AsyncTaskRunnerFactory.create(executorServiceProvider.get());
  }

  private TaskRunner createTaskRunner() {
    return TaskRunnerFactory.create(executorServiceProvider.get());
  }

  /**
   * The HTTP client, wallet preferences, logger and context are resolved together here, so the
   * executor holds the instances current at creation.
   */
  private HttpRequestExecutor createHttpRequestExecutor() {
    return HttpRequestExecutorFactory.create(httpClient.get(), walletPreferencesProvider.get(), loggerProvider.get(), contextProvider.get());
  }

  private ConfigHolder createConfigHolder() {
    return ConfigHolderFactory.create(executorServiceProvider.get());
  }

  private QueuedTaskRunner createQueuedTaskRunner() {
    return QueuedTaskRunnerFactory.create(executorServiceProvider.get());
  }

  /**
   * Passes the consent manager and both card-session providers unresolved. The repository decides
   * when, and whether, each is resolved.
   */
  private SessionRepository createSessionRepository() {
    return SessionRepositoryFactory.create(consentManagerProvider, cardSessionProvider, alternateCardSessionProvider);
  }

  private ReflectiveTaskRunner createReflectiveTaskRunner() {
    return ReflectiveTaskRunnerFactory.create(executorServiceProvider.get());
  }

  /**
   * The only way to obtain a component, since both this class's Builder constructor and its
   * configuration go through here.
   */
  public static Builder builder() {
    return new Builder();
  }

  private CardTaskRunner createCardTaskRunner() {
    return CardTaskRunnerFactory.create(executorServiceProvider.get());
  }

  private SerialTaskSubmitter createSerialTaskSubmitter() {
    return SerialTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  private DelayedTaskScheduler createDelayedTaskScheduler() {
    return DelayedTaskSchedulerFactory.create(executorServiceProvider.get());
  }

  private TaskSubmitter createTaskSubmitter() {
    return TaskSubmitterFactory.create(executorServiceProvider.get());
  }

  private ReflectiveTaskLauncher createReflectiveTaskLauncher() {
    return ReflectiveTaskLauncherFactory.create(executorServiceProvider.get());
  }

  private ParallelTaskSubmitter createParallelTaskSubmitter() {
    return ParallelTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  private PriorityTaskSubmitter createPriorityTaskSubmitter() {
    return PriorityTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  /**
   * Argument order must match the factory's parameter list exactly. Here the alternate card
   * session is resolved with get(), so the callback keeps the session current at creation. The
   * wipe and sync tasks instead hold the provider. The callback receives what
   * HceModuleDependencyFactory builds from appModule2, not appModule2 itself.
   */
  private ApduCallback createApduCallback() {
    return ApduCallbackFactory.create(appModule, cardRepositoryProvider.get(), transactionSessionProvider.get(), transactionListener.get(), transactionConsentProvider.get(),
        loggerProvider.get(), HceModuleDependencyFactory.create(appModule2), contextProvider.get(), alternateCardSessionProvider.get(), cardServiceProvider.get(), transactionEventHandlerProvider.get());
  }

  private RunnableSubmitter createRunnableSubmitter() {
    return RunnableSubmitterFactory.create(executorServiceProvider.get());
  }

  private SecondaryTaskRunner createSecondaryTaskRunner() {
    return SecondaryTaskRunnerFactory.create(executorServiceProvider.get());
  }

  private WorkerTaskRunner createWorkerTaskRunner() {
    return WorkerTaskRunnerFactory.create(executorServiceProvider.get());
  }

  private BatchTaskSubmitter createBatchTaskSubmitter() {
    return BatchTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  private Pusher createPusher() {
    return PusherFactory.create(executorServiceProvider.get());
  }

  private SessionTaskSubmitter createSessionTaskSubmitter() {
    return SessionTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  private TaskScheduler createTaskScheduler() {
    return TaskSchedulerFactory.create(executorServiceProvider.get());
  }

  private ExecutorTaskRunner createExecutorTaskRunner() {
    return ExecutorTaskRunnerFactory.create(executorServiceProvider.get());
  }

  private CallbackTaskSubmitter createCallbackTaskSubmitter() {
    return CallbackTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  /**
   * Built through the generated factory's newInstance with the shared executor. A new starter is
   * produced on each call.
   */
  private SynchronousHTTPResultSecStarter createStarter() {
    return SynchronousHTTPResultSecStarter_Factory.newInstance(executorServiceProvider.get());
  }

  /**
   * Builds its own VtsApiClient through createVtsApiClient on every call instead of resolving
   * vtsApiClientProvider. Each replenish service therefore gets a separate client.
   */
  private ReplenishService createReplenishService() {
    return ReplenishServiceFactory.create(createVtsApiClient(), cardListener.get(), walletPreferencesProvider.get(), loggerProvider.get(), contextProvider.get(), cardServiceProvider.get());
  }

  /**
   * Constructed directly with the client, logger and context resolved at this moment.
   */
  private VtsApiClient createVtsApiClient() {
    return new VtsApiClient(httpClient.get(), loggerProvider.get(), contextProvider.get());
  }

  /**
   * Nothing is injected into this type by this component; the call is accepted and does nothing.
   * The same holds for the four handlers that follow.
   */
  @Override
  public void handle(HCEAPI instance) {}

  @Override
  public void handle(DelegatingCardListener instance) {}

  @Override
  public void handle(CardSessionHolder instance) {}

  @Override
  public void handle(AddCardService instance) {}

  @Override
  public void handle(ComponentBase instance) {}

  /**
   * Collects the modules for the component. HceModule and ServiceProvidersModule must be supplied
   * before build; WalletModule is optional.
   */
  public static final class Builder {
    private HceModule module;
    private WalletModule walletModule;
    private ServiceProvidersModule app;

    /**
     * The value goes through NullChecks.checkNotNull before it is stored.
     */
    public Builder dependencies(ServiceProvidersModule app) {
      this.app = NullChecks.checkNotNull(app);
      return this;
    }

    /**
     * Checks run in this order: the HceModule first, then the WalletModule default, then the
     * ServiceProvidersModule. The default is written back to the builder, so a later build on the
     * same builder reuses that WalletModule.
     */
    public AppComponent build() {
      NullChecks.checkSet(module, HceModule.class);
      if (walletModule == null) {
        this.walletModule = new WalletModule();
      }
      NullChecks.checkSet(app, ServiceProvidersModule.class);
      // Constructor argument order is module, walletModule, app, which differs from the order the
      // setters are declared in.
      return new WalletComponent(module, walletModule, app);
    }

    /**
     * Required. build checks it before anything else.
     */
    public Builder setModule(HceModule module) {
      this.module = NullChecks.checkNotNull(module);
      return this;
    }

    /**
     * Optional. When never called, build supplies a new WalletModule.
     */
    public Builder listenerModule(WalletModule walletModule) {
      this.walletModule = NullChecks.checkNotNull(walletModule);
      return this;
    }

    /**
     * Private so builders come only from WalletComponent.builder().
     */
    private Builder() {}
  }
}
