package com.quatalin.cardemulation;

/**
 * Picks the Class to deserialize a field into, given its dotted name.
 */
public interface ClassResolver {
  Class resolve(DeserializationContext context, DottedName fieldName);
}
