package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import androidx.core.os.BundleKt;

import app.store.DatabaseAccess;

import backend.BackendServer;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.webview.WebViewActivity;

import eventbus.EventBus;

import events.FragmentNavigationEvent;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/** The web pages: what WebViewActivity loads, and what the page's calls into NativeBridge do. */
@Config(shadows = WebPagesTest.PostingWebView.class)
public class WebPagesTest extends ShellTest {

    /** The web view under test keeps what it was asked to post, which Robolectric's does not. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String postedUrl;
        String postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = new String(postData, StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aPageLoadsItsAddressWithItsParameters() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        WebViewActivity page = openPage(main, "FLIGHT_STATUS", "flight-status?FLIGHT=ZZ1001", null);
        PostingWebView web = Shadow.extract(page.findViewById(app.R.id.webView));
        String loaded = web.getLastLoadedUrl();
        assertEquals("MRCVA", web.getLastAdditionalHttpHeaders().get("CHANNEL"));
        // The page shows what it was sent: its own parameter, the app's language and its user id.
        JSONObject sent = new JSONObject(read(loaded)).getJSONObject("params");
        assertEquals("ZZ1001", sent.getString("FLIGHT"));
        assertEquals("GB", sent.getString("LANGUAGE"));
        assertTrue(sent.has("app_user_id"));

        WebViewActivity booking = openPage(main, "SEARCH", "booking", "ORIGIN=CDG&DEST=JFK&PAX=1+0");
        PostingWebView posting = Shadow.extract(booking.findViewById(app.R.id.webView));
        assertEquals(backend.address() + "/pages/booking", posting.postedUrl);
        assertTrue(posting.postedData, posting.postedData.startsWith("ORIGIN=CDG&DEST=JFK&PAX=1%2B0&app_user_id="));
    }

    @Test
    public void thePagesTripsAndBoardingPassesAreKept() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        WebViewActivity page = openPage(main, "TRIP-DETAILS", "trip", null);
        // The order as the backend has it today (its days are written relative to today).
        String order = BackendServer.dated(new String(Files.readAllBytes(Paths.get("stubs/server/data/orders/ABC123.json")), StandardCharsets.UTF_8));
        call(page, "sendTripData", "{\"pageTripData\": " + order + "}");
        ShellSupport.waitUntil("trip not in my trips", () -> stored("DB_TRIPLIST").contains("ABC123"));

        String flight = new JSONObject(order).getJSONObject("air").getJSONArray("bounds").getJSONObject(0)
                .getJSONArray("flights").getJSONObject(0).getString("id");
        call(page, "sendMBPData", "{\"boardingPasses\": [{\"passengerId\": \"PT1\", \"flightId\": \"" + flight + "\","
                + " \"firstName\": \"ANNA\", \"lastName\": \"SMITH\", \"origin\": \"CDG\", \"destination\": \"JFK\", \"pnr\": \"ABC123\"}]}");
        ShellSupport.waitUntil("boarding pass not kept", () -> stored("DB_SSCI_BOARDINGPASS").contains(flight));

        call(page, "sendRefXLoyaltyData", "{\"refxProfileData\": {\"profileData\": [{\"firstName\": \"ANNA\", \"lastName\": \"SMITH\"}]}}");
        ShellSupport.waitUntil("loyalty profile not kept", () -> stored("LIGHT_LOGIN").contains("ANNA"));
    }

    @Test
    public void thePagesLinksAndNavigationOpenTheirScreens() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        WebViewActivity page = openPage(main, "SEARCH", "confirmation", null);

        call(page, "openHyperlink", "{\"url\": \"" + backend.address() + "/pages/terms\"}");
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(backend.address() + "/pages/terms", link.getDataString());

        // A booked trip goes to the calendar once allowed: the permission, then the account to write to.
        call(page, "sendTripData", "{\"pageTripData\": {\"id\": \"XYZ789\"}}");
        assertEquals(Manifest.permission.WRITE_CALENDAR, shadowOf(page).getLastRequestedPermission().requestedPermissions[1]);
        page.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_CALENDAR}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, shadowOf(page).getNextStartedActivityForResult().requestCode);

        call(page, "navigateTo", "{\"pageId\": \"BOOKFLIGHT\"}");
        assertTrue(page.isFinishing());
        ShellSupport.waitUntil("book-a-flight page not shown", () -> main.getSupportFragmentManager()
                .findFragmentById(app.R.id.fragment_container).getClass().getSimpleName().equals("SearchPageFragment"));

        WebViewActivity another = openPage(main, "SEARCH", "confirmation", null);
        call(another, "navigateToHome");
        assertTrue(another.isFinishing());
        ShellSupport.waitUntil("home page not shown", () -> main.getSupportFragmentManager()
                .findFragmentById(app.R.id.fragment_container).getClass().getSimpleName().equals("HomePageFragment"));
    }

    /** The web page a screen asks the main screen for (a WEB_VIEW event), at the stand-in's page address. */
    private WebViewActivity openPage(MainActivity main, String source, String page, String postParams) {
        EventBus.getInstance().post(new FragmentNavigationEvent(source, "WEB_VIEW", new WeakReference<>(main),
                BundleKt.bundleOf(new Pair<>("WV_REQ_URL", backend.address() + "/pages/" + page),
                        new Pair<>("WV_REQ_PARAMS", postParams), new Pair<>("WV_TITLE", page), new Pair<>("WV_SOURCE", source))));
        return Robolectric.buildActivity(WebViewActivity.class, ShellSupport.nextStarted(main)).setup().get();
    }

    /** A call of the page into the app's JavaScript interface. */
    private static void call(WebViewActivity page, String method, String... arguments) throws Exception {
        Object bridge = ((ShadowWebView) Shadow.extract(page.findViewById(app.R.id.webView))).getJavascriptInterface("NativeBridge");
        Class<?>[] types = new Class<?>[arguments.length];
        Arrays.fill(types, String.class);
        Method call = bridge.getClass().getMethod(method, types);
        call.invoke(bridge, (Object[]) arguments);
        ShellSupport.settle(50);
    }

    private static String stored(String key) {
        AtomicReference<String> value = new AtomicReference<>();
        DatabaseAccess.getValue(key, v -> {
            value.set(v == null ? "" : v);
            return kotlin.Unit.INSTANCE;
        });
        ShellSupport.waitUntil("no answer for " + key, () -> value.get() != null);
        return value.get();
    }

    private static String read(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
