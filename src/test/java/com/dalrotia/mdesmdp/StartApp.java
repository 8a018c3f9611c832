package com.dalrotia.mdesmdp;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.secureaccess.SecureAccessFragment;

import backend.BackendServer;

import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;

import com.google.android.material.navigation.NavigationBarView;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The README's start command: boots the app under Robolectric (the Application and the launcher
 * that the manifest names), follows the launch to the screen it opens and prints what that screen
 * shows (the home page and its bottom bar). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + application.getClass().getName());
        BackendServer backend = Backend.start();
        System.out.println("Backend stand-in (stubs/server) listening on " + backend.address() + ", where the app data points");
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        ComponentName launcher = launch.getComponent();
        Class<? extends Activity> launcherClass;
        try {
            launcherClass = Class.forName(launcher.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException notBuilt) {
            System.out.println("Launcher " + launcher.getClassName() + " is not built yet (see README.md)");
            return;
        }
        // The device is online: the system's sticky connectivity broadcast reaches each receiver.
        application.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Activity activity = Robolectric.buildActivity(launcherClass, launch).setup().get();
        // A first start asks for the country and language, then for cookies: each page is printed,
        // then confirmed with the choices it offers, as a user taps Confirm and Accept.
        if (activity instanceof LaunchActivity) {
            LaunchActivity first = (LaunchActivity) activity;
            printAndPass(first, "first start", () -> ShellSupport.countryPage(first), () -> ShellSupport.passCountryPage(first));
            printAndPass(first, "cookies", () -> ShellSupport.cookiePage(first), () -> ShellSupport.passCookiePage(first));
        }
        // The launcher goes on to the screen it opens (the main screen), whose first page then shows.
        Intent next = null;
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            idle(50);
            Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                next = started;
            }
        }
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
                idle(50);
            }
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
        // A device with biometrics is offered secure access first; declined, the home page shows.
        if (activity instanceof MainActivity && ShellSupport.shown((MainActivity) activity) instanceof SecureAccessFragment) {
            MainActivity main = (MainActivity) activity;
            ShellSupport.tap(ShellSupport.shown(main).requireView(), "No thanks");
            ShellSupport.waitUntil("the secure access page stays", () -> !(ShellSupport.shown(main) instanceof SecureAccessFragment));
            ShellSupport.settle(3000);
            System.out.println("Screen of " + activity.getClass().getSimpleName() + " (secure access declined):");
            print(activity.getWindow().getDecorView(), "  ");
        }
    }

    /** Prints the launch's page once it shows (unless the launch goes on without it), then passes it. */
    private static void printAndPass(LaunchActivity launch, String page, Supplier<Fragment> shown, Runnable pass) {
        ShellSupport.waitUntil("the launch went nowhere", () -> shown.get() != null
                || Shadows.shadowOf(launch).peekNextStartedActivity() != null);
        if (shown.get() != null) {
            ShellSupport.settle(1500);
            System.out.println("Screen of " + launch.getClass().getSimpleName() + " (" + page + "):");
            print(launch.getWindow().getDecorView(), "  ");
            pass.run();
        }
    }

    /** Runs the main looper for a while of its time, letting background work go on. */
    private static void idle(long millis) throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        Thread.sleep(5);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof NavigationBarView) {
            // A bottom bar shows the label of its selected item only, so all its items are listed.
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < ((NavigationBarView) view).getMenu().size(); i++) {
                items.append(i == 0 ? "" : " | ").append(((NavigationBarView) view).getMenu().getItem(i).getTitle());
            }
            System.out.println(indent + "Bottom bar: " + items);
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
