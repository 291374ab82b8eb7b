package com.pelvolin.solutionbank;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.pelvolin.solutionbank";
	public static final String BUILD_TYPE = "release";
	public static final String SERVER_TYPE = "release";
	public static final int VERSION_CODE = 150;
	public static final String VERSION_NAME = "1.46.1";
	public static final boolean HANDLE_VIRTUAL_CARDS = true;
	public static final boolean USE_QFORM_INPUT_PATTERNS = false;
	public static final String WEBPAY_RESULT_URL = "https://payment.webpay.by/";
	public static final boolean SHOW_WIDGET_PROGRESS = true;
	public static final boolean SMS_NOTIFICATIONS_ENABLED = true;
	public static final boolean CONSULT_AUTOFILL_ENABLED = false;
	public static final boolean CONSULT_REQUEST_ENABLED = true;
	public static final boolean ALLOW_OPEN_CURRENT_ACCOUNT = true;
	public static final boolean ALLOW_REISSUE_VIRTUAL_CARDS = false;
	public static final boolean WIDGET_ENABLED = true;
	public static final boolean USE_HARDCODED_OFERTA_FOR_ACCOUNTS = true;
	public static final boolean ALLOW_REFILL_DEPOSIT_VIA_WEBPAY = true;
	public static final long APP_VERSION_CHECK_DELAY = 86400000L;
}
