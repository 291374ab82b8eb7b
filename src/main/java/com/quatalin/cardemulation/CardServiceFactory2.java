package com.quatalin.cardemulation;

/**
 * Injects providers only; nothing is resolved during injection, so CardNetworkUpdater fetches each
 * dependency when it uses it.
 */
public final class CardServiceFactory2 implements MembersInjector2<CardNetworkUpdater> {
  private final Provider2<WalletPreferences> walletStorageProvider;
  private final Provider2<CardDatabase> cardStoreProvider;
  private final Provider2<CardWalletSelector> walletSelectorProvider;

  public CardServiceFactory2(
      Provider2<WalletPreferences> walletStorageProvider, 
      Provider2<CardDatabase> cardStoreProvider, 
      Provider2<CardWalletSelector> walletSelectorProvider) {
    this.walletStorageProvider = walletStorageProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.walletSelectorProvider = walletSelectorProvider;
  }

  public static void injectWalletProvider(CardNetworkUpdater instance, Provider2<CardWalletSelector> walletProvider) {
    instance.walletProvider = walletProvider;
  }

  public static void injectWalletStorage(CardNetworkUpdater instance, Provider2<WalletPreferences> configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectDataProvider(CardNetworkUpdater instance, Provider2<CardDatabase> repositoryProvider) {
    instance.repositoryProvider = repositoryProvider;
  }

  @Override 
  public void injectMembers(CardNetworkUpdater instance) {
    injectWalletStorage(instance, walletStorageProvider);
    injectDataProvider(instance, cardStoreProvider);
    injectWalletProvider(instance, walletSelectorProvider);
  }

  /**
   * Argument order matches the constructor. All three types differ, so a mix-up fails to compile.
   */
  public static MembersInjector2<CardNetworkUpdater> create(
      Provider2<WalletPreferences> walletStorageProvider, 
      Provider2<CardDatabase> cardStoreProvider, 
      Provider2<CardWalletSelector> walletSelectorProvider) {
    return new CardServiceFactory2(walletStorageProvider, cardStoreProvider, walletSelectorProvider);
  }
}
