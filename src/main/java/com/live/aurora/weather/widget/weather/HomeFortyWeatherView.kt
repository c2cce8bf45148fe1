/*
 * Shows a home-screen panel with 40-day rain and temperature summaries that either opens the
 * 40-day forecast screen or, while locked, starts the unlock flow for the current lock type. The
 * locked flag is read from UnlockManager at construction and re-read whenever a matching
 * UnlockEvent arrives over EventBus, to which the view subscribes only while attached to a window.
 * That flag decides what each click does, and the overridable updateLockUi swaps the labels and
 * video icon to match. setRainAndTempDesc hides the whole panel unless the first switch entry is
 * enabled and both texts are present.
 */
package com.live.aurora.weather.widget.weather

import base.app.weather.databinding.HomeFortyWeatherBinding
import base.app.weather.module.config.WeatherClickConfig
import base.app.weather.module.net.bean.ControlBean
import base.app.weather.module.net.bean.UserInfo
import base.app.weather.module.net.bean.UserProvider
import base.app.weather.module.unlock.step.UnlockManager
import base.core.router.launch.step.Router
import base.service.provider.user.UserService

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat

import com.live.aurora.weather.ext.clickWithDelay
import com.live.aurora.weather.ext.formatName
import com.live.aurora.weather.ext.getActivity
import com.live.aurora.weather.ext.getControlBean
import com.live.aurora.weather.ext.isEnabled
import com.live.thirdlibrary.ext.orEmpty
import com.live.thirdlibrary.ext.setVisible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class HomeFortyWeatherView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true adds the layout's children directly to this view; both
     * properties sit above the init block, so they are set before initView runs, and a property
     * initializer placed after init would overwrite the state init sets.
     */
    private val binding: HomeFortyWeatherBinding =
        HomeFortyWeatherBinding.inflate(LayoutInflater.from(context), this, true)

    private var locked: Boolean = false

    init {
        initView()
    }

    private fun initView() {
        // Sets the initial state from UnlockManager before any click can read the flag.
        setLockState(UnlockManager.isLockedFor(UnlockManager.lockType()))

        binding.tvFortyMore.clickWithDelay(WeatherClickConfig.Delays.clickDelay()) {
            onForecastClick()
        }
        binding.llShowDesc.clickWithDelay(WeatherClickConfig.Delays.clickDelay()) {
            onForecastClick()
        }
        // The temperature and rain areas do nothing while locked, whereas the more text and
        // description row start the unlock flow.
        binding.viewTemp.clickWithDelay(WeatherClickConfig.Delays.tempDelay()) {
            if (!locked) {
                onForecastClick()
            }
        }
        binding.viewRain.clickWithDelay(WeatherClickConfig.Delays.rainDelay()) {
            if (!locked) {
                onForecastClick()
            }
        }
    }

    private fun onForecastClick() {
        if (locked) {
            // If the context resolves to no activity, the click has no effect.
            context.getActivity()?.let {
                UnlockManager.openUnlock(
                    it, UnlockManager.lockType()
                )
            }
        } else {
            navigateToForty()
        }
    }

    private fun navigateToForty() {
        // Each value falls back to a fresh instance when the provider or the user is missing
        Router.router().build("/main/FortyWeatherActivity")
            .withString(
                "code",
                ((UserService.userProvider() ?: UserProvider()).getUser()
                    ?: UserInfo()).code
            )
            .withString(
                "name",
                ((UserService.userProvider() ?: UserProvider()).getUser()
                    ?: UserInfo()).name.formatName(
                    ((UserService.userProvider() ?: UserProvider()).getUser()
                        ?: UserInfo()).location
                )
            )
            .withBoolean(
                "location",
                ((UserService.userProvider() ?: UserProvider()).getUser()
                    ?: UserInfo()).location
            )
            .navigation()
    }

    fun setRainAndTempDesc(rssDesc: String?, tcDesc: String?) {
        val list = getControlBean().switchAllList
        // The first entry is used only when the list is non-empty and safeIndex returns a
        // non-negative value; otherwise a default SwtichAllBean decides visibility.
        val type = if (!list.orEmpty().isEmpty() && UserService.safeIndex(list, null, 1, null, 1) >= 0) {
            list!![0]
        } else {
            ControlBean.SwtichAllBean()
        }
        if (!type.state.isEnabled()) {
            setVisible(false)
            return
        }
        // Both texts must be non-empty, so a single missing description hides the panel rather
        // than showing half of it.
        if (TextUtils.isEmpty(rssDesc) || TextUtils.isEmpty(tcDesc)) {
            setVisible(false)
            return
        }
        setVisible(true)
        binding.tvFortyRain.text = rssDesc
        binding.tvFortyTemp.text = tcDesc
    }

    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault()
            .unregister(this)
    }

    /**
     * The isRegistered checks keep repeated attach or detach calls from registering twice or
     * unregistering an absent subscriber.
     */
    private fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault()
            .register(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEventBus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventBus()
    }

    /**
     * 设置锁定状态
     */
    fun setLockState(lock: Boolean) {
        // The field is updated before the UI, so click handlers and the visible labels agree once
        // this returns.
        this.locked = lock
        updateLockUi(binding, lock)
    }

    /**
     * 根据锁定状态更新 UI
     */
    open fun updateLockUi(binding: HomeFortyWeatherBinding, locked: Boolean) {
        // Subclasses can override this to restyle the locked and unlocked states; it receives the
        // binding and the new state rather than reading the field.
        binding.apply {
            if (locked) {
                tvFortyMore.text = "看视频解锁"
                ivVideo.setVisible(true)
                tvShowDesc.text = "看视频解锁40日预报"
            } else {
                tvFortyMore.text = "查看详情"
                ivVideo.setVisible(false)
                tvShowDesc.text = "点击查看40日预报"
            }
        }
    }

    /**
     * Delivery on the main thread lets the handler update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unlockStateChange(unlockState: UnlockManager.UnlockEvent) {
        // Events for other lock types are ignored, and the state is re-read from UnlockManager
        // instead of being taken from the event.
        if (unlockState.type == UnlockManager.lockType()) {
            setLockState(UnlockManager.isLockedFor(UnlockManager.lockType()))
        }
    }
}
