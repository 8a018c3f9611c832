package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.Fragment;

import app.config2.AppDataStore;
import app.countryselection.CountrySelectionFragment;
import app.launch.AppLaunchManager;
import app.locale.LocaleProvider;
import app.navigation.FlowNavigator;
import app.search.SearchManagement;
import app.secureaccess.SecureAccessFragment;

import backend.BackendServer;

import com.bridavia.ebtlibrary.BridaviaEbtLibrary;
import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pritevik.PriteVikFragment;

import toast.ToastUtils;

import uc.ScopeProvider;

/** Starting the app as the launcher does, and waiting on its main looper and background work. */
final class ShellSupport {

    private ShellSupport() {
    }

    /**
     * What a new process of the app starts with, which the app's statics kept from an earlier
     * test's process: no flow shown yet, the launch configuration not fetched, nobody logged in
     * until the stored profile says so, no search paying with miles (an earlier test's miles toggle
     * or redeeming sent its searches to the award site), no bag-tag library (it holds the earlier
     * process's settings), no queue of background work (each holds the earlier process's job
     * scheduler).
     */
    static void newProcess() {
        closeMain();
        FlowNavigator.Companion.setCurrentFlow("");
        LocaleProvider.setLoggedIn(false);
        SearchManagement.setReady(false);
        AppLaunchManager.INSTANCE.setLaunched(false);
        forget(BridaviaEbtLibrary.class, "instance");
        forget(ScopeProvider.class, "koin");
        forget(JobIntentService.class, "sClassWorkEnqueuer");
    }

