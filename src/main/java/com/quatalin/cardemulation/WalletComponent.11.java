package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookFinishCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookMiddleCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookMiddleCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookMiddleCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecRealWorkStarter;
import com.quatalin.hce.http.SynchronousHTTPResultSecRealWorkStarter_MembersInjector;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Component that hands the shared SDK dependencies to the tasks and checks that need them.
 */
public final class WalletComponent implements AppComponent3 {
  /**
   * Among the injections in this class, only SynchronousHTTPResultSecRealWorkStarter and
   * ExchangeWorker receive the logger. Both take it where the other targets take the executor, and
   * neither receives an executor.
   */
  private Provider2<Logger> logProvider;

  private Provider2<SharedPreferences> sharedPreferencesProvider;

  /**
   * This and vtsApiProvider have the same type, so only the field tells them apart. Every
   * injection hands this one to the primary, first or unprefixed card slot and vtsApiProvider to
   * the secondary or second slot. Swapping the two fields silently swaps the sessions in every
   * target.
   */
  private Provider2<CardSession> mdesApiProvider;

  /**
   * Like mdesApiProvider, this is passed on as the provider itself, never resolved here. Each
   * receiver decides when it calls get() on it.
   */
  private Provider2<CardSession> vtsApiProvider;

  private Provider2<Context> contextProvider;

  private Provider2<CardDatabase> cardsStoreProvider;

  private Provider2<CompromiseReporter> compromiseServiceProvider;

  private Provider2<WalletListener> walletListenerProvider;

  private Provider2<ExecutorService> executorServiceProvider;

  /**
   * Every injection resolves this with get() except SettingsTask, which receives the provider
   * itself.
   */
  private Provider2<WalletPreferences> settingsProvider;

  private Provider2<CardStatusManager> debugCheckProvider;

  private Provider2<CardEventDispatcher> emulatorCheckProvider;

  private Provider2<CardNotAllowedHandler> cardNotAllowedHandlerProvider;

  /**
   * Assigned once and never reassigned, so every injection made by this component works from the
   * same module.
   */
  private final ServiceProvidersModule serviceProvidersModule;

  private final HceModule hceModule;

  /**
   * Java picks the handle overload from the argument's compile-time type. An instance referenced
   * through a supertype gets that supertype's injection, not its own. The inject method's return
   * value is discarded because it fills the given instance and hands back that same object.
   */
  @Override
  public void handle(WalletResetTask43 baseGetSynDataPool) {
    injectWalletResetTask43(baseGetSynDataPool);
  }

  @Override
  public void handle(WalletWipeTask56 wipeTask) {
    injectWalletWipeTask56(wipeTask);
  }

  @Override
  public void handle(SignalingWipeTask signalingWipeTask) {
    injectSignalingWipeTask(signalingWipeTask);
  }

  @Override
  public void handle(WalletWipeTask walletWipeTask) {
    injectWalletWipeTask(walletWipeTask);
  }

  @Override
  public void handle(ContextWorker contextWorker) {
    injectContextWorker(contextWorker);
  }

  @Override
  public void handle(WalletResetTask13 resetTask) {
    injectWalletResetTask13(resetTask);
  }

  @Override
  public void handle(WalletCleanupTask2 walletCleanupTask) {
    injectWalletCleanupTask2(walletCleanupTask);
  }

  @Override
  public void handle(WalletWipeTask26 wipeTask) {
    injectWalletWipeTask26(wipeTask);
  }

  @Override
  public void handle(PaymentControllerInitTask decrypterTask) {
    injectPaymentControllerInitTask(decrypterTask);
  }

  @Override
  public void handle(WalletWiper16 safeWalletWiper) {
    injectWalletWiper16(safeWalletWiper);
  }

  @Override
  public void handle(ResetTaskLauncher paymentAuthenticator) {
    injectResetTaskLauncher(paymentAuthenticator);
  }

  @Override
  public void handle(WalletWiper24 safeWalletWiper) {
    injectWalletWiper24(safeWalletWiper);
  }

  @Override
  public void handle(WalletWipeTask65 walletWipeTask) {
    injectWalletWipeTask65(walletWipeTask);
  }

  @Override
  public void handle(WalletWipeRetryTask walletWipeRetryTask) {
    injectWalletWipeRetryTask(walletWipeRetryTask);
  }

  @Override
  public void handle(ExchangeWorker exchangeWorker) {
    injectExchangeWorker(exchangeWorker);
  }

  @Override
  public void handle(SessionConfigTask sessionConfigTask) {
    injectSessionConfigTask(sessionConfigTask);
  }

