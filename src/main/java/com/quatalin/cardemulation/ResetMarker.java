package com.quatalin.cardemulation;

/**
 * Has no members, so any use relies on the type alone.
 */
public class ResetMarker {
}
