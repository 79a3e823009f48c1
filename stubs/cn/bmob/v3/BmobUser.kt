// Stand-in for the Bmob sign-in SDK's BmobUser (a sign-in service that can't be had here): only the
// members the app calls. Nobody can sign in, so there is no current user.
package cn.bmob.v3

/**
 * The current user comes only from this private in-memory field.
 */
open class BmobUser {
    companion object {
        private var currentUser: BmobUser? = null

        fun isLogin(): Boolean = currentUser != null

        fun <T : BmobUser> getCurrentUser(clazz: Class<T>): T = clazz.cast(currentUser)
    }
}
