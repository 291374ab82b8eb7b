package com.quatalin.cardemulation;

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

/**
 * One overload per task type, so the caller's static type picks the method at compile time. A task
 * held in a variable of a wider type cannot reach these overloads without a cast; nothing here
 * dispatches on the runtime class.
 */
public interface ResultDispatcher {
    /**
     * A bare null argument matches every overload and will not compile. Callers must cast null to
     * one task type to pick a method.
     */
    void inject(WalletService task);

    void inject(WalletResetTask task);

    void inject(WatchdogTask task);

    void inject(ExchangeTimer task);

    void inject(ProbeTask task);

    void inject(DispatchTimeSync task);

    /**
     * Numbered names such as WalletResetTask2 are separate types from WalletResetTask. Each needs
     * its own overload, and none falls back to another.
     */
    void inject(WalletResetTask2 task);

    void inject(WalletSubmitTask task);

    void inject(WalletWiper task);

    void inject(WalletWiperRetry task);

    void inject(WalletWipeTask task);

    void inject(WalletWipeRetryTask task);

    void inject(WalletService2 task);

    void inject(StartupTask task);

    void inject(WalletCleanupTask task);

    void inject(WalletSyncTask task);

    void inject(WalletWipeTask2 task);

    void inject(WalletRefreshTask task);

    void inject(WalletResetTask3 task);

    void inject(WalletWipeTask3 task);

    void inject(LegacyWalletWipeTask task);

    void inject(InitTask task);

    void inject(WipeTask task);

    void inject(WalletSyncTask2 task);

    void inject(WalletStartTask task);

    void inject(WalletCountdownTask task);

    void inject(WalletWipeTask4 task);

    void inject(HceStarter task);

    void inject(WalletStateTask task);

    void inject(WalletResetTask4 task);

    void inject(WalletSyncTask3 task);

    void inject(LatchCountdownTask task);

    void inject(LatchWipeTask task);

    void inject(SecureWipeTask task);

    void inject(SafeWipeTask task);

    void inject(ExchangeWipeTask task);

    void inject(WalletWipeLegacyTask task);

    void inject(WalletWipeTask5 task);

    void inject(DataWipeTask task);

    void inject(ExchangeWipeTask2 task);

    void inject(WalletWiper3 task);

    void inject(StartupDispatchTask task);

    void inject(WalletWipeTask6 task);

    void inject(LatchedDispatchTask task);

    void inject(DispatchTask task);

    void inject(WalletWipeFallbackTask task);

    void inject(ExchangerLauncher task);

    void inject(WalletResetTask5 task);

    void inject(ExchangeWalletTask task);

    void inject(WalletResetFallbackTask task);

    void inject(ResetWalletTask task);

    void inject(ResetWalletFallbackTask task);

    void inject(WarmupTask task);

    void inject(WarmupSignalTask task);

    void inject(TamperWipeTask task);

    void inject(TamperWipeRetryTask task);

    void inject(WalletClearTask task);

    void inject(WalletResetTask6 task);

    void inject(AsyncTaskStarter task);

    void inject(InitTask2 task);

    void inject(WalletResetTaskAlt task);

    void inject(WalletResetTask7 task);

    void inject(WalletWiperLite task);

    void inject(WalletWiper4 task);

    void inject(WalletResetTask8 task);

    void inject(SdkInitTask task);

    void inject(WalletResetTask9 task);

    void inject(WalletResetTask10 task);

    void inject(WalletResetFallbackTask2 task);

    void inject(WalletWipeTask7 task);

    void inject(WalletStartupTask task);

    void inject(WalletCompromiseTask task);

    void inject(WalletStarter task);

    void inject(WalletResetTask11 task);

    void inject(WalletWipeTask8 task);

    void inject(LatchedStartTask task);

    void inject(TimedWipeTask task);

    void inject(WalletTask task);

    void inject(WalletEraseTask task);

    void inject(WalletEraseWorker task);

    void inject(WalletTaskCompletion task);

    void inject(ContactlessWorker task);

    void inject(ExchangeWorker task);

    void inject(ContextWorkerTwo task);

    void inject(ExchangeStartTask task);

    void inject(ExchangeStartTaskB task);

    void inject(WalletWipeTask9 task);

    void inject(WalletWipeTaskB task);

    void inject(SecureWipeTask2 task);

    void inject(SecureDataWiper task);

    void inject(PreloadTask task);

    void inject(CountdownTask task);

    void inject(WalletWipeTask10 task);

    void inject(WalletWipeGuardTask task);

