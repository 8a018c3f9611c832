package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.homecards2.HomePageFragment;
import app.secureaccess.SecureAccessFragment;

import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;

import elletor.ElleTorFragment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The screens within three touches of the start, on a phone of 360 by 740 dp, each reached by
 * touching the middle of what a user touches: every control shown has a size and lies on the
 * screen (unless a list or a scrolling page holds it), and each touch reaches its control.
 */
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest extends ShellTest {

    @Test
    public void theScreensNearTheStartShowTheirControlsAndTakeTheirTouches() {
        LaunchActivity launch = ShellSupport.launch(null);
        ShellSupport.waitUntil("no country page", () -> ShellSupport.countryPage(launch) != null
                && ShellSupport.countryPage(launch).getLaunchPage().getConfirmButton().getAlpha() == 1.0f);
        ShellSupport.settle(1000);
        touch(launch.getWindow().getDecorView(), "Confirm");
        ShellSupport.waitUntil("no cookie page", () -> ShellSupport.cookiePage(launch) != null);
        touch(launch.getWindow().getDecorView(), "Accept all");
        MainActivity main = ShellSupport.openMain(ShellSupport.nextStarted(launch));
        View screen = main.getWindow().getDecorView();
        if (ShellSupport.shown(main) instanceof SecureAccessFragment) {
            touch(screen, "No thanks");
        }
        ShellSupport.waitUntil("no home page", () -> ShellSupport.shown(main) instanceof HomePageFragment);
        ShellSupport.settle(1000);
        checkControls(screen);

        // The guest's header icon opens the login page.
        View headerIcon = ((HomePageFragment) ShellSupport.shown(main)).getPageHeader().getPageHeaderIcon();
        ShellSupport.waitUntil("the header icon takes no tap", headerIcon::hasOnClickListeners);
        touch(headerIcon);
        opens(main, "LoginFragment");
        main.onBackPressed();
        opens(main, "HomePageFragment");

        String[][] tabs = {{"Book", "SearchPageFragment"}, {"My trips", "TripFragment"},
            {"Boarding passes", "BoardingPassFragment"}, {"More", "MorePageFragment"}};
        for (String[] tab : tabs) {
            touch(screen, tab[0]);
            opens(main, tab[1]);
        }
        touch(screen, "Settings");
        opens(main, "SettingsFragment");
        touch(screen, "My trips");
        opens(main, "TripFragment");
        touch(screen, "Add trip");
        ShellSupport.waitUntil("no add-trip form", () -> addTripForm(main) != null);
        ShellSupport.settle(1000);
        checkControls(addTripForm(main).requireDialog().getWindow().getDecorView());
    }

    /** The add-trip form that My trips shows in a dialog, once it shows. */
    private static ElleTorFragment addTripForm(MainActivity main) {
        return (ElleTorFragment) ShellSupport.shown(main).getChildFragmentManager().getFragments().stream()
                .filter(form -> form instanceof ElleTorFragment && form.isResumed()).findFirst().orElse(null);
    }

    /** Waits until the main screen shows the page, then checks its controls. */
    private static void opens(MainActivity main, String page) {
        ShellSupport.waitUntil(page + " not shown", () -> ShellSupport.shown(main) != null
                && page.equals(ShellSupport.shown(main).getClass().getSimpleName()));
        ShellSupport.settle(1000);
        checkControls(main.getWindow().getDecorView());
    }

    /** Touches the middle of the control that reads this text (or the one around it that takes clicks). */
    private static void touch(View screen, String text) {
        ShellSupport.waitUntil("nothing shown reads \"" + text + "\"", () -> ShellSupport.find(screen, text) != null);
        View target = ShellSupport.find(screen, text);
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        touch(target);
    }

    /** A finger down and up on the middle of the control; the touch must reach it. */
    private static void touch(View control) {
        checkControl(control, false);
        int[] place = new int[2];
        control.getLocationInWindow(place);
        float x = place[0] + control.getWidth() / 2f;
        float y = place[1] + control.getHeight() / 2f;
        View reached = hit(control.getRootView(), x, y);
        assertTrue("the touch on " + name(control) + " goes to " + (reached == null ? "nothing" : name(reached)),
                reached != null && (reached == control || isInside(reached, control)));
        long down = SystemClock.uptimeMillis();
        View root = control.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The view that a touch at this place of the window goes to, as a view group hands it on: to
     * the topmost child under it (the last drawn, the highest of elevation first), down to the
     * deepest one that takes clicks.
     */
    private static View hit(View view, float x, float y) {
        int[] place = new int[2];
        view.getLocationInWindow(place);
        if (view.getVisibility() != View.VISIBLE || x < place[0] || y < place[1]
                || x >= place[0] + view.getWidth() || y >= place[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            children.sort(Comparator.comparing(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = hit(children.get(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isInside(View view, View group) {
        for (View parent = view; parent.getParent() instanceof View; parent = (View) parent.getParent()) {
            if (parent.getParent() == group) {
                return true;
            }
        }
        return false;
    }

    /** Every control shown under root has a size, and lies on the screen unless it scrolls into it. */
    private static void checkControls(View root) {
        check(root, false);
    }

    private static void check(View view, boolean scrolled) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners()) {
            checkControl(view, scrolled);
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof HorizontalScrollView || view instanceof RecyclerView
                    || view instanceof ViewPager || view instanceof AbsListView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), scrolls);
            }
        }
    }

    private static void checkControl(View control, boolean scrolled) {
        assertTrue(name(control) + " is " + control.getWidth() + " x " + control.getHeight() + " px",
                control.getWidth() > 0 && control.getHeight() > 0);
        if (!scrolled) {
            int[] place = new int[2];
            control.getLocationInWindow(place);
            View screen = control.getRootView();
            assertTrue(name(control) + " lies off the screen, at " + place[0] + ", " + place[1],
                    place[0] >= 0 && place[1] >= 0 && place[0] + control.getWidth() <= screen.getWidth()
                    && place[1] + control.getHeight() <= screen.getHeight());
        }
    }

    private static String name(View view) {
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id);
    }
}
