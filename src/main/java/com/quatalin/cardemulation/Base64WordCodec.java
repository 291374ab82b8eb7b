/*
 * Turns strings into encoded words whose bytes are Base64-encoded and marked with the letter B.
 * transform accepts only a String or null and passes strings to resolve, which encodes them with
 * the held charset through encodeWithCharset and the inherited encodeWord.
 */
package com.quatalin.cardemulation;

import java.nio.charset.Charset;

public class Base64WordCodec extends EncodedWordEncoder implements Resolver, WordCodec {

    private Charset charset;

    @Override
    protected byte[] encodeBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else {
            // Null bytes return null here, so a null never reaches Base64Util.
            return Base64Util.encodeBase64(bytes);
        }
    }

    public String encodeWithCharset(String str, Charset charset) {
        if (str == null) {
            return null;
        }
        return encodeWord(str, charset);
    }

    @Override
    public Object transform(Object source) throws ComparisonException {
        if (source == null) {
            return null;
        } else if (source instanceof String) {
            return resolve((String) source);
        } else {
            // Any other type is rejected instead of being converted with toString.
            throw new ComparisonException("Objects of type " + source.getClass().getName() + " cannot be encoded using BCodec");
        }
    }

    public Charset getCharset() {
        return charset;
    }

    @Override
    public String resolve(String source) {
        if (source == null) {
            return null;
        }
        // The charset comes from the field through its getter, so resolve and transform always
        // encode with the same charset.
        return encodeWithCharset(source, getCharset());
    }

    @Override
    protected String getEncodingLetter() {
        return "B";
    }
}