    void inject(WalletInitTask task);

    void inject(WalletResetTask12 task);

    void inject(WalletWipeTask11 task);

    void inject(WalletResetTask13 task);

    void inject(WalletWipeTask12 task);

    void inject(WalletWipeFallbackTask2 task);

    void inject(WalletWiper5 task);

    void inject(ExecutorStarter task);

    void inject(WorkerTask task);

    void inject(WalletWipeTask13 task);

    void inject(CountdownWorkerTask task);

    void inject(WalletWipeRetryTask2 task);

    void inject(WalletWipeFallbackTask3 task);

    void inject(WalletResetScheduler task);

    void inject(WalletWipeTask14 task);

    void inject(WalletWipeFallbackTask4 task);

    void inject(WalletSyncTask4 task);

    void inject(CountdownSyncTask task);

    void inject(WalletWiper6 task);

    void inject(ServiceLauncher task);

    void inject(ListenerLauncher task);

    void inject(TaskRunner2 task);

    void inject(SecureWipeTask3 task);

    void inject(WalletWiper7 task);

    void inject(ExchangeTask task);

    void inject(WalletResetTask14 task);

    void inject(WalletPollWorker task);

    void inject(CompromiseCheckTask2 task);

    void inject(CompromiseRetryTask task);

    void inject(WalletWipeTask15 task);

    void inject(CompromiseExchangeTask task);

    void inject(WalletResetRunnable task);

    void inject(WalletWipeFallbackTask5 task);

    void inject(WalletClearRunnable task);

    void inject(WalletResetTask15 task);

    void inject(WalletWipeTask16 task);

    void inject(WalletWipeSimpleTask task);

    void inject(WalletWipeTask17 task);

    void inject(WalletStartTask2 task);

    void inject(WalletDeferredTask task);

    void inject(WalletResetTask16 task);

    void inject(WalletResetTask17 task);

    void inject(WalletWipeTaskAlt task);

    void inject(GuardedWalletResetTask task);

    void inject(SafeWalletResetTask task);

    void inject(WalletWipeTask18 task);

    void inject(WalletWipeFallbackTask6 task);

    void inject(WalletWipeSyncTask task);

    void inject(WalletSetupTask task);

    void inject(SecurityWipeTask task);

    void inject(DispatchedTask task);

    /**
     * From here the SynchronousHTTPResultSec types come in pairs: a check type, then its
     * ResultHandler type. There are pairs for Start, Middle and Finish under each of Debug,
     * Emulator and Hook.
     */
    void inject(SynchronousHTTPResultSecDebugFinishCheck task);

    void inject(SynchronousHTTPResultSecDebugFinishCheckResultHandler task);

    void inject(SynchronousHTTPResultSecDebugMiddleCheck task);

    void inject(SynchronousHTTPResultSecDebugMiddleCheckResultHandler task);

    void inject(SynchronousHTTPResultSecDebugStartCheck task);

    void inject(SynchronousHTTPResultSecDebugStartCheckResultHandler task);

    void inject(SynchronousHTTPResultSecEmulatorFinishCheck task);

    void inject(SynchronousHTTPResultSecEmulatorFinishCheckResultHandler task);

    void inject(SynchronousHTTPResultSecEmulatorMiddleCheck task);

    void inject(SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler task);

    void inject(SynchronousHTTPResultSecEmulatorStartCheck task);

    void inject(SynchronousHTTPResultSecEmulatorStartCheckResultHandler task);

    void inject(SynchronousHTTPResultSecHookFinishCheck task);

    void inject(SynchronousHTTPResultSecHookFinishCheckResultHandler task);

    void inject(SynchronousHTTPResultSecHookMiddleCheck task);

    void inject(SynchronousHTTPResultSecHookMiddleCheckResultHandler task);

    void inject(SynchronousHTTPResultSecHookStartCheck task);

    void inject(SynchronousHTTPResultSecHookStartCheckResultHandler task);

    /**
     * RealWorkStarter is the one type in this group with no ResultHandler partner.
     */
    void inject(SynchronousHTTPResultSecRealWorkStarter task);

    void inject(WalletStartupTask2 task);

    void inject(WalletWipeTask19 task);

    void inject(WalletStartTask3 task);

    void inject(WalletWipeGuardTask2 task);

    void inject(WalletWipeTask20 task);

    void inject(WalletWipeFallbackRunner task);

    void inject(WalletWipeRunner task);

    void inject(StartupSignalTask task);

    void inject(WalletResetTask18 task);

