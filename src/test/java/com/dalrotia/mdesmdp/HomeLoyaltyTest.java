package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;

import app.morepage.MorePageFragment;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.NearbyPartnerDataFetchService;
import com.dalrotia.mdp.uikit.autocomplete.adapter.GeoCoderIntentService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import searchpage.SearchPageFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * The loyalty parts of the home and more pages: the more page's menu from the app data, the
 * nearby partners of the home card, and the search's miles toggle under the site's minimum.
 */
public class HomeLoyaltyTest extends ShellTest {

    @Test
    public void morePageListsTheOverflowButtonsAndOpensThem() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        ShellSupport.tap(main.binding.bottomBar, "More");
        ShellSupport.waitUntil("no More page", () -> ShellSupport.shown(main) instanceof MorePageFragment);
        // The app data's buttons past the bottom bar's four tabs; the profile only for a member.
        View page = ShellSupport.shown(main).requireView();
        for (String entry : new String[] {"Help", "Time table", "Flight status", "Check-in", "Settings"}) {
            ShellSupport.waitUntil(entry + " not listed", () -> ShellSupport.find(page, entry) != null);
        }
        assertNull(ShellSupport.find(page, "My profile"));

        // Help, a CUSTOM entry with a url, opens its web page.
        ShellSupport.tap(page, "Help");
        Intent help = ShellSupport.nextStarted(main, started -> Intent.ACTION_VIEW.equals(started.getAction()));
        assertEquals("http://127.0.0.1:8080/pages/help", help.getDataString());
        // The social sheet's entry opens its link.
        RecyclerView sheet = page.findViewById(R.id.list_secondary);
        assertEquals(1, sheet.getAdapter().getItemCount());
        sheet.getLayoutManager().findViewByPosition(0).performClick();
        Intent browser = ShellSupport.nextStarted(main, started -> Intent.ACTION_VIEW.equals(started.getAction()));
        assertEquals("https://example.com/instagram", browser.getDataString());
    }

    @Test
    @Config(shadows = {HomeLoyaltyTest.GeocoderInParis.class, HomeLoyaltyTest.QueuedWork.class})
    public void nearbyPartnersCardOpensThePartnersPageOfTheDevicesCity() throws Exception {
        // A device in Paris whose user has let the app have its location.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = ShellSupport.launchToMain(null);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShellSupport.waitUntil("no location asked for", () -> !shadowOf(locations).getLocationUpdateListeners().isEmpty());
        Location paris = new Location(LocationManager.GPS_PROVIDER);
        paris.setLatitude(48.857);
        paris.setLongitude(2.352);
        shadowOf(locations).simulateLocation(paris);
        QueuedWork.run("the location's city", GeoCoderIntentService.class);
        // What the work posted to the main thread runs before the user taps.
        shadowOf(Looper.getMainLooper()).idle();

        // The first tap asks the backend for the partners, which none are stored yet; the next one
        // opens the page of the city's partners.
        View home = ShellSupport.shown(main).requireView();
        ShellSupport.tap(home, "Nearby partners");
        QueuedWork.run("the partners", NearbyPartnerDataFetchService.class);
        ShellSupport.waitUntil("no partners stored", () -> !TripScreens.read("NEARBY_PARTNER_DATA").isEmpty());
        ShellSupport.tap(home, "Nearby partners");
        Intent page = ShellSupport.nextStarted(main, started -> Intent.ACTION_VIEW.equals(started.getAction()));
        assertEquals("https://example.com/partners/paris", page.getDataString());
    }

    @Test
    @Config(shadows = HomeLoyaltyTest.QueuedWork.class)
    public void withoutTheDevicesLocationTheNearbyPartnersAreThoseOfTheMembersCity() throws Exception {
        // A member (who lives in Paris) whose device keeps its location from the app.
        MainActivity main = ShellSupport.launchToMain(null);
        ProfilePages.loginByTaps(main, ProfilePages.MEMBER, ProfilePages.PIN);
        View home = ShellSupport.shown(main).requireView();
        ShellSupport.tap(home, "Nearby partners");
        QueuedWork.run("the partners", NearbyPartnerDataFetchService.class);
        ShellSupport.waitUntil("no partners stored", () -> !TripScreens.read("NEARBY_PARTNER_DATA").isEmpty());
        ShellSupport.tap(home, "Nearby partners");
        Intent page = ShellSupport.nextStarted(main, started -> Intent.ACTION_VIEW.equals(started.getAction()));
        assertEquals("https://example.com/partners/paris", page.getDataString());
    }

    /** A device's geocoder in Paris: the place of each location it is asked about is Paris. */
    @Implements(Geocoder.class)
    public static class GeocoderInParis {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address paris = new Address(Locale.FRANCE);
            paris.setLocality("Paris");
            return Collections.singletonList(paris);
        }
    }

    /** A device's job scheduler, which runs the work the app queues: here when the test says. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class QueuedWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        private static final List<Intent> queued = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            queued.add(new Intent(work.getIntent()).setComponent(job.getService()));
            return super.enqueue(job, work);
        }

        /** Waits for work queued for the service, then runs each on it as the system does; other work stays queued. */
        static void run(String what, Class<? extends Service> service) throws Exception {
            Predicate<Intent> forService = work -> work.getComponent().getClassName().equals(service.getName());
            ShellSupport.waitUntil("no work queued for " + what, () -> queued.stream().anyMatch(forService));
            for (Intent work : new ArrayList<>(queued)) {
                if (forService.test(work)) {
                    queued.remove(work);
                    ShellSupport.runWork((JobIntentService) Robolectric.setupService(service), work);
                }
            }
        }
    }

    @Test
    public void searchMilesToggleRedeemsFromTheSitesMinimumOnly() throws Exception {
        // (A member whose miles allow redeeming pays with them in SearchMilesTest.)
        MainActivity main = ShellSupport.launchToMain(null);
        // This member's 1200 miles, refreshed from the backend, are under the site's minimum of 5000.
        ProfilePages.loginByTaps(main, "100200301", "secret2");
        SearchPages.book(main, "tx_merci_text_tt_round_trip");
        Switch toggle = ((SearchPageFragment) ShellSupport.shown(main)).getMilesFieldSelector().getToggleRedeemMiles();
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();
        assertTrue(ProfilePages.await(() -> !toggle.isChecked()));
        assertEquals("Restrict book with miles 5000", SearchPages.latestToast());
    }
}
