/*
 * Sends the HCE library's HTTP requests to the wallet server through OkHttp, either blocking and
 * returning an HTTPResponse or asynchronously reporting to an HTTPCallback. Each call builds a
 * fresh OkHttpClient whose network interceptor checks every peer certificate's SHA-256 pin against
 * a fixed list, with the SSL socket factory taken from ssl(). A token stored by setToken is sent
 * as a "session_token" header on every later request, so it must be set before the calls it should
 * cover. In the asynchronous path, only when console logging is on, the response body is also
 * passed to handleError, which reports the status and any "code" field to the tracker stored by
 * setTracker.
 */
package com.pelvolin.d8lib.network

import android.text.TextUtils
import com.pelvolin.d8lib.Config
import com.pelvolin.d8lib.IProgressTracker
import com.pelvolin.d8lib.logger.LogAssistant
import com.quatalin.hce.http.HTTPCallback
import com.quatalin.hce.http.HTTPClient
import com.quatalin.hce.http.HTTPException
import com.quatalin.hce.http.HTTPResponse
import java.io.IOException
import java.security.SecureRandom
import java.security.cert.Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

class HttpClientD8 : HTTPClient {
    // The wallet server; the "bank.server" setting points it at a stand-in, like the bank's URLs.
    private val walletUrl = (System.getProperty("bank.server") ?: "https://api.example:443") + "/services/v2/hceservice"
    /**
     * Stays null until setTracker is called; handleError then reports nothing because of the safe
     * calls.
     */
    private var iProgressTracker: IProgressTracker? = null
    /**
     * An empty token means no session_token header is added, since both calls test it with
     * TextUtils.isEmpty.
     */
    private var sessionToken = ""

    /**
     * The tracker is used only by handleError, so it only receives reports from asynchronous calls
     * made while console logging is on.
     */
    fun setTracker(iProgressTracker: IProgressTracker) {
        this.iProgressTracker = iProgressTracker
    }

    /**
     * Blocks the calling thread until the response arrives or a 30-second connect or read timeout
     * runs out. A null url or headers throws NullPointerException at the !! checks.
     */
    override fun call(
        httpMethod: String?,
        url: String?,
        headers: MutableMap<String, String>?,
        requestBody: ByteArray?
    ): HTTPResponse? {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "call_1")
        if (Config.enableConsoleLog) println("D8 HCE : call_1")
        var url = url!!
        // Any url lacking "http" counts as a path on the wallet server, e.g. "/cards" becomes
        // walletUrl + "/cards". A string that contains "http" anywhere is kept as it is and must
        // then parse as an absolute URL.
        if (!url.contains("http")) {
            url = walletUrl + url
        }

        val JSON =
            MediaType.parse("application/json; charset=utf-8")

