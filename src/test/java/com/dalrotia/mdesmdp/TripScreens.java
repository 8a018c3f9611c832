package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.store.DatabaseAccess;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard;
import com.dalrotia.mdp.webview.WebViewActivity;

import elletor.ElleTorFragment;

import eventbus.EventBus;
import events.FragmentNavigationEvent;
import events.TripsLoadedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import trip.list.DorroVikFragment;
import trip.list.TripFragment;
import trip.list.UpcomingTripFragment;

/**
 * What the trip screens' tests share: the app started from the launcher on the backend stand-in,
 * the My trips tab and its add-trip form, its lists and cards, the web pages the app starts, the
 * navigation events posted, the database, and waiting on the main looper.
 */
public abstract class TripScreens extends ShellTest {

    /** The add-trip form's choices: a booking by its reference, or by its e-ticket's number. */
    static final String BOOKING = "Checkin bookingref";
    static final String E_TICKET = "Ticketnumber";

    /** The navigation events posted since the test began. */
    final List<FragmentNavigationEvent> navigations = new ArrayList<>();

    @Before
    public void forgetEarlierTrips() throws Exception {
        // The app's state outlives a test: the trips an earlier test loaded are forgotten.
        EventBus.getInstance().post(new TripsLoadedEvent(new ArrayList<>()));
        EventBus.getInstance().register(this);
    }

    /** Bus listener: keeps the navigation events. */
    public void onEvent(FragmentNavigationEvent event) {
        navigations.add(event);
    }

    FragmentNavigationEvent navigationTo(String destination) {
        waitUntil(() -> navigations.stream().anyMatch(event -> event.getTo().equals(destination)));
        return navigations.stream().filter(event -> event.getTo().equals(destination)).reduce((a, b) -> b).get();
    }

    /** Starts the app from the launcher and taps the bottom bar's My trips. */
    static MainActivity myTrips() {
        MainActivity main = ShellSupport.launchToMain(null);
        ShellSupport.tap(main.binding.bottomBar, "My trips");
        waitUntil(() -> ShellSupport.shown(main) instanceof TripFragment && child(ShellSupport.shown(main), DorroVikFragment.class) != null);
        return main;
    }

    /** Taps what reads this text on the main screen's page (a More page entry …), once shown. */
    static void tapOnPage(MainActivity main, String text) {
        waitUntil(() -> ShellSupport.shown(main).getView() != null && ShellSupport.find(ShellSupport.shown(main).requireView(), text) != null);
        ShellSupport.tap(ShellSupport.shown(main).requireView(), text);
    }

    static UpcomingTripFragment upcoming(MainActivity main) {
        return child(ShellSupport.shown(main), UpcomingTripFragment.class);
    }

    static DorroVikFragment past(MainActivity main) {
        return child(ShellSupport.shown(main), DorroVikFragment.class);
    }

    /**
     * Taps the upcoming tab's Add trip and fills its form: the choice (BOOKING or E_TICKET), the
     * number and the last name, then Done.
     */
    static ElleTorFragment addTrip(MainActivity main, String choice, String number, String lastName) {
        waitUntil(() -> upcoming(main) != null && ShellSupport.find(upcoming(main).requireView(), "Add trip") != null);
        ShellSupport.tap(upcoming(main).requireView(), "Add trip");
        ElleTorFragment form = waitFor(() -> child(ShellSupport.shown(main), ElleTorFragment.class));
        ShellSupport.tap(form.requireView(), choice);
        form.getAddTripRefInput().getTextInputEditText().setText(number);
        form.getAddTripLastNameInput().getTextInputEditText().setText(lastName);
        ShellSupport.tap(form.requireView(), "Done");
        idle();
        return form;
    }

    /** The list once it holds this many cards, laid out. */
    static RecyclerView list(RecyclerView list, int count) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 8000);
        return list;
    }

    static MyTripsCard card(RecyclerView list, int position) {
        return (MyTripsCard) list.getLayoutManager().findViewByPosition(position);
    }

    static String bookingRef(RecyclerView list, int position) {
        return card(list, position).getTripBookingRefText().getText().toString();
    }

    /** Deletes the card's trip through its menu's Delete trip, confirmed. */
    static void delete(MainActivity main, MyTripsCard card) {
        card.getTripOverFlowBtn().performClick();
        idle();
        ShellSupport.tap(main.getWindow().getDecorView(), "Delete trip");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The web page the main screen started last (a trip page, the check-in page …), created. */
    static WebViewActivity startedPage(MainActivity main) {
        return Robolectric.buildActivity(WebViewActivity.class, ShellSupport.nextStarted(main)).setup().get();
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T nested = child(fragment, type);
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    static String read(String key) {
        AtomicReference<String> value = new AtomicReference<>();
        DatabaseAccess.getValue(key, stored -> {
            value.set(stored == null ? "" : stored);
            return kotlin.Unit.INSTANCE;
        });
        waitUntil(() -> value.get() != null);
        return value.get();
    }

    static void write(String key, String value) {
        AtomicReference<Long> id = new AtomicReference<>();
        DatabaseAccess.putValue(key, value, row -> {
            id.set(row == null ? -1L : row);
            return kotlin.Unit.INSTANCE;
        });
        waitUntil(() -> id.get() != null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    static <T> T waitFor(Supplier<T> value) {
        waitUntil(() -> value.get() != null);
        return value.get();
    }
}
