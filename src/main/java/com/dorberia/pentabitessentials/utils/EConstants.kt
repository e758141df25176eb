/*
 * Names the fixed values shared across this package as top-level compile-time constants. Most are
 * upper-case strings used as lookup keys for configuration entries, alongside messages, URLs, date
 * patterns and numeric or boolean defaults. Because they are const val, each value is copied into
 * every place that uses it when the code is built, so a change only takes effect in code rebuilt
 * against it. Many keys have a DEFAULT_-prefixed value named after them; those numbers are Int
 * unless an L suffix makes them Long. Any lookup matches the stored text, not the Kotlin name, and
 * several names differ from their text.
 */
package com.dorberia.pentabitessentials.utils

const val SUBSCRIBED_STATUS_ID = 1

const val LOG_NAME = "PTB_LOG"

const val ADS_LOG_NAME = "PTB_LOG_ADS"

const val ANALYTICS_LOG_NAME = "PTB_LOG_ANALYTICS"

/**
 * The value ends in a slash, so paths joined onto it need no leading slash of their own.
 */
const val LIVE_BASE_URL = "http://api.studio.example/"

const val IRON_SOURCE_MEDIATION_NAME = "ironSource"

const val MAX_MEDIATION_NAME = "max"

const val HELIUM_MEDIATION_NAME = "helium"

const val ADMOB_MEDIATION_NAME = "admob"

const val SUBSCRIPTION_ID = "subscriptionId"

/**
 * Holds the same text as BASE_URL further down, so both names refer to one key and are
 * interchangeable.
 */
const val API_BASE_URL = "BASE_URL"

const val POOR_INTERNET_CONNECTION_MSG = "Check your internet connection; server connection failed."

const val ERROR_MESSAGE = "Something went wrong"

const val DISABLED_EVENTS_LIST = "DISABLED_EVENTS_LIST"

const val IRON_SOURCE_DEFAULT_IDS = "IRON_SOURCE_DEFAULT_IDS"

const val MAX_DEFAULT_IDS = "MAX_DEFAULT_IDS"

const val HELIUM_DEFAULT_IDS = "HELIUM_DEFAULT_IDS"

/**
 * The text contains a non-ASCII character, so it matches only a key written with that exact
 * character.
 */
const val CP_SCREEN_TIME = "C§P_COUNT_DOWN"

/**
 * Lists joined on this single comma cannot carry elements that contain a comma, since splitting
 * them again would break such elements apart.
 */
const val STRING_DIVIDER = ","

/**
 * The stored text is spelled ADS_CONFIGRATION_DATA, as are the texts of OTHER_CONFIG and
 * AD_LOAD_CONFIG. A lookup matches only that exact spelling.
 */
const val ADS_CONFIG_DATA = "ADS_CONFIGRATION_DATA"

const val IRON_SOURCE_DEFAULT_PLACEMENT = "Default"

/**
 * Same text as IRON_SOURCE_DEFAULT_PLACEMENT, so comparing the two always gives equal.
 */
const val MAX_DEFAULT_PLACEMENT = "Default"

const val INTERSTITIAL_WAIT_TIME = 5000
/**
 * Kept below INTERSTITIAL_WAIT_TIME (1000 against 5000). Both are Int, unlike the Long
 * DEFAULT_DIFFERENCE_BETWEEN_TWO_FULL_SCREEN_ADS.
 */
const val INTERSTITIAL_MINIMUM_WAIT_TIME = 1000

const val OTHER_CONFIG = "OTHER_CONFIGRATIONS"

const val ADS_DATA = "ADS_DATA"

const val PLACE_HOLDER = "PLACE_HOLDER"

const val NO_OF_CLICKS = "NO_OF_CLICKS"

/**
 * The text shortens CLICKS to CLKS, as CLICKS_TO_START_ADS below does, so searches for the stored
 * key have to use the short form.
 */
const val CLICKS_TO_ADS = "CLKS_TO_ADS"

const val CLICKS_TO_START_ADS = "CLKS_TO_START_ADS"

const val RATE_US_ASKED = "RATE_US_ASKED"

const val E_IS_RATING_ASKED = "E_IS_RATING_ASKED"

const val NO_OF_SESSIONS_TO_RATE_US = "SESSIONS_TO_RATE_US"

