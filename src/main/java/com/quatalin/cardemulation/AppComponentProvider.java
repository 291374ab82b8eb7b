/*
 * Supplies the application component taken from an HceModule's config. get and the static
 * provideComponent both return module.getConfig() after Preconditions2.checkProvided has vetted
 * it, and create wraps a module in a new provider.
 */
package com.quatalin.cardemulation;

public final class AppComponentProvider implements ScopedProvider<AppComponent2> {
    private final HceModule module;

    public AppComponentProvider(HceModule module) {
        this.module = module;
    }

    @Override
    public AppComponent2 get() {
        return provideComponent(module);
    }

    public static AppComponent2 provideComponent(HceModule module) {
        return Preconditions2.checkProvided(module.getConfig());
    }

    public static AppComponentProvider create(HceModule module) {
        return new AppComponentProvider(module);
    }
}
