package com.pelvolin.solutionbank.classes_sys;

public final class Constants {
    public static final char NULL_SEPARATOR = '\u0000';

    public static final String FIRST_F = "first_f";
    public static final String MAIN_SYS = "mainSys";
    public static final String LIFE_TYME = "lifeTyme";
    public static final String FILTER = "Filter";
    public static final String COUNT_ATTR = "CountAttr";
    public static final String OVERRIDE = "Override";
    public static final String APPLIC_ID = "applicID";
    public static final String RATE_FROM_MODIS = "rateFromModis";
    public static final String SOURCE_AMOUNT_RECALCULATED = "sourceAmountRecalculated";
    public static final String AUTH_CLIENT_ID = "AuthClientId";
    public static final String CLIENT_ID = "ClientId";
    public static final String CARD_ID = "card_id";
    public static final String PASSWORD = "password";
    public static final String LOGIN = "login";
    public static final String PAY_PASS = "payPassword";
    public static final String PIN = "PIN";
    public static final int PIN_CODE_LENGTH = 5;
    public static final String CONFIRMATION_DATA = "confirmationData";
    public static final String CODE = "code";
    public static final String PERSONAL_NUMBER = "personalNumber";
    public static final String CARD_NUMBER = "verifyData";
    public static final String TYPE_VERIFICATION = "typeVerification";
    public static final String HOST = "ib.hostbank.example";
    public static boolean USE_TEST_SERVER;
    public static final String TEST = "https://mbank.bank.example:1443/";
    public static final String PROD = "https://mbank.bank.example:443/";
    public static final String BASE_URL = PROD;
    public static final String URL_REG_STEP1 = BASE_URL + "services/v2/registration/verify";
    public static final String URL_REG_STEP2 = BASE_URL + "services/v2/registration/confirm";
    public static final String URL_LOGIN = BASE_URL + "services/v2/session/login";

    public static final String URL_PRODUCT = BASE_URL + "services/v2/user/getclient";
    public static final String URL_PRODUCT1 = BASE_URL + "services/v2/products/getUserAccountsOverview";
    public static final String URL_GET_ACCOUNTS_BALANCES = BASE_URL + "services/v2/products/getAccountsBalances";
    public static final String URL_ERIP = BASE_URL + "services/v2/user/changeErip";
    public static final String URL_PAY_PASS = BASE_URL + "services/v2/client/changePaypassBySMS";
    public static final String URL_PASS = BASE_URL + "services/v2/user/changePassword";
    public static final String URL_CARD_BLOCK = BASE_URL + "services/v2/card/blockCard";

    public static final String URL_NEW_DEPO_LST = BASE_URL + "services/v2/deposits/getProducts";
    public static final String URL_NEW_DEPO_CLIENT = BASE_URL + "services/v2/user/getClientForm";
    public static final String URL_NEW_DEPO_ATTR = BASE_URL + "services/v2/deposits/getAttributes";
    public static final String URL_NEW_DEPO_CONFIRM = BASE_URL + "services/v2/user/confirmClientForm";
    public static final String URL_NEW_DEPO_OPEN = BASE_URL + "services/v2/deposits/openDeposit";
    public static final String URL_SEARCH_CLIENT = BASE_URL + "services/v2/user/searchClientExt";
    public static final String URL_DEPO_DIVISION_LIST = BASE_URL + "services/v2/information/nsi/getNsiSubdivision4Order";
    public static final String URL_SEND_SMS = BASE_URL + "services/v2/client/sendSMS";

    public static final String URL_GET_ATTR_FOR_WITHDROW = BASE_URL + "services/v2/accounts/getAttrForWithdrawFromCurrAccToBPK";
    public static final String URL_GET_WITHDROW_FROM_CURR_ACC = BASE_URL + "services/v2/accounts/withdrawFromCurrentAccountToBPK";

