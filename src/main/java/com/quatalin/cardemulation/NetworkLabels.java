package com.quatalin.cardemulation;

/**
 * The network codes under the name most callers use; CardNetworkMapper holds them.
 */
public final class NetworkLabels extends CardNetworkMapper {
    private NetworkLabels() {
    }
}
