package com.quatalin.cardemulation;

/**
 * Single-method hashing strategy; null handling is up to each implementation.
 */
public interface ObjectHasher {
  int hash(Object paramObject);
}
