/*
 * Wraps an inflated home_forty_weather LinearLayout and resolves its child views once, at
 * construction, so callers read plain fields.
 */
package base.app.weather.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import base.app.weather.R

class HomeFortyWeatherBinding(val root: LinearLayout) {
    /**
     * The !! throws at construction if the layout lacks an id, so a field is never null.
     */
    private fun <T : View> find(id: Int): T = root.findViewById(id)!!

    val tvFortyMore: TextView = find(R.id.tv_forty_more)
    val ivVideo: View = find(R.id.iv_video)
    val viewTemp: View = find(R.id.view_temp)
    val tvFortyTemp: TextView = find(R.id.tv_forty_temp)
    val viewRain: View = find(R.id.view_rain)
    val tvFortyRain: TextView = find(R.id.tv_forty_rain)
    val llShowDesc: View = find(R.id.ll_show_desc)
    val tvShowDesc: TextView = find(R.id.tv_show_desc)

    companion object {
        // Inflates detached so the root can be cast and wrapped first, then attaches it only when
        // asked and when parent isn't null.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            HomeFortyWeatherBinding(inflater.inflate(R.layout.home_forty_weather, parent, false) as LinearLayout)
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
