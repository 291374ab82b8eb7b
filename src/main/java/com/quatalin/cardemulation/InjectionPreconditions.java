package com.quatalin.cardemulation;

/**
 * Checks of the component's builder: modules may not be null, required modules must be set.
 */
public final class InjectionPreconditions {
  private InjectionPreconditions() {}

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
    if (requirement == null) {
      throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
    }
  }
}
