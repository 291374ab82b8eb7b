/*
 * Runnable whose fields are filled through the application component during construction. Its run
 * hands a new CountdownWorker to the injected executor and then counts down SyncLatch.ready.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class CountdownSyncTask implements Runnable {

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

	CountdownSyncTask() {
		// The component sets the fields here, so the executor is present before run can be called.
		AppHolder.INST.component.inject(this);
	}

	private Context getContext() {
		return context;
	}

	@Override
	public void run() {
		try {
			executor.submit(new CountdownWorker());
		} finally {
			// release waiters even if the submission fails
			SyncLatch.ready.countDown();
		}
	}


}
