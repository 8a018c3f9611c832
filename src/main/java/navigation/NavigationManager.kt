package navigation

import androidx.appcompat.app.AppCompatActivity
import eventbus.EventBus
import events.FragmentNavigationEvent
import java.lang.ref.WeakReference

/**
 * Carries out the navigation events posted while an activity without a FlowNavigator shows its
 * pages (the launch activity's country and language page): RESTART, posted after a language
 * change, recreates the activity it names, else the attached one. The activity is held weakly.
 */
object NavigationManager {

    private var attached: WeakReference<AppCompatActivity>? = null

    @JvmStatic
    fun attach(activity: AppCompatActivity) {
        attached = WeakReference(activity)
        EventBus.getInstance().register(this)
    }

    fun onEvent(event: FragmentNavigationEvent) {
        val activity = attached?.get() ?: return
        if (event.to == "RESTART") {
            val target = event.activityRef?.get() ?: activity
            if (!target.isFinishing) target.recreate()
        }
    }
}
