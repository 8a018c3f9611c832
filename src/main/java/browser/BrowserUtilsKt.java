package browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import logging.Logger;

/**
 * Opens a URL in the device's default browser. Callers pass a mask whose bit 2 says that newTask
 * was left at its default, which is to start a new task (the context may not be an activity).
 */
public final class BrowserUtilsKt {
    private BrowserUtilsKt() {
    }

    public static void openInBrowserWithDefaults(Context context, String url, boolean newTask, int defaults, Object unused) {
        if ((defaults & 2) != 0) {
            newTask = true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(e, "No browser for " + url);
        }
    }
}
