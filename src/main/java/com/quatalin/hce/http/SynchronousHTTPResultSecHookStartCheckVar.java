package com.quatalin.hce.http;

public class SynchronousHTTPResultSecHookStartCheckVar {
    /**
     * Defaults to false, and the handler returns without wiping until this is set to true.
     */
    public static boolean fail = false;

}
