/*
 * Callback that receives a TokenInfo2 and may throw any exception.
 */
package com.quatalin.cardemulation;

public interface TaskCallback {

    public void handle(final TokenInfo2 tokenInfo) throws Exception ;
}
