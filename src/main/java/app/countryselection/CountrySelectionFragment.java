/*
 * Runs a launch screen where the user picks a country and a language, then confirms. After the
 * view is created, three global lists are fetched from AppDataStore. Once all three arrive, the
 * selectors get click handlers and starting values come from the device locale and configuration.
 * Picks come back through onActivityResult from an autocomplete dialog as "code#name" strings, are
 * saved to preferences and posted on the EventBus; a language pick also reloads app data and then
 * rebuilds the labels. The confirm button is enabled only after both a country and a language are
 * applied, and confirming loads search data before calling onConfirmPressed.
 */
package app.countryselection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.analytics4.AppUtils;
import app.auth.token.TokenStore;
import app.binding.LaunchPageBinding;
import app.booking.SearchPageRes;
import app.booking.TabViewObject;
import eventbus.EventBus;
import app.cache.CacheHolder;
import app.config2.AppDataStore;
import drawable.BackgroundDrawable;
import events.FragmentNavigationEvent;
import app.ids.LayoutIds;
import app.locale.LocaleProvider;
import app.model.CountryItem;
import app.model.LanguageItem;
import prefs.AppPreferences;
import app.search.SearchManagement;
import search.SearchBuilder;
import searchcache.SearchResultCache;
import app.startup.AppDataLoader;
import app.style.StyleKit;
import app.style.TextStyler;
import app.text.TextStyles;
import app.loading.LoadingDialog;
import app.util.BarcodeBinder;
import app.util.ContextUtilsKt;
import app.util.StringUtils;

