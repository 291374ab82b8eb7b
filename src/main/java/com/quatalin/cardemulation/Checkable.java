package com.quatalin.cardemulation;

/**
 * A single readiness query; implementations decide what ready means.
 */
public interface Checkable {
  boolean isReady();
}
