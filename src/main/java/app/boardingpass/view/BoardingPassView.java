/*
 * Builds a two-sided boarding pass card: the constructor inflates the layout, applies named text
 * styles and labels, wires the flip buttons, fills both sides from one BoardingPass, then shows an
 * alliance logo if the app has one. The front side gets the route, times, seat data, cabin text,
 * barcode bitmap and operated-by line; the back side gets ticket, sequence, frequent flyer and PNR
 * values plus optional lists. The comma-separated "displayMoreMbp" parameter decides which
 * optional sections (boarding group, additional text, SK elements, vouchers) are shown. All data
 * is bound once at construction; nothing rebinds later.
 */
package app.boardingpass.view;

import app.flight.request.AppConfig;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.BarcodeBinder;
import app.util.StringUtils;

import app.flight.BoardingPass;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

import app.ids.R;

import app.binding.BoardingPassViewBinding;

import app.config2.AppDataStore;

import app.style.TextStyler;

import app.util.ContextUtilsKt;

import app.util.DateUtilsKt;

import kotlin.collections.CollectionsKt;

import drawable.BackgroundDrawable;

import logging.Logger;

import filtering.RestrictedListFilter;

import format.FormatKt;

/**
 * Boarding pass card with a front side (flight details and barcode) and a back side
 * (e-ticket, PNR and further info); the flip buttons turn the card between the two sides.
 */
public final class BoardingPassView extends ConstraintLayout {

    /**
     * Holds every child view of this card; it is inflated with attachToRoot true, so the layout's
     * views become children of this ConstraintLayout itself.
     */
    private BoardingPassViewBinding binding;

    /**
     * Adapter for the horizontal voucher list; it is only created when vouchers are enabled and
     * the pass carries a non-empty voucher string.
     */
    private VoucherAdapter vouchersAdapter;

    /**
     * Adapter for the horizontal SK element list; like the voucher adapter, it stays null unless
     * that section is enabled and the pass has data.
     */
    private VoucherAdapter skElementsAdapter;

    /**
     * The pass data is required and bound immediately, so a view built here always shows that pass
     * and has no setter to swap it later.
     */
    public BoardingPassView(@NonNull final Context context,
                            @NonNull BoardingPass boardingPassData,
                            @Nullable final AttributeSet attrs) {
        super(context, attrs);
        binding = BoardingPassViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Styles and labels run before binding, so the binding step can override label text set
        // here, as it does for the operated-by line when the carrier differs.
        applyTextStyles();
        applyLabels();
        setupClickListeners();
        bindBoardingPass(boardingPassData);
        // Runs last, so a missing alliance drawable simply leaves the logo view as the layout
        // declared it.
        loadAllianceLogo();
    }

