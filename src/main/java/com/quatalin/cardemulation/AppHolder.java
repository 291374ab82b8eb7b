package com.quatalin.cardemulation;

/**
 * Holds the component that AppComponent2 builds; every injected class reaches it from here.
 */
public enum AppHolder {
    INST;

    public volatile AppComponent3 component;
}