    public static final String URL_NEW_ACCOUNT_LST = BASE_URL + "services/v2/accounts/getProducts";
    public static final String URL_NEW_ACCOUNT_ATTR = BASE_URL + "services/v2/accounts/getProductAttributes";
    public static final String URL_NEW_ACCOUNT_OPEN = BASE_URL + "services/v2/accounts/openAccount";

    public static final String URL_GET_SERVICE_TREE = BASE_URL + "services/v2/information/payment/getServiceTree";
	public static final String URL_GET_QUICK_PAYMENTS = BASE_URL+"services/v2/quickpay/getQuickPay";
	public static final String URL_ADD_QUICK_PAYMENTS = BASE_URL+"services/v2/quickpay/addQuickPay";
	public static final String URL_REMOVE_QUICK_PAYMENTS = BASE_URL+"services/v2/quickpay/deleteQuickPay";

    public static final String URL_WIDGET_CARD_BALANCE = BASE_URL + "services/v2/information/finance/balance";

    public static final String URL_CUSTOM_NAME = BASE_URL + "services/v2/card/setProductName";

    public static final String URL_GET_QFORM = BASE_URL + "services/v2/order/getQuestionnaireOrderForm";
    public static final String URL_SEND_QFORM = BASE_URL + "services/v2/order/sendQuestionnaireOrderForm";

    public static final String URL_DEPOSIT_VYPISKA = BASE_URL + "services/v2/products/getDepositAccountStatement";
    public static final String URL_CREDIT_VYPISKA = BASE_URL + "services/v2/products/getCreditAccountStatement";
    public static final String URL_CARD_VYPISKA = BASE_URL + "services/v2/products/getCardAccountFullStatement";
    public static final String URL_CURRENT_ACCOUNT_VYPISKA = BASE_URL + "services/v2/products/getCurrentAccountStatement";

    public static final String KOMPLAT_REQUESTS = "komplatRequests";
    public static final String KOMPLAT_RESPONSE = "komplatResponse";
    public static final String SEARCH_N = "SEARCH_N";
    public static final String DEVICE_UDID = "deviceUDID";
    public static final String DI_TYPE = "diType";

    public static final String TRANSACTION_START = "TransactionStart";
    public static final String NFC = "nfc";
    public static final String IS_FIREBASE = "firebase";

    public static final String TDS_URL = BASE_URL + "services/v2/card/update3dSecure";
    public static final String GET_DUPLICATE_CHECK = BASE_URL + "services/v2/payment/getDuplicateCheck";
    public static final String GET_CARD_PIN_URL = BASE_URL + "services/v2/card/sendPin";
    public static final String CONST_URL_REF_L = BASE_URL + "services/v2/information/payment/transfer";

    public static final String URL_TRANSFER_OWN = BASE_URL + "services/v2/transfer/fromCardToCardOld";
    public static final String URL_TRANSFER_OUT = BASE_URL + "services/v2/transfer/fromCardToForeignCardOld";

    public static final String URL_KOMPLAT_SIMPLE_EXCUTE = BASE_URL + "services/v2/payment/simpleExcute";
    public static final String URL_SET_ADDITIONAL_DATA = BASE_URL + "services/v2/user/updateCodeWordAndName";

	public static final String PIN_TYPE = "type_pin";

	public static final int PIN_ACTIVITY = 199;

    public static final String CONST_SOLUTION_MOTSNYI_CARD = "https://cards.example/reward?from=trust";

    public static final String PAYMENT_QUICK_METHOD = "execute";
    public static final String RESPONSE = "response";
    public static final String REQUEST = "request";
    public static final String RESIDENT = "resident";

	public static final String ERIP_ID = "ExtraClientId";
    public static final String URL_DEPO_ADD_CONDITION = BASE_URL + "services/v2/deposits/replenishmentAttributes";
    public static final String URL_DEPO_ADD_PAY = BASE_URL + "services/v2/deposits/replenishment";

