/*
 * UserProvider hands back the UserInfo it was given, or null, and getUser can be overridden.
 */
package base.app.weather.module.net.bean

class UserInfo(val code: String? = null, val name: String? = null, val location: Boolean = false)

open class UserProvider(private val user: UserInfo? = null) {
    open fun getUser() = user
}
