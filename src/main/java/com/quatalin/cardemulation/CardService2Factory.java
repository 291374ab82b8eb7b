package com.quatalin.cardemulation;

/**
 * Holds no cached instance.
 */
public final class CardService2Factory implements Factory2<CardService2> {
    private final Provider2<CounterTransactionDatabase> databaseProvider;

    public CardService2Factory(Provider2<CounterTransactionDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static CardService2Factory create(Provider2<CounterTransactionDatabase> databaseProvider) {
        return new CardService2Factory(databaseProvider);
    }

    @Override
    public CardService2 get() {
        // Each get() asks the provider for a database and builds a new CardService2, so two calls
        // give two services.
        return newCardService2(this.databaseProvider.get());
    }

    public static CardService2 newCardService2(CounterTransactionDatabase database) {
        return new CardService2(database);
    }
}
