/*
 * Drives the bag-tag framework from a test host with Robolectric. The backend is started once and
 * shared by every test, and each test runs between ShellSupport.newProcess and endProcess with
 * Bluetooth granted and on. Update-flow tests build a bare host Activity, call EbtFramework init
 * and start, then build the flow from the intent the host asked to start, because Robolectric does
 * not launch it. The other flows are built directly with an access-token extra in runFlow. Each
 * test puts its tag in NoTagBluetoothScanner.tags before the flow looks for one, and reads
 * outcomes from the tag's memory, the results callback or the states list that StateRecorder
 * fills.
 */
package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import app.analytics.event.BridaviaState;
import app.analytics.event.BridaviaValue;
import app.analytics5.EbtFramework;
import app.analytics5.FlowListener;

import backend.BackendServer;

import com.bridavia.ebtframework.ui.BridaviaDeregisterEbtActivity;
import com.bridavia.ebtframework.ui.BridaviaFirmwareEbtActivity;
import com.bridavia.ebtframework.ui.BridaviaImageEbtActivity;
import com.bridavia.ebtframework.ui.BridaviaRegisterEbtActivity;
import com.bridavia.ebtframework.ui.BridaviaUpdateEbtActivity;

import ebt.model.Ebt;
import ebt.nfc.NoTagBluetoothScanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wc.EbtInfo;

/**
 * The bag-tag framework as a host app uses it, against the backend stand-in (DCS and bag-tag
 * service) and the bag-tag stand-in: the update flow from the e-mail to the tag, the e-mail it
 * refuses, and the four flows a host starts with an access token.
 */
@RunWith(RobolectricTestRunner.class)
public class EbtFrameworkTest {

    /**
     * Boarding pass used by the update, invalid e-mail and Bluetooth tests; the backend's answers
     * for it offer exactly one bag, which later waits expect as one child of layoutBags.
     */
    private static final String BOARDING_PASS = "M1SMITH/ANNA          EABC123 CDGJFKZZ 1001 015Y012A0001 100";
    /**
     * Default token that runFlow sends; the unknown-token test passes another one and expects
     * nothing written.
     */
    private static final String ACCESS_TOKEN = "token-of-anna-smith";

    /**
     * Static so one server serves every test of the class; it is started in startBackend and
     * stopped once in stopBackend.
     */
    private static BackendServer backend;
    /**
     * Filled only through StateRecorder, an inner class that writes into this instance's list;
     * JUnit makes a new instance per test, so each test starts empty.
     */
    private final List<String> states = new ArrayList<>();
    /**
     * Filled by the results::addAll callback given to init in the update test; the other tests
     * pass null and never read it.
     */
    private final List<EbtInfo> results = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void grantBluetoothAndForgetTags() throws Exception {
        ShellSupport.newProcess();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Bluetooth is on by default; the Bluetooth-off test switches it off again before it
        // builds its host.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The tag list is static and outlives a test, so a tag left by an earlier test would
        // otherwise be found by this one's scanner.
        NoTagBluetoothScanner.tags.clear();
    }

    @After
    public void endProcess() {
        ShellSupport.endProcess();
    }