    /** Empties a static field that the app fills once a process (a map in place). */
    private static void forget(Class<?> type, String field) {
        try {
            Field kept = type.getDeclaredField(field);
            kept.setAccessible(true);
            if (kept.get(null) instanceof Map) {
                ((Map<?, ?>) kept.get(null)).clear();
            } else {
                kept.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Leaves no state of this process to the next test: the main screen's toast style, shown flow
     * and fetched launch configuration.
     */
    static void endProcess() {
        ToastUtils.Settings.builder().show();
        awaitBackgroundWork();
        newProcess();
    }

    /**
     * Waits until no thread but the test's own runs the app's code or one of its HTTP calls, for
     * five checks in a row (20 s at most, of the machine's time: the main looper's clock runs ahead
     * of it): work that this process left running would reach the next test's database and bus,
     * which a new process would not have.
     */
    static void awaitBackgroundWork() {
        List<String> busy = busyThreads();
        for (int i = 0, quiet = 0; i < 1000 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            LockSupport.parkNanos(20_000_000L);
            busy = busyThreads();
            quiet = busy.isEmpty() ? quiet + 1 : 0;
        }
        assertTrue("the app's background work did not end: " + busy, busy.isEmpty());
    }

    /**
     * The threads, other than the test's own, that run the app's code, or an HTTP call (the HTTP
     * client names its thread after the call's address while the call runs).
     */
    private static List<String> busyThreads() {
        Thread test = Thread.currentThread();
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(thread -> thread.getKey() != test && (thread.getKey().getName().startsWith("OkHttp http")
                        || Arrays.stream(thread.getValue()).anyMatch(ShellSupport::isAppCode)))
                .map(thread -> thread.getKey().getName()).collect(Collectors.toList());
    }

    /** Whether each source file (package and file name) is one of the app's own, not a stand-in's. */
    private static final Map<String, Boolean> appSources = new ConcurrentHashMap<>();

    private static boolean isAppCode(StackTraceElement frame) {
        String type = frame.getClassName();
        String source = type.substring(0, type.lastIndexOf('.') + 1).replace('.', '/') + frame.getFileName();
        return frame.getFileName() != null
                && appSources.computeIfAbsent(source, path -> new File("src/main/java", path).isFile());
    }

    /**
     * Runs work queued for a service as the system does, on a worker thread, and waits for it; what
     * the work throws is thrown here.
     */
    static void runWork(JobIntentService service, Intent work) throws Exception {
        Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        FutureTask<Object> worker = new FutureTask<>(() -> onHandleWork.invoke(service, work));
        new Thread(worker, "work of " + service.getClass().getSimpleName()).start();
        try {
            worker.get();
        } catch (ExecutionException e) {
            Throwable thrown = e.getCause() instanceof InvocationTargetException ? e.getCause().getCause() : e.getCause();
            if (thrown instanceof Error) {
                throw (Error) thrown;
            }
            throw (Exception) thrown;
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void waitUntil(String what, BooleanSupplier condition) {
        ServicesSupport.waitUntil(what, condition);
    }

    /**
     * Sets site parameters of the shipped app data (pairs of name and value) as the app reads
     * them.
     */
    static void appData(BackendServer backend, String... parameters) throws JSONException {
        JSONObject appData = new JSONObject(Backend.shippedAppData(RuntimeEnvironment.getApplication()));
        JSONObject siteParam = appData.getJSONObject("data").getJSONObject("booking").getJSONObject("mindexa")
                .getJSONObject("siteParam");
        for (int i = 0; i < parameters.length; i += 2) {
            siteParam.put(parameters[i], parameters[i + 1]);
        }
        AppDataStore.Companion.loadParameters(appData.toString());
    }

    /** Runs the main looper, and lets background work go on, for about the given time. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        ServicesSupport.waitUntil("time did not pass", () -> System.currentTimeMillis() >= end);
    }

    /**
     * The launcher activity of the manifest, started with the intent (the launcher's when null), on
     * a device that is online: the system's sticky connectivity broadcast reaches each receiver as it
     * registers.
     */
    static LaunchActivity launch(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent launch = intent != null ? intent : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
    }

    /** The next screen of the app the given activity starts (other intents, such as a permission request, are passed over). */
    static Intent nextStarted(Activity from) {
        return nextStarted(from, started -> started.getComponent() != null);
    }

    /** The next intent the given activity starts that matches (a web page: ACTION_VIEW); others are passed over. */
    static Intent nextStarted(Activity from, Predicate<Intent> matching) {
        Intent[] next = new Intent[1];
        waitUntil("no activity started by " + from.getClass().getSimpleName(), () -> {
            while (next[0] == null) {
                Intent started = shadowOf(from).getNextStartedActivity();
                if (started == null) {
                    return false;
                }
                if (matching.test(started)) {
                    next[0] = started;
                }
            }
            return true;
        });
        return next[0];
    }

    /**
     * Waits until the launch shows the country and language page of a first start, or goes on
     * without it; a shown page is confirmed with the choices it offers, as a user taps Confirm.
     */
    static void passCountryPage(LaunchActivity launch) {
        waitUntil("the launch went nowhere", () -> countryPage(launch) != null || shadowOf(launch).peekNextStartedActivity() != null
                || cookiePage(launch) != null);
        CountrySelectionFragment page = countryPage(launch);
        if (page != null) {
            waitUntil("no choices on the country page", () -> page.getLaunchPage().getConfirmButton().getAlpha() == 1.0f);
            // The choices' app data is reloaded before the confirmation counts.
            settle(1000);
            page.getLaunchPage().getConfirmButton().performClick();
        }
    }

    /** Accepts the cookies where the launch asks for them (a first start, or once the consent is due). */
    static void passCookiePage(LaunchActivity launch) {
        waitUntil("the launch went nowhere", () -> shadowOf(launch).peekNextStartedActivity() != null || cookiePage(launch) != null);
        if (cookiePage(launch) != null) {
            waitUntil("cookies not offered", () -> cookiePage(launch).getAcceptCookies().hasOnClickListeners());
            cookiePage(launch).getAcceptCookies().performClick();
        }
    }

    static PriteVikFragment cookiePage(LaunchActivity launch) {
        return (PriteVikFragment) launch.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PriteVikFragment && f.isAdded()).findFirst().orElse(null);
    }

    /** The country and language page of a first start, once the launch shows it. */
    static CountrySelectionFragment countryPage(LaunchActivity launch) {
        return (CountrySelectionFragment) launch.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CountrySelectionFragment).findFirst().orElse(null);
    }

    /**
     * Taps the shown view that reads this text (a bottom bar item, a More page entry, a card's
     * button, …) once it shows: the click goes to the nearest view, the text's own or one around
     * it, that takes clicks.
     */
    static void tap(View root, String text) {
        waitUntil("nothing shown reads \"" + text + "\"", () -> find(root, text) != null);
        View target = find(root, text);
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** The shown view under root that reads this text (or reads it out), or null. */
    static View find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        // A bottom bar item whose label is hidden reads its title out (content description).
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                || root.getContentDescription() != null && text.contentEquals(root.getContentDescription())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page the main screen shows. */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(app.R.id.fragment_container);
    }

    /** The main screen shown last; a new one replaces it, as a new task does. */
    private static ActivityController<MainActivity> shownMain;

    /** Closes the main screen shown last, as a new task or a new process does. */
    private static void closeMain() {
        if (shownMain != null && !shownMain.get().isDestroyed()
                && shownMain.get().getApplication() == RuntimeEnvironment.getApplication()) {
            shownMain.pause().stop().destroy();
        }
        shownMain = null;
    }

    /** The main screen goes to the background and comes back, as when a page it opened is closed. */
    static void returnToMain() {
        shownMain.pause().stop().restart().start().resume();
        settle(100);
    }

    /** The device is turned: the system makes the main screen anew, with the pages it showed. */
    static MainActivity turnMain() {
        shownMain.recreate();
        settle(100);
        return shownMain.get();
    }

    /** The main screen shown now: a restart (as a language switch asks for) replaces the activity. */
    static MainActivity currentMain() {
        return shownMain.get();
    }

    /**
     * Launches the app and follows it to the main screen, which it returns once shown. A first
     * start passes the country and language page and the cookie page as a user confirms them, and
     * declines the secure access that the home page of a device with biometrics offers.
     */
    static MainActivity launchToMain(Intent intent) {
        return launchToMain(intent, "No thanks");
    }

    /** Opens the main screen that the launch started, in place of the one shown last. */
    static MainActivity openMain(Intent main) {
        closeMain();
        shownMain = Robolectric.buildActivity(MainActivity.class, main).setup();
        settle(100);
        return shownMain.get();
    }

    /** As launchToMain(intent), answering an offer of secure access with the button of this text. */
    static MainActivity launchToMain(Intent intent, String secureAccess) {
        LaunchActivity launch = launch(intent);
        passCountryPage(launch);
        passCookiePage(launch);
        MainActivity shown = openMain(nextStarted(launch));
        if (shown(shown) instanceof SecureAccessFragment) {
            tap(shown(shown).requireView(), secureAccess);
            waitUntil("the secure access page stays", () -> !(shown(shown) instanceof SecureAccessFragment));
        }
        return shown;
    }
}
