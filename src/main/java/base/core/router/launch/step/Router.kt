/*
 * Maps path strings to activity classes and launches them through a Postcard that collects Intent
 * extras; context must be assigned before any navigation.
 */
package base.core.router.launch.step

import android.content.Context
import android.content.Intent

object Router {
    lateinit var context: Context
    val routes = mutableMapOf<String, Class<*>>()

    fun router() = this

    fun build(path: String) = Postcard(path)

    class Postcard(private val path: String) {
        private val intent = Intent()

        fun withString(key: String, value: String?) = apply { intent.putExtra(key, value) }

        fun withBoolean(key: String, value: Boolean) = apply { intent.putExtra(key, value) }

        fun navigation() {
            // Unregistered paths return silently, and NEW_TASK is added because context may not be
            // an Activity.
            context.startActivity(intent.setClass(context, routes[path] ?: return).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