const val AD_LOAD_CONFIG = "AD_LOADING_CONFIGRATIONS"

const val CP_NAME = "CP_NAME"

const val NETWORK_ON_AD_FORMAT_CONFIG = "NETWORK_ON_AD_FORMAT"

const val REMOVE_ADS = "REMOVE_ADS"

const val PRIVACY_POLICY = "PRIVACY_POLICY"

const val TERMS_OF_USE = "TERMS_OF_USE"

const val TIME_CHANGE_OPERATION_PER_SESSION = "TIME_CHANGE_OPERATION_PER_SESSION"

const val CLKS_CHANGE_OPERATION_PER_SESSION = "CLKS_CHANGE_OPERATION_PER_SESSION"

const val MIN_TIME_TO_SHOW_APP_OPEN = "MIN_TIME_TO_SHOW_APP_OPEN"

const val MAX_SESSIONS_TO_CHANGE_AD_OPERATION = "MAX_SESSIONS_TO_CHANGE_AD_OPERATION"

const val LOADING_BEFORE_AD = "LOADING_BEFORE_AD"

/**
 * A standard charset name, accepted by Charset.forName and by the String constructors and getBytes
 * overloads that take a charset name.
 */
const val CHAR_SET_NAME = "UTF-8"

const val IRON_SOURCE_CONFIG = "IRON_SOURCE"

/**
 * Same text as NETWORK_ON_AD_FORMAT_CONFIG, so the two names are interchangeable.
 */
const val NETWORK_ON_AD_FORMAT = "NETWORK_ON_AD_FORMAT"

/**
 * Ends with a space so that a format name can be appended directly to complete the message.
 */
const val NETWORK_NOT_AVAILABLE_FOR_FORMAT = "Network not available for ad format "

const val NETWORK_TO_FORMAT_NOT_FOUND = "Network to Ad Format Map not found"

const val INTERSTITIAL_REQUEST_LOGIC = "INTERSTITIAL_REQUEST_LOGIC"

const val TIME_DIFFERENCE_TO_REQUEST_INTERSTITIAL = "TIME_DIFFERENCE_TO_REQUEST_INTERSTITIAL"

/**
 * Lower-case snake_case text, unlike the upper-case keys around it; REWARD_EARNED follows the same
 * form.
 */
const val AD_CLICKED = "ad_click"

const val REWARD_EARNED = "ad_reward"

const val URLS_CONFIG = "URLs"

const val PRIVACY_POLICY_URL = "https://www.studio.example/privacy-policy"

const val TERMS_OF_USE_URL = "https://www.studio.example/terms-of-use"

const val PLACEHOLDER_1 = "1"

const val MMP_CONFIGURATIONS = "MMP_CONFIGURATIONS"

const val REVENUE_CONFIG = "IMP_LVL_REV_REPORTING"

const val APPS_FLYER_DEV_KEY_DEFAULT = "APPS_FLYER_DEV_KEY_DEFAULT"

const val APPS_FLYER_DEV_KEY = "APPS_FLYER_DEV_KEY"

const val ADJUST_APP_TOKEN_DEFAULT = "ADJUST_APP_TOKEN_DEFAULT"

const val ADJUST_APP_TOKEN = "ADJUST_APP_TOKEN"

const val FB_APP_ID_FOR_ADJUST_DEFAULT = "FB_APP_ID_FOR_ADJUST_DEFAULT"

const val FB_APP_ID_FOR_ADJUST = "FB_APP_ID_FOR_ADJUST"

const val REPORT_REV_LVL_MMP_DEFAULT = "REPORT_REV_LVL_MMP_DEFAULT"

const val REPORT_REV_LVL_MMP = "REPORT_REV_LVL_MMP"

/**
 * The stored text shortens BANNER to BAN, and the next two keys shorten to INT and REW. The
 * DEFAULT_ names further down follow these shortened forms, not the Kotlin names.
 */
const val IS_IMP_LVL_REV_BANNER_ENABLED = "IS_IMP_LVL_REV_BAN_ENABLED"

const val IS_IMP_LVL_REV_INTERSTITIAL_ENABLED = "IS_IMP_LVL_REV_INT_ENABLED"

