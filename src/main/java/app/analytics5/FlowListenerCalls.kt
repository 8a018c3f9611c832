@file:JvmName("FlowListenerCalls")

package app.analytics5

import app.analytics.event.BridaviaAction
import app.analytics.event.BridaviaState
import app.analytics.event.BridaviaViewAppear

/* The listener's events without values, as the Kotlin screens report most of them. */

fun FlowListener.onViewAppear(viewAppear: BridaviaViewAppear) = onViewAppear(viewAppear, null)

fun FlowListener.onAction(action: BridaviaAction) = onAction(action, null)

fun FlowListener.onStateChange(state: BridaviaState) = onStateChange(state, null)