  @Override
  public void handle(SettingsTask settingsTask) {
    injectSettingsTask(settingsTask);
  }

  @Override
  public void handle(WalletInitTask5 walletInitTask) {
    injectWalletInitTask5(walletInitTask);
  }

  @Override
  public void handle(WalletStatusTask statusTask) {
    injectWalletStatusTask(statusTask);
  }

  @Override
  public void handle(WalletUpdateTask updateTask) {
    injectWalletUpdateTask(updateTask);
  }

  @Override
  public void handle(WalletRestoreTask restoreTask) {
    injectWalletRestoreTask(restoreTask);
  }

  @Override
  public void handle(WalletLockTask lockTask) {
    injectWalletLockTask(lockTask);
  }

  @Override
  public void handle(WalletUnlockTask unlockTask) {
    injectWalletUnlockTask(unlockTask);
  }

  @Override
  public void handle(WalletRefreshTask refreshTask) {
    injectWalletRefreshTask(refreshTask);
  }

  @Override
  public void handle(WalletCheckTask checkTask) {
    injectWalletCheckTask(checkTask);
  }

  @Override
  public void handle(WalletVerifyTask verifyTask) {
    injectWalletVerifyTask(verifyTask);
  }

  @Override
  public void handle(WalletMigrationTask migrationTask) {
    injectWalletMigrationTask(migrationTask);
  }

  @Override
  public void handle(WalletRecoveryTask recoveryTask) {
    injectWalletRecoveryTask(recoveryTask);
  }

  @Override
  public void handle(WalletPurgeTask purgeTask) {
    injectWalletPurgeTask(purgeTask);
  }

  @Override
  public void handle(WalletReportTask reportTask) {
    injectWalletReportTask(reportTask);
  }

  @Override
  public void handle(WalletMonitorTask monitorTask) {
    injectWalletMonitorTask(monitorTask);
  }

  @Override
  public void handle(WalletSyncTask3 walletSyncTask) {
    injectWalletSyncTask3(walletSyncTask);
  }

