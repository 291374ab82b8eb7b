/*
 * Holds the two values returned by the native r and v calls and gives each as UTF-8 bytes, or null
 * when unset.
 */
package com.pelvinex.cbp.sdk.facade.data;

import java.nio.charset.StandardCharsets;

public class StorageKeys {

    private String dar;
    private String sdar;

    public byte[] getDarBytes() {
        return this.dar != null ? this.dar.getBytes(StandardCharsets.UTF_8) : null;
    }

    public byte[] getSdarBytes() {
        return sdar != null ? sdar.getBytes(StandardCharsets.UTF_8) : null;
    }
}
