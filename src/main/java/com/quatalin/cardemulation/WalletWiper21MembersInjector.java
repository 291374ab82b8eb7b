/*
 * Fills the dependencies of a WalletWiper21 from nine providers held since construction. a
 * resolves seven providers with get at injection time and writes each value through a static
 * inject method that assigns a field of the wiper directly. The two CardSession providers are
 * passed through unresolved, so the wiper obtains sessions only when it calls get. The static
 * inject methods can also be called on their own to set a single field.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletWiper21MembersInjector implements MembersInjector2<WalletWiper21> {
    private final Provider2<ExecutorService> executorProvider;
    private final Provider2<SharedPreferences> preferencesProvider;
    private final Provider2<WalletPreferences> helperProvider;
    /**
     * Both session providers share a type, so only parameter position tells them apart; swapping
     * the two arguments in create or the constructor compiles and exchanges primary and secondary.
     */
    private final Provider2<CardSession> primaryCardSessionProvider;
    private final Provider2<CardSession> secondaryCardSessionProvider;
    private final Provider2<Context> applicationContextProvider;
    private final Provider2<CardDatabase> cardDatabaseProvider;
    private final Provider2<CompromiseReporter> compromiseReporterProvider;
    private final Provider2<WalletListener> listenerProvider;

    public WalletWiper21MembersInjector(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> helperProvider, Provider2<CardSession> primaryCardSessionProvider, Provider2<CardSession> secondaryCardSessionProvider, Provider2<Context> applicationContextProvider, Provider2<CardDatabase> cardDatabaseProvider, Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> listenerProvider) {
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.helperProvider = helperProvider;
        this.primaryCardSessionProvider = primaryCardSessionProvider;
        this.secondaryCardSessionProvider = secondaryCardSessionProvider;
        this.applicationContextProvider = applicationContextProvider;
        this.cardDatabaseProvider = cardDatabaseProvider;
        this.compromiseReporterProvider = compromiseReporterProvider;
        this.listenerProvider = listenerProvider;
    }

    /**
     * Same parameter order as the constructor, and the same session-provider ordering rule
     * applies.
     */
    public static MembersInjector2<WalletWiper21> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> helperProvider, Provider2<CardSession> primaryCardSessionProvider, Provider2<CardSession> secondaryCardSessionProvider, Provider2<Context> applicationContextProvider, Provider2<CardDatabase> cardDatabaseProvider, Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> listenerProvider) {
        return new WalletWiper21MembersInjector(executorProvider, preferencesProvider, helperProvider, primaryCardSessionProvider, secondaryCardSessionProvider, applicationContextProvider, cardDatabaseProvider, compromiseReporterProvider, listenerProvider);
    }

    /**
     * Runs the assignments in this order, so if a provider's get throws, the fields after it keep
     * their previous values.
     */
    public void a(WalletWiper21 instance) {
        injectExecutor(instance, executorProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectHelper(instance, helperProvider.get());
        // The provider itself is stored rather than a session, matching the Provider2<CardSession>
        // fields the tasks read with get during a wipe.
        injectPrimaryCardSession(instance, primaryCardSessionProvider);
        injectSecondaryCardSession(instance, secondaryCardSessionProvider);
        injectApplicationContext(instance, applicationContextProvider.get());
        injectCardDatabase(instance, cardDatabaseProvider.get());
        injectCompromiseReporter(instance, compromiseReporterProvider.get());
        injectListener(instance, listenerProvider.get());
    }

    @Injected
    public static void injectPrimaryCardSession(WalletWiper21 instance, Provider2<CardSession> primaryCardSessionProvider) {
        instance.primaryCardSessionProvider = primaryCardSessionProvider;
    }

    @Injected
    public static void injectSecondaryCardSession(WalletWiper21 instance, Provider2<CardSession> secondaryCardSessionProvider) {
        instance.secondaryCardSessionProvider = secondaryCardSessionProvider;
    }

    /**
     * Writes the field directly, so WalletWiper21 must expose it to this package.
     */
    public static void injectExecutor(WalletWiper21 instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectPreferences(WalletWiper21 instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectHelper(WalletWiper21 instance, WalletPreferences helper) {
        instance.helper = helper;
    }

    public static void injectApplicationContext(WalletWiper21 instance, Context applicationContext) {
        instance.applicationContext = applicationContext;
    }

    public static void injectCardDatabase(WalletWiper21 instance, CardDatabase cardDatabase) {
        instance.cardDatabase = cardDatabase;
    }

    public static void injectCompromiseReporter(WalletWiper21 instance, CompromiseReporter compromiseReporter) {
        instance.compromiseReporter = compromiseReporter;
    }

    public static void injectListener(WalletWiper21 instance, WalletListener listener) {
        instance.listener = listener;
    }
}
