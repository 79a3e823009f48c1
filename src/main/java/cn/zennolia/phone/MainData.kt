/*
 * Two global mode flags; isAgree is true only when both are false.
 */
package cn.zennolia.phone

/**
 * 是否为可用模式
 */
fun isAgree(): Boolean {
    return !MainData.browseOnly && !MainData.isOnce
}

object MainData {
    /**
     * 仅浏览模式
     */
    var browseOnly = false

    /**
     * 单次模式
     */
    var isOnce = false
}
