/*
 * Decides whether an upgrade dialog is due and records when one was shown. checkForceUpgrade
 * compares the server's Android version with the running version code and passes two flags, show
 * and optional, to its callback. hasElapsed throttles optional prompts.
 * saveOptionalUpgradeShownTime stores the shown time in shared preferences. A separate check reads
 * two selection flags from AppDataStore.
 */
package app.upgrade2;

import android.content.SharedPreferences;
import android.util.Log;

import app.config.model.AppLaunchParams;
import app.config.model.SiteParam;
import app.config2.AppDataStore;
import prefs.AppPreferences;
import app.util.StringUtils;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class UpgradeUtilsKt {
    public static final boolean isCountryOrLanguageSelectionEnabled() {
        AppDataStore.Companion companion = AppDataStore.shared;
        // True when either the country or the language parameter converts to true.
        return StringUtils.toBoolean(companion.getParameter("showCountrySelection")) || StringUtils.toBoolean(companion.getParameter("showlanguageSelection"));
    }

    /**
     * The callback is invoked exactly once, even when the check is skipped or throws; both flags
     * then default to false unless set first.
     */
    public static final void checkForceUpgrade(AppLaunchParams appLaunchParams, int currentVersionCode, long lastShownTime, long showInterval, boolean skipCheck, boolean forceCheck, Function2<? super Boolean, ? super Boolean, Unit> resultCallback) {
        Intrinsics.checkNotNullParameter(appLaunchParams, "appLaunchParams");
        Intrinsics.checkNotNullParameter(resultCallback, "resultCallback");
        boolean showUpgradeDialog = false;
        boolean isOptionalUpgrade = false;
        // The check is skipped only when skipCheck is true and forceCheck is false.
        if (forceCheck || !skipCheck) {
            try {
                SiteParam siteParam = appLaunchParams.getSiteParam();
                if (siteParam != null && appLaunchParams.getLabels() != null) {
                    // A missing or non-numeric version becomes 0, which never exceeds a positive
                    // version code; for example "42" against code 41 proceeds.
                    Integer appVersion = StringsKt.toIntOrNull(siteParam.getAndroidAppVersion());
                    if (isGreaterThan(appVersion != null ? appVersion.intValue() : 0, currentVersionCode)) {
                        if (StringUtils.toBoolean(siteParam.getEnableForceUpgradeAndroid())) {
                            // forced upgrade: always shown
                            showUpgradeDialog = true;
                        } else if (siteParam.getAndroidAppExpiryDate().length() > 0) {
                            // optional upgrade: shown again only once the interval has passed
                            isOptionalUpgrade = true;
                            // Example: last shown 10 minutes ago with a one-hour interval makes
                            // hasElapsed true, so the optional dialog is not shown.
                            showUpgradeDialog = !hasElapsed(lastShownTime, showInterval);
                        }
                    }
                }
            } catch (Exception e) {
                // Only the optional flag is reset; showUpgradeDialog keeps any value already set.
                isOptionalUpgrade = false;
                timber.log.Timber.d("ForceUpgrade " + Log.getStackTraceString(e));
            }
        }
        resultCallback.invoke(Boolean.valueOf(showUpgradeDialog), Boolean.valueOf(isOptionalUpgrade));
    }

    // true while less than the interval has passed since lastShownTime
    public static final boolean hasElapsed(long lastShownTime, long interval) {
        // Example: now − lastShownTime = 600000 with interval 3600000 gives true.
        return System.currentTimeMillis() - lastShownTime < interval;
    }

    public static final boolean isGreaterThan(int value, int other) {
        return value > other;
    }

    public static final void saveOptionalUpgradeShownTime(long time) {
        try {
            SharedPreferences sharedPreferences = AppPreferences.companion.getPreferences();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            editor.putLong("optionalUpgradeDialogShownTime", time);
            // commit writes synchronously, so the value is on disk when this returns.
            editor.commit();
        } catch (UninitializedPropertyAccessException e) {
            // With preferences uninitialized nothing is stored and the call returns normally.
            timber.log.Timber.tag("SharedPreferencesError").d("Initialize shared preferences first");
        }
    }
}
