/*
 * Declares no methods, so implementing it adds only a type to a class.
 */
package com.quatalin.cardemulation;

public interface Marker2 {

}