    void inject(TaskSubmitter2 task);

    void inject(CompromiseCheckTask5 task);

    void inject(SyncTask2 task);

    void inject(WalletResetTask19 task);

    void inject(WalletResetTask20 task);

    void inject(DelayedWipeTask task);

    void inject(WalletResetTask21 task);

    void inject(SafeWalletResetTask2 task);

    void inject(WalletWipeTask21 task);

    void inject(WalletStarter2 task);

    void inject(CompromiseCheckTask6 task);

    void inject(WalletWipeTask22 task);

    void inject(WalletWipeTask23 task);

    void inject(WalletWipeFallbackTask7 task);

    void inject(WalletCleanupTask2 task);

    void inject(WalletResetTask22 task);

    void inject(WalletInitTask2 task);

    void inject(WalletSyncTask5 task);

    void inject(WalletCleanupTask3 task);

    void inject(WalletLatchTask task);

    void inject(WalletWipeTask24 task);

    void inject(SecureWallet task);

    void inject(WalletWipeJob task);

    void inject(ExchangeHolder task);

    void inject(SyncTask task);

    void inject(WalletWiper8 task);

    void inject(ListenerTask task);

    void inject(WalletWipeTask25 task);

    void inject(ListenerTaskWithLatch task);

    void inject(WalletWipeExecutorTask task);

    void inject(StartupRunnable task);

    void inject(WalletWipeTask26 task);

    void inject(SecureWipeTask4 task);

    void inject(SecureWipeTaskAlt task);

    void inject(WalletWipeTask27 task);

    void inject(WalletWipeTaskAlt2 task);

    void inject(WalletWipeTaskBackup task);

    void inject(WipeTaskLauncher task);

    void inject(WalletWipeRunnable task);

    void inject(ClockSyncTaskLauncher task);

    void inject(WalletWipeRunnableV2 task);

    void inject(WalletWipeTask28 task);

    void inject(ExchangeWipeTask3 task);

    void inject(WalletWipeTask29 task);

    void inject(WalletWipeTaskB2 task);

    void inject(WalletWiper9 task);

    void inject(WalletStarter3 task);

    void inject(CountDownTask task);

    void inject(WalletResetTask23 task);

    void inject(WalletResetFallbackTask3 task);

    void inject(WalletDispatchTask task);

    void inject(ResetWalletTask2 task);

    void inject(ResetWalletFallbackTask2 task);

    void inject(SecureWipeTask5 task);

    void inject(ExchangeLauncher task);

    void inject(ExchangeWipeTask4 task);

    void inject(WalletWipeTask30 task);

    void inject(LatchCountdownTask2 task);

    void inject(WalletWipeTask31 task);

    void inject(WalletWipeFallbackTask8 task);

    void inject(WalletResetTask24 task);

    void inject(WalletWiper10 task);

    void inject(WalletWipeTask32 task);

    void inject(WalletWipeFallbackTask9 task);

    void inject(ListenerLatchStarter task);

    void inject(ListenerStarter task);

    void inject(WalletWipeStarter task);

    void inject(WalletWipeTask33 task);

    void inject(WalletCheckTask task);

    void inject(WalletWipeTask34 task);

    void inject(WalletResetTask25 task);

    void inject(WalletWipeTask35 task);

    void inject(WalletWiper11 task);

    void inject(WalletStartupTask3 task);

    void inject(WalletResetTask26 task);

    void inject(StartupTask2 task);

    void inject(WalletWipeTask36 task);

    void inject(WalletWipeRetryTask3 task);

    void inject(WalletResetTask27 task);

    void inject(BackgroundSubmitter task);

    void inject(WalletStartupTask4 task);

    void inject(WalletResetTask28 task);

    void inject(WalletWipeFallbackTask10 task);

    void inject(WalletWipeTask37 task);

    void inject(WalletResetTask29 task);

    void inject(BackgroundWalletTask task);

    void inject(CountDownWalletTask task);

    void inject(WalletResetTask30 task);

    void inject(WalletWiper12 task);

    void inject(SafeWalletWiper task);

    void inject(CardSyncTask task);

    void inject(WalletResetTask31 task);

    void inject(WalletResetTask32 task);

    void inject(WalletResetFallbackTask4 task);

    void inject(WalletResetTask33 task);

    void inject(WalletWipeTask38 task);

    void inject(WalletWipeTask39 task);

    void inject(WalletWipeRetryTask4 task);

    void inject(SessionInitializer task);

    void inject(WalletWiper13 task);