        // The list is rebuilt on every call and only membership is tested, so order and repeated
        // entries have no effect.
        val possibleValidPins: MutableList<String> = ArrayList()
        possibleValidPins.add("sha256/qZ16jpvTWlPIYN0fPPu8dYwEYqbS8BZzvLgTTQ9tUBg=")
        possibleValidPins.add("sha256/S0mHTmqv2QhJEfy5vyPVERSnyMEliJzdC8RXduOjhAs=")
        possibleValidPins.add("sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
        possibleValidPins.add("sha256/mw+sk77eqz4kkgzmjCEoljiFbcaGX10emMqRMdb7xRY=")
        possibleValidPins.add("sha256/9b1YL2knmbnJvOvK3VLBSuNOCY2GvorEd358oeq9LCM=")
        possibleValidPins.add("sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=")
        possibleValidPins.add("sha256/RMKe2fZRwwc9OLOwtkshyd7iWOLQsa4DYH/5WAyTAlc=")
        possibleValidPins.add("sha256/S0mHTmqv2QhJEfy5vyPVERSnyMEliJzdC8RXduOjhAs=")
        possibleValidPins.add("sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
        possibleValidPins.add("sha256/mw+sk77eqz4kkgzmjCEoljiFbcaGX10emMqRMdb7xRY=")
        possibleValidPins.add("sha256/PeQN0hckbgdYALoP2bt7rZPNDiJZo+i0ItxAcQAUi6M=")
        possibleValidPins.add("sha256/+WflfPl8eaukCfwGeUO0pii9BebCjDpi7gS/THzHls4=")
        possibleValidPins.add("sha256/hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU=")
        possibleValidPins.add("sha256/cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A=")
        possibleValidPins.add("sha256/XecETf/FZH8gEc0O/SmtG3Pmj11lm4hIjE6vriFahlY=")

        // Rejects the connection unless every peer certificate matches a known pin
        val interceptor_pin = Interceptor { chain ->
            if (chain.connection()!!.handshake() != null) {
                // Every certificate the server presents must be listed; a single miss throws
                // IOException before the request is sent. A connection without a handshake, such
                // as plain http, skips the check entirely.
                for (c: Certificate in chain.connection()!!.handshake()!!.peerCertificates()) {
                    // CertificatePinner.pin yields "sha256/" plus the Base64 SHA-256 of the
                    // certificate's public key info, the same form as the list entries.
                    val sha256: String = CertificatePinner.pin(c)
                    if (!possibleValidPins.contains(sha256)) {
                        println("D8 HCE : certificate not valid pin:" + sha256)
                        throw IOException("certificate not valid");
                    }
                }
            }
            // Reached only when all certificates matched or there was no handshake.
            return@Interceptor chain.proceed(chain.request())
        }

        //Security CHeck Pin
        val client = OkHttpClient.Builder()
            .addNetworkInterceptor(interceptor_pin)
            .hostnameVerifier { _, _ -> true }
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .sslSocketFactory(ssl()!!, TrustMngEmpty())
            .build()

        // HttpUrl.parse returns null for a malformed URL, and the !! then throws out of call,
        // because this step is outside the try block.
        val base_url: HttpUrl = HttpUrl.parse(url)!!
        val httpBuilder: HttpUrl.Builder = base_url.newBuilder()

        val request1 = Request.Builder()
            .url(httpBuilder.build().toString())
        // Only the exact, case-sensitive string "POST" gets a JSON body. Every other method leaves
        // the builder at its default GET, and the body bytes are decoded with the platform default
        // charset.
        var requestBuilder = if (httpMethod == "POST") {
            request1.post(
                RequestBody.create(
                    JSON,
                    if (requestBody == null) null
                    else String(requestBody)
                )
            )
        } else {
            request1
        }
        // header() replaces any earlier value of the same name, and the token is applied
        // afterwards, so it overrides a caller-supplied session_token.
        for (header in headers!!) {
            requestBuilder = requestBuilder.header(header.key, header.value)
        }
        if (!TextUtils.isEmpty(sessionToken)) {
            // The builder mutates in place, so dropping the returned builder still keeps the
            // header.
            requestBuilder.header("session_token", sessionToken)
        }
        var response: Response? = null
        // Pin failures, timeouts and network errors all end here and are only logged, leaving
        // response null.
        try {
            response = client.newCall(requestBuilder.build()).execute()
            if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "call_1 " + response.code())
            if (Config.enableConsoleLog) println("D8 HCE : call_1 " + response.code())
        } catch (ex: Exception) {
            if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "call_1 $ex")
            if (Config.enableConsoleLog) println("D8 HCE : call_1 $ex")
        }