const val IS_IMP_LVL_REV_REWARDED_ENABLED = "IS_IMP_LVL_REV_REW_ENABLED"

const val IS_IMP_LVL_REV_NATIVE_ENABLED = "IS_IMP_LVL_REV_NATIVE_ENABLED"

const val IS_IMP_LVL_REV_APPOPEN_ENABLED = "IS_IMP_LVL_REV_APPOPEN_ENABLED"
const val IS_e_AD_EVENT_ENABLED = "IS_e_AD_EVENT_ENABLED"

const val ONE_TIME_PRE_LOAD = "ONE_TIME_PRE_LOAD"

const val APPS_KIT_SDK_CONFIG_DEV = "AKS_CONFIGS_DEV"

const val APPS_KIT_SDK_CONFIG_LIVE = "AKS_CONFIGS_LIVE"

const val REWARDED_LOAD_TIMEOUT = "REWARDED_LOAD_TIMEOUT"

const val INTERSTITIAL_LOAD_TIMEOUT = "INTERSTITIAL_LOAD_TIMEOUT"

const val APP_OPEN_LOAD_TIMEOUT = "APP_OPEN_LOAD_TIMEOUT"

const val IS_ONE_TIME_PRE_LOAD_ENABLED = "IS_ONE_TIME_PRE_LOAD_ENABLED"

const val LOAD_AD_IMAGE_PATH = "LOAD_AD_IMAGE_PATH"

/**
 * Differs from ReportAdEventKey only by the _DEV suffix. APPS_KIT_SDK_CONFIG_DEV and
 * APPS_KIT_SDK_CONFIG_LIVE use the same dev/live split.
 */
const val DEV_ReportAdEventKey = "e_AD_DEV"

const val ReportAdEventKey = "e_AD"

const val TOKEN = "TOKEN"

const val DorberiaLabs = "DorberiaLabs"

const val IS_LOAD_AFTER_SHOW_ENABLED = "IS_LOAD_AFTER_SHOW_ENABLED"

const val DEFAULT_IS_LOAD_AFTER_SHOW_ENABLED = false

const val HOURS_TO_MAKE_NOTIFICATION = "HOURS_TO_MAKE_NOTIFICATION"

const val CONFIG_KEY = "config"

const val D0_STORED_DATE = "D0_STORED_DATE"

const val CP_AD = "CP_AD"

const val FP_AD = "FP_AD"

const val CP_ID_DEFAULT = "CP"

const val FP_ID_DEFAULT = "FP"

const val LAST_CP_INDEX = "LAST_CP_INDEX"

const val LAST_FP_INDEX = "LAST_FP_INDEX"

const val LAST_REQUEST_VERSION = "LAST_REQUEST_VERSION"

const val DEFAULT_HRS_TO_MAKE_NOTIFICATION = 2

const val LOADING_BEFORE_CP_AD = "LOADING_BEFORE_CP"

const val DEFAULT_LOADING_BEFORE_CP = 3

const val BASE_URL = "BASE_URL"

const val MAX_ADS_DATA = "MAX_ADS_DATA"

const val HELIUM_ADS_DATA = "HELIUM_ADS_DATA"

const val DEFAULT_IS_e_AD_EVENT_ENABLED = false

const val DEFAULT_IS_IMP_LVL_REV_BAN_ENABLED = false

const val DEFAULT_IS_IMP_LVL_REV_INT_ENABLED = false

const val DEFAULT_IS_IMP_LVL_REV_NATIVE_ENABLED = false

const val DEFAULT_IS_IMP_LVL_REV_APPOPEN_ENABLED = false

const val DEFAULT_IS_IMP_LVL_REV_REW_ENABLED = false

const val DEFAULT_IS_ONE_TIME_PRE_LOAD_ENABLED = false

const val CURRENT_SESSION = "CURRENT_SESSION"

const val CURRENT_NO_OF_SESSIONS = "CURRENT_NO_OF_SESSIONS"

/**
 * This is JSON array text holding one string element, not a STRING_DIVIDER-joined list. Splitting
 * it on the comma would keep the brackets and quotes in the result.
 */
const val DEFAULT_REPORT_REV_LVL_MMP = "[\"FIREBASE\"]"

const val DEFAULT_TOKEN = "DEFAULT_TOKEN"