    void inject(WalletInitTask3 task);

    void inject(WalletWipeTask40 task);

    void inject(WalletResetTask34 task);

    void inject(WalletSyncTask6 task);

    void inject(WalletInitTask4 task);

    void inject(WalletInitLatchTask task);

    void inject(WalletPollTask task);

    void inject(WalletWipeTask41 task);

    void inject(CardLatchTask task);

    void inject(WalletResetTask35 task);

    void inject(LatchedSubmitTask task);

    void inject(WalletResetTask36 task);

    void inject(WalletResetTask37 task);

    void inject(WalletRefreshTask2 task);

    void inject(WalletCleanupTask4 task);

    void inject(KeystoreResetTask task);

    void inject(WalletServiceInitTask task);

    void inject(PaymentControllerInitTask task);

    void inject(WalletWipeTask42 task);

    void inject(WalletWipeTask43 task);

    void inject(WalletWipeRunnable2 task);

    void inject(WalletResetTask38 task);

    void inject(WalletResetRunnable2 task);

    void inject(WalletWipeRunnable3 task);

    void inject(WalletResetTaskA task);

    void inject(WalletResetTaskB task);

    void inject(WalletWipeTask44 task);

    void inject(WalletWipeSyncTask2 task);

    void inject(WalletWipeTask45 task);

    void inject(WalletWipeTaskSafe task);

    void inject(ResetWalletTask3 task);

    void inject(WalletWipeStarter2 task);

    void inject(WalletGuardTask task);

    void inject(SyncTask3 task);

    void inject(CompromiseCheckTask12 task);

    void inject(ExchangeCleanupTask task);

    void inject(WipeTask2 task);

    void inject(CleanupTask task);

    void inject(CompletionTask task);

    void inject(RefreshAction task);

    void inject(CleanupAction task);

    void inject(SafeWalletWiper2 task);

    void inject(WalletWiper16 task);

    void inject(WalletWipeTask46 task);

    void inject(SubmitTask task);

    void inject(LatchSubmitTask task);

    void inject(LatchSubmitTaskAlt task);

    void inject(WalletWipeTask47 task);

    void inject(WalletWipeAltTask task);

    void inject(WalletWiper17 task);

    void inject(WalletWiper18 task);

    void inject(DeferredWalletReset task);

    void inject(WalletResetTask39 task);

    void inject(WalletCleanupRunnable task);

    void inject(WalletCleanupWorker task);

    void inject(WalletWiper19 task);

    void inject(GuardedWalletWiper task);

    void inject(WalletWiper20 task);

    void inject(WalletInitTask5 task);

    void inject(WalletWipeTask48 task);

    void inject(WalletStartTask5 task);

    void inject(CompromiseCheckTask13 task);

    void inject(SubmitTaskRunnable task);

    void inject(SubmitAndSignalRunnable task);

    void inject(CompromiseFallbackTask task);

    void inject(SubmitAndSignalTwoRunnable task);

    void inject(DataWipeTask2 task);

    void inject(SecondaryDataWipeTask task);

    void inject(WalletWipeTask49 task);

    void inject(WalletStartupTask5 task);

    void inject(WalletSecurityCheckTask task);

    void inject(CardSyncTask2 task);

    void inject(WalletWipeAltTask2 task);

    void inject(WalletWipeTask50 task);

    void inject(WalletResetTask40 task);

    void inject(DeferredStartTask task);

    void inject(StartupRunnable2 task);

    void inject(WalletResetTask41 task);

    void inject(WalletResetFallbackTask5 task);

    void inject(WalletWiper21 task);

    void inject(WipeTask3 task);

    void inject(ExecutorStarter2 task);

    void inject(StorageWiper task);

    void inject(LegacyStorageWiper task);

    void inject(WalletCleanupTask5 task);

    void inject(WalletWipeTask51 task);

    void inject(AltWalletWipeTask task);

    void inject(SyncTaskRunner task);

    void inject(SyncLatchRunner task);

    void inject(SubmitTaskRunner task);

    void inject(ReloadTask task);

    void inject(WalletTaskExtra task);

    void inject(TaskFour task);

    void inject(WalletResetTask42 task);

    void inject(WalletStartupTask6 task);

    void inject(WalletResetFallbackTask6 task);

    void inject(WalletWipeTask52 task);

    void inject(TaskDispatcher task);

    void inject(CompromiseCheckTask14 task);

    void inject(WalletInitTask6 task);

    void inject(WalletInitLatchTask2 task);

    void inject(WalletWipeTask53 task);