import com.dalrotia.mdp.launchpage.LaunchPage;
import com.dalrotia.mdp.uikit.autocomplete.AutoCompleteDialog;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CountrySelectionFragment extends Fragment {
    /**
     * Callers build the fragment through Companion.create, which sets both callbacks on the new
     * instance.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Number of global lists loaded so far; onLoadStepCompleted compares it with requiredSteps to
     * run the one-time setup.
     */
    private int selectionCount;
    /**
     * View taken from the binding in onViewCreated; getLaunchPage throws until then.
     */
    public LaunchPage launchPage;
    /**
     * Run after confirm has loaded the search data, through ConfirmCallback.
     */
    public Function0<Unit> onConfirmPressed;
    /**
     * Assigned in the delayed step of applyLanguageSelection; loadDataAndThen and resetAllViews
     * read it through getLoadingDialog, which throws while it is unset.
     */
    public LoadingDialog loadingDialog;
    /**
     * Called once the three lists have loaded and the starting selections are applied.
     */
    public Function0<Unit> onFragmentCreated;
    /**
     * Captured in onCreateView so callbacks that run later still have a context; getContext
     * returns null once the fragment is detached.
     */
    public Context safeContext;
    /**
     * Invoked with the raw country result string in onActivityResult, only when non-null.
     */
    private Function1<? super String, Unit> departureCallback;
    /**
     * Invoked with the raw language result string in onActivityResult, only when non-null.
     */
    private Function1<? super String, Unit> returnCallback;
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding asserts it.
     */
    private LaunchPageBinding binding;
    /**
     * Request codes given to the autocomplete dialogs; onActivityResult uses them to tell a
     * country result (111) from a language result (112).
     */
    private final int countryRequestCode = 111;
    private final int languageRequestCode = 112;
    /**
     * Raw list data from AppDataStore, stored as toString() of the result and empty until the
     * matching fetch delivers a non-null value. countries feeds the country dialog, languageNames
     * the language dialog and lookups, and countryCodes the country lookups.
     */
    private String countries = "";
    private String languageNames = "";
    private String countryCodes = "";
    /**
     * Set by applyLanguageSelection and applyCountrySelection; whichever runs second sees the
     * other flag and enables the confirm button.
     */
    private boolean languageSelected = false;
    private boolean countrySelected = false;
    private final int requiredSteps = 3; // Countries + Languages + CountryCodes

    public static final class Factory {
        /**
         * Only delegates to the private no-argument constructor.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Factory() {
        }

        /**
         * Null-checks both callbacks, then stores them on a new instance: the first runs when
         * loading finishes, the second after confirm.
         */
        public final CountrySelectionFragment create(Function0<Unit> onFragmentCreatedCallback, Function0<Unit> onConfirmCountryAndLanguageCallback) {
            Intrinsics.checkNotNullParameter(onFragmentCreatedCallback, "onFragmentCreatedCallback");
            Intrinsics.checkNotNullParameter(onConfirmCountryAndLanguageCallback, "onConfirmCountryAndLanguageCallback");
            CountrySelectionFragment fragment = new CountrySelectionFragment();
            fragment.setOnFragmentCreated(onFragmentCreatedCallback);
            fragment.setOnConfirmPressed(onConfirmCountryAndLanguageCallback);
            return fragment;
        }
    }

    /**
     * Handles results from the autocomplete dialogs opened in openAutoComplete. Only resultCode -1
     * (Activity.RESULT_OK) is processed; other codes go straight to super. Both branches read the
     * same "airport" extra, and String.valueOf turns missing data or a missing extra into the text
     * "null".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle extras;
        Object obj = null;
        if (resultCode == -1) {
            if (requestCode == this.countryRequestCode) {
                if (data == null || (extras = data.getExtras()) == null) {
                    obj = null;
                } else {
                    obj = extras.get("airport");
                }
                String countrySelection = String.valueOf(obj);
                // applyCountrySelection expects "code#name", for example "FR#France"; a string
                // without "#" makes its get(1) throw.
                applyCountrySelection(countrySelection);
                // The callback gets the extra read again, so it receives the same string as the
                // selection above.
                Function1<? super String, Unit> callback = this.departureCallback;
                if (callback != null) {
                    if (data != null) {
                        Bundle resultExtras = data.getExtras();
                        if (resultExtras != null) {
                            obj = resultExtras.get("airport");
                        }
                    }
                    callback.invoke(String.valueOf(obj));
                }
            } else if (requestCode == this.languageRequestCode) {
                if (data == null || (extras = data.getExtras()) == null) {
                    obj = null;
                } else {
                    obj = extras.get("airport");
                }
                String languageSelection = String.valueOf(obj);
                applyLanguageSelection(languageSelection);
                Function1<? super String, Unit> callback = this.returnCallback;
                if (callback != null) {
                    if (data != null) {
                        Bundle resultExtras = data.getExtras();
                        if (resultExtras != null) {
                            obj = resultExtras.get("airport");
                        }
                    }
                    callback.invoke(String.valueOf(obj));
                }
            }
        }
        // super runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a fresh SearchPageRes from a new SearchResultCache on each call; loadDataAndThen uses
     * it as the request for SearchBuilder.loadSearch.
     */
    public final SearchPageRes buildSearchData() {
        return new SearchResultCache().createSearchPageRes();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The context is captured first so setup and later callbacks can use getSafeContext.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        setSafeContext(context);
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        this.binding = LaunchPageBinding.inflate(layoutInflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view tree once the view is destroyed; any getBinding call after this fails
        // its checkNotNull.
        this.binding = null;
    }

    public final void setLaunchPage(LaunchPage launchPage) {
        Intrinsics.checkNotNullParameter(launchPage, "<set-?>");
        this.launchPage = launchPage;
    }

    public final void setOnConfirmPressed(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.onConfirmPressed = function0;
    }

    public final void setLoadingDialog(LoadingDialog loadingDialog) {
        Intrinsics.checkNotNullParameter(loadingDialog, "<set-?>");
        this.loadingDialog = loadingDialog;
    }

    public final void setOnFragmentCreated(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.onFragmentCreated = function0;
    }

    public final void setSafeContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.safeContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // launchPage must be set before registerDataListeners, since the third list to arrive runs
        // onLoadStepCompleted, which reads getLaunchPage.
        LaunchPage launchPage = getBinding().launchPage;
        Intrinsics.checkNotNullExpressionValue(launchPage, "binding.launchPage");
        setLaunchPage(launchPage);
        
        // false makes each arriving list count toward the setup steps.
        registerDataListeners(false);
        
        applySelectorBackgrounds();
    }

    private final LaunchPageBinding getBinding() {
        LaunchPageBinding launchPageBinding = this.binding;
        Intrinsics.checkNotNull(launchPageBinding);
        return launchPageBinding;
    }

    /**
     * Requests three lists from AppDataStore and stores each as a string when it arrives. With
     * fromLanguageChange false (first load), each non-null result also calls onStepDone. With true
     * (after a language reload), the lists are only refreshed, so setup is not counted again. A
     * null result is ignored and does not count, so setup waits for three non-null lists.
     */
    private final void registerDataListeners(boolean fromLanguageChange) {
        AppDataStore.Companion appDataStoreCompanion = AppDataStore.shared;
        
        appDataStoreCompanion.fetchGlobalList("countries", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object it) {
                if (it != null) {
                    setCountries(CountrySelectionFragment.this, it.toString());
                    if (!fromLanguageChange) onStepDone(CountrySelectionFragment.this);
                }
                return Unit.INSTANCE;
            }
        });

        appDataStoreCompanion.fetchGlobalList("langNameList", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object it) {
                if (it != null) {
                    setLanguageNames(CountrySelectionFragment.this, it.toString());
                    if (!fromLanguageChange) onStepDone(CountrySelectionFragment.this);
                }
                return Unit.INSTANCE;
            }
        });

        appDataStoreCompanion.fetchGlobalList("countryCodeList", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object it) {
                if (it != null) {
                    setCountryCodes(CountrySelectionFragment.this, it.toString());
                    if (!fromLanguageChange) onStepDone(CountrySelectionFragment.this);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * synchronized keeps the increment and the comparison together if lists arrive on different
     * threads. The == test runs setup at most once per instance: counts 1 and 2 do nothing, 3 runs
     * it, and any later call moves past 3 and does nothing.
     */
    private final synchronized void onLoadStepCompleted() {
        selectionCount++;
        if (selectionCount == requiredSteps) {
            // All lists loaded: dim the confirm button and set up the selectors
            LaunchPage launchPage = getLaunchPage();
            launchPage.getConfirmButton().setAlpha(0.5f);
            
            // Selectors become clickable only now, when the lists their dialogs show are loaded.
            setSelectorClickListeners();
            // Applying defaults can set both selections, which enables confirm and starts the
            // language reload in applyLanguageSelection.
            applyDeviceLocaleDefaults();
            updateSelectorArrows();
            
            // Fragment is now ready
            if (onFragmentCreated != null) {
                getOnFragmentCreated().invoke();
            }
        }
    }

    private final void updateSelectorArrows() {
        ImageView countryArrow = getLaunchPage().getFieldSelectorCountry().getFieldSelectorArrow();
        ImageView languageArrow = getLaunchPage().getFieldSelectorLanguage().getFieldSelectorArrow();

        countryArrow.setImageResource(LayoutIds.selectorArrow);
        languageArrow.setImageResource(LayoutIds.selectorArrow);
    }

    /**
     * Gives each selector icon frame its own BackgroundDrawable; one Drawable set as background of
     * two views would have its callback and bounds taken over by the second view.
     */
    private final void applySelectorBackgrounds() {
        View countryFrame = getLaunchPage().getFieldSelectorCountry().getFieldSelectorIconFrame();
        
        BackgroundDrawable countryBg = new BackgroundDrawable("languageSelectionBg", 5, null, null, null, 0.0F, 60, null);
        countryFrame.setBackground(countryBg);

        View languageFrame = getLaunchPage().getFieldSelectorLanguage().getFieldSelectorIconFrame();
        
        BackgroundDrawable languageBg = new BackgroundDrawable("languageSelectionBg", 5, null, null, null, 0.0F, 60, null);
        languageFrame.setBackground(languageBg);
    }

    /**
     * Reapplies the saved language and country after a language reload. The preference values,
     * "GB" and "IN" when unset, are pushed into LocaleProvider and looked up through TokenStore in
     * languageNames and countryCodes. A match updates the selector text and stores its display
     * name under APP_LANGUAGE or APP_COUNTRY; no match leaves both unchanged. Unlike the apply
     * methods, it leaves the selection flags, the confirm button and the EventBus alone.
     */
    private final void restoreSavedSelections() {
        String savedLanguageCode = AppPreferences.instance.getPreferences()
                .getString("LANGUAGE", "GB");
        Intrinsics.checkNotNull(savedLanguageCode);
        LocaleProvider.setLanguage(savedLanguageCode);
        
        String savedCountryCode = AppPreferences.instance.getPreferences()
                .getString("COUNTRY_SITE", "IN");
        Intrinsics.checkNotNull(savedCountryCode);
        LocaleProvider.setCountrySite(savedCountryCode);
        
        TokenStore tokenStore = TokenStore.instance;
        LanguageItem savedLanguage = tokenStore.findLanguage(
                LocaleProvider.getLanguage(),
                languageNames,
                tokenStore.getLanguageKey()
        );
        
        if (savedLanguage != null) {
            getLaunchPage().getFieldSelectorLanguage().getFieldSelectorText().setText(savedLanguage.getDisplayName());
            SharedPreferences sharedPreferences = AppPreferences.instance.getPreferences();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            SharedPreferences.Editor putString = editor.putString("APP_LANGUAGE", savedLanguage.getDisplayName());
            putString.apply();
        }
        
        CountryItem savedCountry = tokenStore.findCountry(
                LocaleProvider.getCountrySite(),
                tokenStore.getSiteKey(),
                countryCodes
        );
        
        if (savedCountry != null) {
            getLaunchPage().getFieldSelectorCountry().getFieldSelectorText().setText(savedCountry.getDisplayName());
            SharedPreferences sharedPreferences = AppPreferences.instance.getPreferences();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            SharedPreferences.Editor putString = editor.putString("APP_COUNTRY", savedCountry.getDisplayName());
            putString.apply();
        }
    }

    /**
     * Runs after the app data reload, through ResetViewsFirstAction or ResetViewsSecondAction, to
     * redraw the screen in the new language. The view work is skipped when the fragment is no
     * longer added, but the loading dialog is dismissed either way.
     */
    private final void resetAllViews() {
        if (isAdded()) {
            // true refreshes the lists without adding setup steps.
            registerDataListeners(true);
            restoreSavedSelections();
            LaunchPage launchPage = getLaunchPage();
            
            TextView headerTitle = launchPage.getLaunchPageHeader().getCustomHeaderTitle();
            AppDataStore.Companion appDataStoreCompanion = AppDataStore.shared;
            headerTitle.setText(appDataStoreCompanion.getLabel("tx_merciapps_custom_header_title"));
            TextView headerContent = launchPage.getLaunchPageHeader().getCustomHeaderContent();
            headerContent.setText(appDataStoreCompanion.getLabel("tx_merciapps_custom_header_content"));
            launchPage.getCountryTitle().setText(appDataStoreCompanion.getLabel("tx_merciapps_country"));
            launchPage.getLanguageTitle().setText(appDataStoreCompanion.getLabel("tx_merciapps_language"));
            launchPage.getConfirmButton().setText(appDataStoreCompanion.getLabel("tx_merciapps_confirm_now"));
            // Styles are reapplied after the texts are replaced.
            applyTextStyles();
        }
        
        LoadingDialog loadingDialog = getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Applies named text styles to the header, titles, selector texts and confirm button; the
     * button uses the page's own context, the rest use getSafeContext.
     */
    private final void applyTextStyles() {
        LaunchPage launchPage = getLaunchPage();
        String contentStyle = "searchContent2";

        TextStyler.applyStyle(launchPage.getLaunchPageHeader().getCustomHeaderTitle(), "customHeaderTitle", getSafeContext());
        TextStyler.applyStyle(launchPage.getLaunchPageHeader().getCustomHeaderContent(), "customHeaderContent", getSafeContext());
        TextStyler.applyStyle(launchPage.getLanguageTitle(), "searchHeading2", getSafeContext());
        TextStyler.applyStyle(launchPage.getCountryTitle(), "searchHeading2", getSafeContext());
        TextStyler.applyStyle(launchPage.getFieldSelectorCountry().getFieldSelectorText(), contentStyle, getSafeContext());
        
        TextView textView = launchPage.getFieldSelectorLanguage().getFieldSelectorText();
        String languageContentStyle = "searchContent2";
        TextStyler.applyStyle(textView, languageContentStyle, getSafeContext());

        String buttonStyle = "btnPrimaryText";

        TextStyler.applyStyle(launchPage.getConfirmButton(), buttonStyle, launchPage.getContext());
    }

    /**
     * commit writes the flag synchronously before the slower data load starts. ConfirmCallback
     * then calls onConfirmPressed once the search data has arrived.
     */
    private static final void onConfirmClicked(CountrySelectionFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SharedPreferences sharedPreferences = AppPreferences.instance.getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SharedPreferences.Editor putBoolean = editor.putBoolean("isSelectionScreenShown", true);
        putBoolean.commit();
        this$0.loadDataAndThen(new ConfirmCallback(this$0));
    }

    /**
     * Each selector opens its autocomplete dialog; these are bound only after all three lists have
     * loaded.
     */
    private final void setSelectorClickListeners() {
        final CountrySelectionFragment fragment = this;
        getLaunchPage().getFieldSelectorLanguage().setOnClickListener(v -> onLanguageSelectorClicked(fragment, v));
        getLaunchPage().getFieldSelectorCountry().setOnClickListener(v -> onCountrySelectorClicked(fragment, v));
    }

    /**
     * Opens the language dialog over the raw languageNames data with languageRequestCode, so its
     * result reaches the language branch of onActivityResult.
     */
    private static final void onLanguageSelectorClicked(CountrySelectionFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String languageNames = this$0.languageNames;
        AppDataStore.Companion shared = AppDataStore.shared;
        this$0.openAutoComplete(languageNames, null, "LanguageAutoComplete", shared.getLabel("tx_merciapps_lbl_select_language"), shared.getLabel("tx_merciapps_type_language_name"), shared.getLabel("tx_merciapps_autocomplete_empty_title"), shared.getLabel("tx_merciapps_autocomplete_empty_lang_desc"), false, false, false, false, this$0.languageRequestCode, this$0);
    }

    /**
     * Opens the country dialog over the raw countries data with countryRequestCode, so its result
     * reaches the country branch of onActivityResult.
     */
    private static final void onCountrySelectorClicked(CountrySelectionFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String countries = this$0.countries;
        AppDataStore.Companion shared = AppDataStore.shared;
        this$0.openAutoComplete(countries, null, "CountryAutoComplete", shared.getLabel("tx_merciapps_hint_country"), shared.getLabel("tx_merciapps_type_country_name"), shared.getLabel("tx_merciapps_autocomplete_empty_title"), shared.getLabel("tx_merciapps_autocomplete_empty_country_desc"), false, false, false, false, this$0.countryRequestCode, this$0);
    }

    /**
     * Shows the loading dialog, loads through SearchManagement, then requests search data built by
     * buildSearchData. SearchDataCallback posts the data, dismisses the dialog and runs
     * onDataLoaded. Relies on loadingDialog being assigned already, which in this class happens in
     * the delayed step of applyLanguageSelection.
     */
    private final void loadDataAndThen(Function0<Unit> onDataLoaded) {
        getLoadingDialog().show(AppDataStore.shared.getLabel("tx_merci_loading"), MapsKt.emptyMap());
        SearchManagement.INSTANCE.load(getSafeContext(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SearchBuilder.loadSearch(CountrySelectionFragment.this.buildSearchData(), false, null, new SearchDataCallback(CountrySelectionFragment.this, onDataLoaded));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Looks the code up in languageNames and, only on a match, sets it on LocaleProvider and
     * applies it as "code#name" so applyLanguageSelection can split it like a dialog result. An
     * unknown code changes nothing.
     */
    private final void applyLanguageFromCode(String languageCode) {
        TokenStore tokenStore = TokenStore.instance;
        LanguageItem language = tokenStore.findLanguage(languageCode, languageNames, tokenStore.getLanguageKey());
        if (language != null) {
            LocaleProvider.setLanguage(languageCode);
            applyLanguageSelection(language.getCode() + "#" + language.getDisplayName());
        }
    }

    /**
     * Splits "code#name": for "FR#France" the selector shows "France", APP_COUNTRY and
     * COUNTRY_SITE both become "FR", and the icon loads flag_fr. COUNTRY_SITE uses commit, so it
     * is written before COUNTRY_CHANGE is posted.
     */
    private final void applyCountrySelection(String rawSelection) {
        TextStyler.applyStyle(getLaunchPage().getFieldSelectorCountry().getFieldSelectorText(), "searchContent2", getContext());
        getLaunchPage().getFieldSelectorCountry().getFieldSelectorText().setText(StringsKt.split(rawSelection, new String[]{"#"}, false, 0).get(1));

        String selectedCountry = StringsKt.split(rawSelection, new String[]{"#"}, false, 0).get(0);
        AppPreferences.instance.getPreferences().edit().putString("APP_COUNTRY", StringsKt.split(rawSelection, new String[]{"#"}, false, 0).get(0)).apply();
        AppPreferences.instance.getPreferences().edit().putString("COUNTRY_SITE", selectedCountry).commit();

        EventBus.getInstance().post(new FragmentNavigationEvent("COUNTRY_CHANGE", "COUNTRY_CHANGE", null, null, 12, null));

        this.countrySelected = true;

        // Confirm is enabled only if the language was applied too; otherwise it stays dimmed with
        // no click listener.
        if (this.languageSelected) {
            getLaunchPage().getConfirmButton().setAlpha(1.0f);
            bindConfirmButton();
        }
        getLaunchPage().getFieldSelectorCountry().getFieldSelectorIconFrame().setVisibility(View.VISIBLE);
        getLaunchPage().getFieldSelectorCountry().getFieldSelectorIcon().setImageDrawable(loadFlagDrawable(selectedCountry));
    }

    /**
     * Splits "code#name": for "en#English" the selector shows "English" and APP_LANGUAGE stores
     * it, LANGUAGE stores "en", and LANGUAGE_CHANGE is posted. It then switches the context locale
     * to the code and mirrors the layout direction. After 300 ms it shows a new loading dialog,
     * clears the cache and reloads app data for that language, and LanguageChangeCallback finishes
     * the reload.
     */
    private final void applyLanguageSelection(String rawSelection) {
        TextStyler.applyStyle(getLaunchPage().getFieldSelectorLanguage().getFieldSelectorText(), "searchHeading1");
        TextStyler.applyStyle(getLaunchPage().getFieldSelectorLanguage().getFieldSelectorText(), "searchContent2", getContext());

        getLaunchPage().getFieldSelectorLanguage().getFieldSelectorText().setText(StringsKt.split(rawSelection, new String[]{"#"}, false, 0).get(1));
        AppPreferences.instance.getPreferences().edit().putString("APP_LANGUAGE", StringsKt.split(rawSelection, new String[]{"#"}, false, 0).get(1)).apply();

        String selectedLanguageCode = StringsKt.split(rawSelection, new String[]{"#"}, false, 0).get(0);
        AppPreferences.instance.getPreferences().edit().putString("LANGUAGE", selectedLanguageCode).commit();


        EventBus.getInstance().post(new FragmentNavigationEvent("LANGUAGE_CHANGE", "LANGUAGE_CHANGE", null, null, 12, null));

        this.languageSelected = true;

        if (this.countrySelected) {
            getLaunchPage().getConfirmButton().setAlpha(1.0f);
            bindConfirmButton();
        }
        getLaunchPage().getFieldSelectorLanguage().getFieldSelectorIconFrame().setVisibility(View.VISIBLE);
        // Runs before applyLayoutDirection, which reads the layout direction from the application
        // configuration afterwards.
        ContextUtilsKt.setLocale2(getSafeContext(), selectedLanguageCode);

        applyLayoutDirection();

        BarcodeBinder.bindBarcode(getLaunchPage().getFieldSelectorCountry().getFieldSelectorArrow(), getSafeContext());
        BarcodeBinder.bindBarcode(getLaunchPage().getFieldSelectorLanguage().getFieldSelectorArrow(), getSafeContext());

        // A no-argument Handler posts to the current thread's looper, so the reload starts 300 ms
        // after this method returns.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A new LoadingDialog is made for each reload; resetAllViews dismisses it once a
                // successful reload completes.
                setLoadingDialog(new LoadingDialog(getSafeContext()));
                getLoadingDialog().show(AppDataStore.shared.getLabel("tx_merci_loading"), MapsKt.emptyMap());
                CacheHolder.instance.getCache().clear();
                AppDataLoader.instance.loadAppData(getSafeContext(), selectedLanguageCode, new LanguageChangeCallback(CountrySelectionFragment.this, selectedLanguageCode));
            }
        }, 300);
    }

    /**
     * Copies the application configuration's layout direction onto the page and both selector
     * icons, so a right-to-left language mirrors them.
     */
    private final void applyLayoutDirection() {
        Context context = getSafeContext();
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "safeContext.applicationContext");
        Resources resources = applicationContext.getResources();
        Configuration configuration = resources.getConfiguration();
        int layoutDirection = configuration.getLayoutDirection();
        getLaunchPage().setLayoutDirection(layoutDirection);
        getLaunchPage().getFieldSelectorCountry().getFieldSelectorIcon().setLayoutDirection(layoutDirection);
        getLaunchPage().getFieldSelectorLanguage().getFieldSelectorIcon().setLayoutDirection(layoutDirection);
    }

    /**
     * Lowercases with Locale.ENGLISH so the resource name does not depend on the device locale;
     * Turkish rules would turn "I" into a dotless i. For "IN" it loads flag_in. When that drawable
     * is missing it falls back to img_question, and checkNotNull throws if that is missing too.
     */
    private final Drawable loadFlagDrawable(String countryCode) {
        String lowerCase = countryCode.toLowerCase(Locale.ENGLISH);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        Drawable drawableFromName = StringUtils.loadDrawable("flag_" + lowerCase, getSafeContext());
        if (drawableFromName != null) {
            return drawableFromName;
        }
        Drawable loadDrawable = StringUtils.loadDrawable("img_question", getSafeContext());
        Intrinsics.checkNotNull(loadDrawable);
        return loadDrawable;
    }

    /**
     * Picks starting selections during setup. The system locale's language is mapped through
     * StringUtils.countryFromLocale and a non-null result is applied. Only a null result falls
     * back to the defaultLanguage parameter, so a mapped code absent from languageNames leaves the
     * language unset. The country comes from the defaultCountryCode parameter and is applied only
     * if it is found in countryCodes.
     */
    private final void applyDeviceLocaleDefaults() {
        String countryCodeFromLocale = StringUtils.countryFromLocale(Resources.getSystem().getConfiguration().locale.getLanguage());
        if (countryCodeFromLocale != null) {
            applyLanguageFromCode(countryCodeFromLocale);
        } else {
            countryCodeFromLocale = null;
        }
        if (countryCodeFromLocale == null) {
            applyLanguageFromCode(AppDataStore.shared.getParameter("defaultLanguage"));
        }
        String deviceSite = AppDataStore.shared.getParameter("defaultCountryCode");
        TokenStore tokenStore = TokenStore.instance;
        CountryItem country = tokenStore.findCountry(deviceSite, tokenStore.getSiteKey(), countryCodes);

        if (country != null) {
            LocaleProvider.setCountrySite(country.getCode());
            applyCountrySelection(country.getCode() + "#" + country.getDisplayName());
        }
    }

    /**
     * Parses colors.json with a fonts file chosen by code: for "en" it tries en_fonts.json, then
     * fonts.json. Styles and text scale are updated only when both files were read.
     */
    private final void loadTheme(String countryCode) {
        String colorsFile = AppUtils.readAssetAsString(getSafeContext(), "colors.json");
        String fontsFile = AppUtils.readAssetAsString(getSafeContext(), countryCode + "_fonts.json");
        if (fontsFile == null) {
            fontsFile = AppUtils.readAssetAsString(getSafeContext(), "fonts.json");
        }
        if (colorsFile != null && fontsFile != null) {
            StyleKit.Companion.parseStyles(colorsFile, fontsFile);
            TextStyles.updateScale(getSafeContext());
        }
    }

    /**
     * Creates the dialog and sets the given fragment as its target with toRequest as request code,
     * so the dialog can return its result to that fragment's onActivityResult with that code. The
     * title also serves as the fragment tag.
     */
    private final void openAutoComplete(String selectionData, String selectionDataSecondary, String title, String hint, String ambiguous, String emptyTitle, String emptyDescription, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, int toRequest, Fragment setting) {
        AutoCompleteDialog autoCompleteDialog = AutoCompleteDialog.create(selectionData, selectionDataSecondary, title, hint, ambiguous, emptyTitle, emptyDescription, firstFlag, secondFlag, thirdFlag, fourthFlag);
        autoCompleteDialog.setTargetFragment(setting, toRequest);
        autoCompleteDialog.show(setting.getParentFragmentManager(), title);
    }

    /**
     * Package-level entry points to private members, used by the anonymous callbacks here and by
     * the callback classes in this package.
     */
    public static final void onStepDone(CountrySelectionFragment this$0) {
        this$0.onLoadStepCompleted();
    }

    /**
     * loadTheme receives the language code here, so the fonts asset is chosen by language code.
     */
    public static final void onThemeSelected(CountrySelectionFragment this$0, String selectedLanguageCode) {
        this$0.loadTheme(selectedLanguageCode);
    }

    public static final void setCountryCodes(CountrySelectionFragment this$0, String countryCodesData) {
        this$0.countryCodes = countryCodesData;
    }

    public static final void setCountries(CountrySelectionFragment this$0, String countriesData) {
        this$0.countries = countriesData;
    }

    public static final void onResetViews(CountrySelectionFragment this$0) {
        this$0.resetAllViews();
    }

    public static final void setLanguageNames(CountrySelectionFragment this$0, String languageNamesData) {
        this$0.languageNames = languageNamesData;
    }

    /**
     * Runs again on each later selection once both flags are set; setOnClickListener replaces the
     * earlier listener, so one click still confirms once.
     */
    private final void bindConfirmButton() {
        final CountrySelectionFragment fragment = this;
        getLaunchPage().getConfirmButton().setOnClickListener(v -> onConfirmClicked(fragment, v));
    }

    /**
     * Each getter returns its field or throws UninitializedPropertyAccessException naming it; the
     * trailing return null is never reached.
     */
    public final LaunchPage getLaunchPage() {
        LaunchPage launchPage = this.launchPage;
        if (launchPage != null) {
            return launchPage;
        }
        Intrinsics.throwUninitializedPropertyAccessException("launchPage");
        return null;
    }

    public final Function0<Unit> getOnConfirmPressed() {
        Function0<Unit> function0 = this.onConfirmPressed;
        if (function0 != null) {
            return function0;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onConfirmPressed");
        return null;
    }

    public final Function0<Unit> getOnFragmentCreated() {
        Function0<Unit> function0 = this.onFragmentCreated;
        if (function0 != null) {
            return function0;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onFragmentCreated");
        return null;
    }

    public final Context getSafeContext() {
        Context context = this.safeContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("safeContext");
        return null;
    }

    public final LoadingDialog getLoadingDialog() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            return loadingDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
        return null;
    }
}
