/*
 * Keeps one process-wide graph in the companion. init must run before instance is read, or
 * instance throws IllegalStateException. A later init replaces the graph with a new library
 * reference and factory.
 */
package di

import android.content.Context
import com.bridavia.ebtlibrary.BridaviaEbtLibrary

/**
 * The framework's one component, made when EbtFramework is initialised with the host activity.
 */
class DependencyGraph private constructor(context: Context) : FrameworkComponent {
    override val library: BridaviaEbtLibrary = BridaviaEbtLibrary.getInstance(context)

    override val viewModelFactory = FrameworkComponent.ViewModelFactory(library)

    companion object {
        private var graph: DependencyGraph? = null

        @JvmStatic
        fun init(context: Context) {
            // The application context is stored instead of the passed one, so the graph does not
            // keep an activity alive.
            graph = DependencyGraph(context.applicationContext)
        }

        @JvmStatic
        val instance: DependencyGraph
            get() = graph ?: throw IllegalStateException("Framework must first be initialised before you can get the instance.")
    }
}
