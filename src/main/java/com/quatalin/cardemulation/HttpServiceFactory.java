package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.http.HTTPClient;

/**
 * Factory that builds a new VtsApiClient on every get(), resolving all three providers at that
 * moment.
 */
public final

class HttpServiceFactory implements Factory2<VtsApiClient> {
  private final Provider2<HTTPClient> clientProvider;

  private final Provider2<ClientSettings> settingsProvider;

  private final Provider2<Context> contextProvider;

  public HttpServiceFactory(Provider2<HTTPClient> clientProvider, Provider2<ClientSettings> settingsProvider, Provider2<Context> contextProvider) {
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VtsApiClient get() {
    return newInstance(clientProvider.get(), settingsProvider.get(), contextProvider.get());
  }

  public static HttpServiceFactory create(Provider2<HTTPClient> clientProvider, Provider2<ClientSettings> settingsProvider, Provider2<Context> contextProvider) {
    return new HttpServiceFactory(clientProvider, settingsProvider, contextProvider);
  }

  /**
   * Static so a client can be built from already resolved dependencies without going through a
   * factory instance.
   */
  public static VtsApiClient newInstance(HTTPClient client, ClientSettings settings, Context context) {
    return new VtsApiClient(client, settings, context);
  }
}
