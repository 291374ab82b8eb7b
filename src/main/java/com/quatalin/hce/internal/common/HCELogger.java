/*
 * Offers leveled logging calls e, d, i, w and v, each taking a format string with varargs, plus an
 * e overload that also takes a Throwable; the token replenish service receives an instance by
 * injection.
 */
package com.quatalin.hce.internal.common;

public final class HCELogger {
	private final static String tag = "HCEAPIImplementation";
	private static final int LENGTH = 2000;

	public void e(Throwable throwable, String format, Object... args) {
	}

	public void e(String format, Object... args) {
	}

	public void d(String format, Object... args) {
	}

	public void i(String format, Object... args) {
	}

	public void w(String format, Object... args) {
	}

	public void v(String format, Object... args) {
	}
}
