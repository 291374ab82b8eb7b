/*
 * Exposes the injected CardPreferences as a public field, filled by the application component
 * during construction.
 */
package com.quatalin.cardemulation;

public class WalletHolder
{
    @Inject2
    public CardPreferences wallet;

    public WalletHolder()
    {
        AppHolder.INST.component.inject(this);
    }
}
