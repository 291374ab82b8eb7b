package com.valbelix.hce.sec;

/** The null failure that StringDecryptor catches. */
public class SecNullPointerException extends NullPointerException {
}
