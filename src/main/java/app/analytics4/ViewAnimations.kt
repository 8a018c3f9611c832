/*
 * Provides view animations: rotation, a loaded animation resource, and swapping two views'
 * positions, guarded by a file-level flag so one swap runs at a time.
 */
package app.analytics4

import android.view.View
import android.view.animation.AnimationUtils

/**
 * Cleared in the second view's end action; swaps requested meanwhile are dropped without calling
 * onSwap.
 */
private var swapInProgress : Boolean = false

/**
 * Sums x offsets up the parent chain, stopping at the root view's direct child.
 */
private fun absoluteX( view : View ) : Float =
    if( view.parent === view.rootView ) view.x else view.x + absoluteX( view.parent as View )

private fun absoluteY( view : View ) : Float =
    if( view.parent === view.rootView ) view.y else view.y + absoluteY( view.parent as View )

fun rotateView( view : View, degrees : Float, duration : Long, onRotate : () -> Unit ) {
    val animator = view.animate().rotationBy( degrees ).withEndAction {
        onRotate()
    }
    animator.duration = duration
}

fun startTimedAnimation( view : View, duration : Int = 50 ) {
    val animation = AnimationUtils.loadAnimation( view.context, R.anim.view_animation )
    animation.duration = duration.toLong()
    view.startAnimation( animation )
}

fun swapViews( fromView : View, toView : View, duration : Long, onSwap : () -> Unit ) {
    if( swapInProgress ) return
    swapInProgress = true
    // Example: fromView at 10 and toView at 110 give xDelta 100, moving them by +100 and -100.
    val xDelta = absoluteX( toView ) - absoluteX( fromView )
    val yDelta = absoluteY( toView ) - absoluteY( fromView )
    val s1 = fromView.animate().xBy( xDelta ).yBy( yDelta )
    val s2 = toView.animate().xBy( -xDelta ).yBy( -yDelta ).withEndAction {
        swapInProgress = false
        onSwap()
    }
    s1.duration = duration
    s2.duration = duration
}
