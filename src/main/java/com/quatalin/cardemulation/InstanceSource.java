/*
 * Supplies an object on each get call, so callers must cast the untyped result.
 */
package com.quatalin.cardemulation;

public interface InstanceSource<T> { Object get(); }
