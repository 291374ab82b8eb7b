package com.pelvolin.solutionbank.enums;

/**
 * Whether the client's sign-in asks for an extra SMS code (EXTRA_AUTH apiOn).
 */
public enum AuthStatus {
    STATUS_OFF,
    STATUS_ON
}
