package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Member injector for SubmitTask. It writes directly to SubmitTask fields, so those fields must be
 * visible from this package.
 */
public final class WalletServiceMembersInjector10 implements MembersInjector2<SubmitTask> {


    private final Provider<Context> contextProvider;


    private final Provider<ExecutorService> executorProvider;


    private final Provider<SharedPreferences> preferencesProvider;


    private final Provider<CardSession> primaryCheckProvider;
    private final Provider<CardSession> secondaryCheckProvider;


    private final Provider<CardStore> cleanerProvider;


    private final Provider<Notifier> notifierProvider;


    private final Provider<WalletListener> listenerProvider;


    /**
     * Providers are stored as given and are not null-checked. A null provider fails only when
     * injectFields uses it.
     */
    public WalletServiceMembersInjector10(
        Provider<Context> contextProvider,
        Provider<ExecutorService> executorProvider,
        Provider<SharedPreferences> preferencesProvider,
        Provider<CardSession> primaryCheckProvider,
        Provider<CardSession> secondaryCheckProvider,
        Provider<CardStore> cleanerProvider,
        Provider<Notifier> notifierProvider,
        Provider<WalletListener> listenerProvider
    ) {


        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.primaryCheckProvider = primaryCheckProvider;
        this.secondaryCheckProvider = secondaryCheckProvider;
        this.cleanerProvider = cleanerProvider;
        this.notifierProvider = notifierProvider;
        this.listenerProvider = listenerProvider;


    }


    /**
     * Static factory that is equivalent to the constructor.
     */
    public static MembersInjector2<SubmitTask> create(
        Provider<Context> contextProvider,
        Provider<ExecutorService> executorProvider,
        Provider<SharedPreferences> preferencesProvider,
        Provider<CardSession> primaryCheckProvider,
        Provider<CardSession> secondaryCheckProvider,
        Provider<CardStore> cleanerProvider,
        Provider<Notifier> notifierProvider,
        Provider<WalletListener> listenerProvider
    ) {


        return new WalletServiceMembersInjector10(
            contextProvider,
            executorProvider,
            preferencesProvider,
            primaryCheckProvider,
            secondaryCheckProvider,
            cleanerProvider,
            notifierProvider,
            listenerProvider
        );


    }


    public static void injectContext(SubmitTask instance, Context context) {


        instance.context = context;


    }


    public static void injectExecutor(SubmitTask instance, ExecutorService executor) {


        instance.executor = executor;


    }


    public static void injectPreferences(SubmitTask instance, SharedPreferences preferences) {


        instance.preferences = preferences;


    }


    /**
     * The Provider itself is stored, so the CardSession is obtained only when the task calls
     * get().
     */
    @Qualifier
    public static void injectPrimaryCheck(SubmitTask instance, Provider<CardSession> primaryCheck) {


        instance.primaryCheck = primaryCheck;


    }


    @Qualifier
    public static void injectSecondaryCheck(SubmitTask instance, Provider<CardSession> secondaryCheck) {


        instance.secondaryCheck = secondaryCheck;


    }


    public static void injectCleaner(SubmitTask instance, CardStore cleaner) {


        instance.cleaner = cleaner;


    }


    public static void injectNotifier(SubmitTask instance, Notifier notifier) {


        instance.notifier = notifier;


    }


    public static void injectListener(SubmitTask instance, WalletListener listener) {


        instance.listener = listener;


    }


    @Override
    public void injectFields(SubmitTask instance) {


        // Each provider except the two CardSession ones is resolved here, once per injectFields
        // call. A provider that throws leaves the later fields unset.
        injectContext(instance, contextProvider.get());
        injectExecutor(instance, executorProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        // Passed as Providers, not values, which lets the task defer creating the sessions until
        // its run.
        injectPrimaryCheck(instance, primaryCheckProvider);
        injectSecondaryCheck(instance, secondaryCheckProvider);
        injectCleaner(instance, cleanerProvider.get());
        injectNotifier(instance, notifierProvider.get());
        injectListener(instance, listenerProvider.get());


    }


}
