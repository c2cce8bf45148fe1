/*
 * Null list fallback and a visibility toggle that hides with GONE, so no space is kept.
 */
package com.live.thirdlibrary.ext

import android.view.View

fun <T> List<T>?.orEmpty(): List<T> = this ?: emptyList()

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
