package com.quadadex.util.obfuscator

// Obfuscated constants; each value is decoded with reveal()
object Keychain {

    //////////////////////////SHIP_BOOK_APP_ID////////////////////
    val SHIP_BOOK_APP_ID = byteArrayOf(109, 81, 8, 88, 67, 75, 21, 86, 12, 14, 75, 68, 8, 29, 91, 89, 95, 0, 84, 24, 15, 85, 11, 15)

    //////////////////////////SHIP_BOOK_APP_KEY////////////////////
    val SHIP_BOOK_APP_KEY = byteArrayOf(99, 80, 13, 82, 17, 68, 17, 81, 11, 8, 77, 64, 92, 76, 9, 88, 92, 1, 6, 73, 8, 5, 9, 11, 82, 17, 28, 6, 4, 74, 82, 22)

    //////////////////////////SHARED_PROJECT_ID////////////////////
    val SHARED_PROJECT_ID = byteArrayOf(40, 12, 0, 14, 94, 23, 82, 10, 25, 8, 92, 73, 20, 30, 27, 68, 91, 77, 6, 0, 75)

    //////////////////////////SHARED_PROJECT_APPLICATION_ID////////////////////
    val SHARED_PROJECT_APPLICATION_ID = byteArrayOf( 106, 89, 93, 81, 67, 66, 21, 91, 92, 84, 22, 82, 67, 92, 91, 83, 15, 64, 6, 19, 28, 12, 74, 120, 5, 22, 83, 116, 22, 66, 15, 91, 90, 86, 71, 12, 93, 95, 79, 68, 83, 9, 81, 23, 17, 25)

    //////////////////////////SHARED_PROJECT_API_KEY////////////////////
    val SHARED_PROJECT_API_KEY = byteArrayOf(26, 42, 22, 0, 32, 10, 100, 1, 93, 44, 100, 18, 63, 38, 28, 43, 58, 123, 50, 34, 11, 2, 94, 112, 19, 67, 43, 14, 60, 50, 11, 51, 25, 5, 7, 11, 21, 95, 67)

    //////////////////////////SHARED_PROJECT_PACKAGE_NAME////////////////////
    val SHARED_PROJECT_PACKAGE_NAME = byteArrayOf(56, 12, 1, 79, 0, 28, 76, 12, 65, 9, 92, 13, 3, 11, 25, 54, 15, 64, 6, 19, 28, 12, 74)

    //////////////////////////ENV_PASSWORD////////////////////
    val ENV_PASSWORD = byteArrayOf(8, 12, 0, 14, 65, 67, 18, 82, 78, 45)

    //////////////////////////SHARED_PROJECT_REMOTE_CONFIG_DEVELOP_KEY////////////////////
    val SHARED_PROJECT_REMOTE_CONFIG_DEVELOP_KEY = byteArrayOf(40, 11, 13, 19, 22, 23, 127, 16, 27, 31, 71, 10, 18, 49, 8, 6, 0, 72, 11, 6, 44, 1, 75, 52, 4, 31, 10, 49)

    //////////////////////////SHARED_PROJECT_REMOTE_CONFIG_CONSUMER_KEY////////////////////
    val SHARED_PROJECT_REMOTE_CONFIG_CONSUMER_KEY = byteArrayOf(40, 11, 13, 19, 22, 23, 127, 16, 27, 31, 71, 10, 18, 49, 8, 6, 0, 72, 11, 6, 44, 6, 65, 44, 18, 6, 8, 36, 2)

    //////////////////////////SHARED_PROJECT_REMOTE_CONFIG_KIOSK_KEY////////////////////
    val SHARED_PROJECT_REMOTE_CONFIG_KIOSK_KEY = byteArrayOf(40, 11, 13, 19, 22, 23, 127, 16, 27, 31, 71, 10, 18, 49, 8, 6, 0, 72, 11, 6, 44, 14, 71, 45, 18, 24)

    //////////////////////////SHARED_PROJECT_REMOTE_CONFIG_MERCHANT_KEY////////////////////
    val SHARED_PROJECT_REMOTE_CONFIG_MERCHANT_KEY = byteArrayOf(40, 11, 13, 19, 22, 23, 127, 16, 27, 31, 71, 10, 18, 49, 8, 6, 0, 72, 11, 6, 44, 8, 75, 48, 2, 27, 4, 47, 4)

    //////////////////////////SHARED_PROJECT_REMOTE_CONFIG_MARKETING_KEY////////////////////
    val SHARED_PROJECT_REMOTE_CONFIG_MARKETING_KEY = byteArrayOf(40, 11, 13, 19, 22, 23, 127, 16, 27, 31, 71, 10, 18, 49, 8, 6, 0, 72, 11, 6, 44, 8, 79, 48, 10, 22, 17, 40, 30, 23)

    //////////////////////////SHARED_PROJECT_REMOTE_CONFIG_STAGING_KEY////////////////////
    val SHARED_PROJECT_REMOTE_CONFIG_STAGING_KEY = byteArrayOf(40, 11, 13, 19, 22, 23, 127, 16, 27, 31, 71, 10, 18, 49, 8, 6, 0, 72, 11, 6, 44, 22, 90, 35, 6, 26, 11, 38)

