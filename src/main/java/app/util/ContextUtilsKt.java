/*
 * Static Android helpers that take a Context, checked non-null under the name "<this>", and act
 * through it: opening links, resolving colors and drawables, coloring status bars, animating
 * dialogs, opening notification settings, and checking layout direction and connectivity. openUrl
 * joins the link helpers by asking isChromeInstalled and then calling either openCustomTab or
 * BrowserUtilsKt. Most helpers keep no state, but setLocale2 changes the process-wide default
 * Locale and the application's resources, and later lookups see those changes.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.config2.AppDataStore;

import browser.BrowserUtilsKt;

import androidx.browser.customtabs.CustomTabsIntent;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import java.util.List;
import java.util.Locale;

public final class ContextUtilsKt {
    /**
     * Builds a custom tab with the given toolbar color and a visible title, then asks which
     * activities would open the URL. If Chrome is among them, the intent is pinned to Chrome;
     * otherwise the system picks the handler. Errors from launchUrl are not caught here.
     */
    public static final void openCustomTab(Context context, String url, int toolbarColor) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(toolbarColor);
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setData(Uri.parse(url));
        List<ResolveInfo> resolveInfoList =
                context.getPackageManager().queryIntentActivities(customTabsIntent.intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (Intrinsics.areEqual(packageName, "com.android.chrome")) {
                customTabsIntent.intent.setPackage(packageName);
            }
        }
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    public static final int getColor(Context context, int color) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return ContextCompat.getColor(context, color);
    }

    public static final Drawable getDrawable(Context context, int drawable) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return ContextCompat.getDrawable(context, drawable);
    }

    /**
     * API 26 and later get the framework package extra, while older releases get "app_package" and
     * "app_uid" instead. If no settings screen handles the intent, the ActivityNotFoundException
     * is only logged and the caller is not told.
     */
    public static final void openNotificationSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //for 26+
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", context.getPackageName());
            } else {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.d(e);
        }
    }

    public static final boolean isChromeInstalled(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");

        try {
            // getPackageInfo throws NameNotFoundException for an absent package, so reaching the
            // return means Chrome is installed; the check only asserts that the result is
            // non-null.
            Intrinsics.checkNotNullExpressionValue(context.getPackageManager().getPackageInfo("com.android.chrome", 0),
                    "this.packageManager.getP…o(CHROME_PACKAGE_NAME, 0)");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A layout direction of 1 means right-to-left. A missing application context, resources or
     * configuration gives false, and the boxed result is never null.
     */
    public static final Boolean isRtl(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        boolean result = false;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            Resources resources = applicationContext.getResources();
            if (resources != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null && configuration.getLayoutDirection() == 1) {
                    result = true;
                }
            }
        }
        return Boolean.valueOf(result);
    }

    public static final boolean isNetworkConnected(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");

        ConnectivityManager connectivityManager = null;
        Object systemService = context.getSystemService("connectivity");
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        }

        // A missing connectivity service and the lack of an active network both count as
        // disconnected.
        NetworkInfo activeNetwork = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * colorRes reaches setToolbarColor unchanged rather than going through getColor. Without
     * Chrome, the URL goes to BrowserUtilsKt with its default options, so a custom tab is only
     * tried when Chrome is installed.
     */
    public static final void openUrl(Context context, String url, int colorRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        if (isChromeInstalled(context)) {
            openCustomTab(context, url, colorRes);
        } else {
            BrowserUtilsKt.openInBrowserWithDefaults(context, url, false, 2, null);
        }
    }

    /**
     * Resolves colorRes with getColor and applies it to a Dialog's window, a Fragment's host
     * activity window, or an AppCompatActivity's window. A null parent, any other type, a dialog
     * without a window or a fragment without an activity changes nothing.
     */
    public static final void setStatusBarColor2(Context context, Object parent, int colorRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (parent != null) {
            if (parent instanceof Dialog) {
                Dialog v = (Dialog) parent;
                Window window = v.getWindow();
                if (window != null) {
                    window.setStatusBarColor(getColor(context, colorRes));
                }
            } else if (parent instanceof Fragment) {
                Fragment v = (Fragment) parent;
                Activity activity = v.getActivity();
                Window window = activity != null ? activity.getWindow() : null;
                if (window != null) {
                    window.setStatusBarColor(getColor(context, colorRes));
                }
            } else if (parent instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) parent;
                activity.getWindow().setStatusBarColor(getColor(context, colorRes));
            }
        }
    }

    /** Plays the view animation on the dialog's window content; nothing without a dialog window. */
    public static final void applyDialogAnimation(Context context, Dialog dialog, int animation) {
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Only the content view inside the decor view is animated, and the animation is loaded
            // through the given context on each call.
            window.getDecorView().findViewById(android.R.id.content)
                    .startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, animation));
        }
    }

    /**
     * Builds the Locale from langCode and the stored "displayLocaleCalendar" preference, then
     * makes it both the JVM default and the locale of the application configuration. The locale is
     * set on the configuration before updateConfiguration so that the resources pick it up; only
     * the application context's resources are updated.
     */
    public static final void setLocale2(Context context, String langCode) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(langCode, "langCode");
        Locale locale = StringUtils.toLocale(langCode, AppDataStore.shared.getPreference("displayLocaleCalendar"));
        Locale.setDefault(locale);
        Configuration configuration =
                context.getApplicationContext().getResources().getConfiguration();
        configuration.setLocale(locale);

        Resources resources =
                context.getApplicationContext().getResources();
        resources.updateConfiguration(resources.getConfiguration(), resources.getDisplayMetrics());
    }
}