    void inject(WalletStartTask6 task);

    void inject(WalletPurgeTask task);

    void inject(WalletResetTask43 task);

    void inject(WalletPurgeFallbackTask task);

    void inject(ResetTaskLauncher task);

    void inject(WalletResetTask44 task);

    void inject(FallbackWalletResetTask task);

    void inject(WalletWipeTask54 task);

    void inject(LegacyWalletWipeTask2 task);

    void inject(WalletResetTask45 task);

    void inject(WalletStartupTask7 task);

    void inject(WalletWipeTask55 task);

    void inject(WalletResetTask46 task);

    void inject(WalletWiper22 task);

    void inject(WalletStarter4 task);

    void inject(WalletWiperLegacy task);

    void inject(ExchangeTask2 task);

    void inject(WalletCleanupRunnable2 task);

    void inject(WalletStartupRunnable task);

    void inject(WalletExchangeRunnable task);

    void inject(SessionStarter task);

    void inject(DelayedSessionStarter task);

    void inject(WalletWiper23 task);

    void inject(WalletWiperBackup task);

    void inject(WalletWipeTask56 task);

    void inject(WalletWiper24 task);

    void inject(WipeTask4 task);

    void inject(WalletCheckTask2 task);

    void inject(LatchedServiceStartTask task);

    void inject(ServiceStartTask task);

    void inject(LatchedSecondaryStartTask task);

    void inject(CompromisedWalletHandler task);

    void inject(WipeTask5 task);

    void inject(WalletCleanupTask6 task);

    void inject(DeferredSubmitTask task);

    void inject(WalletWipeTask57 task);

    void inject(WalletCleanupTask7 task);

    void inject(WalletWipeTask58 task);

    void inject(WalletResetTask47 task);

    void inject(WalletInitTask7 task);

    void inject(WalletCleanupTask8 task);

    void inject(WalletResetTask48 task);

    void inject(WalletWipeTask59 task);

    void inject(WalletSyncTask7 task);

    void inject(WalletWipeTask60 task);

    void inject(WalletWipeFallbackTask11 task);

    void inject(WalletLauncherTask task);

    void inject(WalletWipeFallbackTask12 task);

    void inject(WalletWipeTask61 task);

    void inject(WalletWipeRetryTask5 task);

    void inject(SecurityCheckTask task);

    void inject(WalletWipeTask62 task);

    void inject(LatchedTaskStarter task);

    void inject(ExecutorTaskStarter task);

    void inject(WalletResetTask49 task);

    void inject(SignalingTaskStarter task);

    void inject(WalletResetFallbackTask7 task);

    void inject(WalletStartupTask8 task);

    void inject(SessionCleaner task);

    void inject(WalletWipeJob2 task);

    void inject(WalletWipeFallbackJob task);

    void inject(WalletStartupTask9 task);

    void inject(ClearDataTask task);

    void inject(WipeDataTask task);

    void inject(SyncRunnable task);

    void inject(WalletWipeTask63 task);

    void inject(WalletRefresher task);

    void inject(LatchedWalletTask task);

    void inject(StateResetTask task);

    void inject(WalletWipeRunnableSimple task);

    void inject(WalletWipeRunnable4 task);

    void inject(WalletResetTask50 task);

    void inject(LegacyWalletResetTask task);

    void inject(WalletResetTask51 task);

    void inject(WalletResetTask52 task);

    void inject(WalletStarter5 task);

    void inject(WipeTask6 task);

    void inject(ExchangeWipeTask5 task);

    void inject(ExecutorStarterTask task);

    void inject(TamperResponseTask task);

    void inject(ReleaseAndSubmitTask task);

    void inject(TamperResponseTaskB task);

    void inject(WalletResetTask53 task);

    void inject(WalletResetFallbackTask8 task);

    void inject(WalletCleanupTask9 task);

    void inject(CompromiseWipeTask task);

    void inject(ExchangeSubmitTask task);

    void inject(StartupTask3 task);

    void inject(DataWipeTask3 task);

    void inject(WalletWipeTask64 task);

    void inject(SignalingWipeTask task);

    void inject(WalletWipeTaskAlt3 task);

    void inject(WalletWipeTask65 task);

    void inject(WalletLaunchTask task);

    void inject(WalletWipeFallbackTask13 task);

    void inject(WalletWipeTask66 task);

    void inject(WalletWipeFallbackTask14 task);

    void inject(WalletWipeTask67 task);

    void inject(LauncherTask task);

    void inject(CountdownTask2 task);
}
