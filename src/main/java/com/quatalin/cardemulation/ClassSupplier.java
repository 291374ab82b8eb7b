package com.quatalin.cardemulation;

public class ClassSupplier implements ClassResolver {

  private Class type;

  public ClassSupplier(Class type) {
    this.type = type;
  }

  /**
   * Returns the same class for every field, ignoring both arguments.
   */
  @Override
  public Class resolve(DeserializationContext context, DottedName fieldName) {
    return type;
  }
}
