package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.config2.AppDataStore;
import app.store.DatabaseAccess;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the Application's start prepares: the shipped app data in AppDataStore and the theme, and the key-value database. */
@RunWith(RobolectricTestRunner.class)
public class AppDataStartTest {

    @Test
    public void startLoadsTheShippedAppDataOfTheStoredLanguage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        // www/custom/json/GB_appdata.json: a site parameter, a label, a base parameter, an error.
        assertEquals("GB", AppDataStore.shared.getParameter("defaultLanguage"));
        assertEquals("Loading...", AppDataStore.shared.getLabel("tx_merciapps_loading"));
        assertEquals("127.0.0.1:8080", AppDataStore.shared.getBaseParam("host"));
        assertTrue(AppDataStore.shared.getErrorObject("2130017").getMessage().length() > 0);
        assertTrue(!AppDataStore.shared.needsRestart());
        // colors.json: the theme is parsed at start, and an alias resolves to its palette colour.
        assertEquals(java.util.List.of("#0B2D5B"), app.style.StyleKit.Companion.resolveColorList("primaryColor"));
    }

    @Test
    public void startOpensTheKeyValueDatabase() throws InterruptedException {
        AtomicReference<String> read = new AtomicReference<>();
        DatabaseAccess.putValue("DB_TRIPLIST", "[]", id -> {
            DatabaseAccess.getValue("DB_TRIPLIST", value -> {
                read.set(value);
                return kotlin.Unit.INSTANCE;
            });
            return kotlin.Unit.INSTANCE;
        });
        for (int i = 0; i < 100 && read.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[]", read.get());
    }
}