    /**
     * Decodes a Base64 barcode image into the front barcode view. A string Base64 cannot decode
     * throws and is only logged, leaving the previous image; bytes that decode but are not an
     * image make BitmapFactory return null, which clears the view.
     */
    private void showBase64Image(@NonNull final String encodeData) {
        try {
            final byte[] imageBytes = Base64.decode(encodeData, Base64.DEFAULT);
            final InputStream inputStream = new ByteArrayInputStream(imageBytes);
            final Bitmap bitmapImage = BitmapFactory.decodeStream(inputStream);
            binding.boardingPassFront.barcodeImage.setImageBitmap(bitmapImage);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Loads the four flip animators once and reuses the same instances on every click, so each
     * click restarts an animator rather than creating a new one.
     */
    private void setupClickListeners() {
        Animator frontAnimator =
                AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_right_in);
        Animator backAnimator =
                AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_right_out);
        Animator backAnimator2 =
                AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_left_out);
        Animator frontAnimator2 =
                AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_left_in);
        // The flip-to-back button uses the left-side animators: the front card gets the left-out
        // animation and the back card the left-in one.
        binding.boardingPassFront.flipToBackButton.setOnClickListener(v -> {
            // The front card is made visible before animating so its outgoing rotation can be seen
            // even if an earlier flip left it hidden.
            binding.frontCard.setVisibility(View.VISIBLE);
            backAnimator2.setTarget(binding.frontCard);
            frontAnimator2.setTarget(binding.backCard);
            // Camera distance is ten times the back card's width; for a 1000 px card this gives
            // 10000, pushing the camera further away to soften perspective distortion during the
            // rotation.
            int scale = binding.backCard.getWidth() * 10;
            binding.backCard.setCameraDistance(scale);
            binding.frontCard.setCameraDistance(scale);
            backAnimator2.start();
            frontAnimator2.start();
        });

        // The flip-to-front button uses the right-side animators and sets no camera distance, so
        // both cards keep whatever distance the last flip-to-back click applied, or the default if
        // none happened.
        binding.boardingPassBack.flipToFrontButton.setOnClickListener(v -> {
            binding.frontCard.setVisibility(View.VISIBLE);
            frontAnimator.setTarget(binding.frontCard);
            backAnimator.setTarget(binding.backCard);
            frontAnimator.start();
            backAnimator.start();
        });
    }

    @SuppressLint("ResourceAsColor")
    private void applyTextStyles() {
        TextStyler.applyTextStyle(binding.boardingPassFront.dateTab,
                "bpContent3",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.dateValue,
                "bpContent3",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.srcCity,
                "bpHeading1",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.srcAirport,
                 "bpContent4",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.destCity,
                 "bpHeading1",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.destAirport,
                 "bpContent4",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.flightTab,
                 "bpHeading4",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.flightNum,
                 "bpContent2",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.terminalTab,
                 "bpHeading4",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.terminalNum,
                 "bpContent2",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.gateTab,
                 "bpHeading4",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.gateNum,
                 "bpContent2",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.seatTab,
                 "bpHeading4",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.seatNum,
                 "bpContent2",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.operatedByLabel,
                 "bpHeading3",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.paxName,
                "bpContent1",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.cabinValue,
                 "bpHeading2",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.arrTab,
                 "bpHeading2",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.arrTime,
                 "bpContent1",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.deptTab,
                 "bpHeading2",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.deptTime,
                 "bpContent1",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.boardingGrpTab,
                 "bpHeading2",
                getContext());
        TextStyler.applyTextStyle(binding.boardingPassFront.boardingGrpVal,
                 "bpContent1",
                getContext());
        TextStyler.applyStyle(binding.boardingPassFront.ticketView2, "bpHighlightInfo");
        TextStyler.applyStyle(binding.boardingPassFront.ticketView, "bpContainer1Bg");
        // Both front containers share the same "bpContainer1Bg" background drawable settings; each
        // gets its own drawable instance.
        binding.boardingPassFront.container1.setBackground(new BackgroundDrawable("bpContainer1Bg", 2, "", "", null, 0.0f, 48, null));
        binding.boardingPassFront.container2.setBackground(new BackgroundDrawable("bpContainer1Bg", 2, "", "", null, 0.0f, 48, null));
        TextStyler.applyTextStyle(binding.boardingPassBack.eTicket, "bpInfoHeading2", getContext());
        TextStyler.applyTextStyle(binding.boardingPassBack.eTicketNum, "bpInfoContent1", getContext());
        TextStyler.applyTextStyle(binding.boardingPassBack.sequenceNumberLabel, "bpInfoHeading2", getContext());
        TextStyler.applyTextStyle(binding.boardingPassBack.sequenceNumberValue, "bpInfoContent1", getContext());
        TextStyler.applyTextStyle(binding.boardingPassBack.freqFlyer, "bpInfoHeading2", getContext());
        TextStyler.applyTextStyle(binding.boardingPassBack.ffNum, "bpInfoContent1", getContext());
        TextStyler.applyStyle(binding.boardingPassBack.outerCard, "bpInfoContentBg");
        TextStyler.applyStyle(binding.boardingPassBack.headerTab, "bpInfoHeaderBg");
        TextStyler.applyTextStyle(binding.boardingPassBack.pnrInfo, "bpInfoHeading2", getContext());
        TextStyler.applyTextStyle(binding.boardingPassBack.pnrNum, "bpInfoContent1", getContext());
        TextStyler.applyTextStyle(binding.boardingPassBack.skLabel, "bpInfoHeading2", getContext());
        TextStyler.applyTextStyle(binding.boardingPassBack.voucherLabel, "bpInfoHeading2", getContext());
        TextStyler.applyStyle(binding.boardingPassBack.skEmptyView, "color3");
        TextStyler.applyStyle(binding.boardingPassBack.voucherEmptyView, "color3");
        TextStyler.applyTextStyle(binding.boardingPassBack.additionalTextLabel, "bpInfoHeading2", getContext());
        TextStyler.applyTextStyle(binding.boardingPassBack.additionalTextValue, "bpInfoContent1", getContext());
        binding.boardingPassBack.outerCard.setBackground(new BackgroundDrawable("bpInfoContentBg", 2, "", "", null, 0.0f, 48, null));
        binding.boardingPassBack.headerBackground.setBackground(new BackgroundDrawable("bpInfoHeaderBg", 2, "", "", null, 0.0f, 48, null));
        // Hands the front image view and the context to BarcodeBinder during styling, separate
        // from the Base64 bitmap that later goes into barcodeImage.
        BarcodeBinder.bindBarcode(binding.boardingPassFront.imageView, getContext());
    }

    /**
     * Fills both card sides from the pass. Missing flight, terminal, gate, seat and frequent flyer
     * values show "-", and optional sections are shown or hidden according to the "displayMoreMbp"
     * parameter.
     */
    private void bindBoardingPass(BoardingPass boardingPassData) {
        binding.boardingPassFront.frontLogo.setImageDrawable(ContextUtilsKt.getDrawable(getContext(), R.drawable.img_flight_logo));
        binding.boardingPassBack.backLogo.setImageDrawable(ContextUtilsKt.getDrawable(getContext(), R.drawable.img_flight_logo));
        // The departure string is parsed with the pattern "ddMMMyyyy HHmm" (day, English month
        // abbreviation, year, then hours and minutes with no colon); the same Date feeds both the
        // date field and the departure time.
        final String departureDateStr = boardingPassData.getDepartureDate();
        Date departureDateTime = null;
        if (departureDateStr != null) {
            departureDateTime = StringUtils.parseDate(departureDateStr, "ddMMMyyyy HHmm", Locale.ENGLISH, false);
        }
        // When the departure string is null the Date stays null and is passed to formatDate as
        // null.
        binding.boardingPassFront.dateValue.setText(FormatKt.formatDate(departureDateTime, "dd MMM yyyy"));
        binding.boardingPassFront.srcCity.setText(boardingPassData.getOriginCity());
        binding.boardingPassFront.destCity.setText(boardingPassData.getDestinationCity());
        binding.boardingPassFront.srcAirport.setText(boardingPassData.getOriginAirport());
        binding.boardingPassFront.destAirport.setText(boardingPassData.getDestinationAirport());
        binding.boardingPassFront.flightNum.setText(
                boardingPassData.getFlightNumber() == null
                        || boardingPassData.getFlightNumber().isEmpty()
                        ? "-"
                        : boardingPassData.getFlightNumber()
        );
        binding.boardingPassFront.terminalNum.setText(
                boardingPassData.getTerminal() == null
                        || boardingPassData.getTerminal().isEmpty()
                        ? "-"
                        : boardingPassData.getTerminal()
        );
        binding.boardingPassFront.gateNum.setText(
                boardingPassData.getGate() == null
                        || boardingPassData.getGate().isEmpty()
                        ? "-"
                        : boardingPassData.getGate()
        );
        binding.boardingPassFront.seatNum.setText(
                boardingPassData.getSeat() == null
                        || boardingPassData.getSeat().isEmpty()
                        ? "-"
                        : boardingPassData.getSeat()
        );

        // Each name part is title-cased only when present; a null part becomes an empty string, so
        // with both parts null the view shows a single space.
        String name = (boardingPassData.getFirstName() != null ? StringUtils.toTitleCase(boardingPassData.getFirstName()) : "") + " "
                + (boardingPassData.getLastName() != null ? StringUtils.toTitleCase(boardingPassData.getLastName()) : "");
        binding.boardingPassFront.paxName.setText(name);

        bindCabinValue(boardingPassData);
        // The arrival value uses an ISO-like pattern "yyyy-MM-dd'T'HH:mm:ss", unlike the compact
        // departure format, so the two strings cannot share one parser.
        final String arrivalDateTimeStr = boardingPassData.getArrivalDateTime();
        Date arrivalDateTime = null;
        if (arrivalDateTimeStr != null) {
            arrivalDateTime =
                    StringUtils.parseDate(arrivalDateTimeStr, "yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH, false);
        }
        // Only the HH:mm part of the arrival time is shown; a missing or unparsed arrival clears
        // the text.
        binding.boardingPassFront.arrTime
                .setText(arrivalDateTime != null
                        ? DateUtilsKt.format2WithDefaults(arrivalDateTime, "HH:mm", null, 2, null)
                        : null);
        binding.boardingPassFront.deptTime.setText(departureDateTime != null
                ? DateUtilsKt.format2WithDefaults(departureDateTime, "HH:mm", null, 2, null)
                : null);
        // String.valueOf turns the barcode value into text before decoding, so a non-string value
        // is decoded through its string form.
        showBase64Image(String.valueOf(boardingPassData.getBarcodeImage()));



        binding.boardingPassBack.eTicketNum.setText(boardingPassData.getETicketNumber());
        binding.boardingPassBack.sequenceNumberValue.setText(boardingPassData.getSequenceNumber());
        // Both additional text views are hidden first, then bindAdditionalText decides their final
        // visibility from the parameter and the pass.
        binding.boardingPassBack.additionalTextLabel.setVisibility(GONE);
        binding.boardingPassBack.additionalTextValue.setVisibility(GONE);
        bindAdditionalText(boardingPassData);
        binding.boardingPassBack.ffNum
                .setText(boardingPassData.getFrequentFlyerNumber() == null
                || boardingPassData.getFrequentFlyerNumber().isEmpty()
                ? "-"
                : boardingPassData.getFrequentFlyerNumber());
        binding.boardingPassBack.pnrNum.setText((boardingPassData.getPnr()));

        // Boarding group is shown only when "displayMoreMbp" contains the exact entry "BGRP";
        // otherwise both its tab and value are hidden.
        if (getMoreInfoProperties().contains("BGRP")) {
            final String boardingGroupLabel = AppDataStore.shared.getLabel("tx_merciapps_boarding_group_type");
            final String boardingGroupStr = boardingPassData.getBoardingGroup() != null ? boardingPassData.getBoardingGroup() : "";
            // The group fills the placeholder in the boarding-group label; the filled text is
            // built even for an empty group but only shown when the group is non-empty, otherwise
            // "-" appears.
            final String label = StringUtils.fillPlaceholders(boardingGroupLabel, CollectionsKt.listOf(boardingGroupStr));

            binding.boardingPassFront.boardingGrpVal.setText((boardingPassData.getBoardingGroup() == null)
                    || (boardingPassData.getBoardingGroup()).isEmpty() ? "-" : label);
        } else {
            binding.boardingPassFront.boardingGrpTab.setVisibility(GONE);
            binding.boardingPassFront.boardingGrpVal.setVisibility(GONE);
        }

        // Operated-by is hidden when the pass has no airline code, and also when the code matches
        // the app's "AIRLINE_CODE" config ignoring case, so "xy" against "XY" is hidden too.
        if (boardingPassData.getAirlineCode() == null || boardingPassData.getAirlineCode().isEmpty()) {
            binding.boardingPassFront.operatedByLabel.setVisibility(GONE);
        }
        else if (!StringsKt.equals(boardingPassData.getAirlineCode(), AppConfig.INSTANCE.getValue(getContext(), "AIRLINE_CODE"), true)) {
            // Only a different carrier shows the line, with the operatedBy value filled into the
            // label's placeholder (empty text when that value is null), replacing the unfilled
            // label set in applyLabels.
            binding.boardingPassFront.operatedByLabel.setVisibility(VISIBLE);
            binding.boardingPassFront.operatedByLabel.setText(
                    StringUtils.fillPlaceholders(AppDataStore.shared.getLabel("tx_merciapps_operatedby"),
                            CollectionsKt.listOf(boardingPassData.getOperatedBy() != null ? boardingPassData.getOperatedBy() : "")
                    ));
        }
        else {
            binding.boardingPassFront.operatedByLabel.setVisibility(GONE);
        }


        // SK elements and vouchers are bound last; they depend on the same "displayMoreMbp" list
        // as the sections above.
        bindRestrictedSections(boardingPassData);

    }

    /**
     * Shows the filtered SK elements in a horizontal list using the same adapter type as vouchers;
     * it does not toggle visibility, so the list keeps its layout state.
     */
    private void setupSkElements(@NonNull final ArrayList<String> skElements) {
            skElementsAdapter = new VoucherAdapter(getContext(), skElements);
            binding.boardingPassBack.skElementView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            binding.boardingPassBack.skElementView.setAdapter(skElementsAdapter);
    }

    /**
     * Setup method to show voucher received from the boarding pass.
     *
     * @param vouchers {@link ArrayList} containing vouchers values.
     */
    private void setupVouchers(@NonNull final ArrayList<String> vouchers) {
            vouchersAdapter = new VoucherAdapter(getContext(), vouchers);
            binding.boardingPassBack.voucherView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            binding.boardingPassBack.voucherView.setAdapter(vouchersAdapter);
    }

    /**
     * Shows the alliance logo when the app contains an "img_airline_alliance" drawable.
     */
    private void loadAllianceLogo() {
        final int resId = getResources().getIdentifier("img_airline_alliance", "drawable", getContext().getPackageName());
        if (resId != 0) {
            binding.boardingPassFront.allianceLogo.setImageResource(resId);
            binding.boardingPassFront.allianceLogo.setVisibility(VISIBLE);
        }
    }

    /**
     * Splits "displayMoreMbp" on commas without trimming, so "BGRP,VCHR" yields ["BGRP", "VCHR"],
     * but "BGRP, VCHR" yields " VCHR" with a leading space, which the exact contains checks will
     * not match. An empty parameter gives an empty list, hiding every optional section.
     */
    private List<String> getMoreInfoProperties() {
        // Read on each call, so the three callers each split the parameter again rather than
        // sharing one parsed list.
        String properties = AppDataStore.shared.getParameter("displayMoreMbp");
        return (properties.length() > 0)
                ? StringsKt.split(properties, new String[]{","}, false, 0)
                : CollectionsKt.emptyList();
    }

    /**
     * Combines nine cabin, fare and class fields into one text; the view is shown only when the
     * result has at least one character.
     */
    private void bindCabinValue(final BoardingPass boardingPassData) {
        final CharSequence value = FormatKt.buildCabinInfo(
                boardingPassData.getCabinCode(),
                boardingPassData.getCabinName(),
                boardingPassData.getBookingClass(),
                boardingPassData.getFareType(),
                boardingPassData.getFareBasis(),
                boardingPassData.getFrequentFlyerNumber(),
                boardingPassData.getSeatClass(),
                boardingPassData.getCabinDescription(),
                boardingPassData.getCabinNote());
        if (value.length() > 0) {
            binding.boardingPassFront.cabinValue.setVisibility(VISIBLE);
            binding.boardingPassFront.cabinValue.setText(value);
        }
        else {
            binding.boardingPassFront.cabinValue.setVisibility(GONE);
        }
    }


    /**
     * Sets each tab caption from the label store. Most labels are used as returned; only the
     * additional text label has a fallback.
     */
    private void applyLabels(){
        binding.boardingPassFront.dateTab.setText(AppDataStore.shared.getLabel("tx_merci_text_fifo_date"));
        binding.boardingPassFront.flightTab.setText(AppDataStore.shared.getLabel("tx_merci_text_flight"));
        binding.boardingPassFront.gateTab.setText(AppDataStore.shared.getLabel("tx_merci_fs_gate"));
        binding.boardingPassFront.terminalTab.setText(AppDataStore.shared.getLabel("tx_merci_text_terminal"));
        binding.boardingPassFront.seatTab.setText(AppDataStore.shared.getLabel("tx_merci_text_mybook_seat"));
        binding.boardingPassFront.arrTab.setText(AppDataStore.shared.getLabel("tx_merciapps_boarding_time"));
        binding.boardingPassFront.deptTab.setText(AppDataStore.shared.getLabel("tx_merciapps_departure_time"));
        binding.boardingPassBack.eTicket.setText(AppDataStore.shared.getLabel("tx_merci_text_eticket"));
        binding.boardingPassBack.sequenceNumberLabel.setText(AppDataStore.shared.getLabel("tx_merciapps_sequence_number"));
        binding.boardingPassBack.freqFlyer.setText(AppDataStore.shared.getLabel("tx_merciapps_lbl_frequent_flyer"));
        binding.boardingPassBack.pnrInfo.setText(AppDataStore.shared.getLabel("tx_merciapps_title_str_pnr"));
        // This unfilled operated-by label is replaced in bindBoardingPass when the carrier
        // differs, and otherwise stays hidden there.
        binding.boardingPassFront.operatedByLabel.setText(AppDataStore.shared.getLabel("tx_merciapps_operatedby"));
        binding.boardingPassBack.skLabel.setText(AppDataStore.shared.getLabel("tx_merciapps_sk_element"));
        binding.boardingPassFront.boardingGrpTab.setText(AppDataStore.shared.getLabel("tx_merciapps_boarding_group"));
        binding.boardingPassBack.voucherLabel.setText(AppDataStore.shared.getLabel("tx_merciapps_vouchers"));
        final String additionalTextLabel = AppDataStore.shared.getLabel("tx_merciapps_additional_text");
        // When the label store returns null or an empty string the caption falls back to
        // "Additional Text"; otherwise the label is read a second time from the store.
        binding.boardingPassBack.additionalTextLabel.setText(additionalTextLabel == null || additionalTextLabel.isEmpty() ? "Additional Text"
                : AppDataStore.shared.getLabel("tx_merciapps_additional_text"));
    }

    private void bindAdditionalText(final BoardingPass boardingPassData) {
        final List<String> moreInfoProperties = getMoreInfoProperties();
        // The section is shown only for the exact "ATXT" entry; the isEmpty check just skips the
        // contains call on an empty list.
        if (!moreInfoProperties.isEmpty() && moreInfoProperties.contains("ATXT")) {
            // With the section enabled, both views become visible either way; only the value
            // differs: "-" for a null or empty text, otherwise the text itself.
            if ((boardingPassData.getAdditionalText() == null) || boardingPassData.getAdditionalText().isEmpty()) {
                binding.boardingPassBack.additionalTextLabel.setVisibility(VISIBLE);
                binding.boardingPassBack.additionalTextValue.setVisibility(VISIBLE);
                binding.boardingPassBack.additionalTextValue.setText("-");
            }
            else {
                binding.boardingPassBack.additionalTextLabel.setVisibility(VISIBLE);
                binding.boardingPassBack.additionalTextValue.setVisibility(VISIBLE);
                binding.boardingPassBack.additionalTextValue.setText(boardingPassData.getAdditionalText());
            }
        }
        else {
            binding.boardingPassBack.additionalTextValue.setVisibility(GONE);
            binding.boardingPassBack.additionalTextLabel.setVisibility(GONE);
        }
    }

    /**
     * Handles the SK element and voucher lists the same way: disabled hides label, list and empty
     * view; enabled with no data shows "-" in the empty view; enabled with data shows the filtered
     * list.
     */
    private void bindRestrictedSections(final BoardingPass boardingPassData) {
        final List<String> moreInfoProperties = getMoreInfoProperties();
        // "SSRSK" must appear as an exact entry in "displayMoreMbp" for the SK section to appear
        // at all.
        if (!moreInfoProperties.isEmpty() && moreInfoProperties.contains("SSRSK")) {
            if ((boardingPassData.getSkElements() != null) && !boardingPassData.getSkElements().isEmpty()) {
                try {
                    // Splits the SK string on ',' with no limit, so "A,B,,C" gives four entries
                    // including an empty one, which goes on to the filter.
                    final List<String> skElements =
                            StringsKt.split(Objects.requireNonNull(boardingPassData.getSkElements()),
                                    new char[]{','},
                                    false,
                                    0);
                    // The "restrictedSKList" parameter goes to RestrictedListFilter together with
                    // the split entries, and only the filter's result is shown.
                    final String restrictedSkList = AppDataStore.shared.getParameter("restrictedSKList");
                    final ArrayList<String> filteredSkElements =
                            RestrictedListFilter.INSTANCE.filter(skElements, restrictedSkList);
                    setupSkElements(filteredSkElements);
                }
                catch (Exception e) {
                    Logger.error(e.toString());
                }
            }
            else {
                binding.boardingPassBack.skElementView.setVisibility(GONE);
                binding.boardingPassBack.skEmptyView.setVisibility(VISIBLE);
                // Enabled but empty keeps the label and shows "-" in place of the list.
                binding.boardingPassBack.skEmptyView.setText("-");
            }
        }
        else {
            binding.boardingPassBack.skElementView.setVisibility(GONE);
            binding.boardingPassBack.skEmptyView.setVisibility(GONE);
            // Disabled hides the label too, so the back side shows no trace of the section.
            binding.boardingPassBack.skLabel.setVisibility(GONE);
        }

        // vouchers
        if (!moreInfoProperties.isEmpty() && moreInfoProperties.contains("VCHR")) {
            if ((boardingPassData.getVouchers() != null) && !boardingPassData.getVouchers().isEmpty()) {
                try {
                    final List<String> vouchers = StringsKt.split(Objects.requireNonNull(
                            boardingPassData.getVouchers()),
                            new char[]{','},
                            false,
                            0);
                    final String restrictedVoucherList = AppDataStore.shared.getParameter("restrictedVoucherList");
                    final ArrayList<String> filteredVouchers =
                            RestrictedListFilter.INSTANCE.filter(vouchers, restrictedVoucherList);
                    setupVouchers(filteredVouchers);
                }
                catch (Exception e) {
                    // As with SK elements, a failure only logs and shows neither the list nor "-".
                    Logger.error(e.toString());
                }
            }
            else {
                binding.boardingPassBack.voucherView.setVisibility(GONE);
                binding.boardingPassBack.voucherEmptyView.setVisibility(VISIBLE);
                // A null or empty voucher string shows "-" while the voucher label stays visible.
                binding.boardingPassBack.voucherEmptyView.setText("-");
            }
        }
        else {
            binding.boardingPassBack.voucherView.setVisibility(GONE);
            binding.boardingPassBack.voucherEmptyView.setVisibility(GONE);
            binding.boardingPassBack.voucherLabel.setVisibility(GONE);
        }
    }
}
