package com.quatalin.cardemulation;

/**
 * Maps a reference string to its resolved value and may throw ComparisonException.
 */
public interface Resolver extends ValueTransformer {
    String resolve(String ref) throws ComparisonException;
}
