/*
 * Tracks the soft keyboard on the activity's content view. addKeyboardListener registers a global
 * layout listener that, on each layout, measures how much of the view the visible frame hides. It
 * calls the callback with (isOpen, isClosed) only when the state changes. Only the most recently
 * added listener is kept in layoutListener, so it is the only one removeKeyboardListener can
 * unregister. whenLaidOut wraps a callback in RootLayoutCallback and passes it to
 * BarcodeBinder.whenLaidOut.
 */
package app.analytics4;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref;

import app.util.BarcodeBinder;

public final class KeyboardVisibilityDetector {

    private final View rootView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardVisibilityDetector(Activity activity) {
        this.rootView = activity.findViewById(android.R.id.content);
    }

    // The keyboard counts as open when more than 15% of the root view is hidden
    private static final void notifyKeyboardState(KeyboardVisibilityDetector detector, Ref.ObjectRef lastState, Function2 callback) {
        Rect rect = new Rect();
        detector.rootView.getWindowVisibleDisplayFrame(rect);
        int height = detector.rootView.getHeight();
        String newState;
        // For example, with a height of 2000 and rect.bottom of 1400, 600 px are hidden, which
        // exceeds the 300 px limit, so the keyboard counts as open and the callback gets (true,
        // false).
        if (((double) (height - rect.bottom)) > ((double) height) * 0.15d) {
            newState = "open";
            if (!lastState.element.equals("open")) {
                callback.invoke(Boolean.valueOf(true), Boolean.valueOf(false));
            } else {
                return;
            }
        } else {
            newState = "closed";
            if (!lastState.element.equals("closed")) {
                callback.invoke(Boolean.valueOf(false), Boolean.valueOf(true));
            } else {
                return;
            }
        }
        // The state is updated only after a change has been reported, so repeated layouts in the
        // same state fire nothing.
        lastState.element = newState;
    }

    public final void whenLaidOut(Function0<Unit> callback) {
        final View rootView = this.rootView;
        BarcodeBinder.whenLaidOut(rootView, new RootLayoutCallback(callback));
    }

    public final void addKeyboardListener(final Function2<? super Boolean, ? super Boolean, Unit> callback) {
        final Ref.ObjectRef lastState = new Ref.ObjectRef();
        // Starting at "closed" means the first layout with no keyboard shown reports nothing.
        lastState.element = "closed";
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                notifyKeyboardState(KeyboardVisibilityDetector.this, lastState, callback);
            }
        };
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    public final void removeKeyboardListener() {
        this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
    }
}
