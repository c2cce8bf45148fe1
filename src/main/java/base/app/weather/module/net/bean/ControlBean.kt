/*
 * Holds a nullable list of switch entries, each with an integer state defaulting to 0.
 */
package base.app.weather.module.net.bean

class ControlBean(val switchAllList: List<SwtichAllBean>? = null) {
    class SwtichAllBean(val state: Int = 0)
}
