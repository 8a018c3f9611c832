/*
 * Runs a computation on the Default dispatcher and delivers its result to a callback on the Main
 * dispatcher.
 */
package app.analytics4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun <T> executeAsync( heavyFunction : () -> T, response : (data : T ) -> Unit ) {
    GlobalScope.launch( Dispatchers.Main ) {
        val result = async( Dispatchers.Default ) {
            heavyFunction()
        }
        response( result.await() )
    }
}
