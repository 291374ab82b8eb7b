/*
 * Rewrites the status of 200 JSON responses whose body reports an error, by matching patterns
 * against the first 100 bytes of the body without consuming it.
 */
package com.pelvolin.d8lib.network

import java.io.IOException
import java.util.regex.Pattern

import okhttp3.Interceptor
import okhttp3.Response

class ErrorCodesInterceptor : Interceptor {

    companion object {
        val CODE_FIELD = "code"
    }

    private val codePattern = Pattern.compile("\"$CODE_FIELD\":([0-9]+)")
    /**
     * A status shorter than three digits is not matched.
     */
    private val statusPattern = Pattern.compile("\"status\":([0-9]{3})")

    // A 200 JSON body carrying a non-zero error code gets the HTTP status it reports
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        if (response.code() == 200) {
            val body = response.body()!!
            val len = body.contentLength()
            val type = body.contentType()
            // contentLength is -1 when the length is unknown, so such bodies and those under 12
            // bytes pass through unchanged.
            if (len >= 12) {
                if ("json" == type!!.subtype()) {
                    val source = body.source()
                    source.request(minOf(100L, len))
                    // Reading the clone leaves the source buffer unconsumed, so the caller still
                    // gets the whole body.
                    val buffer = source.buffer().clone()
                    val s = buffer.readString(type.charset()!!)
                    var m = codePattern.matcher(s)
                    if (m.find()) {
                        // For example, code 5 with status 404 turns the response into a 404, while
                        // code 0 leaves it at 200.
                        if (Integer.parseInt(m.group(1)) != 0) {
                            m = statusPattern.matcher(s)
                            if (m.find()) {
                                val builded = response.newBuilder()
                                    .code(Integer.parseInt(m.group(1)))
                                    .build()
                                response = builded
                            }
                        }
                    } else {
                        // Only an exact match of the peeked text counts, and any other body keeps
                        // the 200.
                        if (s == "{\"systemError\":\"unspecified\"}") {
                            val builded = response.newBuilder()
                                .code(400)
                                .build()
                            response = builded
                        }
                    }
                }
            }
        }
        return response
    }
}