    //////////////////////////SHARED_PROJECT_REMOTE_CONFIG_PREPROD_KEY////////////////////
    val SHARED_PROJECT_REMOTE_CONFIG_PREPROD_KEY = byteArrayOf(40, 11, 13, 19, 22, 23, 127, 16, 27, 31, 71, 10, 18, 49, 8, 6, 0, 72, 11, 6, 44, 21, 92, 39, 17, 1, 10, 37)

    //////////////////////////SHARED_PROJECT_REMOTE_CONFIG_KEY////////////////////
    val SHARED_PROJECT_REMOTE_CONFIG_KEY = byteArrayOf(40, 11, 13, 19, 22, 23, 127, 16, 27, 31, 71, 10, 18, 49, 8, 6, 0, 72, 11, 6)

    //////////////////////////SHARED_STRING_CONFIG_DEVELOP////////////////////
    val SHARED_STRING_CONFIG_DEVELOP = byteArrayOf(25, 91, 43, 45, 21, 23, 110, 81, 92, 62, 109, 28, 52, 25, 28, 30, 15, 86, 55, 23, 55, 55, 66, 8, 21, 71, 48, 22, 59, 66, 4, 61)

    //////////////////////////SHARED_STRING_CONFIG_CONSUMER////////////////////
    val SHARED_STRING_CONFIG_CONSUMER = byteArrayOf(25, 91, 43, 45, 21, 23, 110, 81, 92, 62, 109, 28, 52, 25, 28, 30, 15, 86, 55, 23, 55, 55, 66, 8, 21, 71, 48, 22, 59, 66, 4, 61)

    //////////////////////////SHARED_STRING_CONFIG_KIOSK////////////////////
    val SHARED_STRING_CONFIG_KIOSK = byteArrayOf(25, 91, 43, 45, 21, 23, 110, 81, 92, 62, 109, 28, 52, 25, 28, 30, 15, 86, 55, 23, 55, 55, 66, 8, 21, 71, 48, 22, 59, 66, 4, 61)

    //////////////////////////SHARED_STRING_CONFIG_MERCHANT////////////////////
    val SHARED_STRING_CONFIG_MERCHANT = byteArrayOf(25, 91, 43, 45, 21, 23, 110, 81, 92, 62, 109, 28, 52, 25, 28, 30, 15, 86, 55, 23, 55, 55, 66, 8, 21, 71, 48, 22, 59, 66, 4, 61)

    //////////////////////////SHARED_STRING_CONFIG_MARKETING////////////////////
    val SHARED_STRING_CONFIG_MARKETING = byteArrayOf(25, 91, 43, 45, 21, 23, 110, 81, 92, 62, 109, 28, 52, 25, 28, 30, 15, 86, 55, 23, 55, 55, 66, 8, 21, 71, 48, 22, 59, 66, 4, 61)

    //////////////////////////SHARED_STRING_CONFIG_STAGING////////////////////
    val SHARED_STRING_CONFIG_STAGING = byteArrayOf(28, 33, 94, 8, 2, 68, 83, 33, 87, 52, 67, 34, 2, 59, 60, 16, 61, 88, 15, 25, 27, 22, 109, 38, 36, 20, 42, 16, 61, 0, 90, 57, 4, 89, 48, 5, 21, 32, 122, 104, 52, 30, 36, 66, 65, 102, 56, 57, 37, 95, 60, 45, 126, 37, 12, 43, 17, 87, 10, 125, 78, 2, 22, 15)

    //////////////////////////SHARED_STRING_CONFIG_PREPROD////////////////////
    val SHARED_STRING_CONFIG_PREPROD = byteArrayOf(28, 33, 94, 8, 2, 68, 83, 33, 87, 52, 67, 34, 2, 59, 60, 16, 61, 88, 15, 25, 27, 22, 109, 38, 36, 20, 42, 16, 61, 0, 90, 57, 4, 89, 48, 5, 21, 32, 122, 104, 52, 30, 36, 66, 65, 102, 56, 57, 37, 95, 60, 45, 126, 37, 12, 43, 17, 87, 10, 125, 78, 2, 22, 15)

    //////////////////////////SHARED_STRING_CONFIG////////////////////
    val SHARED_STRING_CONFIG = byteArrayOf(62, 38, 0, 55, 62, 25, 68, 52, 14, 93, 120, 29, 59, 4, 46, 30, 12, 28, 44, 21, 41, 85, 124, 49, 2, 67, 47, 117, 34, 54, 54, 38, 46, 54, 31, 93, 34, 92, 122, 108, 2, 42, 39, 38, 16, 103, 33, 21, 46, 94, 59, 45, 75, 7, 46, 71, 10, 2, 41, 90, 118, 52, 57, 22, 61, 65, 79, 19, 57, 48, 34, 47, 12, 66, 31, 30, 35, 10, 9, 82, 13, 37, 23, 9, 65, 34, 82, 80)
}
