/*
 * Shows a read-only passport page: a header with a title and a back arrow, then label and value
 * pairs for nationality, number, issue date, expiry date and issuing country. Companion.create
 * builds the fragment and stores the DialogCallbacks. onCreateView captures the Context, reads the
 * ProfileData from the "PROFILE_DATA" argument and inflates the binding. onViewCreated then fills
 * every view from that data and reports "PASSPORT_DETAILS" last. Labels come from
 * AppDataStore.shared, and each missing value shows as "-". The binding exists only between
 * onCreateView and onDestroyView.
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

import app.binding.PassportDetailsBinding;
import app.callbacks.DialogCallbacks;
import app.config2.AppDataStore;
import app.dates.DateFormatter;
import app.ids.LayoutIds;
import app.model2.PassportDetails;
import app.model2.ProfileData;
import app.style.TextStyler;
import app.util.ContextUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PassportDetailsFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    /** Companion.create for Kotlin callers, to whom the name Companion means the nested class. */
    public static PassportDetailsFragment newInstance(DialogCallbacks callback) {
        return Companion.create(callback);
    }
    /**
     * Set only by Companion.create; a fragment built any other way, such as through the
     * framework's no-argument constructor on recreation, keeps this null and reports nothing at
     * the end of onViewCreated.
     */
    private DialogCallbacks pageTracker;
    /**
     * Left null when getContext returns null in onCreateView; every styled view in onViewCreated
     * then throws an uninitialized-property exception naming "localContext".
     */
    private Context localContext;
    private PassportDetailsBinding binding;
    /**
     * Null when there are no arguments or no "PROFILE_DATA" entry; every value view then shows
     * "-".
     */
    private ProfileData profileData;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PassportDetailsFragment create(DialogCallbacks callback) {
            PassportDetailsFragment fragment = new PassportDetailsFragment();
            fragment.pageTracker = callback;
            return fragment;
        }
    }

    /**
     * Back-arrow click handler; once the fragment has no activity, getActivity returns null and
     * the click does nothing.
     */
    private static final void navigateBack(PassportDetailsFragment this$0, View view) {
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
        // Read again on every onCreateView, so a recreated view shows the argument's data, not
        // anything held from the previous view.
        this.profileData = arguments != null ? (ProfileData) arguments.getParcelable("PROFILE_DATA") : null;
        // attachToRoot is false because the fragment returns the root and the framework adds it to
        // the container.
        this.binding = PassportDetailsBinding.inflate(
                inflater,
                container,
                false);
        ConstraintLayout b = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(b, "binding.root");
        return b;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the old view tree; any getBinding call after this throws
        // until the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PassportDetailsBinding passportDetailsBinding = getBinding();

        ConstraintLayout mainLayout = passportDetailsBinding.mainLayout;
        Intrinsics.checkNotNullExpressionValue(mainLayout, "mainLayout");
        TextStyler.applyBackground(mainLayout, "pageBg");

        TextView pageHeaderText = passportDetailsBinding.pageHeader.getPageHeaderText();
        AppDataStore.Companion dataStore = AppDataStore.shared;
        pageHeaderText.setText(dataStore.getLabel("tx_merciapps_passport_details"));
        // The header text is styled with the TextView's own Context, while every other view here
        // uses localContext.
        TextStyler.applyTextStyle(pageHeaderText, "headerText", pageHeaderText.getContext());

        ImageView pageHeaderIcon = passportDetailsBinding.pageHeader.getPageHeaderIcon();
        Context context = this.localContext;
        // Kotlin lateinit pattern: throwUninitializedPropertyAccessException throws, so the null
        // assignment is never reached. The same guard repeats before each later use of
        // localContext.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localContext");
            context = null;
        }
        pageHeaderIcon.setImageDrawable(ContextUtilsKt.getDrawable(context, LayoutIds.backArrow));
        // Clearing the tint list removes any tint on the drawable, so the arrow draws in its own
        // colours.
        pageHeaderIcon.getDrawable().setTintList(null);
        pageHeaderIcon.setOnClickListener(v -> navigateBack(this, v));
        TextView checkinTitleLabel = passportDetailsBinding.nationalityLabel;
        checkinTitleLabel.setText(dataStore.getLabel("tx_merci_text_Nationality"));
        Intrinsics.checkNotNullExpressionValue(checkinTitleLabel, "onViewCreated$lambda$14$lambda$4");
        Context context2 = this.localContext;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localContext");
            context2 = null;
        }
        TextStyler.applyTextStyle(checkinTitleLabel, "inputTextTitle", context2);

        TextView nationality = passportDetailsBinding.nationality;
        ProfileData profileData = this.profileData;
        // Declared here but filled only further down, with the issuing country; passport is
        // likewise one local reused by every value lookup.
        String nationality2 = null;
        PassportDetails passport;
        String nationalityText;
        // Any null link in the chain shows "-": the profile, its passport details or the
        // nationality itself. An empty string is shown as is.
        nationality.setText((profileData == null || (passport = profileData.getPassportDetails()) == null || (nationalityText = passport.getNationality()) == null) ? "-" : nationalityText);
        Intrinsics.checkNotNullExpressionValue(nationality, "onViewCreated$lambda$14$lambda$5");
        Context context3 = this.localContext;
        if (context3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localContext");
            context3 = null;
        }
        TextStyler.applyTextStyle(nationality, "inputText", context3);

        TextView numberLabel = passportDetailsBinding.numberLabel;
        numberLabel.setText(dataStore.getLabel("tx_merciapps_number"));
        Intrinsics.checkNotNullExpressionValue(numberLabel, "onViewCreated$lambda$14$lambda$6");
        Context context4 = this.localContext;
        if (context4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localContext");
            context4 = null;
        }
        TextStyler.applyTextStyle(numberLabel, "inputTextTitle", context4);

        TextView number = passportDetailsBinding.number;
        ProfileData profileData2 = this.profileData;
        String numberText;
        number.setText((profileData2 == null || (passport = profileData2.getPassportDetails()) == null || (numberText = passport.getNumber()) == null) ? "-" : numberText);
        Intrinsics.checkNotNullExpressionValue(number, "onViewCreated$lambda$14$lambda$7");
        Context context5 = this.localContext;
        if (context5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localContext");
            context5 = null;
        }
        TextStyler.applyTextStyle(number, "inputText", context5);

        TextView issueDateLabel = passportDetailsBinding.issueDateLabel;
        issueDateLabel.setText(dataStore.getLabel("tx_merciapps_issue_date"));
        Intrinsics.checkNotNullExpressionValue(issueDateLabel, "onViewCreated$lambda$14$lambda$8");
        Context context6 = this.localContext;
        if (context6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localContext");
            context6 = null;
        }
        TextStyler.applyTextStyle(issueDateLabel, "inputTextTitle", context6);

        TextView issueDate = passportDetailsBinding.issueDate;
        ProfileData profileData3 = this.profileData;
        String issueDateText;
        // Unlike the plain fields, the chosen text, including the "-" fallback, goes through
        // DateFormatter.format, so the view shows whatever that method returns for it.
        issueDate.setText(DateFormatter.format((profileData3 == null || (passport = profileData3.getPassportDetails()) == null || (issueDateText = passport.getIssueDate()) == null) ? "-" : issueDateText));
        Intrinsics.checkNotNullExpressionValue(issueDate, "onViewCreated$lambda$14$lambda$9");
        Context context7 = this.localContext;
        if (context7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localContext");
            context7 = null;
        }
        TextStyler.applyTextStyle(issueDate, "inputText", context7);

        TextView expiryDateLabel = passportDetailsBinding.expiryDateLabel;
        expiryDateLabel.setText(dataStore.getLabel("tx_merciapps_expiry_date"));
        Intrinsics.checkNotNullExpressionValue(expiryDateLabel, "onViewCreated$lambda$14$lambda$10");
        Context context8 = this.localContext;
        if (context8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localContext");
            context8 = null;
        }
        TextStyler.applyTextStyle(expiryDateLabel, "inputTextTitle", context8);

        TextView expiryDate = passportDetailsBinding.expiryDate;
        ProfileData profileData4 = this.profileData;
        String expiryDateText;
        // Same shape as the issue date: a missing expiry date also reaches DateFormatter.format as
        // "-".
        expiryDate.setText(DateFormatter.format((profileData4 == null || (passport = profileData4.getPassportDetails()) == null || (expiryDateText = passport.getExpiryDate()) == null) ? "-" : expiryDateText));
        Intrinsics.checkNotNullExpressionValue(expiryDate, "onViewCreated$lambda$14$lambda$11");
        Context context9 = this.localContext;
        if (context9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localContext");
            context9 = null;
        }
        TextStyler.applyTextStyle(expiryDate, "inputText", context9);

        TextView countryIssueLabel = passportDetailsBinding.countryIssueLabel;
        countryIssueLabel.setText(dataStore.getLabel("tx_merciapps_country_issue"));
        Intrinsics.checkNotNullExpressionValue(countryIssueLabel, "onViewCreated$lambda$14$lambda$12");
        Context context10 = this.localContext;
        if (context10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localContext");
            context10 = null;
        }
        TextStyler.applyTextStyle(countryIssueLabel, "inputTextTitle", context10);

        TextView countryIssue = passportDetailsBinding.countryIssue;
        ProfileData profileData5 = this.profileData;
        // Written as an if rather than a ternary, but the outcome matches the other fields: no
        // profile, no passport details or a null country gives "-".
        if (profileData5 != null && (passport = profileData5.getPassportDetails()) != null) {
            nationality2 = passport.getIssuingCountry();
        }
        countryIssue.setText(nationality2 == null ? "-" : nationality2);
        Intrinsics.checkNotNullExpressionValue(countryIssue, "onViewCreated$lambda$14$lambda$13");
        Context context11 = this.localContext;
        if (context11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localContext");
            context11 = null;
        }
        TextStyler.applyTextStyle(countryIssue, "inputText", context11);

        // Runs last, so the callback hears "PASSPORT_DETAILS" only after every view has been
        // filled and styled.
        DialogCallbacks dialogCallbacks = this.pageTracker;
        if (dialogCallbacks != null) {
            dialogCallbacks.onDialogReady("PASSPORT_DETAILS");
        }
    }


    /**
     * Intrinsics.checkNotNull throws a NullPointerException when the binding is null, that is,
     * before onCreateView or after onDestroyView.
     */
    private final PassportDetailsBinding getBinding() {
        PassportDetailsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }
}
