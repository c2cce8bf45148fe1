/*
 * Helpers around a mutable global ControlBean, name formatting, Activity lookup and debounced
 * clicks.
 */
package com.live.aurora.weather.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import base.app.weather.module.net.bean.ControlBean

var control = ControlBean()

fun getControlBean() = control

fun Int.isEnabled() = this == 1

fun String?.formatName(location: Boolean) = orEmpty() + if (location) "(定位)" else ""

/**
 * Recurses through ContextWrapper base contexts until an Activity appears; any other context
 * yields null.
 */
fun Context.getActivity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.getActivity()

fun View.clickWithDelay(delay: Long, block: () -> Unit) {
    var last = -delay // so the first click always counts
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // With delay 500, clicks at 1000 and 1400 run once, and one at 1500 runs again.
        if (now - last >= delay) block().also { last = now }
    }
}
