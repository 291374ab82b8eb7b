/*
 * Single-method callback that receives a response of the chosen type.
 */
package com.quatalin.cardemulation;

public interface ResponseCallback<TResponse> {
    void onResponse(TResponse data);
}