    public static final String TAB_FILIAL = "tab_filial";
    public static final String TAB_ATM = "tab_atm";

    public static final String CONST_FILIAL = "https://vendor.example/api/v1/info/filial/?bank=6";
    public static final String CONST_ATM = "https://vendor.example/api/v1/info/atm/?only=atm&bank=6";
    public static final String CONST_INFO = "https://vendor.example/api/v1/info/atm/?only=inf&bank=6";
    public static final String URL_NEWS = "https://vendor.example/api/v1/info/news/?bank=6";
    public static final String URL_FULL_NEWS = "https://vendor.example/api/v1/info/news/";
    static final int CONST_PRODUCT_ACTIVITY = 133;
    static final int CONST_MSI_ACTIVITY = 134;
    public static final int CONST_TIMER_LOGOUT = 300000;
    public static final String URL_ACCOUNT_ADD_CONDITION = BASE_URL + "services/v2/accounts/replenishmentSameCurrencyAttributes";
    public static final String URL_REFILL_CURRENT_ACCOUNT = BASE_URL + "services/v2/accounts/replenishmentSameCurrency";
    public static final String GET_ATTR_FOR_ISSUE_CARD_URL = BASE_URL + "services/v2/reissue/getAttrForIssue";
    public static final String GET_ATTR_FOR_EXPIRE_CARD_URL = BASE_URL + "services/v2/reissue/getAttrForExpireCard";
    public static final String GET_ATTR_FOR_BAD_CARD_URL = BASE_URL + "services/v2/reissue/getAttrForBadCard";
    public static final String GET_ATTR_FOR_OPEN_CARD_ACCOUNT_URL = BASE_URL + "services/v2/reissue/getAttrOpenCardAccount";
    public static final String ORDER_ISSUE_CARD_URL = BASE_URL + "services/v2/reissue/issueAlternative";
    public static final String ORDER_FOR_EXPIRE_CARD_URL = BASE_URL + "services/v2/reissue/reissueExpired";
    public static final String ORDER_FOR_BAD_CARD_URL = BASE_URL + "services/v2/reissue/reissueBadCard";
    public static final String OPEN_CARD_ACCOUNT_URL = BASE_URL + "services/v2/reissue/openCardAccount";
    public static final String REISSUE_VIRTUAL_CARD = BASE_URL + "services/v2/reissue/reissueVirtual";
    public static final String ACTIVE = "Active";
    public static final int FIRST_START_ACTIVITY = 237;
    public static final String URL_CREDIT_REPAYMENT = BASE_URL + "services/v2/transfer/fromCardToCreditOld";
    public static final String URL_CONFIRM_OFFER = BASE_URL + "services/v2/client/confirmAgreements";
    public static final String URL_GET_CREDIT_INFO = BASE_URL + "services/v2/products/getCreditInfo";
    public static final String NEED_SHOW_CREDIT_INFO_MESSAGE = "_needShowCreditInfoMessage";
    public static final String MC_MIN_SUM_BYN = "MOCNAYAMINSUMBYN";
    public static final String MC_MIN_SUM_EUR = "MOCNAYAMINSUMEUR";
    public static final String MC_MIN_SUM_USD = "MOCNAYAMINSUMUSD";
    public static final String MC_NOTIFICATION = "MC_NOTIFICATION";
    public static final String MC_USE_NOTIFY = "useNotify";
    public final static int CLICK_HOME = 1008;
    public final static int CLICK_AUTO_SETT = 1011;
    public final static int CLICK_DEPOSIT_INFO = 1012;
    public final static String FINANCE_CALENDAR_NODES_LAST_UPDATE = "fin_cal_last_update";
    public static final String MINSK_TIME_ZONE = "GMT+0300";
    public static final String DEFAULT_MINSK_STATIC_MAP = "https://maps.googleapis.com/maps/api/staticmap?center=%D0%9C%D0%B8%D0%BD%D1%81%D0%BA&zoom=11&size=900x200&key=";
    public static final String KEY_FROM_MSI = "FROM_MSI";
    public static final String KEY_MAP_TIME = "key_map_time";
    public static final String IS_CHANGE = "is_change";
    public static final String FORMAT_YEAR_MOUNTH_DAY_HH_MM_SS = "yyyyMMddHHmmss";
    public static final String FORMAT_YEAR_MOUNTH_DAY_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DD = "dd";
    public static final String FORMAT_DAY_MOUNTH_YEAR = "dd.MM.yyyy";
    public static final String FORMAT_DAY_MOUNTH_YEAR_HH_MM = "dd.MM.yyyy HH:mm";
    public static final String FORMAT_DAY_MOUNTH_YEAR_HH_MM_SS = "dd.MM.yyyy HH:mm:ss";
    public static final String FORMAT_DAY_MOUNTH_YEAR_HH_MM_2 = "dd.MM.yyyyHH:mm";
    public static final String FORMAT_EEE = "EEE";
    public static final String FORMAT_YEAR_MOUNTH_DAY = "yyyyMMdd";
    public static final String FORMAT_YEAR_MOUNTH_DAY_HH_MM_SS_2 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_MOUNTH_YEAR = "MM.yyyy";
    public static final String FORMAT_MOUNTH_YEAR_2 = "MM/yy";
    public static final String FORMAT_MOUNTH_YEAR_3 = "MMyy";
    public static final String FORMAT_YEAR_MOUNTH_DAY_2 = "yyyy-MM-dd";
    public static final String FORMAT_YEAR_MOUNTH_DAY__2 = "yyyyMMdd235959";
    public static final String FORMAT_YEAR_MOUNTH_DAY__0 = "yyyyMMdd000000";
    public static final String FORMAT_DAY_MOUNTH_YEAR_2 = "dd MMMM yyyy";
    public static final String FORMAT_MMMM = "MMMM";
    public static final String FORMAT_YEAR_MOUNTH_DAY_HH_T_MM_SS_2 = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String FORMAT_YEAR_MOUNTH_DAY_HH_MM_SS_SSS = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final int TRANSFER_CURS_ERR = 10016;
    public static final int TRANSFER_COMISSION_ERR = 10013;
    public static final int ERR_CODE_SMS_SECURE = 10415;
    public static final int SESSION_ERR = 10022;//Время сессии истекло.
    //Бизнес ошибка
    public static final String ERROR_CODE = "error";
    public static final String ERROR_TEXT = "errorText";
    public static final String ERROR_INFO = "errorInfo";
    public static final String CODE_QR = "CODE_QR";
    public static final String PAY_CODE = "ServiceId";
    public static final String FREE_PAY_CODE = "203";
    public static final String QIWI_SERVICE_ID = "QIWISERVICEID";
    public static final String TRN_ATMFRN = "TRN_ATMFRN";
    public static final String TRN_OTHER = "TRN_OTHER";
    public static final String MOTSNYI_CARD_KEY = "YOUR_MOTSNYI_CARD_KEY";
    public static final String BELCARD_NAME = "белкарт";
    public static final String MAESTROCARD_NAME = "maestro";
    public final static String NO_AUTH_AFTER_PIN = "no_auth_after_pin";
    public final static String NO_AUTH ="no_auth";
    public final static String EXCLUDE_CARD_ID = "exluce_card_id_";

