/*
 * Holds the global user provider and a list index check.
 */
package base.service.provider.user

import base.app.weather.module.net.bean.UserProvider

object UserService {
    var provider: UserProvider? = null

    fun userProvider() = provider

    /**
     * For example, start 2, count 3 and step 2 give 6, which is kept only if below both the size
     * and end, else -1.
     */
    fun safeIndex(list: List<*>?, start: Int?, count: Int, end: Int?, step: Int): Int {
        val index = (start ?: 0) + (count - 1) * step
        return if (index in 0 until minOf(list.orEmpty().size, end ?: Int.MAX_VALUE)) index else -1
    }
}
