package com.quatalin.cardemulation;

/**
 * Fills the injected fields of an instance.
 */
public interface MembersInjector2<T> {
    void injectMembers(T instance);
}