    public static final String URL_M_CARD_NOTIFICATION_STATUS_TASK = BASE_URL + "services/v2/card/changeNotificationStatus";

    public static final String IS_FREE_PAYMENT = "is_free_payment";

    public static final String CONST_SKEY = "ideaB_m";
    public static final String BASE_URL_DEMO = "https://demo-functions.example/";
    public static final String URL_DEPOSIT_VYPISKA_DEMO = BASE_URL_DEMO;
    public static final String URL_CREDIT_VYPISKA_DEMO = BASE_URL_DEMO;
    public static final String URL_CURRENT_ACCOUNT_VYPISKA_DEMO = BASE_URL_DEMO;
    public static final String URL_CARD_VYPISKA_DEMO = "https://demo-functions.example/demoGetCardAccountFullStatement";
    public static final String MPZ_URL =
            "https://192.168.100.212:9443/";

    public static final String URL_CREDIT_FIELD = BASE_URL + "services/v2/order/credit";
    public static final String URL_MSI_SEND_SMS = BASE_URL + "services/v2/msi/oauth/create/sendSmsCode";
    public static final String URL_MSI_CREATE_USER = BASE_URL + "services/v2/msi/oauth/create/user";
    public static final String URL_MSI_LOGIN = BASE_URL + "services/v2/msi/oauth/login";
    public static final String URL_MOBILE_PARAMS = BASE_URL + "services/v2/user/getMobileParams";
    public static final String MPZ_CREDIT_REQUEST = BASE_URL
            + "services/v2/mpz/executeRequest";
    public static final String SAVE_PERSONAL_DATA_URL = BASE_URL + "services/v2/client/changeCustomerData";
    public static final String GET_NSI_DATA_URL = BASE_URL + "services/v2/information/nsi/getNsiData";
    public static final String CARD_REQUISITES_URL = BASE_URL + "services/v2/card/getCardNumberPath";
    public static final String CARD_CVC_CVV_URL = BASE_URL + "services/v2/card/getCardSecurityCode";
    public static final String URL_SMS_NOTIFICATION_STATUS = BASE_URL + "services/v2/sms/getSmsNotificationStatus";
    public static final String URL_SMS_NOTIFICATION_ADD = BASE_URL + "services/v2/sms/createSmsNotification";
    public static final String URL_SMS_NOTIFICATION_UPDATE = BASE_URL + "services/v2/sms/updateSmsNotification";
    public static final String URL_SMS_NOTIFICATION_REMOVE = BASE_URL + "services/v2/sms/deleteSmsNotification";

