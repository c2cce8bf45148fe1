/*
 * Groups three delay values, each fixed at 500 and returned from a function.
 */
package base.app.weather.module.config

object WeatherClickConfig {
    object Delays {
        fun clickDelay() = 500L
        fun tempDelay() = 500L
        fun rainDelay() = 500L
    }
}
