/*
 * Checks what the Application's start leaves behind under Robolectric. The manifest's Application
 * is the AppController singleton, and EventBus holds a state its reducer built. The locale, the
 * SDK version and the navigation handler are also configured by then. The single test only reads
 * this state and starts nothing itself.
 */
package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import api.ApiResponse;
import app.locale.LocaleProvider;
import app.network.DapiClient;
import app.state.Panel;
import eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void onCreateBuildsTheStoreAndConfiguresTheApp() {
        // The Application is the one the manifest names, created and started by Robolectric.
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof AppController);
        AppController controller = (AppController) application;
        assertSame(controller, AppController.Companion.getInstance());

        // The store on EventBus holds the state its reducer built from the initial action.
        ApiResponse state = EventBus.getInstance().getValue();
        assertNotNull(state.getHeaderState());
        assertNotNull(state.getLoginState());
        // The recent-search state is built with its first panel to show.
        assertTrue(state.getRecentSearchListState().getPanelToShow() instanceof Panel.FirstPanel);

        assertEquals("104", LocaleProvider.getLocaleId());
        assertTrue(LocaleProvider.isConfigured());
        assertEquals("6.0", DapiClient.RequestDispatcher.getSdkVersion());
        // Work posted to the navigation handler runs on the main thread, so it runs only when
        // Robolectric idles the main looper.
        assertSame(Looper.getMainLooper(), controller.getNavigationHandler().getLooper());
    }
}