    public static final String URL_VISA_PROMO_CATEGORIES = "https://vendor.example/api/visa/category/";
    public static final String URL_VISA_PROMO_ADDRESSES = "https://vendor.example/api/visa/addresses/";
    public static final String ADS_CREDIT_URL = "http://bank.example/private/loans/cards/";
    public static final String ADS_DEPOSIT_URL = "http://bank.example/private/deposits/rouble/";
    public static final String ADS_CARDS_URL = "http://bank.example/private/cards/";
    public static final String ADS_VISA_URL = "http://bank.example/private/cards/akcii-visa/";
    public static final String ADS_GIFTS_URL = "https://bank.example/life/credits/gifts/";
    public static final String LIST_SAVE_CARDS_URLS = "list_save_cards_urls";
    public static final String LIST_SAVE_CARDS_NAME = "list_save_cards_name";
    public static final String MSI_STATE_PARAMETER = "state";
    public static final String MSI_AUTHORIZE_PARAMETER = "authorize";
    public static final String MSI_CANCEL_PARAMETER = "execute=cancel";
    public static final String MSI_CALLBACK_PARAMETER = "callback";
    public static final String URL_MSI_CALLBACK = "https://mbank.bank.example/oauth2/callback";
    public static final String URL_MSI_ENTER =
            "https://ioauth.raschet.by:4443/oauth/authorize/?client_id=YOUR_MSI_CLIENT_ID&event_id=%s&redirect_uri=%s&scope=msi_subject+msi_national_id_number+msi_id_document+msi_contact+msi_user_registration_info+msi_session_info&response_type=code&authentication=online_otp&state=%s";
    public static final String URL_MSI_REGISTER = "https://ipersonal.raschet.by/msi/register";
    public static final String MSI_CODE_PARAMETER = "code";
    public static final String MSI_AUTOREGISTER_PARAMETER = "autoregister";
    public static final String MSI_AUTOREGISTER_PATH_PARAMETER = "/autoregister/";
    public static final String MSI_EVENTID_PARAMETER = "eventId";
    public static final int MSI_USER_WITHOUT_LOGIN_ERROR = 100301;
    public static final String BOTTOM_FRAG = "bottom_sheet_dialog";
    public static final String FRAGMENT_DIALOG = "dialog_fragment";

