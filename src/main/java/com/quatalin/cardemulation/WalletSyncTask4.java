/*
 * Runnable whose constructor fills its fields through the application component. Its run submits a
 * new WalletSyncWorker to the injected executor without waiting for it.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletSyncTask4 implements Runnable {

	static volatile Exchanger<Long> longExchanger = new Exchanger<Long>();

	@InjectedField
	Context context;
	@InjectedField
	SharedPreferences preferences;
	@InjectedField
	@Qualifier
	Provider2<CardSession> primarySessionProvider;
	@InjectedField
	@Qualifier
	Provider2<CardSession> secondarySessionProvider;
	@InjectedField
	ExecutorService executor;
	@InjectedField
	CardStore cardStore;
	@InjectedField
	Notifier notifier;
	@InjectedField
	WalletListener walletListener;

	WalletSyncTask4() {
		AppHolder.INST.component.inject(this);
	}

	private Context getContext() {
		return context;
	}

	@Override
	public void run() {
		// The Future from submit is dropped, so run returns at once. Any exception thrown by the
		// worker is held in that Future rather than reaching the caller.
		executor.submit(new WalletSyncWorker());
	}


}
