/*
 * Supplies do-nothing defaults so subclasses override only the callbacks they need; onRequest
 * reports false and getResponse returns null.
 */
package com.quatalin.cardemulation;

import android.os.Bundle;

/**
 * Base class with no-op defaults
 */
public abstract class CardResponseBase {
    public void onReceive(byte[] data) {}
    public boolean onRequest(Bundle extras) { return false; }
    public byte[] getResponse() { return null; }
    public void setResponse(byte[] response) {}
}
