package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import app.countryselection.CountrySelectionFragment;
import app.loader.LoaderDialogFragment;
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
    public void theSettingsPageSwitchesTheLanguageLaterAndTheBarFollows() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        ShellSupport.waitUntil("no first page", () -> ShellSupport.shown(main) != null);
        ShellSupport.tap(main.binding.bottomBar, "More");
        ShellSupport.waitUntil("no More page", () -> ShellSupport.shown(main) instanceof MorePageFragment);
        ShellSupport.tap(ShellSupport.shown(main).requireView(), "Settings");
        ShellSupport.waitUntil("no settings page", () -> ShellSupport.shown(main) instanceof SettingsFragment);

        ListView languages = ShellSupport.shown(main).requireView().findViewById(app.R.id.settings_languages);
        ShellSupport.waitUntil("no languages", () -> languages.getAdapter() != null && languages.getAdapter().getCount() == 2);
        assertEquals("Fran\u00e7ais", languages.getAdapter().getItem(1));
        languages.performItemClick(null, 1, 1);
        // The main screen starts again in that language, its bottom bar too.
        ShellSupport.waitUntil("bar not in French", () -> "Accueil".equals(barTitle(0)));
        assertEquals("Plus", barTitle(4));
        assertEquals("FR", AppPreferences.getPreferences().getString("LANGUAGE", ""));
        // The new screen is usable: no loader stays over it.
        ShellSupport.waitUntil("a loader stays", () -> ShellSupport.currentMain().getSupportFragmentManager().getFragments()
                .stream().noneMatch(fragment -> fragment instanceof LoaderDialogFragment));
    }

    private static String barTitle(int item) {
        return ShellSupport.currentMain().binding.bottomBar.getBottomNavigationView().getMenu().getItem(item).getTitle().toString();
    }
}
