package com.quatalin.cardemulation;

import android.os.Bundle;

public interface ApduCallback {
    /**
     * Implicitly public static final, yet any caller can still change the array's bytes.
     */
    byte[] magic = {(byte) 105, (byte) -122};

    void onEvent(int event);

    byte[] processCommand(byte[] command, Bundle extras);
}
