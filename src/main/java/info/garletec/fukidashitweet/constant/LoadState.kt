package info.garletec.fukidashitweet.constant

/**
 * ロード状態を表す列挙型
 */
enum class LoadState {
    NEW,     // 新規
    RELOAD   // リロード
}
