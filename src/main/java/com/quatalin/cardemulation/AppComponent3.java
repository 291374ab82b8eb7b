/*
 * Declares a component contract that extends ResultDispatcher: a String getter, a
 * SharedPreferences getter and 65 void methods that each accept one instance of a different app
 * type, from card and wallet tasks to push handling and a boot receiver. The interface holds no
 * state or logic of its own, so all behaviour comes from whatever class implements it.
 */
package com.quatalin.cardemulation;

import android.content.SharedPreferences;

import com.quatalin.hce.http.SynchronousHTTPResult;

/**
 * Neither annotation is imported, so both are types from this package, and their effect depends on
 * their own definitions.
 */
@Keep
@ComponentScope
public interface AppComponent3
  extends
    ResultDispatcher
{
  String getName();

  /**
   * Every register method returns void, so a caller gets nothing back. None has a default body, so
   * adding a parameter type means adding a method here and in each implementing class.
   */
  void registerHceApi(HCEAPI arg0);

  void registerWalletWiper2(WalletWiper2 arg0);

  void registerAppComponent2(AppComponent2 arg0);

  void registerCardResumer(CardResumer arg0);

  void registerWalletResetter(WalletResetter arg0);

  void registerCardActivator(CardActivator arg0);

  void registerAddCardTask(AddCardTask arg0);

  void registerCardNetworkChecker(CardNetworkChecker arg0);

  void registerWalletResetHandler(WalletResetHandler arg0);

  void registerDefaultCardGetter(DefaultCardGetter arg0);

  void registerWalletCreationErrorReporter(WalletCreationErrorReporter arg0);

  void registerCardProvisioner(CardProvisioner arg0);

  void registerCardNetworkUpdater(CardNetworkUpdater arg0);

  void registerDefaultWalletChecker(DefaultWalletChecker arg0);

  void registerDeactivationHandler(DeactivationHandler arg0);

  void registerNfcPaymentChecker(NfcPaymentChecker arg0);

  /**
   * Unlike its neighbours, this takes a type from the imported com.quatalin.hce.http package
   * rather than from this package.
   */
  void registerHttpResult(SynchronousHTTPResult arg0);

  void registerDefaultCardRemover(DefaultCardRemover arg0);

  void registerPaymentCardService(PaymentCardService arg0);

  void registerCardRemover(CardRemover arg0);

  void registerCardWipeService(CardWipeService arg0);

  void registerConfigConsumer(ConfigConsumer arg0);

  void registerCardRemover2(CardRemover2 arg0);

  void registerCardSuspender(CardSuspender arg0);

  void registerCardStateManager(CardStateManager arg0);

  void registerIntegrityChecker(IntegrityChecker arg0);

  void registerCardSuspender2(CardSuspender2 arg0);

  void registerWalletIdFetcher(WalletIdFetcher arg0);

  void registerWalletDeleter(WalletDeleter arg0);

  void registerCardDetailsFetcher(CardDetailsFetcher arg0);

  void registerDelegatingCardListener(DelegatingCardListener arg0);

  void registerCardSession2(CardSession2 arg0);

  void registerKeyInitializer(KeyInitializer arg0);

  void registerCardSelector(CardSelector arg0);

  void registerTokenActivator(TokenActivator arg0);

  void registerCardAdder(CardAdder arg0);

  void registerInjectableBase(InjectableBase arg0);

  void registerAddCardService(AddCardService arg0);

  void registerComponentBase(ComponentBase arg0);

  void registerCardStatusFetcher(CardStatusFetcher arg0);

  void registerCardTransactionStarter(CardTransactionStarter arg0);

  void registerCardReplenisher(CardReplenisher arg0);

  void registerCardDataLoader(CardDataLoader arg0);

  void registerStartupGate2(StartupGate2 arg0);

  void registerPushClient(PushClient arg0);

  void registerCardReplenishTask(CardReplenishTask arg0);

  void registerCardActionRunner(CardActionRunner arg0);

  void registerAddCardCommand(AddCardCommand arg0);

  void registerPushNotificationHandler(PushNotificationHandler arg0);

  void registerRegistrationManager(RegistrationManager arg0);

  void registerCardAdder2(CardAdder2 arg0);

  void registerCardProvisioner2(CardProvisioner2 arg0);

  void registerWalletCreatorBuilder(WalletCreatorBuilder arg0);

  void registerCardListLoader(CardListLoader arg0);

  void registerCardSyncStarter(CardSyncStarter arg0);

  void registerWalletCreator3(WalletCreator3 arg0);

  void registerWalletPreparer(WalletPreparer arg0);

  void registerStateNotifier(StateNotifier arg0);

  void registerWalletHolder(WalletHolder arg0);

  void registerPaymentStarter(PaymentStarter arg0);

  void registerAddCardTask2(AddCardTask2 arg0);

  void registerTransactionHandler(TransactionHandler arg0);

  void registerListenerTarget(ListenerTarget arg0);

  void registerWalletSession2(WalletSession2 arg0);

  /**
   * This and getName are the only methods that return a value. Here it is an Android
   * SharedPreferences chosen by the implementation.
   */
  SharedPreferences getPreferences();

  /**
   * Placed after getPreferences, so members are not grouped by kind; search by parameter type when
   * looking for a method.
   */
  void registerBootReceiver(D8HCEDeviceBootReceiver arg0);
}
