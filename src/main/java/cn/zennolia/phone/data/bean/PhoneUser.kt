/*
 * Bmob user that adds the membership expiry the VIP check reads.
 */
package cn.zennolia.phone.data.bean

import cn.bmob.v3.BmobUser

class PhoneUser : BmobUser() {
    /**
     * 会员过期时间，时间戳（秒）
     */
    var expiration_time: Long? = null
}
