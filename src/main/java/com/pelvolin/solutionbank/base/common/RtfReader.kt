/*
 * Turns a Base64 payload into readable text by decoding its bytes as Windows-1251. If the decoded
 * string contains "rtf", rtfparserkit's StringTextConverter turns it into plain text, and anything
 * else is returned unchanged.
 */
package com.pelvolin.solutionbank.base.common

import android.util.Base64
import com.rtfparserkit.converter.text.StringTextConverter
import com.rtfparserkit.parser.RtfStreamSource
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream

object RtfReader {
    fun readeRtf(base64: String): String {
        val str = decode1251(base64)
        var stream: InputStream? = null
        try {
            // Decoded text that looks like RTF is converted to plain text, anything else is returned as is
            if(str.contains("rtf")){
                val converter = StringTextConverter()
                stream = ByteArrayInputStream(str.toByteArray())
                converter.convert(RtfStreamSource(stream))
                return converter.text
            }
        }catch (ex: IOException){
            ex.printStackTrace()
        }
        finally {
            try {
                stream?.close()
            } catch (e: IOException) {
            }
        }
        // Reached both for text without "rtf" and after a caught IOException, so in either case
        // callers get the raw decoded string.
        return str
    }

    fun decode1251(encodedStr: String): String {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which readeRtf does
        // not catch.
        val dataDec = Base64.decode(encodedStr, Base64.DEFAULT)
        val charset = charset("Cp1251")
        return String(dataDec, charset)
    }
}
