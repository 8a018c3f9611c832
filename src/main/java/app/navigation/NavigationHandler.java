package app.navigation;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs navigation steps posted from background work on the main thread.
 */
public final class NavigationHandler extends Handler {

    public NavigationHandler() {
        super(Looper.getMainLooper());
    }
}