    public static final String FRAGMENT_MAIN = "page_main";
    public static final String FRAGMENT_CHILD = "_subpage";
    public static int VISA_PROMO_ADDRS_LIMIT = 0;

    public static final String URL_SET_CARDS_ORDERING = BASE_URL + "services/v2/card/setProductsOrder";
    public static final String URL_GET_CREDIT_LIST_PRODUCT = BASE_URL + "services/v2/credit/getCreditProduct";
    public static final String URL_GET_CARDS_FOR_ORDER_CREDIT = BASE_URL + "services/v2/credit/getCardsForOrderCredit";
    public static final String URL_VERIFY_USER_DATA = BASE_URL + "services/v2/credit/verifyUserDataAndAgreement";
    public static final String URL_ORDER_FORM = BASE_URL + "services/v2/credit/getOrderForm";
    public static final String URL_SEND_ORDER_FORM = BASE_URL + "services/v2/credit/sendOrderForm";
    public static final String URL_CREDIT_ORDER = BASE_URL + "services/v2/credit/getCreditOrders";
    public static final String URL_CREDIT_ORDER_DETAIL = BASE_URL + "services/v2/credit/getCreditOrderDetail";
    public static final String URL_CREDIT_ORDER_OFFER = BASE_URL + "services/v2/credit/getCreditOrderOffer";
    public static final String URL_CREDIT_ORDER_CONTRACT = BASE_URL + "services/v2/credit/getCreditOrderContract";
    public static final String URL_CREDIT_CONFIRM_ORDER = BASE_URL + "services/v2/credit/confirmOrder";
    public static boolean BLOCK_CARD_PREMIUM_FEATURES = false;

    //Класс кодов запросов
    public static class RequestCode {
        public static final int RC_CREDIT_ACTIVITY = 135;
    }

    //Класс, содержащий константы, чтобы различать в каком действии мы находимся
    public static class UIAction {
        public static final byte ACTION_PRODUCT_RENAME = 101;
    }

    //Класс кодов ошибок
    public static class ErrorCodes {
        public static final int ERROR_SEND_CVV = 11700;
        public static final int ERROR_CONNECT_3DS = 11701;
        public static final int ERROR_CONNECT_3DS_AND_CVV = 11702;
        public static final int SUCCESSFULLY_CONNECT_3DS_AND_SEND_CVV = 0;
        public static final int ERROR_PRODUCT_DEPRECATED = 10055;
    }

    public static class ReceiptFormats {
        public static final String TXT = "TXT";
        public static final String PDF = "PDF";
        public static final String PNG = "PNG";
    }

    public static class PaymentItemType {
        public static final byte PAYMENT_TYPE_ERIP = 0;
        public static final byte PAYMENT_TYPE_CUSTOM = 1;
        public static final byte PAYMENT_TYPE_QUICK = 2;
        public static final byte PAYMENT_TYPE_ONECLICK = 3;
        public static final byte PAYMENT_TYPE_AUTO = 4;
        public static final byte PAYMENT_TYPE_TRANSFER_SELF = 5;
        public static final byte PAYMENT_TYPE_TRANSFER_CLIENT = 6;
        public static final byte PAYMENT_TYPE_TRANSFER_PHONE = 7;
        public static final byte PAYMENT_TYPE_TRANSFER_OVERDRAFT = 8;
        public static final byte PAYMENT_TYPE_QIWI = 9;
        public static final byte PAYMENT_TYPE_CHARITY = 10;
        public static final byte PAYMENT_TYPE_QR = 11;
    }

