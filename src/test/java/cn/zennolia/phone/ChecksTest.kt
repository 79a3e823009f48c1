/*
 * Checks that isAgree holds only while neither browseOnly nor isOnce is set, and that isVip holds
 * only for a signed-in user whose expiry lies after now.
 */
package cn.zennolia.phone

import cn.bmob.v3.BmobUser
import cn.zennolia.phone.data.bean.PhoneUser
import cn.zennolia.phone.utils.isVip
import org.junit.Assert.*
import org.junit.Test

class ChecksTest {
    @Test
    fun isAgreeOnlyWhenNeitherModeIsSet() {
        assertTrue(isAgree())
        MainData.browseOnly = true
        assertFalse(isAgree())
        MainData.browseOnly = false
        MainData.isOnce = true
        assertFalse(isAgree())
        // Reset because MainData is shared by every test.
        MainData.isOnce = false
    }

    /** Puts a user where the sign-in stand-in keeps the current one; only tests do this. */
    private fun signIn(expiry: Long?) = BmobUser::class.java.getDeclaredField("currentUser")
        .apply { isAccessible = true }.set(null, PhoneUser().apply { expiration_time = expiry })

    @Test
    fun isVipOnlyForSignedInUserWhoseExpiryIsAhead() {
        // Seconds, the unit of expiration_time.
        val now = System.currentTimeMillis() / 1000
        assertFalse(isVip())
        // Signed in but with no expiry still counts as not VIP.
        signIn(null)
        assertFalse(isVip())
        signIn(now - 60)
        assertFalse(isVip())
        signIn(now + 3600)
        assertTrue(isVip())
    }
}
