/*
 * Robolectric tests of HomeFortyWeatherView: lock state picks texts and icon, clicks open unlock
 * or route with user extras, switch and texts decide visibility, and unlock events refresh only
 * attached cards.
 */
package com.live.aurora.weather.widget.weather

import android.app.Activity
import android.view.View
import android.widget.TextView
import base.app.weather.R
import base.app.weather.module.net.bean.*
import base.app.weather.module.unlock.step.UnlockManager
import base.core.router.launch.step.Router
import base.service.provider.user.UserService
import com.live.aurora.weather.ext.control
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HomeFortyWeatherViewTest {
    /**
     * Maps the forty route to a plain Activity so that navigations are recorded by Robolectric.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().also {
        Router.context = it.applicationContext
        Router.routes["/main/FortyWeatherActivity"] = Activity::class.java
    }
    /**
     * Triples in state() order: more text, description text, video icon visibility.
     */
    private val locked = listOf("看视频解锁", "看视频解锁40日预报", View.VISIBLE)
    private val unlocked = listOf("查看详情", "点击查看40日预报", View.GONE)

    @After
    fun tearDown() {
        // Resets every process-wide singleton the card reads, keeping the tests independent.
        activity.setContentView(View(activity))
        UnlockManager.unlocked.clear()
        UserService.provider = null
        control = ControlBean()
    }

    private fun show() = HomeFortyWeatherView(activity).also { activity.setContentView(it) }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun View.click(vararg ids: Int) = ids.forEach { findViewById<View>(it)!!.performClick() }

    private fun View.state() = listOf(text(R.id.tv_forty_more), text(R.id.tv_show_desc), findViewById<View>(R.id.iv_video)!!.visibility)

    /**
     * Each call pops the next recorded start, or null when none remain.
     */
    private fun started() = Shadows.shadowOf(activity).nextStartedActivity

    @Test
    fun lockStateChoosesTextsAndIcon() {
        assertEquals(locked, show().state())
        UnlockManager.unlock("forty")
        assertEquals(unlocked, show().state())
    }

    @Test
    fun lockedMoreAndDescOpenUnlockWhileTempAndRainDoNothing() {
        show().click(R.id.view_temp, R.id.view_rain, R.id.tv_forty_more, R.id.ll_show_desc)
        // Two logs, because only the locked more and description targets ask for a video.
        assertEquals(2, ShadowLog.getLogsForTag("RewardVideo").size)
        assertNull(started())
    }

    @Test
    fun unlockedClicksOpenFortyPageWithUser() {
        UnlockManager.unlock("forty")
        UserService.provider = UserProvider(UserInfo("101", "北京", true))
        show().click(R.id.tv_forty_more, R.id.ll_show_desc, R.id.view_temp, R.id.view_rain)
        // Four clicks give four starts, each with the code, the suffixed name and the location
        // flag.
        repeat(4) {
            val extras = started()!!.extras!!.run { listOf(getString("code"), getString("name"), getBoolean("location")) }
            assertEquals(listOf("101", "北京(定位)", true), extras)
        }
    }

    @Test
    fun rainAndTempShowOnlyWithSwitchOnAndBothTexts() {
        // No switch list, state 0, or an empty temperature each keep the card GONE.
        for ((state, temp) in listOf(null to "20°", 0 to "20°", 1 to "")) {
            control = ControlBean(state?.let { listOf(ControlBean.SwtichAllBean(it)) })
            assertEquals(View.GONE, show().apply { setRainAndTempDesc("小雨", temp) }.visibility)
        }
        // Control still holds the loop's state-1 switch, so both texts show the card.
        val card = show().apply { setRainAndTempDesc("小雨", "20°") }
        assertEquals(listOf(View.VISIBLE, "小雨", "20°"), listOf(card.visibility, card.text(R.id.tv_forty_rain), card.text(R.id.tv_forty_temp)))
    }

    @Test
    fun unlockEventsOfItsTypeUpdateOnlyAttachedCards() {
        val detached = show()
        val card = show() // replaces, so detaches, the first card
        // Direct set insertion posts nothing, so the card stays locked until a forty event
        // arrives, and the other event is ignored.
        UnlockManager.unlocked += "forty"
        UnlockManager.unlock("other")
        assertEquals(locked, card.state())
        UnlockManager.unlock("forty")
        assertEquals(unlocked, card.state())
        // The detached card missed the event.
        assertEquals(locked, detached.state())
    }
}