    /** The README's example: log in, check in the boarding pass's bag, write its label to the tag. */
    @Test
    public void updateFlowWritesTheCheckedInBagsLabelToTheTag() {
        // Robolectric records the flow activity the framework starts from this host without
        // running it, hence the separate buildActivity from getNextStartedActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EbtFramework framework = EbtFramework.Companion.init(host, "dalrotia-app", null, results::addAll, null);
        framework.start(Collections.singletonList(BOARDING_PASS), false, null, null);
        BridaviaUpdateEbtActivity flow = Robolectric.buildActivity(BridaviaUpdateEbtActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        logIn(flow, "anna.smith@example.com");
        LinearLayout bags = flow.findViewById(R.id.layoutBags);
        waitFor(() -> bags != null && bags.getChildCount() == 1, "the bag of the boarding pass");
        Ebt tag = new Ebt("EBT-0001");
        NoTagBluetoothScanner.tags.add(tag);
        // The tag is added before the bag is tapped, so the scan the tap sets off finds it.
        bags.getChildAt(0).performClick();

        TextView progress = waitForView(flow, R.id.tvUpdateProgress);
        waitFor(() -> progress.getText().toString().equals("Your bag label is on the tag"), "the label written");
        // The memory's pieces are joined into one string, so a JSON field split across pieces
        // still matches the contains checks.
        String written = String.join("", (List<String>) (List<?>) tag.getMemory());
        assertTrue(written, written.contains("\"name\":\"SMITH/ANNA\"") && written.contains("\"flightCodes\":\"ZZ1001015 CDGJFK\""));
        assertEquals("15 Jan", ((TextView) flow.findViewById(R.id.tvSecondFlightDate)).getText().toString());

        // Checked before Close, while the result screen's buttons are still shown.
        assertEveryButtonHasAWord(flow.findViewById(R.id.navHostFragment));
        // Close ends the flow; only then is the single EbtInfo handed to the callback, so results
        // stays empty until this tap.
        ShellSupport.tap(flow.findViewById(R.id.navHostFragment), "Close");
        assertEquals(1, results.size());
        assertEquals("EBT-0001", results.get(0).getDeviceInfo().getId());
        assertEquals("success", results.get(0).getErrorMessage());
        assertTrue(flow.isFinishing());
    }

    @Test
    public void anEmailThatIsNoneGetsTheInvalidEmailEventAndGoesNoFurther() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A listener but no result callback: this test checks the reported state and the screen,
        // not a result.
        EbtFramework.Companion.init(host, "dalrotia-app", null, null, new StateRecorder())
                .start(Collections.singletonList(BOARDING_PASS), false, null, null);
        BridaviaUpdateEbtActivity flow = Robolectric.buildActivity(BridaviaUpdateEbtActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        logIn(flow, "anna.smith.example.com");

        // StateRecorder's format is the state, a space, then the values map's own text, so the
        // expected string must match it exactly.
        assertTrue(states.toString(), states.contains("LOGIN_EMAIL_NOT_VALID {EMAIL=anna.smith.example.com}"));
        assertEquals(View.VISIBLE, flow.findViewById(R.id.tvEmailError).getVisibility());
        assertEquals("Enter a valid e-mail address", ((TextView) flow.findViewById(R.id.tvEmailError)).getText().toString());
        // Still on root_fragment: the invalid address keeps the flow on its first destination.
        assertEquals(R.id.root_fragment,
                Navigation.findNavController(flow, R.id.navHostFragment).getCurrentDestination().getId());
    }

    @Test
    public void aBoardingPassWithoutBagsIsReportedWithItsStatusAndOffersNoBag() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A pass for which the backend reports no checked bag, with its message and status code.
        EbtFramework.Companion.init(host, "dalrotia-app", null, null, new StateRecorder())
                .start(Collections.singletonList("M1JONES/PAUL          EDEF456 CDGJFKZZ 1001 015Y014C0002 100"), false, null, null);
        BridaviaUpdateEbtActivity flow = Robolectric.buildActivity(BridaviaUpdateEbtActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        logIn(flow, "paul.jones@example.com");

        TextView status = waitForView(flow, R.id.tvCheckInStatus);
        waitFor(() -> status.getText().toString().equals("No bag of these boarding passes can get a bag tag"), "no bag");
        assertTrue(states.toString(), states.contains(
                "LOADING_FLIGHT_NO_BAGS {RESPONSE_MESSAGE=No bag was checked for this boarding pass, RESPONSE_STATUS_CODE=12}"));
        assertEquals(0, ((LinearLayout) flow.findViewById(R.id.layoutBags)).getChildCount());
    }

    @Test
    public void withBluetoothOffTheFlowAsksToTurnItOnAndGoesOnOnceItIs() {
        // Switched off before init, so the flow sees Bluetooth off when it checks after login.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EbtFramework.Companion.init(host, "dalrotia-app", null, null, null)
                .start(Collections.singletonList(BOARDING_PASS), false, null, null);
        BridaviaUpdateEbtActivity flow = Robolectric.buildActivity(BridaviaUpdateEbtActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        logIn(flow, "anna.smith@example.com");
        // The tap turns the adapter on, but the flow goes on only after the state-change
        // broadcast, which the next statement sends.
        ShellSupport.tap(waitForView(flow, R.id.buttonTurnOnBluetooth), "Turn on Bluetooth");
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // The system says that Bluetooth is on: the flow goes on to the check-in.
        flow.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        LinearLayout bags = waitForView(flow, R.id.layoutBags);
        waitFor(() -> bags.getChildCount() == 1, "the bag of the boarding pass");
    }

    @Test
    public void anAccessTokenTheServiceDoesNotKnowWritesNothing() {
        // With an unknown token the progress text is the failure text and the tag's memory stays
        // empty, so the join gives an empty string.
        assertEquals("", runFlow(BridaviaRegisterEbtActivity.class, R.id.register_close_destination, new Intent(),
                "token-of-nobody", "The bag tag could not be written"));
    }

    @Test
    public void registerFlowWritesTheTokensTravellerAsOwner() {
        assertEquals("OWNER:SMITH/ANNA", runFlow(BridaviaRegisterEbtActivity.class, R.id.register_close_destination, new Intent()));
    }

    @Test
    public void deregisterFlowStartsWithTheAccessToken() {
        assertEquals("OWNER:SMITH/ANNA", runFlow(BridaviaDeregisterEbtActivity.class, R.id.deregister_close_destination, new Intent()));
    }

    @Test
    public void firmwareFlowWritesTheServicesFirmware() {
        assertEquals("FIRMWARE:2.4.1", runFlow(BridaviaFirmwareEbtActivity.class, R.id.firmware_close_destination, new Intent()));
    }

    @Test
    public void imageFlowWritesTheImage() {
        // The base64 image goes in under the extra the image flow reads; the tag must then hold it
        // unchanged after the IMAGE: prefix.
        Intent extras = new Intent().putExtra("extra_base_64_image", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJ");
        assertEquals("IMAGE:iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJ",
                runFlow(BridaviaImageEbtActivity.class, R.id.image_close_destination, extras));
    }

    /** Starts a flow's activity with an access token, as a host app does, and gives what the tag holds at its result. */
    private String runFlow(Class<? extends Activity> flowClass, int startDestination, Intent extras) {
        // Success case: the shared token and the text the progress view shows once the tag is
        // written.
        return runFlow(flowClass, startDestination, extras, ACCESS_TOKEN, "Your bag tag is ready");
    }

    private String runFlow(Class<? extends Activity> flowClass, int startDestination, Intent extras,
            String accessToken, String result) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // No callbacks: these flows are judged only by the tag's memory and the progress text.
        EbtFramework.Companion.init(host, "dalrotia-app", null, null, null);
        Ebt tag = new Ebt("EBT-0002");
        NoTagBluetoothScanner.tags.add(tag);
        // setClass points the caller's extras at the flow, and the token is added to them; the
        // host does not start this flow, the test builds it directly.
        Activity flow = Robolectric.buildActivity(flowClass,
                extras.setClass(host, flowClass).putExtra("extra_access_token", accessToken)).setup().get();

        // Each flow must open at its own start destination, checked before any waiting moves it
        // on.
        assertEquals(startDestination,
                Navigation.findNavController(flow, R.id.navHostFragment).getCurrentDestination().getId());
        // All four flows report through the same tvRegisterProgress view, so one wait serves them
        // all, success or failure.
        TextView progress = waitForView(flow, R.id.tvRegisterProgress);
        waitFor(() -> progress.getText().toString().equals(result), result);
        assertEveryButtonHasAWord(flow.findViewById(R.id.navHostFragment));
        return String.join("", (List<String>) (List<?>) tag.getMemory());
    }

    /** Logs in as a user does: the e-mail, the terms box (Proceed waits for it), Proceed. */
    static void logIn(Activity flow, String email) {
        ((EditText) waitForView(flow, R.id.etEmail)).setText(email);
        // The e-mail is typed before this check, so the screen checked is the filled-in login
        // form.
        assertEveryButtonHasAWord(flow.findViewById(R.id.navHostFragment));
        // Proceed stays disabled until the terms box is ticked, whatever the e-mail.
        assertFalse("Proceed before the terms are accepted", flow.findViewById(R.id.btnProceed).isEnabled());
        flow.findViewById(R.id.cbAcceptTerms).performClick();
        assertTrue(flow.findViewById(R.id.btnProceed).isEnabled());
        ShellSupport.tap(flow.findViewById(R.id.navHostFragment), "Proceed");
        // Runs the work Proceed posted, so a caller can check the reported state and error text at
        // once without waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every button of the screen reads a word. */
    private static void assertEveryButtonHasAWord(View view) {
        // CompoundButton is left out because check boxes and switches are Buttons too and need no
        // label; the failure message names the button by its id's entry name.
        if (view instanceof Button && !(view instanceof CompoundButton)) {
            assertFalse(view.getResources().getResourceEntryName(view.getId()), ((Button) view).getText().toString().isEmpty());
        }
        // The instanceof test sits in the loop condition, so a leaf view runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertEveryButtonHasAWord(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * T is inferred at the call site, so a view of another type fails with a ClassCastException in
     * the caller rather than here.
     */
    static <T extends View> T waitForView(Activity activity, int id) {
        waitFor(() -> activity.findViewById(id) != null, "view " + id);
        return activity.findViewById(id);
    }

    private static void waitFor(BooleanSupplier condition, String what) {
        // Ten seconds of real time; each round advances the main looper by 50 ms of simulated
        // time, so a condition met after 300 simulated ms takes six rounds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        // The condition is checked once more, so a condition that became true as the deadline
        // passed still succeeds.
        assertTrue("waited in vain for " + what, condition.getAsBoolean());
    }

    /** The host app's flow listener: keeps the state changes, with their values. */
    private final class StateRecorder implements FlowListener {
        @Override
        public void onViewAppear(app.analytics.event.BridaviaViewAppear viewAppear, Map<BridaviaValue, String> values) {
        }

        @Override
        public void onAction(app.analytics.event.BridaviaAction action, Map<BridaviaValue, String> values) {
        }

        @Override
        public void onStateChange(BridaviaState state, Map<BridaviaValue, String> values) {
            // The values map's own toString gives the key order that the expected strings in the
            // tests rely on.
            states.add(state + " " + values);
        }
    }
}
