/*
 * Integer status constants: HTTP-style codes 200 to 500, plus a further code 600.
 */
package com.pelvolin.d8lib

public class StatusCode{
    companion object {
        const val STATUS_200 = 200
        const val STATUS_400 = 400
        const val STATUS_403 = 403
        const val STATUS_500 = 500
        const val STATUS_VISA6 = 600
    }
}
