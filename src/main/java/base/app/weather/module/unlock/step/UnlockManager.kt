/*
 * Keeps unlocked types in a shared set and announces each unlock as an EventBus UnlockEvent.
 */
package base.app.weather.module.unlock.step

import android.app.Activity
import com.live.thirdlibrary.ad.RewardVideo
import org.greenrobot.eventbus.EventBus

object UnlockManager {
    val unlocked = mutableSetOf<String>()

    fun lockType() = "forty"

    fun isLockedFor(type: String) = type !in unlocked

    fun openUnlock(activity: Activity, type: String) = RewardVideo.show(activity) { unlock(type) }

    /**
     * Adds before posting, so subscribers already see the type unlocked; repeat calls post again.
     */
    fun unlock(type: String) {
        unlocked += type
        EventBus.getDefault().post(UnlockEvent(type))
    }

    class UnlockEvent(val type: String)
}
