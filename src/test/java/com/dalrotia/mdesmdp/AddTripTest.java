package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DialogCallbacks;
import app.store.DatabaseAccess;

import backend.BackendServer;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;

import com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard;

import elletor.ElleTorFragment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import trip.list.TripFragment;
import trip.list.UpcomingTripFragment;

/**
 * Add trip from the my-trips page: the empty upcoming tab's Add trip opens the dialog, whose
 * booking is retrieved from the backend stand-in, stored and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTripTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        Backend.pointAppAt(RuntimeEnvironment.getApplication(), backend);
    }

    @Test
    public void bookingIsRetrievedStoredAndListedAndRefusalsAreShown() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TripFragment page = TripFragment.Companion.create(new NoCallbacks());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        UpcomingTripFragment upcoming = waitFor(() -> child(page, UpcomingTripFragment.class));
        EmptyView empty = upcoming.getUpcomingTripEmptyView();
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        // The empty tab's Add trip opens the add-trip dialog.
        empty.getEmptyViewButton().performClick();
        ElleTorFragment dialog = waitFor(() -> child(page, ElleTorFragment.class));

        // An empty last name is stopped by the form's check: nothing is asked.
        dialog.getAddTripRefInput().getTextInputEditText().setText("TRP101");
        dialog.getAddTripLastNameInput().getTextInputEditText().setText("");
        dialog.getAddTripDoneButton().performClick();
        idle();
        assertTrue(dialog.isAdded());
        assertTrue(dialog.getAddTripLastNameInput().getErrorText().getText().length() > 0);

        // A wrong last name: the backend's error is shown.
        dialog.getAddTripLastNameInput().getTextInputEditText().setText("DUPONT");
        dialog.getAddTripDoneButton().performClick();
        String refusal = "We could not find a booking with this reference and last name";
        waitUntil(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));

        // The right name: the booking's two bounds are stored and listed as upcoming trips.
        empty.getEmptyViewButton().performClick();
        ElleTorFragment second = waitFor(() -> child(page, ElleTorFragment.class));
        second.getAddTripRefInput().getTextInputEditText().setText("TRP101");
        second.getAddTripLastNameInput().getTextInputEditText().setText("Martin");
        second.getAddTripDoneButton().performClick();
        RecyclerView list = upcoming.getUpcomingTripListView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(stored().contains("\"TRP101\""));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        MyTripsCard card = (MyTripsCard) list.getLayoutManager().findViewByPosition(0);
        assertTrue(card.getTripBookingRefText().getText().toString().contains("TRP101"));
    }

    static final class NoCallbacks implements DialogCallbacks {
        @Override
        public void onDialogCreated(String tag) {
        }

        @Override
        public void onDialogReady(String tag) {
        }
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

    static String stored() {
        AtomicReference<String> value = new AtomicReference<>();
        DatabaseAccess.getValue("DB_TRIPLIST", stored -> {
            value.set(stored == null ? "" : stored);
            return kotlin.Unit.INSTANCE;
        });
        waitUntil(() -> value.get() != null);
        return value.get();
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

    static <T> T waitFor(java.util.function.Supplier<T> value) {
        waitUntil(() -> value.get() != null);
        T found = value.get();
        assertNotNull(found);
        return found;
    }
}