const val DEFAULT_SESSION_LENGTH_IN_MIN = 30

const val SESSION_LENGTH_IN_MIN = "SESSION_LENGTH_IN_MIN"

const val DEFAULT_INTERSTITIAL_LOAD_TIMEOUT = 5

const val DEFAULT_REWARDED_LOAD_TIMEOUT = 5


const val DEFAULT_APP_OPEN_LOAD_TIMEOUT = 2


const val E_ALL_CONFIGS = "E_ALL_CONFIGS"

const val DEFAULT_AD_LOADING_TIME = 4000

const val DEFAULT_MIN_TIME_TO_SHOW_APP_OPEN = 20

const val AD_CLICK_ACTION = "AD_CLICK_ACTION"

const val ADS_BUFFER = 4

const val ADMOB_CONFIG = "ADMOB"

const val AdMOB_DEFAULT_IDS = "AdMOB_DEFAULT_IDS"

const val MAX_CONFIG = "MAX"

const val HELIUM_CONFIG = "HELIUM"

/**
 * Carries the same numbers as SDK_VERSION, with underscores in place of dots. The two are separate
 * literals, so each has to be updated on its own.
 */
const val BUILD_NAME = "3_4_2"
const val SDK_VERSION = "3.4.2"

const val DEFAULT_TIME_CHANGE_OPERATION_PER_SESSION = 0

const val DEFAULT_CLKS_CHANGE_OPERATION_PER_SESSION = 0

const val DEFAULT_MAX_SESSIONS_TO_CHANGE_AD_OPERATION = 5

const val DEFAULT_CLKS_TO_START_ADS = 1

const val DEFAULT_CLKS_TO_ADS = 3

const val DEFAULT_LOADING_BEFORE_AD = 3

/**
 * The only numeric default with an L suffix, so it is a Long. Assigning it to an Int, or comparing
 * it with == against one, needs an explicit conversion.
 */
const val DEFAULT_DIFFERENCE_BETWEEN_TWO_FULL_SCREEN_ADS = 2000L

const val DEFAULT_INTERSTITIAL_REQUEST_LOGIC = 3

const val DEFAULT_TIME_DIFFERENCE_TO_REQUEST_INTERSTITIAL = 30

const val DEFAULT_CP_COUNT_DOWN = 5

const val DEFAULT_TIME_DIFF_AOPEN_INT = 10

const val DEFAULT_TIME_DIFF_REW_INT = 10

const val TIME_DIFF_AOPEN_INT = "TIME_DIFF_AOPEN_INT"

const val TIME_DIFF_REW_INT = "TIME_DIFF_REW_INT"

const val IS_CONSOLE_LOGS_ENABLED = "IS_CONSOLE_LOGS_ENABLED"

const val DEFAULT_IS_CONSOLE_LOGS_ENABLED = false

const val IRON_SOURCE_ADS_DATA = "IRON_SOURCE_ADS_DATA"

const val UPDATE_CLICKS_TO_ADS = "UPDATE_CLICKS_TO_ADS"

const val UPDATE_TIME_TO_ADS = "UPDATE_TIME_TO_ADS"

const val DEFAULT_TIME_DIFFERENCE_BETWEEN_AD_DISPLAY = 30000

/**
 * The name says status, but the stored text names a subscription id.
 */
const val STORED_APP_STATUS = "STORED_APP_SUBSCRIPTION_ID"

const val STORED_DATE = "STORED_DATE"

const val EXPIRY_DATE = "EXPIRY_DATE"

const val RESPONSE_EXPIRY_DATE = "expiryDate"

/**
 * Read as a SimpleDateFormat-style pattern: a four-digit year, then month and day, an underscore,
 * then 24-hour hour, minute and second. It has no colons or slashes, so the result can be used in
 * a file name.
 */
const val FILE_NAME_PATTERN = "yyyyMMdd_HHmmss"

/**
 * The T and Z are quoted literals, so the pattern itself does not convert times. The trailing Z is
 * only correct when the formatter's zone is set to UTC.
 */
const val UTC_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

const val LOCAL_NOTIFICATIONS_QUEUE = "LOCAL_NOTIFICATIONS_QUEUE"

const val VERSION = "VERSION"
