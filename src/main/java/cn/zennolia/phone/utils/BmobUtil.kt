/*
 * Checks VIP status from the logged-in Bmob user's expiration_time, a seconds timestamp compared
 * against the current clock.
 */
package cn.zennolia.phone.utils

import cn.bmob.v3.BmobUser
import cn.zennolia.phone.data.bean.PhoneUser
import java.util.Date

/**
 * 是否为vip用户
 * @return 为以上用户返回true，否则错误或没付费返回false
 */
fun isVip(): Boolean {
    if (!BmobUser.isLogin()) return false //未登录
    val phoneUser = BmobUser.getCurrentUser(PhoneUser::class.java)
    if (phoneUser.expiration_time == null) return false //失败或没登录
    //过期时间为时间戳不是Java时间
    val exDate = Date(phoneUser.expiration_time!!.toLong() * 1000)

    //判断当前时间在过期时间之前
    return exDate.time > System.currentTimeMillis()
}
