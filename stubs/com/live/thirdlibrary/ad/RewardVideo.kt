// Stand-in for the rewarded-video ad service: it plays nothing and never grants the reward.
package com.live.thirdlibrary.ad

import android.app.Activity
import android.util.Log

object RewardVideo {
    fun show(activity: Activity, onReward: () -> Unit) {
        Log.i("RewardVideo", "no ad for $activity")
    }
}
