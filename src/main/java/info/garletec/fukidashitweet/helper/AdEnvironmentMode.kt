/*
 * Chooses how SDGAdViewHelper requests ads; NONE loads none.
 */
package info.garletec.fukidashitweet.helper

enum class AdEnvironmentMode{
    DEBUG,
    RELEASE,
    NONE;
}