    public static class JSONFieldKey {
        public static final String JFK_ATTRIBUTE_CODE = "attributeCode";
        public static final String JFK_ATTRIBUTE_VALUE = "attributeValue";
        public static final String JFK_DEPOSIT_ATTRIBUTE = "depositAttribute";
        public static final String JFK_DEPOSIT_FILTER = "depositFilter";
        public static final String JFK_DEPOSIT_FILTER_BARE = "BARE";
        public static final String JFK_CONDITION = "condition";
        public static final String JFK_DEPOSIT_CARDACCOUNT = "depositAccount";
        public static final String JFK_CURRENCY = "currency";
        public static final String JFK_CURRENT_ACCOUNT = "currentAccount";
        public static final String JFK_CREDIT_ACCOUNT = "creditAccount";
        public static final String JFK_CARDACCOUNT = "cardAccount";
        public static final String JFK_ADDITIONAL_CARDACCOUNT = "additionalCardAccount";
        public static final String JFK_PREMIUM_TYPE = "premiumType";
        public static final String JFK_RETAIL_ACCOUNTS = "retailAccounts";
        public static final String JFK_RETAIL_ACCOUNT = "retailAccount";
        public static final String JFK_CORPORATE_CARDACCOUNT = "corporateCardAccount";
        public static final String JFK_LOGIN = "login";
        public static final String JFK_PASSWORD = "password";
        public static final String JFK_SESSION_TOKEN = "sessionToken";
        public static final String JFK_OVERVIEWRESPONSE = "overviewResponse";
        public static final String JFK_PAY_PASS = "payPass";
        public static final String JFK_LONGITUDE = "longitude";
        public static final String JFK_LATITUDE = "latitude";
        public static final String JFK_SUBCATEGORIES = "subcategories";
        public static final String JFK_MERCHANTS = "merchants";
        public static final String JFK_PAYMENT_TYPE = "payment_type";
        public static final String JFK_MERCHANT_ID = "merchant_id";
        public static final String JFK_IMAGE_RESOLUTION = "imageResolution";
        public static final String JFK_REDEMPTION_TELEPHONE = "redemption_telephone";
        public static final String JFK_REDEMPTION_EMAIL = "redemption_email";
        public static final String JFK_CONTENT_ID = "content_id";
        public static final String JFK_MERCHANT_TERMS = "merchant_terms";
        public static final String JFK_REDEMPTION_URL = "redemption_url";
        public static final String JFK_PRODUCT_CODE = "productCode";
        public static final String JFK_RESULTS = "results";
        public static final String JFK_NAME = "name";
        public static final String JFK_DESCRIPTION = "description";
        public static final String JFK_ADDRESS_1 = "address1";
        public static final String JFK_ADDRESS_2 = "address2";
        public static final String JFK_CATEGORY = "category";
        public static final String JFK_IMAGES = "images";
        public static final String JFK_OFFERS_LIST = "offers_list";
        public static final String JFK_OFFER_TITLE = "offer_title";
        public static final String JFK_VISA_TERMS = "visa_terms";
        public static final String JFK_OFFER_COPY = "offer_copy";
        public static final String JFK_PROMOTION_FROM_DATE = "promotion_from_date";
        public static final String JFK_PROMOTION_TO_DATE = "promotion_to_date";
        public static final String JFK_REDEMPTION_CHANNEL = "redemption_channel";
        public static final String JFK_OFFER_ID = "offer_id";
        public static final String JFK_USER = "user";
        public static final String JFK_KEY = "key";
        public static final String JFK_TIMESTAMP = "timestamp";
        public static final String JFK_FILE_LOCATION = "file_location";
        public static final String JFK_VALUE = "value";
        public static final String JFK_WITHBALANCE = "withBalance";
    }

    public static class NfcConfig {
        public static boolean enableConsoleLog = true;
        public static boolean enableFileLog = true;
        public static final int TIME_PAY_MILS = 30000;
        public static final int TIME_PAY_MILS_INTERVAL = 1000;
    }