        // A real response is returned with its status code, and bytes() reads the whole body. No
        // response at all is reported as status 444 with a null body.
        return if (response != null) {
            HTTPResponse(
                response.code(),
                response.body()!!.bytes()
            )
        } else {
            HTTPResponse(
                444,
                null
            )
        }
    }

    /**
     * Asynchronous variant: path is always appended to walletUrl, without the "http" test used in
     * the blocking call, and the result or error is delivered to callback from an OkHttp thread.
     */
    override fun call(
        httpMethod: String?,
        path: String?,
        headers: MutableMap<String, String>?,
        body: ByteArray?,
        callback: HTTPCallback?
    ) {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "call_2")
        if (Config.enableConsoleLog) println("D8 HCE : call_2")
        val url = walletUrl + path
        val JSON =
            MediaType.parse("application/json; charset=utf-8")

        val possibleValidPins: MutableList<String> = ArrayList()
        possibleValidPins.add("sha256/qZ16jpvTWlPIYN0fPPu8dYwEYqbS8BZzvLgTTQ9tUBg=")
        possibleValidPins.add("sha256/S0mHTmqv2QhJEfy5vyPVERSnyMEliJzdC8RXduOjhAs=")
        possibleValidPins.add("sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
        possibleValidPins.add("sha256/mw+sk77eqz4kkgzmjCEoljiFbcaGX10emMqRMdb7xRY=")
        possibleValidPins.add("sha256/9b1YL2knmbnJvOvK3VLBSuNOCY2GvorEd358oeq9LCM=")
        possibleValidPins.add("sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=")
        possibleValidPins.add("sha256/RMKe2fZRwwc9OLOwtkshyd7iWOLQsa4DYH/5WAyTAlc=")
        possibleValidPins.add("sha256/S0mHTmqv2QhJEfy5vyPVERSnyMEliJzdC8RXduOjhAs=")
        possibleValidPins.add("sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
        possibleValidPins.add("sha256/mw+sk77eqz4kkgzmjCEoljiFbcaGX10emMqRMdb7xRY=")
        possibleValidPins.add("sha256/PeQN0hckbgdYALoP2bt7rZPNDiJZo+i0ItxAcQAUi6M=")
        possibleValidPins.add("sha256/+WflfPl8eaukCfwGeUO0pii9BebCjDpi7gS/THzHls4=")
        possibleValidPins.add("sha256/hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU=")
        possibleValidPins.add("sha256/cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A=")
        possibleValidPins.add("sha256/XecETf/FZH8gEc0O/SmtG3Pmj11lm4hIjE6vriFahlY=")

        // Rejects the connection unless every peer certificate matches a known pin
        val interceptor_pin = Interceptor { chain ->
            if (chain.connection()!!.handshake() != null) {
                for (c: Certificate in chain.connection()!!.handshake()!!.peerCertificates()) {
                    val sha256: String = CertificatePinner.pin(c)
                    if (!possibleValidPins.contains(sha256)) {
                        println("D8 HCE : certificate not valid pin:" + sha256)
                        throw IOException("certificate not valid");
                    }
                }
            }
            return@Interceptor chain.proceed(chain.request())
        }

        //Security CHeck Pin
        val client = OkHttpClient.Builder()
            .addNetworkInterceptor(interceptor_pin)
            .hostnameVerifier { _, _ -> true }
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .sslSocketFactory(ssl()!!, TrustMngEmpty())
            .build()

        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "HttpClientD8 URL -> $url")
        if (Config.enableConsoleLog) println("D8 HCE : HttpClientD8 URL -> $url")
        // A malformed URL makes the !! throw here, directly to the caller, because this step is
        // outside the try block.
        var base_url: HttpUrl = HttpUrl.parse(url)!!
        var httpBuilder: HttpUrl.Builder = base_url.newBuilder()

        var request1 = Request.Builder()
            .url(httpBuilder.build().toString())
        // Same rule as the blocking call: only the exact string "POST" adds a body, and any other
        // method is sent as GET.
        if (httpMethod == "POST") {
            request1 = request1.post(RequestBody.create(JSON, if (body == null) null else String(body)))
        }
        for (header in headers!!) {
            request1 = request1.header(header.key, header.value)
        }
        // As in the blocking call, the token is applied last and replaces any session_token header
        // the caller passed.
        if (!TextUtils.isEmpty(sessionToken)) {
            request1.header("session_token", sessionToken)
        }
        try {
            if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "HttpClientD8 ${request1.build()}")
            if (Config.enableConsoleLog) println("D8 HCE : HttpClientD8 ${request1.build()}")
            // enqueue returns at once; the Callback methods below run later on OkHttp's dispatcher
            // thread.
            client.newCall(request1.build())
                .enqueue(object : Callback {
                    // Reached for connection errors, timeouts and pin mismatches thrown by the
                    // interceptor.
                    override fun onFailure(call: Call, ex: IOException) {
                        if (Config.enableFileLog) LogAssistant.d(
                            "D8 HCE : ",
                            "HttpClientD8 onFailure " + ex.message + " " + ex
                        )
                        if (Config.enableConsoleLog) println("D8 HCE : HttpClientD8 onFailure " + ex.message + " " + ex)

                        // The exception carries no reason, only the IOException's message, which
                        // may be null.
                        callback!!.onFailure(
                            HTTPException(
                                null as HTTPException.Reason?,
                                ex.message as String?
                            )
                        )
                    }

                    override fun onResponse(call: Call, resp: Response) {
                        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "HttpClientD8 onResponse")
                        if (Config.enableConsoleLog) println("D8 HCE : HttpClientD8 onResponse")
                        try {

                            // The branch changes behaviour, not only logging. With console logging
                            // on, the body is read as a string and re-encoded with UTF-8 by
                            // toByteArray, and handleError runs. With it off, the raw bytes are
                            // passed on and handleError never runs.
                            if (Config.enableConsoleLog) {
                                val responseStrinf: String? = resp.body()?.string()
                                val response = HTTPResponse(
                                    resp.code(),
                                    responseStrinf?.toByteArray()
                                )
                                // The callback gets the response before the logging and
                                // handleError steps below.
                                callback!!.onResponse(response)

                                var i = 0
                                while (i < responseStrinf!!.length) {
                                    i += 2048
                                }
                                if (Config.enableFileLog) {
                                    LogAssistant.d("D8 HCE : ", "HttpClientD8 " + resp.code())
                                    LogAssistant.d("D8 HCE : ", "HttpClientD8 $responseStrinf")
                                }
                                if (Config.enableConsoleLog) {
                                    println("D8 HCE : HttpClientD8 " + resp.code())
                                    println("D8 HCE : HttpClientD8 $responseStrinf")
                                }
                                // Runs for every status code, including successes. A body that is
                                // not a JSON object makes JSONObject throw, which the catch below
                                // turns into a callback failure.
                                handleError(responseStrinf, resp.code())
                            } else {
                                // Raw body bytes are passed on unchanged; a response with no body
                                // gives null.
                                var response = HTTPResponse(
                                    resp.code(),
                                    resp.body()?.bytes()
                                )

                                callback!!.onResponse(response)
                            }
                        } catch (e: Exception) {
                            if (Config.enableFileLog) LogAssistant.d(
                                "D8 HCE : ",
                                "HttpClientD8 exception " + e.message
                            )
                            if (Config.enableFileLog) LogAssistant.d(
                                "D8 HCE : ",
                                "HttpClientD8 exception $e"
                            )
                            if (Config.enableConsoleLog) println("D8 HCE : HttpClientD8 exception " + e.message)
                            if (Config.enableConsoleLog) println("D8 HCE : HttpClientD8 exception $e")

                            callback!!.onFailure(HTTPException(null as HTTPException.Reason?, e.message))
                        }

                    }
                })
        } catch (e: Exception) {
        }
    }


    /**
     * Creates an SSLContext for the "SSL" protocol with TrustMngEmpty as its only trust manager
     * and a fresh SecureRandom. It returns null if any step throws, and both callers' !! would
     * then throw NullPointerException.
     */
    private fun ssl(): SSLSocketFactory? {
        val sslContext: SSLContext?
        var socketFactory: SSLSocketFactory? = null
        try {
            sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, arrayOf(TrustMngEmpty()), SecureRandom())
            socketFactory = sslContext.socketFactory
        } catch (ignored: Exception) {
        }
        return socketFactory
    }

    /**
     * Affects only requests built after this call; passing an empty string stops the header from
     * being sent.
     */
    fun setToken(token: String) {
        sessionToken = token
    }

    /**
     * Parses the body as a JSON object and passes the HTTP status and the numeric "code" field to
     * the tracker. When the field is absent, it passes 0 instead. For example, status 400 with
     * {"code":1203} gives error(400, 1203), while status 200 with {} gives error(200, 0).
     */
    fun handleError(string: String, status: Int) {
        val obj = JSONObject(string)
        if (obj.has("code")){
            // getInt also accepts a numeric string and throws JSONException when the value cannot
            // be read as a number.
            val code = obj.getInt("code")
            iProgressTracker?.error(status, code)
            if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "HttpClientD8 STATUS - $status CODE - $code")
            if (Config.enableConsoleLog) println("D8 HCE : HttpClientD8 STATUS - $status CODE - $code")
        } else{
            iProgressTracker?.error(status, 0)
        }
    }


}