  /**
   * The result-handler variants take settings as well as the shared set. The check variants below
   * do not, so adding settings to a check means changing its injector too.
   */
  private SynchronousHTTPResultSecHookFinishCheckResultHandler injectFinishCheckResultHandler(
      SynchronousHTTPResultSecHookFinishCheckResultHandler instance) {
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectExecutor(instance, executorServiceProvider.get());
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectSettings(instance, settingsProvider.get());
    // The provider itself is handed over, not get(), so the CardSession is obtained whenever the
    // handler asks for it rather than at injection time. The same holds for every mdesApiProvider
    // and vtsApiProvider argument in this class.
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectMdesApi(instance, mdesApiProvider);
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectVtsApi(instance, vtsApiProvider);
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectContext(instance, contextProvider.get());
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectCardsStore(instance, cardsStoreProvider.get());
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectCompromiseService(instance, compromiseServiceProvider.get());
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * This receives the same dependencies as injectStartCheck: context, executor, prefs, both
   * session providers, cards store, compromise service and listener.
   */
  private SynchronousHTTPResultSecHookMiddleCheck injectMiddleCheck(
      SynchronousHTTPResultSecHookMiddleCheck instance) {
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectContext(instance, contextProvider.get());
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectExecutor(instance, executorServiceProvider.get());
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectMdesApi(instance, mdesApiProvider);
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectVtsApi(instance, vtsApiProvider);
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectCardsStore(instance, cardsStoreProvider.get());
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectCompromiseService(instance, compromiseServiceProvider.get());
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  private SynchronousHTTPResultSecHookMiddleCheckResultHandler injectMiddleCheckResultHandler(
      SynchronousHTTPResultSecHookMiddleCheckResultHandler instance) {
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectExecutor(instance, executorServiceProvider.get());
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectSettings(instance, settingsProvider.get());
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectMdesApi(instance, mdesApiProvider);
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectVtsApi(instance, vtsApiProvider);
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectContext(instance, contextProvider.get());
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectCardsStore(instance, cardsStoreProvider.get());
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectCompromiseService(instance, compromiseServiceProvider.get());
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * This has no settings slot, unlike SynchronousHTTPResultSecHookStartCheckResultHandler, which
   * gets the same set plus settings.
   */
  private SynchronousHTTPResultSecHookStartCheck injectStartCheck(SynchronousHTTPResultSecHookStartCheck instance) {
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectContext(instance, contextProvider.get());
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectExecutor(instance, executorServiceProvider.get());
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectMdesApi(instance, mdesApiProvider);
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectVtsApi(instance, vtsApiProvider);
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectCardsStore(instance, cardsStoreProvider.get());
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectCompromiseService(instance, compromiseServiceProvider.get());
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  private SynchronousHTTPResultSecHookStartCheckResultHandler injectStartCheckResultHandler(
      SynchronousHTTPResultSecHookStartCheckResultHandler instance) {
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectExecutor(instance, executorServiceProvider.get());
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectSettings(instance, settingsProvider.get());
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectMdesApi(instance, mdesApiProvider);
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectVtsApi(instance, vtsApiProvider);
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectContext(instance, contextProvider.get());
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectCardsStore(instance, cardsStoreProvider.get());
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectCompromiseService(instance, compromiseServiceProvider.get());
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * There is no executor here. The logger fills that place, so work started from this class cannot
   * pick up the shared ExecutorService through injection.
   */
  private SynchronousHTTPResultSecRealWorkStarter injectRealWorkStarter(
      SynchronousHTTPResultSecRealWorkStarter instance) {
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectLog(instance, logProvider.get());
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectMdesApi(instance, mdesApiProvider);
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectVtsApi(instance, vtsApiProvider);
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectContext(instance, contextProvider.get());
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectCardsStore(instance, cardsStoreProvider.get());
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectCompromiseService(instance, compromiseServiceProvider.get());
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  private HookStateTask injectHookStateTask(HookStateTask hookStateTask) {
    // createHookState() runs on every injection, so each task gets whatever that call returns at
    // that moment rather than a value taken from a provider field.
    HookStateTaskInjector.injectHookState(hookStateTask, createHookState());
    return hookStateTask;
  }

  private CheckConfigTask injectCheckConfigTask(CheckConfigTask checkConfigTask) {
    // As with HookStateTask, the config comes from a createCheckConfig() call made on each
    // injection.
    CheckConfigTaskInjector.injectCheckConfig(checkConfigTask, createCheckConfig());
    return checkConfigTask;
  }

  private ListenerTask injectListenerTask(ListenerTask listenerTask) {
    // A task of this type receives only the listener and none of the shared stores or sessions.
    ListenerTaskInjector.injectListener(listenerTask, walletListenerProvider.get());
    return listenerTask;
  }

  /**
   * SecHookCheck gets the same set as SynchronousHTTPResultSecHookStartCheck, through its own
   * injector.
   */
  private SecHookCheck injectSecHookCheck(SecHookCheck check) {
    SecHookCheckInjector.injectContext(check, contextProvider.get());
    SecHookCheckInjector.injectExecutor(check, executorServiceProvider.get());
    SecHookCheckInjector.injectPrefs(check, sharedPreferencesProvider.get());
    SecHookCheckInjector.injectMdesApi(check, mdesApiProvider);
    SecHookCheckInjector.injectVtsApi(check, vtsApiProvider);
    SecHookCheckInjector.injectCardsStore(check, cardsStoreProvider.get());
    SecHookCheckInjector.injectCompromiseService(check, compromiseServiceProvider.get());
    SecHookCheckInjector.injectListener(check, walletListenerProvider.get());
    return check;
  }

  /**
   * Like the other result handlers, this one gets settings on top of the check set.
   */
  private SecHookCheckResultHandler injectSecHookCheckResultHandler(SecHookCheckResultHandler handler) {
    SecHookCheckResultHandlerInjector.injectExecutor(handler, executorServiceProvider.get());
    SecHookCheckResultHandlerInjector.injectPrefs(handler, sharedPreferencesProvider.get());
    SecHookCheckResultHandlerInjector.injectSettings(handler, settingsProvider.get());
    SecHookCheckResultHandlerInjector.injectMdesApi(handler, mdesApiProvider);
    SecHookCheckResultHandlerInjector.injectVtsApi(handler, vtsApiProvider);
    SecHookCheckResultHandlerInjector.injectContext(handler, contextProvider.get());
    SecHookCheckResultHandlerInjector.injectCardsStore(handler, cardsStoreProvider.get());
    SecHookCheckResultHandlerInjector.injectCompromiseService(handler, compromiseServiceProvider.get());
    SecHookCheckResultHandlerInjector.injectListener(handler, walletListenerProvider.get());
    return handler;
  }

  private SecHookExtraCheck injectSecHookExtraCheck(SecHookExtraCheck check) {
    SecHookExtraCheckInjector.injectContext(check, contextProvider.get());
    SecHookExtraCheckInjector.injectExecutor(check, executorServiceProvider.get());
    SecHookExtraCheckInjector.injectPrefs(check, sharedPreferencesProvider.get());
    SecHookExtraCheckInjector.injectMdesApi(check, mdesApiProvider);
    SecHookExtraCheckInjector.injectVtsApi(check, vtsApiProvider);
    SecHookExtraCheckInjector.injectCardsStore(check, cardsStoreProvider.get());
    SecHookExtraCheckInjector.injectCompromiseService(check, compromiseServiceProvider.get());
    SecHookExtraCheckInjector.injectListener(check, walletListenerProvider.get());
    return check;
  }

  private SecHookExtraCheckResultHandler injectSecHookExtraCheckResultHandler(
      SecHookExtraCheckResultHandler handler) {
    SecHookExtraCheckResultHandlerInjector.injectExecutor(handler, executorServiceProvider.get());
    SecHookExtraCheckResultHandlerInjector.injectPrefs(handler, sharedPreferencesProvider.get());
    SecHookExtraCheckResultHandlerInjector.injectSettings(handler, settingsProvider.get());
    SecHookExtraCheckResultHandlerInjector.injectMdesApi(handler, mdesApiProvider);
    SecHookExtraCheckResultHandlerInjector.injectVtsApi(handler, vtsApiProvider);
    SecHookExtraCheckResultHandlerInjector.injectContext(handler, contextProvider.get());
    SecHookExtraCheckResultHandlerInjector.injectCardsStore(handler, cardsStoreProvider.get());
    SecHookExtraCheckResultHandlerInjector.injectCompromiseService(handler, compromiseServiceProvider.get());
    SecHookExtraCheckResultHandlerInjector.injectListener(handler, walletListenerProvider.get());
    return handler;
  }

  /**
   * The injector's slot names do not match what they receive. injectWalletStore gets the
   * CardDatabase and injectKeyManager gets the CompromiseReporter. The value types decide what the
   * task actually holds.
   */
  private WalletResetTask43 injectWalletResetTask43(
      WalletResetTask43 baseGetSynDataPool) {
    WalletResetTask43Injector.injectContext(baseGetSynDataPool, contextProvider.get());
    WalletResetTask43Injector.injectExecutor(baseGetSynDataPool, executorServiceProvider.get());
    WalletResetTask43Injector.injectPreferences(baseGetSynDataPool, sharedPreferencesProvider.get());
    WalletResetTask43Injector.injectPrimary(baseGetSynDataPool, mdesApiProvider);
    WalletResetTask43Injector.injectSecondary(baseGetSynDataPool, vtsApiProvider);
    WalletResetTask43Injector.injectWalletStore(baseGetSynDataPool, cardsStoreProvider.get());
    WalletResetTask43Injector.injectKeyManager(baseGetSynDataPool, compromiseServiceProvider.get());
    WalletResetTask43Injector.injectListener(baseGetSynDataPool, walletListenerProvider.get());
    return baseGetSynDataPool;
  }

  /**
   * Setter names here follow the value types: setCardRepository gets the CardDatabase and
   * setCompromiseService gets the CompromiseReporter.
   */
  private WalletWipeTask56 injectWalletWipeTask56(WalletWipeTask56 wipeTask) {
    WalletServiceMembersInjector13.setExecutor(wipeTask, executorServiceProvider.get());
    WalletServiceMembersInjector13.setPreferences(wipeTask, sharedPreferencesProvider.get());
    WalletServiceMembersInjector13.setSettings(wipeTask, settingsProvider.get());
    WalletServiceMembersInjector13.setMdesApi(wipeTask, mdesApiProvider);
    WalletServiceMembersInjector13.setVtsApi(wipeTask, vtsApiProvider);
    WalletServiceMembersInjector13.setContext(wipeTask, contextProvider.get());
    WalletServiceMembersInjector13.setCardRepository(wipeTask, cardsStoreProvider.get());
    WalletServiceMembersInjector13.setCompromiseService(wipeTask, compromiseServiceProvider.get());
    WalletServiceMembersInjector13.setWalletListener(wipeTask, walletListenerProvider.get());
    return wipeTask;
  }

  /**
   * injectSessionManager receives the CardDatabase and injectNotifier receives the
   * CompromiseReporter, whatever the slot names suggest.
   */
  private SignalingWipeTask injectSignalingWipeTask(
      SignalingWipeTask signalingWipeTask) {
    WalletResetTaskMembersInjector2.injectContext(signalingWipeTask, contextProvider.get());
    WalletResetTaskMembersInjector2.injectExecutor(signalingWipeTask, executorServiceProvider.get());
    WalletResetTaskMembersInjector2.injectPreferences(signalingWipeTask, sharedPreferencesProvider.get());
    WalletResetTaskMembersInjector2.injectPrimaryCheck(signalingWipeTask, mdesApiProvider);
    WalletResetTaskMembersInjector2.injectSecondaryCheck(signalingWipeTask, vtsApiProvider);
    WalletResetTaskMembersInjector2.injectSessionManager(signalingWipeTask, cardsStoreProvider.get());
    WalletResetTaskMembersInjector2.injectNotifier(signalingWipeTask, compromiseServiceProvider.get());
    WalletResetTaskMembersInjector2.injectListener(signalingWipeTask, walletListenerProvider.get());
    return signalingWipeTask;
  }

  private WalletWipeTask injectWalletWipeTask(
      WalletWipeTask walletWipeTask) {
    WalletWipeTaskMembersInjector.injectExecutor(walletWipeTask, executorServiceProvider.get());
    WalletWipeTaskMembersInjector.injectPreferences(walletWipeTask, sharedPreferencesProvider.get());
    WalletWipeTaskMembersInjector.injectSettings(walletWipeTask, settingsProvider.get());
    WalletWipeTaskMembersInjector.injectPrimaryCardSession(walletWipeTask, mdesApiProvider);
    WalletWipeTaskMembersInjector.injectSecondaryCardSession(walletWipeTask, vtsApiProvider);
    WalletWipeTaskMembersInjector.injectContext(walletWipeTask, contextProvider.get());
    WalletWipeTaskMembersInjector.injectCardDatabase(walletWipeTask, cardsStoreProvider.get());
    WalletWipeTaskMembersInjector.injectCompromiseReporter(walletWipeTask, compromiseServiceProvider.get());
    WalletWipeTaskMembersInjector.injectListener(walletWipeTask, walletListenerProvider.get());
    return walletWipeTask;
  }

  /**
   * setCleaner receives the CardDatabase and setFinalizer the CompromiseReporter. The primary and
   * secondary check slots hold the CardSession providers.
   */
  private ContextWorker injectContextWorker(
      ContextWorker contextWorker) {
    ServiceMembersInjector8.setContext(contextWorker, contextProvider.get());
    ServiceMembersInjector8.setExecutor(contextWorker, executorServiceProvider.get());
    ServiceMembersInjector8.setPrefs(contextWorker, sharedPreferencesProvider.get());
    ServiceMembersInjector8.setPrimaryCheck(contextWorker, mdesApiProvider);
    ServiceMembersInjector8.setSecondaryCheck(contextWorker, vtsApiProvider);
    ServiceMembersInjector8.setCleaner(contextWorker, cardsStoreProvider.get());
    ServiceMembersInjector8.setFinalizer(contextWorker, compromiseServiceProvider.get());
    ServiceMembersInjector8.setWalletListener(contextWorker, walletListenerProvider.get());
    return contextWorker;
  }

  /**
   * injectStore receives WalletPreferences, not a card store. Both wallet-state slots receive
   * CardSession providers, and injectCardManager gets the CardDatabase.
   */
  private WalletResetTask13 injectWalletResetTask13(
      WalletResetTask13 resetTask) {
    WalletRefreshTaskFactory.injectExecutor(resetTask, executorServiceProvider.get());
    WalletRefreshTaskFactory.injectPrefs(resetTask, sharedPreferencesProvider.get());
    WalletRefreshTaskFactory.injectStore(resetTask, settingsProvider.get());
    WalletRefreshTaskFactory.injectWalletState(resetTask, mdesApiProvider);
    WalletRefreshTaskFactory.injectSecondaryWalletState(resetTask, vtsApiProvider);
    WalletRefreshTaskFactory.injectContext(resetTask, contextProvider.get());
    WalletRefreshTaskFactory.injectCardManager(resetTask, cardsStoreProvider.get());
    WalletRefreshTaskFactory.injectNotifier(resetTask, compromiseServiceProvider.get());
    WalletRefreshTaskFactory.injectListener(resetTask, walletListenerProvider.get());
    return resetTask;
  }

  /**
   * Here injectWalletStore receives the CompromiseReporter, while injectData gets the
   * CardDatabase. The same slot name carries the CardDatabase in WalletResetTask43 and
   * WalletInitTask5 below.
   */
  private WalletCleanupTask2 injectWalletCleanupTask2(
      WalletCleanupTask2 walletCleanupTask) {
    WalletSessionInjector.injectContext(walletCleanupTask, contextProvider.get());
    WalletSessionInjector.injectExecutor(walletCleanupTask, executorServiceProvider.get());
    WalletSessionInjector.injectPreferences(walletCleanupTask, sharedPreferencesProvider.get());
    WalletSessionInjector.injectCard(walletCleanupTask, mdesApiProvider);
    WalletSessionInjector.injectSecondaryCard(walletCleanupTask, vtsApiProvider);
    WalletSessionInjector.injectData(walletCleanupTask, cardsStoreProvider.get());
    WalletSessionInjector.injectWalletStore(walletCleanupTask, compromiseServiceProvider.get());
    WalletSessionInjector.injectListener(walletCleanupTask, walletListenerProvider.get());
    return walletCleanupTask;
  }

  /**
   * injectCleaner receives the CardDatabase and injectNotifier the CompromiseReporter. This
   * matches the mapping used for ContextWorker and SignalingWipeTask.
   */
  private WalletWipeTask26 injectWalletWipeTask26(
      WalletWipeTask26 wipeTask) {
    WalletWipeTask26Injector.injectExecutor(wipeTask, executorServiceProvider.get());
    WalletWipeTask26Injector.injectPreferences(wipeTask, sharedPreferencesProvider.get());
    WalletWipeTask26Injector.injectSettings(wipeTask, settingsProvider.get());
    WalletWipeTask26Injector.injectPrimaryCheck(wipeTask, mdesApiProvider);
    WalletWipeTask26Injector.injectSecondaryCheck(wipeTask, vtsApiProvider);
    WalletWipeTask26Injector.injectContext(wipeTask, contextProvider.get());
    WalletWipeTask26Injector.injectCleaner(wipeTask, cardsStoreProvider.get());
    WalletWipeTask26Injector.injectNotifier(wipeTask, compromiseServiceProvider.get());
    WalletWipeTask26Injector.injectListener(wipeTask, walletListenerProvider.get());
    return wipeTask;
  }

  /**
   * injectConfig receives the CompromiseReporter and injectStore the CardDatabase. The first and
   * second card slots follow the primary and secondary rule.
   */
  private PaymentControllerInitTask injectPaymentControllerInitTask(
      PaymentControllerInitTask decrypterTask) {
    HceServiceInjectorFactory.injectContext(decrypterTask, contextProvider.get());
    HceServiceInjectorFactory.injectExecutor(decrypterTask, executorServiceProvider.get());
    HceServiceInjectorFactory.injectPreferences(decrypterTask, sharedPreferencesProvider.get());
    HceServiceInjectorFactory.injectFirstCard(decrypterTask, mdesApiProvider);
    HceServiceInjectorFactory.injectSecondCard(decrypterTask, vtsApiProvider);
    HceServiceInjectorFactory.injectStore(decrypterTask, cardsStoreProvider.get());
    HceServiceInjectorFactory.injectConfig(decrypterTask, compromiseServiceProvider.get());
    HceServiceInjectorFactory.injectListener(decrypterTask, walletListenerProvider.get());
    return decrypterTask;
  }

  private WalletWiper16 injectWalletWiper16(
      WalletWiper16 safeWalletWiper) {
    CardServiceMembersInjector3.injectExecutor(safeWalletWiper, executorServiceProvider.get());
    CardServiceMembersInjector3.injectPreferences(safeWalletWiper, sharedPreferencesProvider.get());
    CardServiceMembersInjector3.injectSettings(safeWalletWiper, settingsProvider.get());
    CardServiceMembersInjector3.injectPrimaryCardSession(safeWalletWiper, mdesApiProvider);
    CardServiceMembersInjector3.injectSecondaryCardSession(safeWalletWiper, vtsApiProvider);
    CardServiceMembersInjector3.injectContext(safeWalletWiper, contextProvider.get());
    CardServiceMembersInjector3.injectCardDatabase(safeWalletWiper, cardsStoreProvider.get());
    CardServiceMembersInjector3.injectCompromiseReporter(safeWalletWiper, compromiseServiceProvider.get());
    CardServiceMembersInjector3.injectListener(safeWalletWiper, walletListenerProvider.get());
    return safeWalletWiper;
  }

  /**
   * This uses the same slot mapping as WalletResetTask43: WalletStore gets the CardDatabase and
   * KeyManager gets the CompromiseReporter.
   */
  private ResetTaskLauncher injectResetTaskLauncher(
      ResetTaskLauncher paymentAuthenticator) {
    WalletWorker_MembersInjector.injectContext(paymentAuthenticator, contextProvider.get());
    WalletWorker_MembersInjector.injectExecutor(paymentAuthenticator, executorServiceProvider.get());
    WalletWorker_MembersInjector.injectPreferences(paymentAuthenticator, sharedPreferencesProvider.get());
    WalletWorker_MembersInjector.injectPrimary(paymentAuthenticator, mdesApiProvider);
    WalletWorker_MembersInjector.injectSecondary(paymentAuthenticator, vtsApiProvider);
    WalletWorker_MembersInjector.injectWalletStore(paymentAuthenticator, cardsStoreProvider.get());
    WalletWorker_MembersInjector.injectKeyManager(paymentAuthenticator, compromiseServiceProvider.get());
    WalletWorker_MembersInjector.injectListener(paymentAuthenticator, walletListenerProvider.get());
    return paymentAuthenticator;
  }

  /**
   * setUserStore and setSecondUserStore receive the CardSession providers, setDataStore the
   * CardDatabase and setEventHandler the CompromiseReporter. setConfig receives WalletPreferences.
   */
  private WalletWiper24 injectWalletWiper24(
      WalletWiper24 safeWalletWiper) {
    ServiceMembersInjectorFactory2.setExecutor(safeWalletWiper, executorServiceProvider.get());
    ServiceMembersInjectorFactory2.setPreferences(safeWalletWiper, sharedPreferencesProvider.get());
    ServiceMembersInjectorFactory2.setConfig(safeWalletWiper, settingsProvider.get());
    ServiceMembersInjectorFactory2.setUserStore(safeWalletWiper, mdesApiProvider);
    ServiceMembersInjectorFactory2.setSecondUserStore(safeWalletWiper, vtsApiProvider);
    ServiceMembersInjectorFactory2.setContext(safeWalletWiper, contextProvider.get());
    ServiceMembersInjectorFactory2.setDataStore(safeWalletWiper, cardsStoreProvider.get());
    ServiceMembersInjectorFactory2.setEventHandler(safeWalletWiper, compromiseServiceProvider.get());
    ServiceMembersInjectorFactory2.setListener(safeWalletWiper, walletListenerProvider.get());
    return safeWalletWiper;
  }

  /**
   * The injector type's name differs from the task it fills. The mapping matches
   * SignalingWipeTask: the session manager gets the CardDatabase and the notifier gets the
   * CompromiseReporter.
   */
  private WalletWipeTask65 injectWalletWipeTask65(
      WalletWipeTask65 walletWipeTask) {
    WalletSyncTaskMembersInjector.injectContext(walletWipeTask, contextProvider.get());
    WalletSyncTaskMembersInjector.injectExecutor(walletWipeTask, executorServiceProvider.get());
    WalletSyncTaskMembersInjector.injectPreferences(walletWipeTask, sharedPreferencesProvider.get());
    WalletSyncTaskMembersInjector.injectPrimaryCheck(walletWipeTask, mdesApiProvider);
    WalletSyncTaskMembersInjector.injectSecondaryCheck(walletWipeTask, vtsApiProvider);
    WalletSyncTaskMembersInjector.injectSessionManager(walletWipeTask, cardsStoreProvider.get());
    WalletSyncTaskMembersInjector.injectNotifier(walletWipeTask, compromiseServiceProvider.get());
    WalletSyncTaskMembersInjector.injectListener(walletWipeTask, walletListenerProvider.get());
    return walletWipeTask;
  }

  private WalletWipeRetryTask injectWalletWipeRetryTask(
      WalletWipeRetryTask walletWipeRetryTask) {
    WalletWipeRetryTaskMembersInjector.injectExecutor(walletWipeRetryTask, executorServiceProvider.get());
    WalletWipeRetryTaskMembersInjector.injectPreferences(walletWipeRetryTask, sharedPreferencesProvider.get());
    WalletWipeRetryTaskMembersInjector.injectWalletPreferences(walletWipeRetryTask, settingsProvider.get());
    WalletWipeRetryTaskMembersInjector.injectCardSession(walletWipeRetryTask, mdesApiProvider);
    WalletWipeRetryTaskMembersInjector.injectSecondaryCardSession(walletWipeRetryTask, vtsApiProvider);
    WalletWipeRetryTaskMembersInjector.injectContext(walletWipeRetryTask, contextProvider.get());
    WalletWipeRetryTaskMembersInjector.injectCardDatabase(walletWipeRetryTask, cardsStoreProvider.get());
    WalletWipeRetryTaskMembersInjector.injectCompromiseReporter(walletWipeRetryTask, compromiseServiceProvider.get());
    WalletWipeRetryTaskMembersInjector.injectListener(walletWipeRetryTask, walletListenerProvider.get());
    return walletWipeRetryTask;
  }

  /**
   * Like SynchronousHTTPResultSecRealWorkStarter, this gets the logger and no executor.
   * injectCacheManager receives the CardDatabase and injectSessionHandler the CompromiseReporter.
   */
  private ExchangeWorker injectExchangeWorker(
      ExchangeWorker exchangeWorker) {
    ExchangeWorkerInjector.injectLogger(exchangeWorker, logProvider.get());
    ExchangeWorkerInjector.injectPreferences(exchangeWorker, sharedPreferencesProvider.get());
    ExchangeWorkerInjector.injectCardSource(exchangeWorker, mdesApiProvider);
    ExchangeWorkerInjector.injectSecondaryCardSource(exchangeWorker, vtsApiProvider);
    ExchangeWorkerInjector.injectContext(exchangeWorker, contextProvider.get());
    ExchangeWorkerInjector.injectCacheManager(exchangeWorker, cardsStoreProvider.get());
    ExchangeWorkerInjector.injectSessionHandler(exchangeWorker, compromiseServiceProvider.get());
    ExchangeWorkerInjector.injectListener(exchangeWorker, walletListenerProvider.get());
    return exchangeWorker;
  }

  private SessionConfigTask injectSessionConfigTask(SessionConfigTask sessionConfigTask) {
    // createSessionConfig() is called on every injection, so two SessionConfigTask instances are
    // each filled by a separate call.
    SessionConfigTaskInjector.injectSessionConfig(sessionConfigTask, createSessionConfig());
    return sessionConfigTask;
  }

  private SettingsTask injectSettingsTask(SettingsTask settingsTask) {
    // The provider itself is passed, so the task reads WalletPreferences when it calls get(), not
    // at injection time. Every other target gets a value resolved during injection.
    SettingsTaskInjector.injectSettings(settingsTask, settingsProvider);
    return settingsTask;
  }

  /**
   * setDataManager receives the CardDatabase and setWalletStore the CompromiseReporter. The latter
   * matches WalletCleanupTask2 but not WalletResetTask43.
   */
  private WalletInitTask5 injectWalletInitTask5(
      WalletInitTask5 walletInitTask) {
    WalletServiceInjector5.setContext(walletInitTask, contextProvider.get());
    WalletServiceInjector5.setExecutor(walletInitTask, executorServiceProvider.get());
    WalletServiceInjector5.setPrefs(walletInitTask, sharedPreferencesProvider.get());
    WalletServiceInjector5.setPrimaryCards(walletInitTask, mdesApiProvider);
    WalletServiceInjector5.setSecondaryCards(walletInitTask, vtsApiProvider);
    WalletServiceInjector5.setDataManager(walletInitTask, cardsStoreProvider.get());
    WalletServiceInjector5.setWalletStore(walletInitTask, compromiseServiceProvider.get());
    WalletServiceInjector5.setListener(walletInitTask, walletListenerProvider.get());
    return walletInitTask;
  }

  /**
   * The field names do not follow the types. app holds the ServiceProvidersModule and module holds
   * the HceModule.
   */
  public static final class Builder {
    private ServiceProvidersModule app;

    private HceModule module;

    private WalletModule walletModule;

    /**
     * The constructor is private, so a Builder can only be created from inside WalletComponent.
     */
    private Builder() {
    }

    public AppComponent3 build() {
      // HceModule has no default, so a builder without setModule(...) cannot produce a component.
      Preconditions2.checkBuilderRequirement(module, HceModule.class);
      // WalletModule is the only optional module. Leaving listenerModule(...) uncalled gives a
      // fresh default WalletModule.
      if (walletModule == null) {
        this.walletModule = new WalletModule();
      }
      // ServiceProvidersModule is required as well and is checked last, after the WalletModule
      // default is filled in.
      Preconditions2.checkBuilderRequirement(app, ServiceProvidersModule.class);
      // The constructor order is HceModule, WalletModule, ServiceProvidersModule, which differs
      // from the field order. Keep it in step with the constructor's parameters.
      return new WalletComponent(module, walletModule, app);
    }

    /**
     * This stores the ServiceProvidersModule in the field app. The value goes through checkNotNull
     * before it is stored.
     */
    public Builder dependencies(ServiceProvidersModule serviceProvidersModule) {
      this.app = Preconditions2.checkNotNull(serviceProvidersModule);
      return this;
    }

    /**
     * Calling this replaces the default WalletModule that build() would otherwise create.
     */
    public Builder listenerModule(WalletModule walletModule) {
      this.walletModule = Preconditions2.checkNotNull(walletModule);
      return this;
    }

    /**
     * This stores the HceModule in the field module. It must be called before build(), since that
     * module is required.
     */
    public Builder setModule(HceModule hceModule) {
      this.module = Preconditions2.checkNotNull(hceModule);
      return this;
    }
  }
}
