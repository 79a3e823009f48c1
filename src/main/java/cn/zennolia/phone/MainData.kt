package cn.zennolia.phone

/**
 * 是否为可用模式
 */
fun isAgree(): Boolean {
    // Usable only when neither browse-only mode nor once mode is set.
    return !MainData.browseOnly && !MainData.isOnce
}
