package com.quatalin.cardemulation;

import com.quatalin.hce.http.HTTPClient;

public final class HttpClientProvider implements ScopedProvider<HTTPClient> {
  private final HceModule networkModule;

  public static HttpClientProvider create(HceModule networkModule) {
    return new HttpClientProvider(networkModule);
  }

  /**
   * The module's client passes through checkProvided. Nothing is cached, so every get() asks the
   * module again.
   */
  public static HTTPClient provideHttpClient(HceModule instance) {
    return Preconditions2.checkProvided(instance.getHttpClient());
  }

  @Override
  public HTTPClient get() {
    return provideHttpClient(networkModule);
  }

  public HttpClientProvider(HceModule networkModule) {
    this.networkModule = networkModule;
  }
}
