/*
 * Two process-wide logging switches, console and file, both starting false.
 */
package com.pelvolin.d8lib;

public class Config {

	public static boolean enableConsoleLog;
	public static boolean enableFileLog;
}
