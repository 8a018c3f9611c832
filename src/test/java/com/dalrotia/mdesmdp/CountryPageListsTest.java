package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.analytics4.AppUtils;
import app.auth.token.TokenStore;
import app.config2.AppDataStore;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The country page's lists come from the app data loaded at start; every language offered has its own app data. */
@RunWith(RobolectricTestRunner.class)
public class CountryPageListsTest {

    /** The lists of each language loaded are saved in the background; the next test's process has none of them. */
    @After
    public void awaitTheSaves() {
        ShellSupport.awaitBackgroundWork();
    }

    @Test
    public void everyOfferedLanguageHasItsAppData() throws Exception {
        // The lists are saved in the background at start, so the read is repeated until they are there.
        AtomicReference<Object> languages = new AtomicReference<>();
        for (int i = 0; i < 100 && languages.get() == null; i++) {
            AppDataStore.shared.fetchGlobalList("langNameList", value -> {
                languages.set(value);
                return kotlin.Unit.INSTANCE;
            });
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(languages.get());
        String list = languages.get().toString();
        assertEquals("Fran\u00e7ais", TokenStore.instance.findLanguage("fr", list, TokenStore.instance.getLanguageKey()).getDisplayName());

        JSONArray offered = new JSONObject(list).getJSONArray("array");
        for (int i = 0; i < offered.length(); i++) {
            String code = offered.getJSONObject(i).getString("code");
            String appData = AppUtils.readAssetAsString(RuntimeEnvironment.getApplication(), "www/custom/json/" + code + "_appdata.json");
            assertNotNull(code, appData);
            AppDataStore.shared.loadAppData(appData);
            assertEquals(code, AppDataStore.shared.getBaseParam("language"));
        }
    }
}
