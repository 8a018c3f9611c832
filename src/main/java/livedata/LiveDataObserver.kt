package livedata

import androidx.lifecycle.Observer
import gc.Resource

/** Hands each [Resource] delivered to it to [onEvent] once, and never again. */
class LiveDataObserver<T>(private val onEvent: (T) -> Unit) : Observer<Resource<T>> {
    override fun onChanged(value: Resource<T>) {
        value.getContentIfNotHandled()?.let(onEvent)
    }
}
