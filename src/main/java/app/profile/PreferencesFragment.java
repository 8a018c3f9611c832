/*
 * Shows a read-only preferences page: a header with a title and a back arrow, then label and value
 * pairs for seat, meal, marital status, and the email and e-statement consents. Companion.create
 * stores the DialogCallbacks. onCreateView captures the Context, reads the ProfileData from the
 * "PROFILE_DATA" argument and inflates the binding. onViewCreated fills and styles every view
 * before reporting "PREFERENCES". Seat, meal and marital status show "-" when null or blank, while
 * the two consent values show "-" only when null. onResume sends a screen-tracking event each time
 * the page returns to the front.
 */
package app.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.analytics4.PageName;
import app.binding.PreferencesBinding;
import app.callbacks.DialogCallbacks;
import app.config2.AppDataStore;
import app.ids.LayoutIds;
import app.model2.PreferencesDetails;
import app.model2.ProfileData;
import app.session.ScreenTracker;
import app.style.TextStyler;
import app.util.ContextUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PreferencesFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    /** Companion.create for Kotlin callers, to whom the name Companion means the nested class. */
    public static PreferencesFragment newInstance(DialogCallbacks callback) {
        return Companion.create(callback);
    }
    /**
     * Only Companion.create sets this; otherwise it stays null and the "PREFERENCES" report is
     * skipped.
     */
    private DialogCallbacks pageTracker;
    /**
     * Null when getContext returned null; each styled view then throws an uninitialized-property
     * exception. The name passed to that exception is "safeContext", not this field's name.
     */
    private Context localContext;
    private PreferencesBinding binding;
    private ProfileData profileData;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PreferencesFragment create(DialogCallbacks callback) {
            PreferencesFragment fragment = new PreferencesFragment();
            fragment.pageTracker = callback;
            return fragment;
        }
    }

    /**
     * Back-arrow click handler; it does nothing once the fragment has no activity.
     */
    private static final void navigateBack(PreferencesFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ComponentActivity activity = this$0.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = getContext();
        if (context != null) {
            this.localContext = context;
        }
        Bundle arguments = getArguments();
        // Missing arguments or a missing "PROFILE_DATA" entry leave this null, and every value
        // view then shows "-".
        this.profileData = arguments != null ? (ProfileData) arguments.getParcelable("PROFILE_DATA") : null;
        // Not attached here, because the framework adds the returned root to the container.
        this.binding = PreferencesBinding.inflate(inflater, container, false);
        ConstraintLayout b = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(b, "binding.root");
        return b;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not once per creation, so coming back from another screen logs
        // this page again under the preference page label and the class's simple name.
        ScreenTracker.INSTANCE.trackScreen(PageName.PREFERENCE_PAGE.getLabel(), PreferencesFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PreferencesBinding preferencesBinding = getBinding();

        ConstraintLayout preferencesMainLayout = preferencesBinding.preferencesMainLayout;
        Intrinsics.checkNotNullExpressionValue(preferencesMainLayout, "preferencesMainLayout");
        TextStyler.applyBackground(preferencesMainLayout, "pageBg");

        TextView pageHeaderText = preferencesBinding.pageHeader.getPageHeaderText();
        AppDataStore.Companion dataStore = AppDataStore.shared;
        pageHeaderText.setText(dataStore.getLabel("tx_merci_loyalty_profile_preferences"));
        Context context = this.localContext;
        // Kotlin lateinit pattern: the call throws, so the null assignment never runs. The same
        // guard precedes every later use of localContext.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context = null;
        }
        TextStyler.applyTextStyle(pageHeaderText, "headerText", context);

        ImageView pageHeaderIcon = preferencesBinding.pageHeader.getPageHeaderIcon();
        Context context2 = this.localContext;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context2 = null;
        }
        pageHeaderIcon.setImageDrawable(ContextUtilsKt.getDrawable(context2, LayoutIds.backArrow));
        // Removes any tint on the drawable, so the arrow draws in its own colours.
        pageHeaderIcon.getDrawable().setTintList(null);
        pageHeaderIcon.setOnClickListener(v -> navigateBack(this, v));

        TextView seatLabel = preferencesBinding.seatLabel;
        seatLabel.setText(dataStore.getLabel("tx_merci_loyalty_preferences_seat"));
        Intrinsics.checkNotNullExpressionValue(seatLabel, "onViewCreated$lambda$14$lambda$4");
        Context context3 = this.localContext;
        if (context3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context3 = null;
        }
        TextStyler.applyTextStyle(seatLabel, "inputTextTitle", context3);

        TextView seat = preferencesBinding.seat;
        ProfileData profileData = this.profileData;
        PreferencesDetails preferences;
        // preferences is one shared local reused by every lookup below; a null profile or null
        // preferences yields null here.
        String seatValue = profileData != null && (preferences = profileData.getPreferences()) != null ? preferences.getSeat() : null;
        String seatText = seatValue;
        // Worked case: a seat of "  " is blank and becomes "-"; a seat of "Aisle" passes the test,
        // and the second read returns "Aisle" again.
        if (seatText == null || kotlin.text.StringsKt.isBlank(seatText)) {
            seatText = "-";
        } else {
            // Blank values show a dash; otherwise the value is read again from the profile
            ProfileData currentProfile = this.profileData;
            // Nothing between the two reads changes profileData, so this returns what getSeat
            // returns at that moment.
            seatText = currentProfile != null && (preferences = currentProfile.getPreferences()) != null ? preferences.getSeat() : null;
        }
        seat.setText(seatText);
        Intrinsics.checkNotNullExpressionValue(seat, "onViewCreated$lambda$14$lambda$5");
        Context context4 = this.localContext;
        if (context4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context4 = null;
        }
        TextStyler.applyTextStyle(seat, "inputText", context4);

        TextView mealLabel = preferencesBinding.mealLabel;
        mealLabel.setText(dataStore.getLabel("tx_merci_loyalty_preferences_meal"));
        Intrinsics.checkNotNullExpressionValue(mealLabel, "onViewCreated$lambda$14$lambda$6");
        Context context5 = this.localContext;
        if (context5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context5 = null;
        }
        TextStyler.applyTextStyle(mealLabel, "inputTextTitle", context5);

        TextView meal = preferencesBinding.meal;
        ProfileData profileData2 = this.profileData;
        String mealValue = profileData2 != null && (preferences = profileData2.getPreferences()) != null ? preferences.getMeal() : null;
        // Same rule as for the seat: null or whitespace-only text becomes "-", and anything else
        // is read from the profile again.
        if (mealValue == null || kotlin.text.StringsKt.isBlank(mealValue)) {
            mealValue = "-";
        } else {
            ProfileData currentProfile = this.profileData;
            mealValue = currentProfile != null && (preferences = currentProfile.getPreferences()) != null ? preferences.getMeal() : null;
        }
        meal.setText(mealValue);
        Intrinsics.checkNotNullExpressionValue(meal, "onViewCreated$lambda$14$lambda$7");
        Context context6 = this.localContext;
        if (context6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context6 = null;
        }
        TextStyler.applyTextStyle(meal, "inputText", context6);

        TextView maritalStatusLabel = preferencesBinding.maritalStatusLabel;
        maritalStatusLabel.setText(dataStore.getLabel("tx_merciapps_loyalty_marital_status"));
        Intrinsics.checkNotNullExpressionValue(maritalStatusLabel, "onViewCreated$lambda$14$lambda$8");
        Context context7 = this.localContext;
        if (context7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context7 = null;
        }
        TextStyler.applyTextStyle(maritalStatusLabel, "inputTextTitle", context7);

        TextView maritalStatus = preferencesBinding.maritalStatus;
        ProfileData profileData3 = this.profileData;
        String maritalValue = profileData3 != null && (preferences = profileData3.getPreferences()) != null ? preferences.getMaritalStatus() : null;
        // Same blank test as for seat and meal; an empty marital status, for example, becomes "-".
        if (maritalValue == null || kotlin.text.StringsKt.isBlank(maritalValue)) {
            maritalValue = "-";
        } else {
            ProfileData currentProfile = this.profileData;
            maritalValue = currentProfile != null && (preferences = currentProfile.getPreferences()) != null ? preferences.getMaritalStatus() : null;
        }
        maritalStatus.setText(maritalValue);
        Intrinsics.checkNotNullExpressionValue(maritalStatus, "onViewCreated$lambda$14$lambda$9");
        Context context8 = this.localContext;
        if (context8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context8 = null;
        }
        TextStyler.applyTextStyle(maritalStatus, "inputText", context8);

        TextView consentEmailLabel = preferencesBinding.consentEmailLabel;
        consentEmailLabel.setText(dataStore.getLabel("tx_merciapps_loyalty_consent_email"));
        Intrinsics.checkNotNullExpressionValue(consentEmailLabel, "onViewCreated$lambda$14$lambda$10");
        Context context9 = this.localContext;
        if (context9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context9 = null;
        }
        TextStyler.applyTextStyle(consentEmailLabel, "inputTextTitle", context9);

        TextView consentEmail = preferencesBinding.consentEmail;
        ProfileData profileData4 = this.profileData;
        String consentEmailText;
        // Only null gives the dash here; the string is shown without the StringsKt.isBlank test used for
        // seat, meal and marital status.
        consentEmail.setText((profileData4 == null || (preferences = profileData4.getPreferences()) == null || (consentEmailText = preferences.getConsentEmail()) == null) ? "-" : consentEmailText);
        Intrinsics.checkNotNullExpressionValue(consentEmail, "onViewCreated$lambda$14$lambda$11");
        Context context10 = this.localContext;
        if (context10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context10 = null;
        }
        TextStyler.applyTextStyle(consentEmail, "inputText", context10);

        TextView estatementLabel = preferencesBinding.estatementLabel;
        estatementLabel.setText(dataStore.getLabel("tx_merciapps_loyalty_consent_estatement"));
        Intrinsics.checkNotNullExpressionValue(estatementLabel, "onViewCreated$lambda$14$lambda$12");
        Context context11 = this.localContext;
        if (context11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context11 = null;
        }
        TextStyler.applyTextStyle(estatementLabel, "inputTextTitle", context11);

        TextView estatement = preferencesBinding.estatement;
        ProfileData profileData5 = this.profileData;
        String estatementText;
        // Like the email consent, only a null value becomes "-"; an empty string leaves the view
        // blank.
        estatement.setText((profileData5 == null || (preferences = profileData5.getPreferences()) == null || (estatementText = preferences.getConsentEStatement()) == null) ? "-" : estatementText);
        Intrinsics.checkNotNullExpressionValue(estatement, "onViewCreated$lambda$14$lambda$13");
        Context context12 = this.localContext;
        if (context12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context12 = null;
        }
        TextStyler.applyTextStyle(estatement, "inputText", context12);

        // Reached only after every row has been set, so the callback hears "PREFERENCES" once the
        // page is complete.
        DialogCallbacks dialogCallbacks = this.pageTracker;
        if (dialogCallbacks != null) {
            dialogCallbacks.onDialogReady("PREFERENCES");
        }
    }


    /**
     * Throws a NullPointerException if called before onCreateView has set the binding.
     */
    private final PreferencesBinding getBinding() {
        PreferencesBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        return binding2;
    }
}