    public static class AppConfig {
        public static final boolean SHOW_CARD_REORDER_WARNING = false; //Показывать ли диалог об ошибки при изменении порядка карт
        public static final boolean SHOW_DEPRECATED_PRODUCT_DIALOG = false; //Показыывать ли ошибку неактуального продукта
        public static boolean USE_FAKE_RESPONSES = false; // Режим работы в фейками
        public static boolean DO_NOT_OPEN_PRODUCT = false; //Не открывать счета и карты
        public static boolean DO_NOT_PAY = false; //Транзакции отправляются только на первой стадии
        public static final long LIFETIME = 1000 * 60 * 5;
        public static boolean FILTER_PROMO_OFFERS_ON_REQUEST = true;
        public static final boolean ALLOW_SELECT_OVER_CARD_FOR_REPAY = true; //Показывать пункт с выбором привязанных карт для погашения кредита
        public static boolean ALLOW_MSI_AUTH = true; //Если true, то наличие авторизации в сбер идентификаторе является условием допуска в приложение
        public static boolean CHECK_FULL_USER_INFO = true; //Проверять ли полную информацию о пользователе, либо только его наличие
        public static boolean BLOCK_ADD_CARD_ACCOUNT_OPTION = false; //Попытка реализации блокирования кнопки добавления подключения карт
        public static boolean SHOW_PROMO_OBJECT_IMAGES = false;
        public static int PROMO_DATA_LIFETIME = 1000 * 60 * 60 * 24;
        public static boolean TEST_FIRST_LOGIN_VIA_MSI = false; //Если true, то при входе в систему по паролю вместе со стандартным процессом регистрации в сбер идентификаторе произойдёт вызов метода firstLogin, а в приложении для разработчиков появится соответствующий раздел
        public static boolean TEST_SMS_NOTIFICATION = false; //Показывать ли тестовое меню для конфигурации sms оповещений
        public static final double ADS_SCROLL_DELAY_FACTOR = 4; //То, во сколько раз будет замедляться скролл при перелистывании страниц
        public static boolean NEW_CARD_ACC_CURRENCY_BY_CLICK = true; //Выбирать валюту для счёта не с помощью диалога а с помощью клика на соответствующую кнопку
        public static boolean TEST_CALL_REQUEST = false; //Тестировать запрос обратного звонка
        public static boolean TEST_CARD_REQUISITES = false; //Указывает меню для тестирования получения счётных реквизитов карты
        public static boolean SHOW_TEST_FAB = false; //Показывает кнопку вызова тестовой активити на пейджере
        public static boolean NEW_MSI_IMPL_W_OLD_TEXT = false; //Реализует флоу регистрации как в новом msi, но при этом использует старые сообщения
        public static boolean ALLOW_FOREIGN_CURR_SET_EVEN_ONE = false; //Если true, то даже если счёт в одной валюте она будет доступна для выбора
        public static boolean SHOW_FOREIGN_CURR_OPTION_EVEN_ONE = true; //Показывать пункт "другая валюта" даже если она всего одна
        public static boolean BLOCK_NEW_MSI_IMPL = false; //Блокирует новую реализацию метода
        public static boolean TEST_AS_ZERO_DEPOSIT = false; //Отображает вклад как нулевой
        public static boolean USE_FLOATING_MENU_FOR_CARD_ORDER = false; //Отображает плавающее меню, позволяющее сориентировать все продукты, в пределах окошка
    }

    public static class WidgetFields {
        public static final String ID = "_id";
        public static final String IDX = "_idx";
        public static final String URL = "_url";
        public static final String BALANCE = "_balance";
        public static final String TYPE = "_type";
        public static final String BLOCK = "_block";
        public static final String CURRENCY = "_currency";
        public static final String DATE = "_date";
        public static final String MASKED = "_masked";
        public static final String NAME = "_name";
    }
}
