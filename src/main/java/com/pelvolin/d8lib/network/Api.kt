/*
 * Holds constants for the host app identifier and the HCE service endpoint.
 */
package com.pelvolin.d8lib.network

class Api {
    companion object {
        const val HostAppId = "1.0.0"
        const val SERVER_URL = "https://mbank.example:443"
        const val SERVER_URL_ADD = "/services/v2/hceservice"
    }
}
