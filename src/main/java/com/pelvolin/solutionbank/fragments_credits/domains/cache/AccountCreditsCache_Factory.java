/*
 * Supplies AccountCreditsCache objects through a single shared factory. get and both static
 * builders each call the constructor, so every call returns a separate cache; only the factory
 * object returned by create is shared.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import dagger.internal.Factory;

public final class AccountCreditsCache_Factory implements Factory<AccountCreditsCache> {
  private static final AccountCreditsCache_Factory INSTANCE = new AccountCreditsCache_Factory();

  @Override
  public AccountCreditsCache get() {
    return provideInstance();
  }

  public static AccountCreditsCache provideInstance() {
    return new AccountCreditsCache();
  }

  public static AccountCreditsCache_Factory create() {
    return INSTANCE;
  }

  public static AccountCreditsCache newAccountCreditsCache() {
    return new AccountCreditsCache();
  }
}
