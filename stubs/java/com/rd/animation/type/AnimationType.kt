// Stand-in for PageIndicatorView's animation types (com.rd.animation.type, artifact
// com.romandanylyk:pageindicatorview), which no registry serves: the one type the app sets.
package com.rd.animation.type

enum class AnimationType {
    /** The selected dot moves to the next one as a worm that thins while it stretches. */
    THIN_WORM
}
