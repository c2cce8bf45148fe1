package common.event.bus

import org.greenrobot.eventbus.EventBus

object ThirdLaunchStep {
    fun eventBus(): EventBus = EventBus.getDefault()
}
