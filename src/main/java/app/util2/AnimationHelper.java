/*
 * Plays the app's default view animation with a caller-chosen duration, loading it from resources
 * through the companion's single method.
 */
package app.util2;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ids.AttrIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationHelper {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void startAnimation(View view, int duration, Context context) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(context, "context");
            Animation animation = AnimationUtils.loadAnimation(context, AttrIds.defaultAnimation);
            // The duration given here replaces the one defined in the animation resource.
            animation.setDuration(duration);
            view.startAnimation(animation);
        }
    }
}
