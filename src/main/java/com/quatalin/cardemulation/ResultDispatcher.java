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
    void handle(WalletService task);

    void handle(WalletResetTask task);

    void handle(WatchdogTask task);

    void handle(ExchangeTimer task);

    void handle(ProbeTask task);

    void handle(DispatchTimeSync task);

    /**
     * Numbered names such as WalletResetTask2 are separate types from WalletResetTask. Each needs
     * its own overload, and none falls back to another.
     */
    void handle(WalletResetTask2 task);

    void handle(WalletSubmitTask task);

    void handle(WalletWiper task);

    void handle(WalletWiperRetry task);

    void handle(WalletWipeTask task);

    void handle(WalletWipeRetryTask task);

    void handle(WalletService2 task);

    void handle(StartupTask task);

    void handle(WalletCleanupTask task);

    void handle(WalletSyncTask task);

    void handle(WalletWipeTask2 task);

    void handle(WalletRefreshTask task);

    void handle(WalletResetTask3 task);

    void handle(WalletWipeTask3 task);

    void handle(LegacyWalletWipeTask task);

    void handle(InitTask task);

    void handle(WipeTask task);

    void handle(WalletSyncTask2 task);

    void handle(WalletStartTask task);

    void handle(WalletCountdownTask task);

    void handle(WalletWipeTask4 task);

    void handle(HceStarter task);

    void handle(WalletStateTask task);

    void handle(WalletResetTask4 task);

    void handle(WalletSyncTask3 task);

    void handle(LatchCountdownTask task);

    void handle(LatchWipeTask task);

    void handle(SecureWipeTask task);

    void handle(SafeWipeTask task);

    void handle(ExchangeWipeTask task);

    void handle(WalletWipeLegacyTask task);

    void handle(WalletWipeTask5 task);

    void handle(DataWipeTask task);

    void handle(ExchangeWipeTask2 task);

    void handle(WalletWiper3 task);

    void handle(StartupDispatchTask task);

    void handle(WalletWipeTask6 task);

    void handle(LatchedDispatchTask task);

    void handle(DispatchTask task);

    void handle(WalletWipeFallbackTask task);

    void handle(ExchangerLauncher task);

    void handle(WalletResetTask5 task);

    void handle(ExchangeWalletTask task);

    void handle(WalletResetFallbackTask task);

    void handle(ResetWalletTask task);

    void handle(ResetWalletFallbackTask task);

    void handle(WarmupTask task);

    void handle(WarmupSignalTask task);

    void handle(TamperWipeTask task);

    void handle(TamperWipeRetryTask task);

    void handle(WalletClearTask task);

    void handle(WalletResetTask6 task);

    void handle(AsyncTaskStarter task);

    void handle(InitTask2 task);

    void handle(WalletResetTaskAlt task);

    void handle(WalletResetTask7 task);

    void handle(WalletWiperLite task);

    void handle(WalletWiper4 task);

    void handle(WalletResetTask8 task);

    void handle(SdkInitTask task);

    void handle(WalletResetTask9 task);

    void handle(WalletResetTask10 task);

    void handle(WalletResetFallbackTask2 task);

    void handle(WalletWipeTask7 task);

    void handle(WalletStartupTask task);

    void handle(WalletCompromiseTask task);

    void handle(WalletStarter task);

    void handle(WalletResetTask11 task);

    void handle(WalletWipeTask8 task);

    void handle(LatchedStartTask task);

    void handle(TimedWipeTask task);

    void handle(WalletTask task);

    void handle(WalletEraseTask task);

    void handle(WalletEraseWorker task);

    void handle(WalletTaskCompletion task);

    void handle(ContactlessWorker task);

    void handle(ExchangeWorker task);

    void handle(ContextWorkerTwo task);

    void handle(ExchangeStartTask task);

    void handle(ExchangeStartTaskB task);

    void handle(WalletWipeTask9 task);

    void handle(WalletWipeTaskB task);

    void handle(SecureWipeTask2 task);

    void handle(SecureDataWiper task);

    void handle(PreloadTask task);

    void handle(CountdownTask task);

    void handle(WalletWipeTask10 task);

    void handle(WalletWipeGuardTask task);

    void handle(WalletInitTask task);

    void handle(WalletResetTask12 task);

    void handle(WalletWipeTask11 task);

    void handle(WalletResetTask13 task);

    void handle(WalletWipeTask12 task);

    void handle(WalletWipeFallbackTask2 task);

    void handle(WalletWiper5 task);

    void handle(ExecutorStarter task);

    void handle(WorkerTask task);

    void handle(WalletWipeTask13 task);

    void handle(CountdownWorkerTask task);

    void handle(WalletWipeRetryTask2 task);

    void handle(WalletWipeFallbackTask3 task);

    void handle(WalletResetScheduler task);

    void handle(WalletWipeTask14 task);

    void handle(WalletWipeFallbackTask4 task);

    void handle(WalletSyncTask4 task);

    void handle(CountdownSyncTask task);

    void handle(WalletWiper6 task);

    void handle(ServiceLauncher task);

    void handle(ListenerLauncher task);

    void handle(TaskRunner2 task);

    void handle(SecureWipeTask3 task);

    void handle(WalletWiper7 task);

    void handle(ExchangeTask task);

    void handle(WalletResetTask14 task);

    void handle(WalletPollWorker task);

    void handle(CompromiseCheckTask2 task);

    void handle(CompromiseRetryTask task);

    void handle(WalletWipeTask15 task);

    void handle(CompromiseExchangeTask task);

    void handle(WalletResetRunnable task);

    void handle(WalletWipeFallbackTask5 task);

    void handle(WalletClearRunnable task);

    void handle(WalletResetTask15 task);

    void handle(WalletWipeTask16 task);

    void handle(WalletWipeSimpleTask task);

    void handle(WalletWipeTask17 task);

    void handle(WalletStartTask2 task);

    void handle(WalletDeferredTask task);

    void handle(WalletResetTask16 task);

    void handle(WalletResetTask17 task);

    void handle(WalletWipeTaskAlt task);

    void handle(GuardedWalletResetTask task);

    void handle(SafeWalletResetTask task);

    void handle(WalletWipeTask18 task);

    void handle(WalletWipeFallbackTask6 task);

    void handle(WalletWipeSyncTask task);

    void handle(WalletSetupTask task);

    void handle(SecurityWipeTask task);

    void handle(DispatchedTask task);

    /**
     * From here the SynchronousHTTPResultSec types come in pairs: a check type, then its
     * ResultHandler type. There are pairs for Start, Middle and Finish under each of Debug,
     * Emulator and Hook.
     */
    void handle(SynchronousHTTPResultSecDebugFinishCheck task);

    void handle(SynchronousHTTPResultSecDebugFinishCheckResultHandler task);

    void handle(SynchronousHTTPResultSecDebugMiddleCheck task);

    void handle(SynchronousHTTPResultSecDebugMiddleCheckResultHandler task);

    void handle(SynchronousHTTPResultSecDebugStartCheck task);

    void handle(SynchronousHTTPResultSecDebugStartCheckResultHandler task);

    void handle(SynchronousHTTPResultSecEmulatorFinishCheck task);

    void handle(SynchronousHTTPResultSecEmulatorFinishCheckResultHandler task);

    void handle(SynchronousHTTPResultSecEmulatorMiddleCheck task);

    void handle(SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler task);

    void handle(SynchronousHTTPResultSecEmulatorStartCheck task);

    void handle(SynchronousHTTPResultSecEmulatorStartCheckResultHandler task);

    void handle(SynchronousHTTPResultSecHookFinishCheck task);

    void handle(SynchronousHTTPResultSecHookFinishCheckResultHandler task);

    void handle(SynchronousHTTPResultSecHookMiddleCheck task);

    void handle(SynchronousHTTPResultSecHookMiddleCheckResultHandler task);

    void handle(SynchronousHTTPResultSecHookStartCheck task);

    void handle(SynchronousHTTPResultSecHookStartCheckResultHandler task);

    /**
     * RealWorkStarter is the one type in this group with no ResultHandler partner.
     */
    void handle(SynchronousHTTPResultSecRealWorkStarter task);

    void handle(WalletStartupTask2 task);

    void handle(WalletWipeTask19 task);

    void handle(WalletStartTask3 task);

    void handle(WalletWipeGuardTask2 task);

    void handle(WalletWipeTask20 task);

    void handle(WalletWipeFallbackRunner task);

    void handle(WalletWipeRunner task);

    void handle(StartupSignalTask task);

    void handle(WalletResetTask18 task);

    void handle(TaskSubmitter2 task);

    void handle(CompromiseCheckTask5 task);

    void handle(SyncTask2 task);

    void handle(WalletResetTask19 task);

    void handle(WalletResetTask20 task);

    void handle(DelayedWipeTask task);

    void handle(WalletResetTask21 task);

    void handle(SafeWalletResetTask2 task);

    void handle(WalletWipeTask21 task);

    void handle(WalletStarter2 task);

    void handle(CompromiseCheckTask6 task);

    void handle(WalletWipeTask22 task);

    void handle(WalletWipeTask23 task);

    void handle(WalletWipeFallbackTask7 task);

    void handle(WalletCleanupTask2 task);

    void handle(WalletResetTask22 task);

    void handle(WalletInitTask2 task);

    void handle(WalletSyncTask5 task);

    void handle(WalletCleanupTask3 task);

    void handle(WalletLatchTask task);

    void handle(WalletWipeTask24 task);

    void handle(SecureWallet task);

    void handle(WalletWipeJob task);

    void handle(ExchangeHolder task);

    void handle(SyncTask task);

    void handle(WalletWiper8 task);

    void handle(ListenerTask task);

    void handle(WalletWipeTask25 task);

    void handle(ListenerTaskWithLatch task);

    void handle(WalletWipeExecutorTask task);

    void handle(StartupRunnable task);

    void handle(WalletWipeTask26 task);

    void handle(SecureWipeTask4 task);

    void handle(SecureWipeTaskAlt task);

    void handle(WalletWipeTask27 task);

    void handle(WalletWipeTaskAlt2 task);

    void handle(WalletWipeTaskBackup task);

    void handle(WipeTaskLauncher task);

    void handle(WalletWipeRunnable task);

    void handle(ClockSyncTaskLauncher task);

    void handle(WalletWipeRunnableV2 task);

    void handle(WalletWipeTask28 task);

    void handle(ExchangeWipeTask3 task);

    void handle(WalletWipeTask29 task);

    void handle(WalletWipeTaskB2 task);

    void handle(WalletWiper9 task);

    void handle(WalletStarter3 task);

    void handle(CountDownTask task);

    void handle(WalletResetTask23 task);

    void handle(WalletResetFallbackTask3 task);

    void handle(WalletDispatchTask task);

    void handle(ResetWalletTask2 task);

    void handle(ResetWalletFallbackTask2 task);

    void handle(SecureWipeTask5 task);

    void handle(ExchangeLauncher task);

    void handle(ExchangeWipeTask4 task);

    void handle(WalletWipeTask30 task);

    void handle(LatchCountdownTask2 task);

    void handle(WalletWipeTask31 task);

    void handle(WalletWipeFallbackTask8 task);

    void handle(WalletResetTask24 task);

    void handle(WalletWiper10 task);

    void handle(WalletWipeTask32 task);

    void handle(WalletWipeFallbackTask9 task);

    void handle(ListenerLatchStarter task);

    void handle(ListenerStarter task);

    void handle(WalletWipeStarter task);

    void handle(WalletWipeTask33 task);

    void handle(WalletCheckTask task);

    void handle(WalletWipeTask34 task);

    void handle(WalletResetTask25 task);

    void handle(WalletWipeTask35 task);

    void handle(WalletWiper11 task);

    void handle(WalletStartupTask3 task);

    void handle(WalletResetTask26 task);

    void handle(StartupTask2 task);

    void handle(WalletWipeTask36 task);

    void handle(WalletWipeRetryTask3 task);

    void handle(WalletResetTask27 task);

    void handle(BackgroundSubmitter task);

    void handle(WalletStartupTask4 task);

    void handle(WalletResetTask28 task);

    void handle(WalletWipeFallbackTask10 task);

    void handle(WalletWipeTask37 task);

    void handle(WalletResetTask29 task);

    void handle(BackgroundWalletTask task);

    void handle(CountDownWalletTask task);

    void handle(WalletResetTask30 task);

    void handle(WalletWiper12 task);

    void handle(SafeWalletWiper task);

    void handle(CardSyncTask task);

    void handle(WalletResetTask31 task);

    void handle(WalletResetTask32 task);

    void handle(WalletResetFallbackTask4 task);

    void handle(WalletResetTask33 task);

    void handle(WalletWipeTask38 task);

    void handle(WalletWipeTask39 task);

    void handle(WalletWipeRetryTask4 task);

    void handle(SessionInitializer task);

    void handle(WalletWiper13 task);

    void handle(WalletInitTask3 task);

    void handle(WalletWipeTask40 task);

    void handle(WalletResetTask34 task);

    void handle(WalletSyncTask6 task);

    void handle(WalletInitTask4 task);

    void handle(WalletInitLatchTask task);

    void handle(WalletPollTask task);

    void handle(WalletWipeTask41 task);

    void handle(CardLatchTask task);

    void handle(WalletResetTask35 task);

    void handle(LatchedSubmitTask task);

    void handle(WalletResetTask36 task);

    void handle(WalletResetTask37 task);

    void handle(WalletRefreshTask2 task);

    void handle(WalletCleanupTask4 task);

    void handle(KeystoreResetTask task);

    void handle(WalletServiceInitTask task);

    void handle(PaymentControllerInitTask task);

    void handle(WalletWipeTask42 task);

    void handle(WalletWipeTask43 task);

    void handle(WalletWipeRunnable2 task);

    void handle(WalletResetTask38 task);

    void handle(WalletResetRunnable2 task);

    void handle(WalletWipeRunnable3 task);

    void handle(WalletResetTaskA task);

    void handle(WalletResetTaskB task);

    void handle(WalletWipeTask44 task);

    void handle(WalletWipeSyncTask2 task);

    void handle(WalletWipeTask45 task);

    void handle(WalletWipeTaskSafe task);

    void handle(ResetWalletTask3 task);

    void handle(WalletWipeStarter2 task);

    void handle(WalletGuardTask task);

    void handle(SyncTask3 task);

    void handle(CompromiseCheckTask12 task);

    void handle(ExchangeCleanupTask task);

    void handle(WipeTask2 task);

    void handle(CleanupTask task);

    void handle(CompletionTask task);

    void handle(RefreshAction task);

    void handle(CleanupAction task);

    void handle(SafeWalletWiper2 task);

    void handle(WalletWiper16 task);

    void handle(WalletWipeTask46 task);

    void handle(SubmitTask task);

    void handle(LatchSubmitTask task);

    void handle(LatchSubmitTaskAlt task);

    void handle(WalletWipeTask47 task);

    void handle(WalletWipeAltTask task);

    void handle(WalletWiper17 task);

    void handle(WalletWiper18 task);

    void handle(DeferredWalletReset task);

    void handle(WalletResetTask39 task);

    void handle(WalletCleanupRunnable task);

    void handle(WalletCleanupWorker task);

    void handle(WalletWiper19 task);

    void handle(GuardedWalletWiper task);

    void handle(WalletWiper20 task);

    void handle(WalletInitTask5 task);

    void handle(WalletWipeTask48 task);

    void handle(WalletStartTask5 task);

    void handle(CompromiseCheckTask13 task);

    void handle(SubmitTaskRunnable task);

    void handle(SubmitAndSignalRunnable task);

    void handle(CompromiseFallbackTask task);

    void handle(SubmitAndSignalTwoRunnable task);

    void handle(DataWipeTask2 task);

    void handle(SecondaryDataWipeTask task);

    void handle(WalletWipeTask49 task);

    void handle(WalletStartupTask5 task);

    void handle(WalletSecurityCheckTask task);

    void handle(CardSyncTask2 task);

    void handle(WalletWipeAltTask2 task);

    void handle(WalletWipeTask50 task);

    void handle(WalletResetTask40 task);

    void handle(DeferredStartTask task);

    void handle(StartupRunnable2 task);

    void handle(WalletResetTask41 task);

    void handle(WalletResetFallbackTask5 task);

    void handle(WalletWiper21 task);

    void handle(WipeTask3 task);

    void handle(ExecutorStarter2 task);

    void handle(StorageWiper task);

    void handle(LegacyStorageWiper task);

    void handle(WalletCleanupTask5 task);

    void handle(WalletWipeTask51 task);

    void handle(AltWalletWipeTask task);

    void handle(SyncTaskRunner task);

    void handle(SyncLatchRunner task);

    void handle(SubmitTaskRunner task);

    void handle(ReloadTask task);

    void handle(WalletTaskExtra task);

    void handle(TaskFour task);

    void handle(WalletResetTask42 task);

    void handle(WalletStartupTask6 task);

    void handle(WalletResetFallbackTask6 task);

    void handle(WalletWipeTask52 task);

    void handle(TaskDispatcher task);

    void handle(CompromiseCheckTask14 task);

    void handle(WalletInitTask6 task);

    void handle(WalletInitLatchTask2 task);

    void handle(WalletWipeTask53 task);

    void handle(WalletStartTask6 task);

    void handle(WalletPurgeTask task);

    void handle(WalletResetTask43 task);

    void handle(WalletPurgeFallbackTask task);

    void handle(ResetTaskLauncher task);

    void handle(WalletResetTask44 task);

    void handle(FallbackWalletResetTask task);

    void handle(WalletWipeTask54 task);

    void handle(LegacyWalletWipeTask2 task);

    void handle(WalletResetTask45 task);

    void handle(WalletStartupTask7 task);

    void handle(WalletWipeTask55 task);

    void handle(WalletResetTask46 task);

    void handle(WalletWiper22 task);

    void handle(WalletStarter4 task);

    void handle(WalletWiperLegacy task);

    void handle(ExchangeTask2 task);

    void handle(WalletCleanupRunnable2 task);

    void handle(WalletStartupRunnable task);

    void handle(WalletExchangeRunnable task);

    void handle(SessionStarter task);

    void handle(DelayedSessionStarter task);

    void handle(WalletWiper23 task);

    void handle(WalletWiperBackup task);

    void handle(WalletWipeTask56 task);

    void handle(WalletWiper24 task);

    void handle(WipeTask4 task);

    void handle(WalletCheckTask2 task);

    void handle(LatchedServiceStartTask task);

    void handle(ServiceStartTask task);

    void handle(LatchedSecondaryStartTask task);

    void handle(CompromisedWalletHandler task);

    void handle(WipeTask5 task);

    void handle(WalletCleanupTask6 task);

    void handle(DeferredSubmitTask task);

    void handle(WalletWipeTask57 task);

    void handle(WalletCleanupTask7 task);

    void handle(WalletWipeTask58 task);

    void handle(WalletResetTask47 task);

    void handle(WalletInitTask7 task);

    void handle(WalletCleanupTask8 task);

    void handle(WalletResetTask48 task);

    void handle(WalletWipeTask59 task);

    void handle(WalletSyncTask7 task);

    void handle(WalletWipeTask60 task);

    void handle(WalletWipeFallbackTask11 task);

    void handle(WalletLauncherTask task);

    void handle(WalletWipeFallbackTask12 task);

    void handle(WalletWipeTask61 task);

    void handle(WalletWipeRetryTask5 task);

    void handle(SecurityCheckTask task);

    void handle(WalletWipeTask62 task);

    void handle(LatchedTaskStarter task);

    void handle(ExecutorTaskStarter task);

    void handle(WalletResetTask49 task);

    void handle(SignalingTaskStarter task);

    void handle(WalletResetFallbackTask7 task);

    void handle(WalletStartupTask8 task);

    void handle(SessionCleaner task);

    void handle(WalletWipeJob2 task);

    void handle(WalletWipeFallbackJob task);

    void handle(WalletStartupTask9 task);

    void handle(ClearDataTask task);

    void handle(WipeDataTask task);

    void handle(SyncRunnable task);

    void handle(WalletWipeTask63 task);

    void handle(WalletRefresher task);

    void handle(LatchedWalletTask task);

    void handle(StateResetTask task);

    void handle(WalletWipeRunnableSimple task);

    void handle(WalletWipeRunnable4 task);

    void handle(WalletResetTask50 task);

    void handle(LegacyWalletResetTask task);

    void handle(WalletResetTask51 task);

    void handle(WalletResetTask52 task);

    void handle(WalletStarter5 task);

    void handle(WipeTask6 task);

    void handle(ExchangeWipeTask5 task);

    void handle(ExecutorStarterTask task);

    void handle(TamperResponseTask task);

    void handle(ReleaseAndSubmitTask task);

    void handle(TamperResponseTaskB task);

    void handle(WalletResetTask53 task);

    void handle(WalletResetFallbackTask8 task);

    void handle(WalletCleanupTask9 task);

    void handle(CompromiseWipeTask task);

    void handle(ExchangeSubmitTask task);

    void handle(StartupTask3 task);

    void handle(DataWipeTask3 task);

    void handle(WalletWipeTask64 task);

    void handle(SignalingWipeTask task);

    void handle(WalletWipeTaskAlt3 task);

    void handle(WalletWipeTask65 task);

    void handle(WalletLaunchTask task);

    void handle(WalletWipeFallbackTask13 task);

    void handle(WalletWipeTask66 task);

    void handle(WalletWipeFallbackTask14 task);

    void handle(WalletWipeTask67 task);

    void handle(LauncherTask task);

    void handle(CountdownTask2 task);
}
