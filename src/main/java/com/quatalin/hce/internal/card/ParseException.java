package com.quatalin.hce.internal.card;

/** A card field that could not be read; CardDetails' setters catch it. */
public class ParseException extends RuntimeException {
}
