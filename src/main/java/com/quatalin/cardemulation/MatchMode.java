package com.quatalin.cardemulation;

/**
 * getValue returns the lowercase text, while valueOf expects the constant name, e.g. "EXACT", not
 * "exact".
 */
public enum MatchMode {

  APPROX("approx"),

  EXACT("exact"),

  RULES("rules");

  private final String value;

  MatchMode(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
