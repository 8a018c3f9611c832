package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.model.OrderReply;
import api.model.RetrieveOrderRequest;

import app.analytics4.AppUtils;
import app.auth.token.AirlineConfig;
import app.auth.token.AppLauncher;
import app.config.model.AppLaunchParams;

import backend.BackendServer;

import com.dalrotia.dxapi.DxApi;
import com.dalrotia.dxapi.api.OrderApi;
import com.dalrotia.dxapi.invoker.ApiError;
import com.dalrotia.dxapi.invoker.ResponseCallback;
import com.dalrotia.dxapi.plugins.OAuth2Plugin;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's network layer against the backend stand-in: the launch configuration through the
 * dispatcher, an order through the DX client with a gateway token, and the refusal of a wrong
 * last name.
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
        backend.stop();
    }

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        Backend.pointAppAt(RuntimeEnvironment.getApplication(), backend);
    }

    @Test
    public void launchConfigurationOfTheSiteAndLanguage() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        AppLauncher.INSTANCE.requestAppLaunch(RuntimeEnvironment.getApplication(), data -> {
            body.set(data);
            return Unit.INSTANCE;
        });
        long deadline = System.currentTimeMillis() + 10000;
        while (body.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no answer to MAppLaunch", body.get());
        JSONObject data = new JSONObject(body.get()).getJSONObject("data");
        AppLaunchParams params = AppUtils.getGson().fromJson(
                data.getJSONObject("booking").getJSONObject("applaunch").toString(), AppLaunchParams.class);
        assertEquals("market://details?id=com.dalrotia.mdesmdp", params.getSiteParam().getSiteAndroidStoreLink());
        assertEquals("Update required", params.getLabels().getTxMerciappsUpgradeRequired());
        assertEquals("default", data.getJSONObject("globalData").getJSONObject("global")
                .getJSONObject("requestParam").getJSONObject("baseParams").getString("staticSkin"));
    }

    @Test
    public void orderForItsLastNameAndRefusalForAnother() throws Exception {
        DxApi dxApi = DxApi.getInstance();
        AirlineConfig config = AirlineConfig.INSTANCE;
        dxApi.setSDKBaseInformation(config.getDcApiBaseUrl(), config.getAirlineClientId(),
                config.getAirlineClientSecret(), config.getAirlineSampleCode(), config.getAirlineCode());
        OrderApi orderApi = new OrderApi(dxApi.getClient());
        orderApi.setRequestPlugins(Collections.singletonList(new OAuth2Plugin(config.getAuthenticationGatewayUrl(),
                config.getAirlineClientId(), config.getAirlineClientSecret(), config.getAirlineGrantType(),
                dxApi.getClient(), "Authorization")));

        Answer found = retrieve(orderApi, "ABC123", "Smith");
        assertEquals(200, found.status);
        assertEquals("ABC123", found.reply.getData().getId());
        assertEquals("SMITH", found.reply.getData().getTravelers().get(0).getNames().get(0).getLastName());

        Answer refused = retrieve(orderApi, "ABC123", "Jones");
        assertEquals(404, refused.status);
        assertTrue(refused.error.getResponseBody().contains("ORDER_NOT_FOUND"));
        assertFalse(refused.error.getResponseBody().contains("SMITH"));
    }

    private static final class Answer {
        OrderReply reply;
        ApiError error;
        int status;
    }

    private static Answer retrieve(OrderApi orderApi, String orderId, String lastName) throws InterruptedException {
        Answer answer = new Answer();
        CountDownLatch done = new CountDownLatch(1);
        orderApi.retrieveOrderAsync(new RetrieveOrderRequest().orderId(orderId).lastName(lastName),
                new ResponseCallback<OrderReply>() {
                    @Override
                    public void onSuccess(OrderReply result, int statusCode, Map<String, String> headers) {
                        answer.reply = result;
                        answer.status = statusCode;
                        done.countDown();
                    }

                    @Override
                    public void onFailure(ApiError error, int statusCode, Map<String, String> headers) {
                        answer.error = error;
                        answer.status = statusCode;
                        done.countDown();
                    }
                });
        assertTrue("no answer for order " + orderId, done.await(10, TimeUnit.SECONDS));
        return answer;
    }
}
