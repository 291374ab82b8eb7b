/*
 * Lists seven fixed service codes as enum constants with no fields or behaviour.
 */
package com.quatalin.cardemulation;

public enum ServiceCode {
    GETDEVICEINFORMATION,
    RESETMPA,
    REMOTEWIPE,
    DESTKNKEYCHANGE,
    DESTKNSTATUS,
    DESTKNREPERSO,
    DESCRDDATAUPDATE
}
