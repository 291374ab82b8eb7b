package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import com.quatalin.hce.http.SynchronousHTTPResult;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugFinishCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugFinishCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugFinishCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugMiddleCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugMiddleCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugStartCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugStartCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugStartCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorFinishCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorFinishCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorMiddleCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorStartCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorStartCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookFinishCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookFinishCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResult_MembersInjector;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

// Dependency injection component: hands each wallet task and HTTP result handler its dependencies.
public final class WalletComponent implements AppComponent3 {
  /**
   * Passed on as a provider, not resolved with get(). The receiving object decides when, and how
   * often, to ask for a CardApi.
   */
  private ValueProvider<CardApi> mdesApi$wallet_implProvider;
  private ValueProvider<CompromiseService> getTimerProvider;
  private ValueProvider<WalletListener> getListenerProvider;
  private ValueProvider<ExecutorService> executorProvider;
  private ValueProvider<Context> getContextProvider;
  private ValueProvider<SharedPreferences> prefsProvider;
  private ValueProvider<SettingsStore> settingsStoreProvider;
  /**
   * Same type as mdesApi$wallet_implProvider; only the field name tells them apart, so keep the
   * pairing with injectMdesApi and injectVtsApi when editing any inject method.
   */
  private ValueProvider<CardApi> mdesApi$wallet_impl2Provider;
  private ValueProvider<WalletEngine> walletEngineProvider;
  private ValueProvider<CardsStore> getRoomProvider;
  private final ServiceProvidersModule appModule;
  private final HceModule hceModule;

  /**
   * Fills every field of a WalletWipeTask25 in place and returns the same object, so callers can
   * inject and use it in one expression.
   */
  private WalletWipeTask25 inject(WalletWipeTask25 instance) {

      ResetWalletTaskMembersInjector.injectWalletEngine(instance, this.walletEngineProvider.get());
      ResetWalletTaskMembersInjector.injectPrefs(instance, this.prefsProvider.get());
      // Both API slots take ValueProvider<CardApi>, so the compiler cannot catch a swap.
      // mdesApi$wallet_impl2Provider always fills the first slot (WalletState/MdesApi) and
      // mdesApi$wallet_implProvider the second (SecondWalletState/VtsApi), in every inject method
      // here.
      ResetWalletTaskMembersInjector.injectWalletState(instance, this.mdesApi$wallet_impl2Provider);
      ResetWalletTaskMembersInjector.injectSecondWalletState(instance, this.mdesApi$wallet_implProvider);
      // Resolved here, so the task keeps whatever get() returned at injection. Any later change in
      // what the provider returns is not seen by this instance.
      ResetWalletTaskMembersInjector.injectContext(instance, this.getContextProvider.get());
      ResetWalletTaskMembersInjector.injectCardStore(instance, this.getRoomProvider.get());
      ResetWalletTaskMembersInjector.injectWalletTimer(instance, this.getTimerProvider.get());
      ResetWalletTaskMembersInjector.injectWalletListener(instance, this.getListenerProvider.get());

      return instance;

  }

  /**
   * Injection works on the passed object itself. The return value of inject is dropped, and the
   * caller keeps using its own reference.
   */
  @Override
  public void handle(DelayedSessionStarter payload) {

      inject(payload);

  }

  /**
   * Result handlers get a SettingsStore, which the plain check classes below do not. Adding a
   * field to one family does not add it to the other.
   */
  private SynchronousHTTPResultSecDebugFinishCheckResultHandler inject(SynchronousHTTPResultSecDebugFinishCheckResultHandler instance) {

      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectExecutor(instance, this.executorProvider.get());
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectPrefs(instance, this.prefsProvider.get());
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectSettings(instance, this.settingsStoreProvider.get());
      // Providers are handed over as-is for the two CardApi values, while every other dependency
      // below is resolved with get() at injection time.
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectContext(instance, this.getContextProvider.get());
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectListener(instance, this.getListenerProvider.get());

      return instance;

  }

  @Override
  public void handle(DebugMiddleCheckEvent payload) {

      inject(payload);

  }

