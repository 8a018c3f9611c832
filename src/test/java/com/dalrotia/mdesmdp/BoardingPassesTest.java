package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.boardingpass.BoardingPassDetailsFragment;
import app.boardingpass.view.BoardingPassView;
import app.boardingpass2.BoardingPassFragment;
import app.boardingpass2.PastBoardingPassFragment;
import app.boardingpass2.UpcomingBoardingPassFragment;
import app.ids.ViewIds;

import com.bridavia.ebtframework.ui.BridaviaUpdateEbtActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The boarding passes, from the bottom bar with the shipped data: the upcoming and past lists from
 * the stored passes, and a pass's details with its barcode drawn from the pass data and the bag
 * tag offered where the app data turns it on.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardingPassesTest extends TripScreens {

    /** A 1x1 PNG, as the check-in page hands the barcode on. */
    private static final String BARCODE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    /** The upcoming pass's BCBP, one whose bag the backend stand-in's DCS has (stubs/server/data/dcs_bags.json). */
    private static final String BCBP = "M1SMITH/ANNA          EABC123 CDGJFKZZ 1001 015Y012A0001 100";

    @Before
    public void newProcess() {
        ShellSupport.newProcess();
    }

    @After
    public void endProcess() {
        ShellSupport.endProcess();
    }

    /** The pass's flight day and time as the check-in page writes them, e.g. "10Mar2030" and "10Mar2030 0900". */
    private static String day(long departure, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(departure));
    }

    private static String flight(String id, String from, String to, long departure, String number, String bcbp) {
        return "{\"flightID\":\"" + id + "\",\"departureLocationIATA\":\"" + from + "\",\"arrivalLocationIATA\":\"" + to + "\","
                + "\"date\":\"" + day(departure, "ddMMMyyyy") + "\",\"departureInMillis\":" + departure + ",\"pnr\":\"ABC123\",\"paxIDLength\":1,"
                + "\"paxIDs\":[{\"passengerId\":\"PT1\",\"paxId\":\"PT1\",\"flightId\":\"" + id + "\",\"firstName\":\"ANNA\","
                + "\"lastName\":\"SMITH\",\"origin\":\"" + from + "\",\"destination\":\"" + to + "\",\"departureAirport\":\"" + from
                + "\",\"arrivalAirport\":\"" + to + "\",\"departureDate\":\"" + day(departure, "ddMMMyyyy HHmm") + "\",\"flightNumber\":\"" + number
                + "\",\"seat\":\"12A\",\"pnr\":\"ABC123\",\"bcbp\":\"" + bcbp + "\",\"barcodeImage\":\"" + BARCODE + "\"}]}";
    }

    @Test
    public void storedPassesAreListedAndAPassShowsItsBarcodeAndOffersTheBagTag() {
        BoardingPassDetailsFragment pass = openUpcomingPass(ShellSupport.launchToMain(null));
        BoardingPassView view = waitFor(() -> find(pass.requireView(), BoardingPassView.class));
        android.widget.TextView flightNum = view.findViewById(ViewIds.flightNum);
        android.widget.TextView seatNum = view.findViewById(ViewIds.seatNum);
        android.widget.ImageView barcode = view.findViewById(ViewIds.barcodeImage);
        assertEquals("ZZ1001", flightNum.getText().toString());
        assertEquals("12A", seatNum.getText().toString());
        assertTrue(barcode.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // The flip buttons turn the card to its back and to its front again.
        view.findViewById(app.ids.R.id.flipToBackButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS);
        view.findViewById(app.ids.R.id.flipToFrontButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS);
        assertEquals(1f, view.findViewById(app.ids.R.id.frontCard).getAlpha(), 0f);
        assertEquals(0f, view.findViewById(app.ids.R.id.backCard).getAlpha(), 0f);

        // The bag-tag button starts the framework's update flow with the pass's BCBP, whose bag the DCS lists.
        ShellSupport.tap(pass.requireView(), "Bag tag check in");
        Intent started = ShellSupport.nextStarted(pass.requireActivity());
        ActivityController<BridaviaUpdateEbtActivity> shown = Robolectric.buildActivity(BridaviaUpdateEbtActivity.class, started).setup();
        BridaviaUpdateEbtActivity flow = shown.get();
        EbtFrameworkTest.logIn(flow, "anna.smith@example.com");
        // The app may not use Bluetooth yet: the flow asks for the permissions in the app's
        // settings, and goes on to the check-in once they are granted there.
        ShellSupport.tap(EbtFrameworkTest.waitForView(flow, R.id.buttonOpenSettings), "Open settings");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(flow).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shown.pause().resume();
        LinearLayout bags = EbtFrameworkTest.waitForView(flow, R.id.layoutBags);
        waitUntil(() -> bags.getChildCount() == 1);
    }

    @Test
    public void theBagTagIsNotOfferedWhereTheAppDataTurnsItOff() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        // The shipped data turns the bag tag on; a site that turns it off is set after the first start.
        ShellSupport.appData(backend, "enableBridaVia", "false");
        BoardingPassDetailsFragment pass = openUpcomingPass(main);
        assertEquals(View.GONE, pass.requireView().findViewById(R.id.bridaViaButton).getVisibility());
        assertNull(ShellSupport.find(pass.requireView(), "Bag tag check in"));
    }

    /**
     * Stores an upcoming and a past pass as the check-in page's bridge does (WebViewBridge.saveBoardingPass
     * puts the FlightId list under DB_SSCI_BOARDINGPASS), then taps "Boarding passes" on the bottom bar
     * and the upcoming pass's card.
     */
    private static BoardingPassDetailsFragment openUpcomingPass(MainActivity main) {
        // An upcoming flight a month ahead, whichever day the test runs, and a past one.
        write("DB_SSCI_BOARDINGPASS", "[" + flight("F1", "CDG", "JFK", System.currentTimeMillis() + 30 * 86400000L, "ZZ1001", BCBP) + ","
                + flight("F0", "NCE", "AMS", 1714630000000L, "ZZ2201", "") + "]");
        ShellSupport.tap(main.binding.bottomBar, "Boarding passes");
        BoardingPassFragment page = waitFor(() -> ShellSupport.shown(main) instanceof BoardingPassFragment
                ? (BoardingPassFragment) ShellSupport.shown(main) : null);
        list(waitFor(() -> child(page, UpcomingBoardingPassFragment.class)).requireView(), 1);
        list(waitFor(() -> child(page, PastBoardingPassFragment.class)).requireView(), 1);
        ShellSupport.tap(page.requireView(), "CDG");
        return waitFor(() -> ShellSupport.shown(main) instanceof BoardingPassDetailsFragment
                ? (BoardingPassDetailsFragment) ShellSupport.shown(main) : null);
    }

    /** The tab's list once it holds the count of flights. */
    private static RecyclerView list(View tab, int count) {
        RecyclerView list = waitFor(() -> find(tab, RecyclerView.class));
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getVisibility() == View.VISIBLE && list.getChildCount() == count);
        return list;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
