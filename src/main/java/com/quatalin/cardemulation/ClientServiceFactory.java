/*
 * Builds a WalletApiService on demand: each get() takes a fresh HTTP client, logger and context
 * from its three providers and hands them to the static proxyRequestCardHashIds helper, which
 * calls the WalletApiService constructor.
 */
package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.http.HTTPClient;

public final class ClientServiceFactory implements ScopedProvider<WalletApiService> {
  private final Provider2<HTTPClient> httpClientProvider;

  private final Provider2<Logger> loggerProvider;

  private final Provider2<Context> contextProvider;

  public ClientServiceFactory(Provider2<HTTPClient> httpClientProvider,
      Provider2<Logger> loggerProvider, Provider2<Context> contextProvider) {
    this.httpClientProvider = httpClientProvider;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WalletApiService get() {
    // Providers are resolved on every call rather than in the constructor, so each get() uses
    // whatever instances the providers return at that moment.
    return proxyRequestCardHashIds(httpClientProvider.get(), loggerProvider.get(), contextProvider.get());
  }

  public static ClientServiceFactory create(Provider2<HTTPClient> httpClientProvider,
      Provider2<Logger> loggerProvider, Provider2<Context> contextProvider) {
    return new ClientServiceFactory(httpClientProvider, loggerProvider, contextProvider);
  }

  /** Creates a {@link WalletApiService} from the given dependencies. */
  public static WalletApiService proxyRequestCardHashIds(
      HTTPClient httpClient,
      Logger logger,
      Context context) {
    return new WalletApiService(httpClient, logger, context);
  }
}