  private SynchronousHTTPResultSecDebugMiddleCheckResultHandler inject(SynchronousHTTPResultSecDebugMiddleCheckResultHandler instance) {

      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectExecutor(instance, this.executorProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectPrefs(instance, this.prefsProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectSettings(instance, this.settingsStoreProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectContext(instance, this.getContextProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectListener(instance, this.getListenerProvider.get());

      return instance;

  }

  @Override
  public void handle(WalletResetTask12 payload) {

      inject(payload);

  }

  private SynchronousHTTPResultSecDebugStartCheckResultHandler inject(SynchronousHTTPResultSecDebugStartCheckResultHandler instance) {

      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectExecutor(instance, this.executorProvider.get());
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectPrefs(instance, this.prefsProvider.get());
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectSettings(instance, this.settingsStoreProvider.get());
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectContext(instance, this.getContextProvider.get());
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectListener(instance, this.getListenerProvider.get());

      return instance;

  }

  @Override
  public void handle(CleanupTask payload) {

      inject(payload);

  }

  private SynchronousHTTPResultSecEmulatorFinishCheckResultHandler inject(SynchronousHTTPResultSecEmulatorFinishCheckResultHandler instance) {

      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectExecutor(instance, this.executorProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectPrefs(instance, this.prefsProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectSettings(instance, this.settingsStoreProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectContext(instance, this.getContextProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectListener(instance, this.getListenerProvider.get());

      return instance;

  }

  @Override
  public void handle(AddCardTask payload) {

      inject(payload);

  }

  private SynchronousHTTPResultSecEmulatorStartCheckResultHandler inject(SynchronousHTTPResultSecEmulatorStartCheckResultHandler instance) {

      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectExecutor(instance, this.executorProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectPrefs(instance, this.prefsProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectSettings(instance, this.settingsStoreProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectContext(instance, this.getContextProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectListener(instance, this.getListenerProvider.get());

      return instance;

  }

  @Override
  public void handle(WalletHolder payload) {

      inject(payload);

  }

  private SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler inject(SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler instance) {

      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectExecutor(instance, this.executorProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectPrefs(instance, this.prefsProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectSettings(instance, this.settingsStoreProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectContext(instance, this.getContextProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectListener(instance, this.getListenerProvider.get());

      return instance;

  }

  @Override
  public void handle(ListenerHolder payload) {

      inject(payload);

  }

  /**
   * Check classes get the same set as the result handlers except SettingsStore. Context is set
   * first here, whereas the handlers start with the executor.
   */
  private SynchronousHTTPResultSecDebugFinishCheck inject(SynchronousHTTPResultSecDebugFinishCheck instance) {

      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectContext(instance, this.getContextProvider.get());
      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectExecutor(instance, this.executorProvider.get());
      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectPrefs(instance, this.prefsProvider.get());
      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectListener(instance, this.getListenerProvider.get());

      return instance;

  }

  @Override
  public void handle(WalletSubmitTask payload) {

      inject(payload);

  }

  private SynchronousHTTPResultSecDebugMiddleCheck inject(SynchronousHTTPResultSecDebugMiddleCheck instance) {

      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectContext(instance, this.getContextProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectExecutor(instance, this.executorProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectPrefs(instance, this.prefsProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectListener(instance, this.getListenerProvider.get());

      return instance;

  }

  @Override
  public void handle(WalletWipeTask25 payload) {

      inject(payload);

  }

  private SynchronousHTTPResultSecDebugStartCheck inject(SynchronousHTTPResultSecDebugStartCheck instance) {

      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectContext(instance, this.getContextProvider.get());
      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectExecutor(instance, this.executorProvider.get());
      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectPrefs(instance, this.prefsProvider.get());
      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectListener(instance, this.getListenerProvider.get());

      return instance;

  }

  @Override
  public void handle(StartupRunnable payload) {

      inject(payload);

  }

  private SynchronousHTTPResultSecEmulatorMiddleCheck inject(SynchronousHTTPResultSecEmulatorMiddleCheck instance) {

      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectContext(instance, this.getContextProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectExecutor(instance, this.executorProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectPrefs(instance, this.prefsProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectListener(instance, this.getListenerProvider.get());

      return instance;

  }

  @Override
  public void handle(WalletTaskRunnable payload) {

      inject(payload);

  }

  private SynchronousHTTPResultSecEmulatorFinishCheck inject(SynchronousHTTPResultSecEmulatorFinishCheck instance) {

      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectContext(instance, this.getContextProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectExecutor(instance, this.executorProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectPrefs(instance, this.prefsProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectListener(instance, this.getListenerProvider.get());

      return instance;

  }

  @Override
  public void handle(SafeWalletWiper2 payload) {

      inject(payload);

  }

  /**
   * Takes the same eight dependencies as the other check classes, with no SettingsStore.
   */
  private SynchronousHTTPResultSecHookFinishCheck inject(SynchronousHTTPResultSecHookFinishCheck instance) {

      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectContext(instance, this.getContextProvider.get());
      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectExecutor(instance, this.executorProvider.get());
      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectPrefs(instance, this.prefsProvider.get());
      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectListener(instance, this.getListenerProvider.get());

      return instance;

  }

  @Override
  public void handle(EmulatorStartCheckTask payload) {

      inject(payload);

  }

  private SynchronousHTTPResultSecEmulatorStartCheck inject(SynchronousHTTPResultSecEmulatorStartCheck instance) {

      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectContext(instance, this.getContextProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectExecutor(instance, this.executorProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectPrefs(instance, this.prefsProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectListener(instance, this.getListenerProvider.get());

      return instance;

  }

  @Override
  public void handle(WalletServiceInitTask payload) {

      inject(payload);

  }

  /**
   * Only a starter and the settings store are set here. None of the provider fields above reach a
   * SynchronousHTTPResult directly.
   */
  private SynchronousHTTPResult inject(SynchronousHTTPResult instance) {

      // createStarter() is called once per injection, not cached in a field. Each injected result
      // gets the outcome of its own call.
      SynchronousHTTPResult_MembersInjector.injectStarter(instance, createStarter());
      SynchronousHTTPResult_MembersInjector.injectSettingsStore(instance, this.settingsStoreProvider.get());

      return instance;

  }

  /**
   * Collects the modules the component needs before it is built. HceModule and
   * ServiceProvidersModule are required, and WalletModule is optional.
   */
  public static final class Builder {
    private HceModule module;

    private WalletModule qbModule;

    private ServiceProvidersModule app;

    /**
     * Private, so only code inside WalletComponent can create a Builder.
     */
    private Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, so a missing dependency shows up where it is
     * passed in rather than at build time.
     */
    public Builder dependencies(ServiceProvidersModule app) {
      this.app = Preconditions2.checkNotNull(app);
      return this;
    }

    // Builds the component; the wallet module falls back to a default instance when not set.
    public AppComponent3 getPreferences() {
      // Required module; checkSet is called with HceModule.class so the check can name the module
      // that was not set.
      Preconditions2.checkSet(this.module, HceModule.class);
      // The default WalletModule is stored back into the builder. A second build call on the same
      // builder reuses that instance instead of making another.
      if (this.qbModule == null) {
        this.qbModule = new WalletModule();
      }
      // Checked after the WalletModule default is filled in, so a missing ServiceProvidersModule
      // is reported even when WalletModule was never set.
      Preconditions2.checkSet(this.app, ServiceProvidersModule.class);
      // Each call makes a new component. Components built from one builder share the same module
      // objects.
      return new WalletComponent(module, qbModule, app);
    }

    /**
     * Null is rejected here, so build-time checkSet only has to catch a module that was never
     * passed.
     */
    public Builder setModule(HceModule module) {
      this.module = Preconditions2.checkNotNull(module);
      return this;
    }

    /**
     * Optional; without this call the build step creates a plain WalletModule.
     */
    public Builder listenerModule(WalletModule qbModule) {
      this.qbModule = Preconditions2.checkNotNull(qbModule);
      return this;
    }
  }

}
