/*
 * Builds one instance of a given class on the first getInstance call and returns that object
 * afterwards; synchronization keeps concurrent first calls from creating two.
 */
package com.quatalin.cardemulation;

import lombok.SneakyThrows;

public class LazyInstanceProvider<T> {

    private Object instance;
    private Class type;

    public LazyInstanceProvider(Class type) {
        this.type = type;
    }

    @SneakyThrows
    public synchronized Object getInstance() {
        if (instance == null)
            instance = type.newInstance();
        return instance;
    }

}
