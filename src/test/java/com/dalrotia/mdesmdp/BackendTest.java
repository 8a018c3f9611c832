package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.model.OrderReply;

import app.analytics4.AppUtils;
import app.auth.token.AppLauncher;
import app.config.model.AppLaunchParams;
import app.flight.request.DxApiController;
import app.flight.request.RequestManager;

import backend.BackendServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;

/**
 * The app's network layer against the backend stand-in: the launch configuration through the
 * dispatcher, an order through the app's DX controller with a gateway token, and the refusal of
 * a wrong last name.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        // Frees the port for the next test class.
        backend.stop();
    }

    @Test
    public void launchConfigurationOfTheSiteAndLanguage() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        AppLauncher.INSTANCE.requestAppLaunch(RuntimeEnvironment.getApplication(), data -> {
            body.set(data);
            return Unit.INSTANCE;
        });
        // Idling the main looper in 50 ms steps lets a callback posted there run. The loop ends
        // when the body arrives or after ten seconds, so a backend that never answers fails the
        // assertion below instead of hanging the test.
        long deadline = System.currentTimeMillis() + 10000;
        while (body.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no answer to MAppLaunch", body.get());
        JSONObject data = new JSONObject(body.get()).getJSONObject("data");
        // The applaunch object is parsed with the app's own Gson into AppLaunchParams, as the app
        // reads it.
        AppLaunchParams params = AppUtils.getGson().fromJson(
                data.getJSONObject("booking").getJSONObject("applaunch").toString(), AppLaunchParams.class);
        assertEquals("market://details?id=com.dalrotia.mdesmdp", params.getSiteParam().getSiteAndroidStoreLink());
        assertEquals("Update required", params.getLabels().getTxMerciappsUpgradeRequired());
        assertEquals("default", data.getJSONObject("globalData").getJSONObject("global")
                .getJSONObject("requestParam").getJSONObject("baseParams").getString("staticSkin"));
    }

    @Test
    public void languageLoadStoresTheUpgradeTextsOfThatLanguage() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String appData = Backend.shippedAppData(app);
        // A precondition: the language load below only shows something if the request layer
        // reports itself active for this app.
        assertTrue(RequestManager.isRequestActive(app));
        AtomicBoolean done = new AtomicBoolean();
        // Submits the shipped app data for language FR. The completion sets the flag, and by then
        // the French upgrade text must be in preferences.
        RequestManager.submitRequest(appData, app, "FR", () -> {
            done.set(true);
            return Unit.INSTANCE;
        });
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.get() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        assertTrue("the language load did not complete", done.get());
        assertEquals("Mise \u00e0 jour requise",
                AppPreferences.getPreferences().getString("FORCE_UPGRADE_REQUIRED_TEXT", null));
    }

    @Test
    public void orderForItsLastNameAndRefusalForAnother() throws Exception {
        Answer found = retrieve("ABC123", "Smith");
        assertTrue(found.success);
        assertEquals("ABC123", found.reply.getData().getId());
        assertEquals("SMITH", found.reply.getData().getTravelers().get(0).getNames().get(0).getLastName());

        // The server refuses another last name; the controller's error path answers an empty reply.
        Answer refused = retrieve("ABC123", "Jones");
        assertFalse(refused.success);
        assertNull(refused.reply.getData());
    }

    /**
     * Filled in by the callback's thread and read after the latch opens; the countdown orders
     * these writes before the reads.
     */
    private static final class Answer {
        OrderReply reply;
        boolean success;
    }

    /** The order through the app's controller, as TripRefresher joins it. */
    private static Answer retrieve(String orderId, String lastName) throws InterruptedException {
        Answer answer = new Answer();
        CountDownLatch done = new CountDownLatch(1);
        DxApiController.INSTANCE.retrieveOrderAsync(RuntimeEnvironment.getApplication(), lastName, orderId, "",
                (reply, success) -> {
                    answer.reply = reply;
                    answer.success = success;
                    done.countDown();
                    return Unit.INSTANCE;
                });
        // The await gives up after ten seconds, and the failure names the order that got no
        // answer.
        assertTrue("no answer for order " + orderId, done.await(10, TimeUnit.SECONDS));
        return answer;
    }
}
