/*
 * Both get and newInstance return a new DefaultTask on every call, while the factory itself is one
 * shared instance that the nested holder class builds lazily on the first getInstance call.
 */
package com.quatalin.cardemulation;

public final class DefaultTaskFactory implements Factory<DefaultTask> {

    private static final class SingletonHolder {
        private static final DefaultTaskFactory instance = new DefaultTaskFactory();
    }

    @Override
    public DefaultTask get() {
        return newInstance();
    }

    public static DefaultTaskFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static DefaultTask newInstance() {
        return new DefaultTask();
    }
}
