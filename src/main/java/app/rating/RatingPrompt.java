/*
 * Decides whether to show an app rating prompt, keeping the time it was last shown in shared
 * preferences under rating_show_time.
 */
package app.rating;

import android.content.SharedPreferences;

import app.config2.AppDataStore;
import app.util.StringUtils;

import prefs.AppPreferences;

public final class RatingPrompt {

    public static final RatingPrompt INSTANCE = new RatingPrompt();

    private RatingPrompt() {
        // no instances
    }

    public final long getRatingShowTime() {
        SharedPreferences preferences = AppPreferences.INSTANCE.getPreferences();
        return preferences.getLong("rating_show_time", 0L);
    }

    public final void saveRatingShowTime(long time) {
        AppPreferences prefs = AppPreferences.INSTANCE;
        SharedPreferences.Editor editor = prefs.getPreferences().edit();
        editor.putLong("rating_show_time", time).apply();
    }

    /**
     * Returns true once at least appFeedbackLaterChk whole days have passed since the stored time,
     * and records now as the new time so the next call waits again. A stored negative value
     * disables the prompt. The default 0 counts the days since 1970, so the first check passes
     * unless the setting is larger than that. Integer division truncates, so 47 hours counts as 1
     * day.
     */
    public final boolean shouldShowRating() {
        long lastShown = getRatingShowTime();
        if (lastShown < 0) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long diffDays = (currentTime - lastShown) / 86400000L;
        AppDataStore.Companion companion = AppDataStore.shared;
        String maxDaysText = companion.getParameter("appFeedbackLaterChk");
        long maxDays = StringUtils.toIntOrZero(maxDaysText);
        if (diffDays >= maxDays) {
            saveRatingShowTime(currentTime);
            return true;
        }
        return false;
    }
}
