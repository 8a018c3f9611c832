package controller

import android.content.Context
import app.analytics5.ItemsProvider
import app.analytics5.PassProvider

/**
 * Holds what the current framework start was given: where the eligible trips come from and where
 * bags are checked in. EbtFramework resets and initialises it on every start.
 */
class FlowController private constructor(
    val context: Context,
    val itemsProvider: ItemsProvider,
    val passProvider: PassProvider
) {
    companion object {
        private var current: FlowController? = null

        fun initialise(context: Context, itemsProvider: ItemsProvider, passProvider: PassProvider) {
            current = FlowController(context.applicationContext, itemsProvider, passProvider)
        }

        fun reset() {
            current = null
        }

        /** The controller of the running start; the framework must have been started. */
        val instance: FlowController
            get() = current ?: throw IllegalStateException("The framework must be started before its flow is used.")
    }
}
