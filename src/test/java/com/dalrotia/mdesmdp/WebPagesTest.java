/*
 * Drives WebViewActivity pages opened from the app and calls the page's JavaScript interface
 * directly. The PostingWebView shadow records what postUrl was given, so a page loaded by POST can
 * be checked. call() finds the NativeBridge object on a page's web view and invokes a method by
 * name with string arguments. stored() reads a key through DatabaseAccess. booking() fetches a
 * booking from the test backend's /dapi endpoint, so the data handed to the page has the backend's
 * shape. Calendars is set up as the calendar provider only in the navigation test, and it collects
 * inserted events in a static list.
 */
package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.boardingpass2.BoardingPassFragment;
import app.store.DatabaseAccess;

import checkin.CheckinFragment;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.webview.WebViewActivity;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web pages as the app opens them (the check-in page, a trip page): what WebViewActivity loads,
 * and what the page's calls into NativeBridge do.
 */
@Config(shadows = WebPagesTest.PostingWebView.class)
public class WebPagesTest extends ShellTest {

    /** The web view under test keeps what it was asked to post, which Robolectric's does not. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Last URL and body given to postUrl; both stay null until the page posts.
         */
        String postedUrl;
        String postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // The body is decoded as UTF-8 so tests can search the form as a string.
            postedData = new String(postData, StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aPageLoadsItsAddressWithItsParameters() throws Exception {
        // The check-in page, from the More page's Check-in, is asked for with its parameters.
        MainActivity main = ShellSupport.launchToMain(null);
        // Reaches the check-in form through the More tab, fills the reference and last name, and
        // submits, which opens a WebViewActivity.
        ShellSupport.tap(main.binding.bottomBar, "More");
        TripScreens.tapOnPage(main, "Check-in");
        // Polls until the shown fragment is the check-in form; the cast runs only once instanceof
        // holds.
        CheckinFragment form = TripScreens.waitFor(() -> ShellSupport.shown(main) instanceof CheckinFragment ? (CheckinFragment) ShellSupport.shown(main) : null);
        ((TextInput) form.requireView().findViewById(app.R.id.bookingReference)).getTextInputEditText().setText("DZ5150");
        ((TextInput) form.requireView().findViewById(app.R.id.lastName)).getTextInputEditText().setText("MARTIN");
        form.requireView().findViewById(app.R.id.checkInButton).performClick();
        // Shadow.extract yields a PostingWebView because the class's @Config installs that shadow
        // for every WebView.
        PostingWebView web = Shadow.extract(TripScreens.startedPage(main).findViewById(app.R.id.webView));
        assertEquals("MRCVA", web.getLastAdditionalHttpHeaders().get("CHANNEL"));
        // The page shows what it was sent: its own parameter, the app's language and its user id.
        JSONObject sent = new JSONObject(read(web.getLastLoadedUrl())).getJSONObject("params");
        // read() fetches the loaded URL from the test backend, and the answer's params object
        // holds what was sent. REC_LOC must equal the reference typed into the form, and
        // app_user_id is checked only for presence.
        assertEquals("DZ5150", sent.getString("REC_LOC"));
        assertEquals("GB", sent.getString("LANGUAGE"));
        assertTrue(sent.has("app_user_id"));

        // A trip page, as an added trip opens it, is posted its form.
        ShellSupport.tap(main.binding.bottomBar, "My trips");
        TripScreens.addTrip(main, TripScreens.BOOKING, "TRP101", "Martin");
        PostingWebView posting = Shadow.extract(TripScreens.startedPage(main).findViewById(app.R.id.webView));
        // This trip page is loaded with postUrl, so its address and form are read from the
        // PostingWebView's fields, not from the last loaded URL.
        assertEquals(backend.address() + "/pages/retrieve", posting.postedUrl);
        // The form is matched as a substring, so the app_user_id value and anything after it may
        // vary; on failure the message prints the whole body.
        assertTrue(posting.postedData, posting.postedData.contains("LASTNAME=MARTIN&REC_LOC=TRP101&app_user_id="));
    }

    @Test
    public void thePagesTripsAndBoardingPassesShowInTheirTabs() throws Exception {
        MainActivity main = TripScreens.myTrips();
        TripScreens.addTrip(main, TripScreens.BOOKING, "TRP202", "Martin");
        WebViewActivity page = TripScreens.startedPage(main);
        // A booking as the page holds it (as the backend's retrieve answers it). Kept at once, and
        // again with the upgrade offer the backend has for it, answered once the first is kept.
        CountDownLatch kept = new CountDownLatch(1);
        // holdAnswers keeps the backend's /upgrade/offer answer waiting on the latch, so the first
        // save, made without the offer, can be seen before the offer arrives; await limits that
        // wait to 20 seconds.
        backend.holdAnswers("/upgrade/offer", () -> await(kept));
        // sendTripData takes a JSON string whose pageTripData field holds the booking exactly as
        // the backend's retrieve returned it.
        call(page, "sendTripData", "{\"pageTripData\": " + booking("ABC123", "Smith") + "}");
        ShellSupport.waitUntil("trip not kept", () -> stored("DB_TRIPLIST").contains("ABC123"));
        // Released only after the first save is seen; background work is then awaited so the
        // second save, with the offer, can happen.
        kept.countDown();
        ShellSupport.awaitBackgroundWork();
        ShellSupport.waitUntil("trip not kept with its offer", () -> stored("DB_TRIPLIST").contains("myPalOfferUrl"));
        // Flight ids are taken from the stored booking, so the boarding passes below refer to
        // flights the trip actually has.
        JSONArray bounds = new JSONObject(stored("DB_TRIPLIST")).getJSONArray("ABC123").getJSONObject(0).getJSONObject("air").getJSONArray("bounds");
        String flight = bounds.getJSONObject(0).getJSONArray("flights").getJSONObject(0).getString("id");
        call(page, "sendMBPData", "{\"boardingPasses\": [" + pass("PT1", "ANNA", flight, "CDG", "JFK") + "]}");
        // A second check-in adds a passenger on that flight and the return flight: the first pass stays beside them.
        String back = bounds.getJSONObject(1).getJSONArray("flights").getJSONObject(0).getString("id");
        // This batch repeats ANNA's outbound pass, adds JOHN on the same flight, and adds ANNA on
        // the return flight.
        call(page, "sendMBPData", "{\"boardingPasses\": [" + pass("PT1", "ANNA", flight, "CDG", "JFK") + ", "
                + pass("PT2", "JOHN", flight, "CDG", "JFK") + ", " + pass("PT1", "ANNA", back, "JFK", "CDG") + "]}");
        ShellSupport.waitUntil("second check-in not kept", () -> stored("DB_SSCI_BOARDINGPASS").contains(back));
        JSONArray passes = new JSONArray(stored("DB_SSCI_BOARDINGPASS"));
        // Two entries for the two flights, and the first holds two passenger ids, PT1 and PT2. The
        // repeated outbound pass was therefore merged, not added a second time.
        assertEquals(2, passes.length());
        assertEquals(2, passes.getJSONObject(0).getJSONArray("paxIDs").length());
        call(page, "sendRefXLoyaltyData", "{\"refxProfileData\": {\"profileData\": [{\"firstName\": \"ANNA\", \"lastName\": \"SMITH\"}]}}");
        ShellSupport.waitUntil("loyalty profile not kept", () -> stored("LIGHT_LOGIN").contains("ANNA"));
        // Finishing the page returns to MainActivity for the tab checks that follow.
        page.finish();

        // Back in the app: the pass is listed, and ABC123's two bounds are upcoming trips.
        ShellSupport.tap(main.binding.bottomBar, "Boarding passes");
        // Waits until the boarding-pass screen is shown and its view contains the text JFK from a
        // pass.
        ShellSupport.waitUntil("no pass listed", () -> ShellSupport.shown(main) instanceof BoardingPassFragment
                && ShellSupport.find(ShellSupport.shown(main).requireView(), "JFK") != null);
        ShellSupport.tap(main.binding.bottomBar, "My trips");
        TripScreens.waitUntil(() -> TripScreens.upcoming(main) != null);
        RecyclerView upcoming = TripScreens.list(TripScreens.upcoming(main).getUpcomingTripListView(), 2);
        assertTrue(TripScreens.bookingRef(upcoming, 0).contains("ABC123"));
        // ABC123's upgrade offer, which the page's trip carries: the card's third row, whose button
        // opens the trip's page.
        ShellSupport.tap(TripScreens.card(upcoming, 0), "Upgrade");
        // The Upgrade button must open a page whose WV_SOURCE extra is TRIP-DETAILS.
        assertEquals("TRIP-DETAILS", TripScreens.startedPage(main).getIntent().getStringExtra("WV_SOURCE"));
    }

    @Test
    public void aTripSentWithoutItsTravellersIsKept() throws Exception {
        MainActivity main = TripScreens.myTrips();
        TripScreens.addTrip(main, TripScreens.BOOKING, "TRP202", "Martin");
        WebViewActivity page = TripScreens.startedPage(main);
        JSONObject booking = new JSONObject(booking("ABC123", "Smith"));
        // Drops the travelers array; the test only requires that the trip is still stored.
        booking.remove("travelers");
        call(page, "sendTripData", "{\"pageTripData\": " + booking + "}");
        ShellSupport.waitUntil("trip not kept", () -> stored("DB_TRIPLIST").contains("ABC123"));
    }

    @Test
    public void thePagesLinksAndNavigationOpenTheirScreens() throws Exception {
        MainActivity main = TripScreens.myTrips();
        TripScreens.addTrip(main, TripScreens.BOOKING, "TRP101", "Martin");
        WebViewActivity page = TripScreens.startedPage(main);

        // openHyperlink must start an activity whose data is the given URL, read here from the
        // application's queue of started activities.
        call(page, "openHyperlink", "{\"url\": \"" + backend.address() + "/pages/terms\"}");
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(backend.address() + "/pages/terms", link.getDataString());

        // A trip goes to the calendar once allowed: the permission, then the account to write to.
        call(page, "sendTripData", "{\"pageTripData\": " + booking("TRP101", "Martin") + "}");
        // Index 1 is checked, so the request must carry at least two permissions, the second being
        // WRITE_CALENDAR.
        assertEquals(Manifest.permission.WRITE_CALENDAR, shadowOf(page).getLastRequestedPermission().requestedPermissions[1]);
        // Answers the permission request with request code 3 as granted. The page then starts the
        // account chooser for a result, and that chooser must use request code 2.
        page.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_CALENDAR}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(2, chooser.requestCode);
        // The account picked: each flight is an event from its departure to its arrival.
        Robolectric.setupContentProvider(Calendars.class, CalendarContract.AUTHORITY);
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "claire@example.com"));
        // One event per flight, so two here.
        assertEquals(2, Calendars.events.size());
        ContentValues outbound = Calendars.events.get(0);
        // DTEND minus DTSTART is in milliseconds: 80 minutes × 60000 ms gives 4,800,000 ms for the
        // outbound event.
        assertEquals(80 * 60000L, outbound.getAsLong(CalendarContract.Events.DTEND) - outbound.getAsLong(CalendarContract.Events.DTSTART));

        // navigateTo with BOOKFLIGHT must finish the page and show SearchPageFragment in the main
        // activity, compared by simple class name.
        call(page, "navigateTo", "{\"pageId\": \"BOOKFLIGHT\"}");
        assertTrue(page.isFinishing());
        ShellSupport.waitUntil("book-a-flight page not shown", () -> ShellSupport.shown(main).getClass().getSimpleName().equals("SearchPageFragment"));

        // The trip page again, from its card.
        ShellSupport.tap(main.binding.bottomBar, "My trips");
        TripScreens.waitUntil(() -> TripScreens.upcoming(main) != null);
        // Tapping the card itself, not its share button, opens the trip page again.
        TripScreens.card(TripScreens.list(TripScreens.upcoming(main).getUpcomingTripListView(), 2), 0).performClick();
        WebViewActivity another = TripScreens.startedPage(main);
        // navigateToHome takes no arguments, so call() looks up a method with an empty parameter
        // list.
        call(another, "navigateToHome");
        assertTrue(another.isFinishing());
        ShellSupport.waitUntil("home page not shown", () -> ShellSupport.shown(main).getClass().getSimpleName().equals("HomePageFragment"));
    }

    /** The device's calendar: one calendar, whatever the account; the events added are kept. */
    public static class Calendars extends ContentProvider {
        /**
         * Static so the test can read what the provider instance created by Robolectric received;
         * onCreate clears it each time the provider is set up.
         */
        static final List<ContentValues> events = new ArrayList<>();

        @Override
        public boolean onCreate() {
            events.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] arguments, String order) {
            // Each query, whatever its selection or account, answers one calendar with id 1, so
            // the account picked always finds a calendar.
            MatrixCursor calendars = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            calendars.addRow(new Object[]{1L});
            return calendars;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            events.add(values);
            // The returned id is the event's 1-based position in the list; for example, the second
            // insert returns the uri with /2 appended.
            return ContentUris.withAppendedId(uri, events.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] arguments) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] arguments) {
            return 0;
        }
    }

    /** The booking as its page has it: the backend's answer to the booking page's retrieve. */
    private static String booking(String reference, String lastName) throws Exception {
        // POSTs the same form as the booking page's retrieve to the backend's /dapi, and returns
        // the response body unchanged.
        HttpURLConnection retrieve = (HttpURLConnection) new URL(backend.address() + "/dapi").openConnection();
        retrieve.setDoOutput(true);
        // setDoOutput(true) makes this a POST; the body is written before getInputStream sends the
        // request and reads the answer.
        retrieve.getOutputStream().write(("UI_EMBEDDED_TRANSACTION=MRetrievePNR&REC_LOC=" + reference
                + "&DIRECT_RETRIEVE_LASTNAME=" + lastName).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = retrieve.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A call of the page into the app's JavaScript interface. */
    private static void call(WebViewActivity page, String method, String... arguments) throws Exception {
        // NativeBridge is the name under which the JavaScript interface is registered on the
        // page's web view.
        Object bridge = ((ShadowWebView) Shadow.extract(page.findViewById(app.R.id.webView))).getJavascriptInterface("NativeBridge");
        // Builds a signature of one String parameter per argument, since getMethod matches
        // parameter types exactly.
        Class<?>[] types = new Class<?>[arguments.length];
        Arrays.fill(types, String.class);
        // getMethod sees only public methods and throws NoSuchMethodException when the name or the
        // number of parameters does not match.
        Method call = bridge.getClass().getMethod(method, types);
        call.invoke(bridge, (Object[]) arguments);
        ShellSupport.settle(50);
    }

    /** Waits for the latch on the backend's thread (20 s at most). */
    private static void await(CountDownLatch latch) {
        // Runs on the backend's thread and returns on countDown or after 20 seconds, whichever
        // comes first, so a failing test cannot hold the backend forever. An interrupt is passed
        // on by setting the flag again.
        try {
            latch.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Builds one boarding-pass JSON object. lastName and pnr are fixed to SMITH and ABC123 to
     * match the booking, and from and to fill both the origin/destination fields and the airport
     * fields.
     */
    private static String pass(String passenger, String firstName, String flight, String from, String to) {
        return "{\"passengerId\": \"" + passenger + "\", \"flightId\": \"" + flight + "\", \"firstName\": \"" + firstName + "\","
                + " \"lastName\": \"SMITH\", \"origin\": \"" + from + "\", \"destination\": \"" + to + "\", \"departureAirport\": \"" + from + "\","
                + " \"arrivalAirport\": \"" + to + "\", \"pnr\": \"ABC123\"}";
    }

    /**
     * getValue answers through a callback, so the value is handed over in an AtomicReference and
     * polled for. A null value becomes an empty string, which keeps null free to mean that no
     * answer has come yet.
     */
    private static String stored(String key) {
        AtomicReference<String> value = new AtomicReference<>();
        DatabaseAccess.getValue(key, v -> {
            value.set(v == null ? "" : v);
            // The callback is a Kotlin function type, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        ShellSupport.waitUntil("no answer for " + key, () -> value.get() != null);
        return value.get();
    }

    /**
     * Fetches an address and returns its body decoded as UTF-8.
     */
    private static String read(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
