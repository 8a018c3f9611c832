package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.config2.AppDataStore;
import app.countryselection.CountrySelectionFragment;
import app.model.CustomButton;
import app.morepage.MorePageFragment;

import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;

import org.junit.Test;

import prefs.AppPreferences;

import settings.SettingsFragment;

/** The country and language page of a first start, when the app data turns it on. */
public class CountryPageTest extends ShellTest {

    @Test
    public void aChosenLanguageLoadsItsAppDataAndConfirmGoesOnOnceOnly() throws Exception {
        LaunchActivity launch = ShellSupport.launch(null);
        ShellSupport.waitUntil("no country page", () -> ShellSupport.countryPage(launch) != null);
        CountrySelectionFragment page = ShellSupport.countryPage(launch);
        ShellSupport.waitUntil("no default choices", () -> page.getLaunchPage().getConfirmButton().getAlpha() == 1.0f);
        // The default language's app data is reloaded first.
        ShellSupport.settle(1000);

        // The language picker's answer: the app data of that language is loaded, so the labels change.
        page.onActivityResult(112, Activity.RESULT_OK, new Intent().putExtra("airport", "FR#Fran\u00e7ais"));
        ShellSupport.waitUntil("labels not in French",
                () -> "Confirmer".contentEquals(page.getLaunchPage().getConfirmButton().getText()));
        page.getLaunchPage().getConfirmButton().performClick();
        ShellSupport.passCookiePage(launch);

        assertEquals(MainActivity.class.getName(), ShellSupport.nextStarted(launch).getComponent().getClassName());
        assertEquals("FR", AppPreferences.getPreferences().getString("LANGUAGE", ""));
        assertEquals("IN", AppPreferences.getPreferences().getString("COUNTRY_SITE", ""));
        // A second start goes straight to the main screen.
        assertEquals(MainActivity.class.getName(),
                ShellSupport.nextStarted(ShellSupport.launch(null)).getComponent().getClassName());
    }

    @Test
    public void theSettingsPageSwitchesTheLanguageLater() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        ShellSupport.waitUntil("no first page", () -> shown(main) != null);
        ((ViewGroup) main.binding.bottomBar.getBottomNavigationView().getChildAt(0)).getChildAt(4).performClick();
        ShellSupport.waitUntil("no More page", () -> shown(main) instanceof MorePageFragment);
        // A settings entry of the More page, as the app data names one.
        ((MorePageFragment) shown(main)).getMoreButtonListener().invoke(new CustomButton("-NSETTING"));
        ShellSupport.waitUntil("no settings page", () -> shown(main) instanceof SettingsFragment);

        ListView languages = shown(main).requireView().findViewById(app.R.id.settings_languages);
        ShellSupport.waitUntil("no languages", () -> languages.getAdapter() != null && languages.getAdapter().getCount() == 2);
        assertEquals("Fran\u00e7ais", languages.getAdapter().getItem(1));
        languages.performItemClick(null, 1, 1);
        ShellSupport.waitUntil("language not switched", () -> "Plus".equals(AppDataStore.Companion.getLabel("tx_merciapps_more")));
        assertEquals("FR", AppPreferences.getPreferences().getString("LANGUAGE", ""));
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(app.R.id.fragment_container);
    }
}
