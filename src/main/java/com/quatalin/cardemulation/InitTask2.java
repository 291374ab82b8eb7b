package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class InitTask2 implements Runnable
{
   @Inject2
   Context context;

   @Inject2
   SharedPreferences preferences;

   @Inject2
   ExecutorService executor;

   @Inject2
   @Qualifier
   Provider2<CardSession> cardProvider;

   @Inject2
   @Qualifier
   Provider2<CardSession> secondCardProvider;

   @Inject2
   CardStore dataStore;

   @Inject2
   Notifier keyStore;

   @Inject2
   WalletListener walletListener;

   volatile static Exchanger<Long> exchanger = new Exchanger<Long>();

   /**
    * Dependencies are filled during construction, so they are set before run() can use them.
    */
   InitTask2()
   {
      AppHolder.INST.component.inject(this);
   }

   private Context getContext()
   {
      return this.context;
   }

   /**
    * The latch is counted down in finally, so waiters are released even if submitting the wipe
    * task throws; it does not wait for the task to finish.
    */
   public void run()
   {
      try
      {
         WalletWipeTask8 task = new WalletWipeTask8();
         executor.submit(task);
      } finally
      {
         LatchHolder10.latch.countDown();
      }
   }
}
