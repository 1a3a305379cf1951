package info.garletec.fukidashitweet.constant

/** ログタグ */
const val LOG_TAG = "★★★"
/** 日付フォーマット： 年月日 */
const val FORMAT_YMD = "yyyy/MM/dd"
/** 日付フォーマット： 年月日時分秒 */
const val FORMAT_YMDHMS = "yyyy/MM/dd HH:mm:ss"
/** 空文字 */
const val EMPTY_STRING = ""
/** アンチダブルタップのディレイミリ秒数 */
const val DELAY_MILLIS = 1000L
