/*
 * Shows a profile's contact details as read-only label and value pairs: email, mobile number with
 * a country flag, a main address block and a billing address block. onCreateView reads a
 * ProfileData parcel from the arguments and inflates the binding. onViewCreated then reads two
 * AppDataStore parameters that decide whether each address block is filled or hidden, fills the
 * sections in a fixed order and finally tells the DialogCallbacks listener that the page is ready.
 * Label text comes from AppDataStore labels and styling from TextStyler style keys. The binding is
 * valid only between onCreateView and onDestroyView, and every filler method reaches it through
 * getBinding.
 */
package app.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.dalrotia.mdp.uikit.formheader.FormHeaderView;

import drawable.BackgroundDrawable;
import binding.ContactDetailsBinding;
import binding.CountryFlagBinding;
import app.callbacks.DialogCallbacks;
import app.config2.AppDataStore;
import geo.Country;
import app.ids.LayoutIds;
import model.Address;
import model.BillingAddress;
import model.Phone;
import app.model2.ProfileData;
import app.style.TextStyler;
import app.util.ContextUtilsKt;
import app.util.ResourceUtilsKt;
import app.util.StringUtils;

import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContactDetailsFragment extends Fragment {
    /**
     * Holds the shared Factory; the marker argument only selects its public constructor, which
     * delegates to the private one.
     */
    public static final Factory FACTORY = new Factory((DefaultConstructorMarker) null);

    /** FACTORY.newInstance for Kotlin callers (FlowNavigator). */
    public static ContactDetailsFragment newInstance(DialogCallbacks listener) {
        // Delegates to the factory, so this creates a fresh fragment and stores the listener on it
        // before it is attached.
        return FACTORY.newInstance(listener);
    }
    /**
     * Kept from getContext in onCreateView and passed to text styling, drawable loading and flag
     * lookups; it stays unset if the fragment had no context at that point.
     */
    private Context localContext;
    private final String pageName = "MC_PROFILE_BILL_ADRS";
    /**
     * Set only through setListener; it is not written into the arguments, so only instances built
     * through the factory carry it.
     */
    private DialogCallbacks listener;
    /**
     * Null when there are no arguments or no "PROFILE_DATA" entry; every filler then shows its
     * placeholder instead of a value.
     */
    private ProfileData profileData;
    /**
     * Non-null only while the view exists; onDestroyView clears it.
     */
    private ContactDetailsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captures the context here because the fillers run later in onViewCreated and use the
        // field instead of calling getContext again.
        Context context = getContext();
        if (context != null) {
            this.localContext = context;
        }
        Bundle arguments = getArguments();
        // The parcel is read once per view creation, so a rebuilt view shows whatever the
        // arguments held, not any later change to the data.
        this.profileData = arguments != null ? (ProfileData) arguments.getParcelable("PROFILE_DATA") : null;
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself; attaching it here as well would add it twice.
        this.binding = ContactDetailsBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment; any
        // filler called after this fails in getBinding.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes true as the fallback, so the main address block is shown unless the parameter is
        // set to a false value.
        boolean enableMainAddress = StringUtils.toBooleanOrDefault(AppDataStore.shared.getParameter("enableProfileMainAddress"), true);
        boolean enableBillingAddress = StringUtils.toBooleanOrDefault(AppDataStore.shared.getParameter("enableProfileBillingAddress"), true);
        // Header, email and mobile are always filled; only the two address blocks depend on the
        // flags above.
        setupPageHeader();
        setEmail();
        setMobileNumber();
        setAddressSection(enableMainAddress);
        setBillingAddress(enableBillingAddress);
        // Runs after every section is filled, so the listener sees a fully populated page when it
        // gets "CONTACT_DETAILS"; with no listener the step is skipped.
        DialogCallbacks callbacks = this.listener;
        if (callbacks != null) {
            callbacks.onDialogReady("CONTACT_DETAILS");
        }
    }

    /**
     * Static so Factory can set the private field on an instance it just created.
     */
    public static final void setListener(ContactDetailsFragment fragment, DialogCallbacks listener) {
        fragment.listener = listener;
    }

    private final ContactDetailsBinding getBinding() {
        // Throws NullPointerException when called before onCreateView or after onDestroyView
        // instead of returning null.
        return Objects.requireNonNull(this.binding);
    }

    private final void setupPageHeader() {
        ContactDetailsBinding binding = getBinding();
        ConstraintLayout mainLayout = binding.mainLayout;
        // The page background uses the "pageBg" style key, shared by the whole main layout.
        TextStyler.applyBackground(mainLayout, "pageBg");
        TextView title = binding.pageHeader.getPageHeaderText();
        title.setText(AppDataStore.shared.getLabel("tx_merciapps_contact_details"));
        TextStyler.applyTextStyle(title, "headerText", title.getContext());
        ImageView icon = binding.pageHeader.getPageHeaderIcon();
        icon.setImageDrawable(ContextUtilsKt.getDrawable(this.localContext, LayoutIds.backIcon));
        // Clearing the tint list shows the back icon in the drawable's own colors rather than any
        // tint from the header view.
        icon.getDrawable().setTintList(null);
        // The lambda captures this fragment, so a tap always acts on the fragment that built the
        // header.
        icon.setOnClickListener(v -> onHeaderBackClicked(this, v));
    }

    private static void onHeaderBackClicked(ContactDetailsFragment fragment, View view) {
        // A detached fragment has no activity, in which case the tap does nothing.
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            // Delegates to the activity's back handling, so whatever the back stack does on back
            // also happens here.
            activity.onBackPressed();
        }
    }

    /**
     * Styles the main address section header; the billing header is styled the same way but also
     * forced visible.
     */
    private final void setupAddressHeader() {
        ContactDetailsBinding binding = getBinding();
        FormHeaderView addressHeader = binding.addressHeader;
        TextStyler.applyBackground(addressHeader, "list2TitleBg");
        FormHeaderView header = binding.addressHeader;
        // The header icon takes no space.
        header.getIcon().setVisibility(View.GONE);
        TextView title = header.getTitle();
        // Sets start padding of 16 dp and top and bottom padding of 15 dp with no end padding; the
        // int cast drops any fractional pixels from the conversion.
        title.setPaddingRelative((int) ResourceUtilsKt.dpToPx(16), (int) ResourceUtilsKt.dpToPx(15), 0, (int) ResourceUtilsKt.dpToPx(15));
        title.setText(AppDataStore.shared.getLabel("tx_merciapps_addr"));
        // All-caps changes only how the label is drawn; the label text itself is set unchanged.
        title.setAllCaps(true);
        TextStyler.applyTextStyle(title, "list2TitleText", title.getContext());
    }

    private final void setEmail() {
        ContactDetailsBinding binding = getBinding();
        TextView emailLabel = binding.emailLabel;
        emailLabel.setText(AppDataStore.shared.getLabel("tx_merci_text_booking_email"));
        TextStyler.applyTextStyle(emailLabel, "inputTextTitle", this.localContext);
        TextView emailValue = binding.emailValue;
        ProfileData data = this.profileData;
        // A missing profile or a null email both fall back to "-"; an empty email string is shown
        // as empty.
        String email = data != null ? data.getEmail() : null;
        emailValue.setText(email != null ? email : "-");
        TextStyler.applyTextStyle(emailValue, "inputText", this.localContext);
    }

    private final void setMobileNumber() {
        ContactDetailsBinding binding = getBinding();
        TextView mobileLabel = binding.mobileLabel;
        mobileLabel.setText(AppDataStore.shared.getLabel("tx_merciapps_lbl_mob_number"));
        TextStyler.applyTextStyle(mobileLabel, "inputTextTitle", this.localContext);
        TextView mobileValue = binding.mobileValue;
        ProfileData data = this.profileData;
        Phone phone = data != null ? data.getPhone() : null;
        // The number is read through two nullable steps, so either a missing profile or a missing
        // phone ends at "-".
        String number = phone != null ? phone.getNumber() : null;
        mobileValue.setText(number != null ? number : "-");
        TextStyler.applyTextStyle(mobileValue, "inputText", this.localContext);
        // The flag branch is chosen by the text now shown rather than by the data, so a number
        // that is itself "-" also hides the flag.
        if (!binding.mobileValue.getText().equals("-")) {
            CountryFlagBinding countryFlagBinding = binding.mobileNumberFlag;
            ProfileData flagData = this.profileData;
            Phone flagPhone = flagData != null ? flagData.getPhone() : null;
            String countryCode = flagPhone != null ? flagPhone.getCountryCode() : null;
            // A missing country code becomes the empty string, which loadFlagDrawable turns into
            // the key "flag_" and so into its fallback image.
            String code = countryCode != null ? countryCode.toLowerCase(Locale.ENGLISH) : "";
            countryFlagBinding.flagImage.setImageDrawable(this.loadFlagDrawable(code));
            // Gives the flag frame the "countrySelectionBg" styled background; the same arguments
            // are used for every flag on the page.
            countryFlagBinding.iconFrame.setBackground(new BackgroundDrawable("countrySelectionBg", 5, null, null, null, 0.0F, 60, null));
        } else {
            View iconFrame = binding.mobileNumberFlag.iconFrame;
            // GONE rather than INVISIBLE, so the hidden flag frees its space in the layout.
            iconFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up a drawable named "flag_" plus the lower-cased code, falling back to the
     * "img_question" drawable when no flag exists for it.
     */
    private final Drawable loadFlagDrawable(String countryCode) {
        // Lower-cases again even though some callers already did, so codes from the address
        // sections match too, for example "FR" gives "flag_fr".
        String lowerCode = countryCode.toLowerCase(Locale.ENGLISH);
        String flagKey = "flag_" + lowerCode;
        Drawable drawable = StringUtils.loadDrawable(flagKey, this.localContext);
        if (drawable == null) {
            drawable = StringUtils.loadDrawable("img_question", this.localContext);
            // If even the fallback image cannot be loaded this throws NullPointerException instead
            // of returning a null drawable.
            Objects.requireNonNull(drawable);
        }
        return drawable;
    }

    private final void setAddressCity() {
        ContactDetailsBinding binding = getBinding();
        TextView cityLabel = binding.cityLabel;
        cityLabel.setText(AppDataStore.shared.getLabel("tx_merciapps_label_city"));
        TextStyler.applyTextStyle(cityLabel, "inputTextTitle", this.localContext);
        TextView cityValue = binding.cityValue;
        ProfileData data = this.profileData;
        Address address = data != null ? data.getAddress() : null;
        // Unlike the billing fields, the main address values show "-" only for null and show an
        // empty string as empty.
        String city = address != null ? address.getCity() : null;
        cityValue.setText(city != null ? city : "-");
        TextStyler.applyTextStyle(cityValue, "inputText", this.localContext);
    }

    private final void setAddressState() {
        ContactDetailsBinding binding = getBinding();
        TextView stateLabel = binding.stateLabel;
        stateLabel.setText(AppDataStore.shared.getLabel("tx_merciapps_state"));
        TextStyler.applyTextStyle(stateLabel, "inputTextTitle", this.localContext);
        TextView stateValue = binding.stateValue;
        ProfileData data = this.profileData;
        Address address = data != null ? data.getAddress() : null;
        // Same null chain as the city: a missing profile, address or state all end at "-".
        String state = address != null ? address.getState() : null;
        stateValue.setText(state != null ? state : "-");
        TextStyler.applyTextStyle(stateValue, "inputText", this.localContext);
    }

    private final void setAddressCountry() {
        ContactDetailsBinding binding = getBinding();
        TextView countryLabel = binding.countryLabel;
        countryLabel.setText(AppDataStore.shared.getLabel("tx_merciapps_country"));
        TextStyler.applyTextStyle(countryLabel, "inputTextTitle", this.localContext);
        TextView countryValue = binding.countryValue;
        ProfileData data = this.profileData;
        Address address = data != null ? data.getAddress() : null;
        // The shown country name comes from the address, while the flag code below comes from its
        // Country object, so the two are read separately.
        String countryName = address != null ? address.getCountryName() : null;
        countryValue.setText(countryName != null ? countryName : "-");
        TextStyler.applyTextStyle(countryValue, "inputText", this.localContext);
        // The flag is shown whenever the country text is not "-", even if the address has no
        // Country object; the code then becomes "" and the fallback image appears.
        if (!binding.countryValue.getText().equals("-")) {
            CountryFlagBinding countryFlagBinding = binding.addressCountryFlag;
            View iconFrame = countryFlagBinding.iconFrame;
            // Made visible explicitly because an earlier hide of this section may have set the
            // frame to GONE.
            iconFrame.setVisibility(View.VISIBLE);
            ProfileData flagData = this.profileData;
            Address flagAddress = flagData != null ? flagData.getAddress() : null;
            Country country = flagAddress != null ? flagAddress.getCountry() : null;
            String countryCode = country != null ? country.getCode() : null;
            String code = countryCode != null ? countryCode : "";
            countryFlagBinding.flagImage.setImageDrawable(this.loadFlagDrawable(code));
            countryFlagBinding.iconFrame.setBackground(new BackgroundDrawable("countrySelectionBg", 5, null, null, null, 0.0F, 60, null));
        } else {
            View iconFrame = binding.addressCountryFlag.iconFrame;
            iconFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every view of the main address section with GONE so the section takes no space; the
     * flag frame is included because it sits outside the label and value pairs.
     */
    private final void hideAddressSection() {
        ContactDetailsBinding binding = getBinding();
        View view = binding.addressHeader;
        view.setVisibility(View.GONE);
        view = binding.cityLabel;
        view.setVisibility(View.GONE);
        view = binding.cityValue;
        view.setVisibility(View.GONE);
        view = binding.stateLabel;
        view.setVisibility(View.GONE);
        view = binding.stateValue;
        view.setVisibility(View.GONE);
        view = binding.countryLabel;
        view.setVisibility(View.GONE);
        view = binding.countryValue;
        view.setVisibility(View.GONE);
        view = binding.addressCountryFlag.iconFrame;
        view.setVisibility(View.GONE);
    }

    private final void setAddressSection(boolean enableMainAddress) {
        // Fills the header, city, state and country in layout order when enabled; otherwise only
        // hides, leaving those views without text.
        if (enableMainAddress) {
            this.setupAddressHeader();
            this.setAddressCity();
            this.setAddressState();
            this.setAddressCountry();
        } else {
            this.hideAddressSection();
        }
    }

    /**
     * Fills both address line rows of the billing block, forcing each label and value visible
     * first.
     */
    private final void setFullBillingAddress() {
        ContactDetailsBinding binding = getBinding();
        TextView addressLine1Label = binding.addressLine1Label;
        addressLine1Label.setVisibility(View.VISIBLE);
        addressLine1Label.setText(AppDataStore.shared.getLabel("tx_merciapps_address_line1"));
        TextStyler.applyTextStyle(addressLine1Label, "inputTextTitle", this.localContext);
        TextView addressLine1Value = binding.addressLine1Value;
        addressLine1Value.setVisibility(View.VISIBLE);
        ProfileData data = this.profileData;
        BillingAddress billingAddress = data != null ? data.getBillingAddress() : null;
        String line1 = billingAddress != null ? billingAddress.getAddressLine1() : null;
        // A null line becomes "-", so the length check below sees only real strings and never
        // fails on null.
        if (line1 == null) {
            line1 = "-";
        }
        // Billing values show "-" when missing and "_" when empty
        addressLine1Value.setText(line1.length() > 0 ? line1 : "_");
        TextStyler.applyTextStyle(addressLine1Value, "inputText", this.localContext);
        TextView addressLine2Label = binding.addressLine2Label;
        addressLine2Label.setVisibility(View.VISIBLE);
        addressLine2Label.setText(AppDataStore.shared.getLabel("tx_merciapps_address_line2"));
        TextStyler.applyTextStyle(addressLine2Label, "inputTextTitle", this.localContext);
        TextView addressLine2Value = binding.addressLine2Value;
        addressLine2Value.setVisibility(View.VISIBLE);
        ProfileData line2Data = this.profileData;
        BillingAddress line2Address = line2Data != null ? line2Data.getBillingAddress() : null;
        String line2 = line2Address != null ? line2Address.getAddressLine2() : null;
        if (line2 == null) {
            line2 = "-";
        }
        addressLine2Value.setText(line2.length() > 0 ? line2 : "_");
        TextStyler.applyTextStyle(addressLine2Value, "inputText", this.localContext);
    }

    /**
     * Each billing filler makes its own views visible, so this block can be shown again even after
     * an earlier hide set it to GONE.
     */
    private final void setBillingAddress(boolean enableBillingAddress) {
        if (enableBillingAddress) {
            this.setBillingAddressHeader();
            this.setFullBillingAddress();
            this.setBillingAddressCity();
            this.setBillingAddressState();
            this.setBillingAddressPostalCode();
            this.setBillingAddressCountry();
        } else {
            this.hideBillingAddressSection();
        }
    }

    private final void setBillingAddressHeader() {
        ContactDetailsBinding binding = getBinding();
        FormHeaderView billingAddressHeader = binding.billingAddressHeader;
        TextStyler.applyBackground(billingAddressHeader, "list2TitleBg");
        FormHeaderView header = binding.billingAddressHeader;
        // Forced visible because the billing block may have been hidden earlier by
        // hideBillingAddressSection.
        header.setVisibility(View.VISIBLE);
        header.getIcon().setVisibility(View.GONE);
        TextView title = header.getTitle();
        title.setPaddingRelative((int) ResourceUtilsKt.dpToPx(16), (int) ResourceUtilsKt.dpToPx(15), 0, (int) ResourceUtilsKt.dpToPx(15));
        // Same padding, caps and style keys as the main address header, but with the billing title
        // label.
        title.setText(AppDataStore.shared.getLabel("tx_merciapps_localpl_emerbladdr"));
        title.setAllCaps(true);
        TextStyler.applyTextStyle(title, "list2TitleText", title.getContext());
    }

    private final void setBillingAddressCity() {
        ContactDetailsBinding binding = getBinding();
        TextView baCityLabel = binding.baCityLabel;
        baCityLabel.setVisibility(View.VISIBLE);
        // Reuses the main city label key, so both address blocks show the same city caption.
        baCityLabel.setText(AppDataStore.shared.getLabel("tx_merciapps_label_city"));
        TextStyler.applyTextStyle(baCityLabel, "inputTextTitle", this.localContext);
        TextView baCityValue = binding.baCityValue;
        baCityValue.setVisibility(View.VISIBLE);
        ProfileData data = this.profileData;
        BillingAddress billingAddress = data != null ? data.getBillingAddress() : null;
        String city = billingAddress != null ? billingAddress.getCity() : null;
        if (city == null) {
            city = "-";
        }
        // A null city shows "-", an empty city shows "_".
        baCityValue.setText(city.length() > 0 ? city : "_");
        TextStyler.applyTextStyle(baCityValue, "inputText", this.localContext);
    }

    private final void setBillingAddressState() {
        ContactDetailsBinding binding = getBinding();
        TextView baStateLabel = binding.baStateLabel;
        baStateLabel.setVisibility(View.VISIBLE);
        baStateLabel.setText(AppDataStore.shared.getLabel("tx_merciapps_state"));
        TextStyler.applyTextStyle(baStateLabel, "inputTextTitle", this.localContext);
        TextView baStateValue = binding.baStateValue;
        baStateValue.setVisibility(View.VISIBLE);
        ProfileData data = this.profileData;
        BillingAddress billingAddress = data != null ? data.getBillingAddress() : null;
        String state = billingAddress != null ? billingAddress.getState() : null;
        if (state == null) {
            state = "-";
        }
        // A null state shows "-", an empty state shows "_".
        baStateValue.setText(state.length() > 0 ? state : "_");
        TextStyler.applyTextStyle(baStateValue, "inputText", this.localContext);
    }

    private final void setBillingAddressPostalCode() {
        ContactDetailsBinding binding = getBinding();
        TextView postCodeLabel = binding.postCodeLabel;
        postCodeLabel.setVisibility(View.VISIBLE);
        postCodeLabel.setText(AppDataStore.shared.getLabel("tx_merciapps_address_postcode"));
        TextStyler.applyTextStyle(postCodeLabel, "inputTextTitle", this.localContext);
        TextView postCodeValue = binding.postCodeValue;
        postCodeValue.setVisibility(View.VISIBLE);
        ProfileData data = this.profileData;
        BillingAddress billingAddress = data != null ? data.getBillingAddress() : null;
        String postalCode = billingAddress != null ? billingAddress.getPostalCode() : null;
        if (postalCode == null) {
            postalCode = "-";
        }
        // A null postal code shows "-", an empty one shows "_"; only the billing block has a
        // postal code row.
        postCodeValue.setText(postalCode.length() > 0 ? postalCode : "_");
        TextStyler.applyTextStyle(postCodeValue, "inputText", this.localContext);
    }

    private final void setBillingAddressCountry() {
        ContactDetailsBinding binding = getBinding();
        TextView baCountryLabel = binding.baCountryLabel;
        baCountryLabel.setVisibility(View.VISIBLE);
        baCountryLabel.setText(AppDataStore.shared.getLabel("tx_merciapps_country"));
        TextStyler.applyTextStyle(baCountryLabel, "inputTextTitle", this.localContext);
        TextView baCountryValue = binding.baCountryValue;
        baCountryValue.setVisibility(View.VISIBLE);
        ProfileData data = this.profileData;
        BillingAddress billingAddress = data != null ? data.getBillingAddress() : null;
        Country country = billingAddress != null ? billingAddress.getCountry() : null;
        // Here the name comes from the Country object, so a billing address without a Country
        // shows "-".
        String countryName = country != null ? country.getName() : null;
        if (countryName == null) {
            countryName = "-";
        }
        // An empty country name shows "_", which is not "-", so the flag branch below still runs
        // for it.
        baCountryValue.setText(countryName.length() > 0 ? countryName : "_");
        TextStyler.applyTextStyle(baCountryValue, "inputText", this.localContext);
        // Checks the displayed text, so "_" and any real name both lead to a flag, while "-" hides
        // the frame.
        if (!binding.baCountryValue.getText().equals("-")) {
            CountryFlagBinding countryFlagBinding = binding.baAddressCountryFlag;
            View iconFrame = countryFlagBinding.iconFrame;
            iconFrame.setVisibility(View.VISIBLE);
            ProfileData flagData = this.profileData;
            BillingAddress flagAddress = flagData != null ? flagData.getBillingAddress() : null;
            Country flagCountry = flagAddress != null ? flagAddress.getCountry() : null;
            String countryCode = flagCountry != null ? flagCountry.getCode() : null;
            // A missing code becomes "", which loads the "img_question" fallback through
            // loadFlagDrawable.
            String code = countryCode != null ? countryCode : "";
            countryFlagBinding.flagImage.setImageDrawable(this.loadFlagDrawable(code));
            countryFlagBinding.iconFrame.setBackground(new BackgroundDrawable("countrySelectionBg", 5, null, null, null, 0.0F, 60, null));
        } else {
            View iconFrame = binding.baAddressCountryFlag.iconFrame;
            iconFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every billing view with GONE, including the postal code row and the flag frame, so the
     * whole block takes no space.
     */
    private final void hideBillingAddressSection() {
        ContactDetailsBinding binding = getBinding();
        View view = binding.billingAddressHeader;
        view.setVisibility(View.GONE);
        view = binding.addressLine1Label;
        view.setVisibility(View.GONE);
        view = binding.addressLine1Value;
        view.setVisibility(View.GONE);
        view = binding.addressLine2Label;
        view.setVisibility(View.GONE);
        view = binding.addressLine2Value;
        view.setVisibility(View.GONE);
        view = binding.baCityLabel;
        view.setVisibility(View.GONE);
        view = binding.baCityValue;
        view.setVisibility(View.GONE);
        view = binding.baStateLabel;
        view.setVisibility(View.GONE);
        view = binding.baStateValue;
        view.setVisibility(View.GONE);
        view = binding.baCountryLabel;
        view.setVisibility(View.GONE);
        view = binding.baCountryValue;
        view.setVisibility(View.GONE);
        view = binding.postCodeLabel;
        view.setVisibility(View.GONE);
        view = binding.postCodeValue;
        view.setVisibility(View.GONE);
        view = binding.baAddressCountryFlag.iconFrame;
        view.setVisibility(View.GONE);
    }

    /**
     * Builds fragments through newInstance; the constructor taking DefaultConstructorMarker is the
     * only public way to get an instance, and it is used only for the shared FACTORY field.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Uses the no-argument constructor and sets only the listener; no arguments are set here,
         * so a caller must supply "PROFILE_DATA" through setArguments or the page shows
         * placeholders.
         */
        public final ContactDetailsFragment newInstance(DialogCallbacks listener) {
            ContactDetailsFragment fragment = new ContactDetailsFragment();
            ContactDetailsFragment.setListener(fragment, listener);
            return fragment;
        }
    }
}
