package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletListener;

public class WalletWiper2 {
  @InjectedField
  @Injected2
  CardSession primaryCd;
  
  @InjectedField
  @Injected2
  CardSession secondaryCd;
  
  @InjectedField
  CardDatabase store;
  
  @InjectedField
  Context context;
  
  @InjectedField
  WalletApiClient eventSink;
  
  @InjectedField
  WalletPreferences cardStore;
  
  @InjectedField
  WalletListener listener;
  
  /**
   * Order is card slot cleared, store deleted, API reset, keys deleted, then listener told last.
   * An exception before the listener call aborts the remaining steps.
   */
  private void wipe() {
    this.cardStore.setCard((String) null, (CardNetwork) null);
    this.store.deleteStore(this.context);
    this.eventSink.resetApi(new EmptyHttpCallback());
    // Key deletion failures are swallowed and cleanup always runs, so clearing and notification
    // still happen.
    try {
      CryptoUtil.deleteKey(this.context, "49N<8?T%KUmfXY[6");
      CryptoUtil.deleteKey(this.context, "J4eYE,k&F?CP6hxN");
    } catch (Exception exception) {
    
    } finally {
      CryptoUtil.cleanup();
    } 
    this.cardStore.clear2();
    this.listener.walletCompromised();
  }
  
  /**
   * Fields stay null until injected. Any exception, including one from injection, is swallowed.
   */
  public static void execute() {
    try {
      WalletWiper2 wiper2 = new WalletWiper2();
      AppHolder.INST.component.inject(wiper2);
      wiper2.wipe();
    } catch(Exception ignored) {}
  }
}
