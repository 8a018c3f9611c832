/*
 * Lets the user pick a one-way or round-trip travel date range in a dialog and hands the chosen
 * dates back to its target fragment through onActivityResult. The Companion factory validates the
 * caller's dates and packs them into arguments. onViewCreated unpacks them, binds the views,
 * initialises the CalendarPickerView in single or range mode and then installs the listeners, in
 * that order. With instant search on, each day shows a fare: loadLowFares reuses the fare reply
 * cached in DatabaseAccess under LOW_FARE_DATA while its SharedPreferences stamp still matches,
 * otherwise fetchLowFares gets a token and starts a request whose reply
 * FetchLowFaresResultCallback applies. The date listener, the reset, Done and close handlers and
 * that callback share the chosen dates, the pending-return flag, the request id and the fare data
 * kept in fields.
 */
package app.calendar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.flight.request.DxApiController;

import api.ApiResponse;

import com.google.gson.Gson;

import kotlin.Unit;

import okhttp3.Call;

import eventbus.EventBus;

import kotlin.collections.CollectionsKt;

import com.dalrotia.mdp.calendarkit.calendar.CalendarPickerView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.datepicker.DatePicker;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.state.SearchState;

import drawable.BackgroundDrawable;

import toast.ToastUtils;

import app.util.ContextUtilsKt;
import app.util.TimeUtilsKt;
import app.util.StringUtils;

import app.analytics4.DateFormatter;

import app.store.DatabaseAccess;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.TimeZone;

import app.callbacks.DialogCallbacks;

import app.util2.AnimationHelper;
import app.util2.DateUtilsKt;

import prefs.AppPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.locale.LocaleProvider;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.config2.AppDataStore;

import org.jetbrains.anko.AsyncKt;

import app.style.TextStyler;

import kotlin.text.StringsKt;

import app.text.TextStyles;

import app.booking.LowFareCalendarData;
import app.booking.SearchData;

import app.ids.LayoutIds;
import app.ids.MenuIds;
import app.ids.StringIds;
import app.ids.ViewIds;

import app.binding.CalendarDialogBinding;

import app.auth.token.TokenManager;

public final class CalendarDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    private Calendar returnCalendar;
    /**
     * Trip type code from the TRIP_TYPE argument; the code tests it against O, R and M, and a null
     * value is sent as O when fares are requested.
     */
    private String tripType;
    public PageHeader pageHeaderView;
    public DatePicker datePicker;
    private TextView departureDateView;
    private TextView priceText;
    private TextView fromLabel;
    private TextView oneWayPriceLabel;
    private TextView returnDateView;
    private TextView departureTitle;
    private TextView returnTitle;
    public ImageView resetIcon;
    public TextView title;
    public RadioButton currencyRadioButton;
    public RadioButton milesRadioButton;
    public ActionButton doneButton;
    public ConstraintLayout priceContainer;
    public RadioGroup priceInfoRadioButton;
    public ConstraintLayout calendarBottomBar;
    public ImageView closeButton;
    private DateFormatter dateFormat;
    /**
     * Recomputed at the start of every onDateSelected; it ends a call true only after a return
     * date has been stored, and the departure branch resets it to false.
     */
    private boolean selectionComplete;
    /**
     * Set only when TRIP_TYPE equals R ignoring case; it decides whether a departure tap clears
     * the return field or posts the result straight away.
     */
    private boolean roundTrip;
    private Date maxDate;
    private Date minDate;
    private DialogCallbacks fragmentCallbacks;
    private RelativeLayout calendarLayout;
    private Context safeContext;
    /**
     * Raw epoch millis from DEP_TIME and ARR_TIME. A value of 0 means no preset date: it blocks
     * preselection in the picker and blocks the date title.
     */
    private long depTime;
    private long arrTime;
    /**
     * True only when the enableInstantSearch parameter is on, the trip type is not M and the flow
     * is not DealCard; all fare loading, the bottom bar and the reset icon depend on it.
     */
    private boolean instantSearchEnabled;
    /**
     * True while a round trip has a departure but no return under instant search; in that state
     * Done only shows a toast and its button is dimmed to 0.5 alpha.
     */
    private boolean returnDatePending;
    private Call searchRequest;
    /**
     * Set when a round-trip range is completed or enableReturnSelection runs, and cleared by a new
     * departure or a reset. The close and Done handlers and the reply callback read it to decide
     * whether cached fares are deleted or written.
     */
    private boolean hasLowFareData;
    private CalendarDialogBinding binding;
    public CalendarPickerView calendarPickerView;
    private Date departureDate;
    private Date returnDate;
    private Calendar departureCalendar;
    private final String dialogTag;
    /**
     * Starts true; onViewCreated sets it true for R and false for any other non-null trip type,
     * and it gates the range-completion test in the date listener.
     */
    private boolean rangeMode;
    /**
     * Filled from the clearSelectedDates argument at the end of onViewCreated; it stays null when
     * there are no arguments.
     */
    private Boolean clearSelectedDates;
    private String depCode;
    private String arrCode;
    private String commercialFareFamily;
    private String flow;
    private LowFareCalendarData lowFareCalendarData;
    private String dialogTitle;
    /**
     * Millisecond-timestamp string of the latest fare request. FetchLowFaresResultCallback
     * compares the reply tag with it to recognise stale replies.
     */
    private String requestId;
    /**
     * False only while a request started by fetchLowFares awaits its reply. It starts true, so
     * closing before any request never deletes the fare cache.
     */
    private boolean lowFareRequestDone;

    public CalendarDialogFragment() {
        dialogTag = "calendar_dialog";
        rangeMode = true;
        clearSelectedDates = Boolean.FALSE;
        depCode = "";
        arrCode = "";
        commercialFareFamily = "";
        flow = "";
        // An empty LowFareCalendarData, the same value the failure path resets to, so the field is
        // never null before a reply arrives.
        lowFareCalendarData = new LowFareCalendarData(null, null, null, null, 15, null);
        dialogTitle = "";
        requestId = "";
        lowFareRequestDone = true;
    }

    /**
     * Close handler. When a round-trip fare request is still in flight and a range has been
     * completed, it drops the cached fares and cancels the pending API calls and the token job
     * before it dismisses the dialog.
     */
    private static final void onCloseClicked(CalendarDialogFragment fragment, View view) {
        if (!fragment.lowFareRequestDone && fragment.hasLowFareData && Intrinsics.areEqual(fragment.tripType, "R")) {
            DatabaseAccess.async.deleteValue("LOW_FARE_DATA", CloseClearCacheAction.INSTANCE);
            DxApiController.INSTANCE.cancelRequests();
            TokenManager.INSTANCE.cancelJob();
        }
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Clears old selections when asked, then installs the listener that turns picker taps into
     * departure or return choices. skipNext is shared by both callbacks: an unselect in a round
     * trip sets it, so the next completing tap falls into the third branch, which leaves the
     * return empty and asks for one again. Each onDateSelected resets it at the end.
     */
    private final void setupCalendarListener() {
        BooleanRef skipNext = new BooleanRef();
        Boolean clearSelectedDates = this.clearSelectedDates;
        // Throws when the fragment has no arguments, because clearSelectedDates is then null; this
        // method must run after onViewCreated assigns that field.
        Intrinsics.checkNotNull(clearSelectedDates);
        if (clearSelectedDates) {
            getCalendarPickerView().clearSelections();
            clearSelection();
        }
        getCalendarPickerView().setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                DateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                getCalendarPickerView().getSelectedDates();
                getDepartureDate(CalendarDialogFragment.this);
                CalendarDialogFragment fragment = CalendarDialogFragment.this;
                // In range mode a tap completes the range when the picker now holds more than one
                // date, or when it repeats the stored departure. Example: the departure is day 10
                // and the user taps day 14, so two dates are selected and the return branch runs.
                // In single mode the value is always false, so every tap takes the departure
                // branch.
                fragment.setSelectionComplete(isRangeMode(fragment)
                        && (getCalendarPickerView().getSelectedDates().size() > 1
                        || Intrinsics.areEqual(getDepartureDate(CalendarDialogFragment.this), date)));
                boolean complete = isSelectionComplete();
                DateFormatter dateFormatter = null;
                if (!complete) {
                    // Departure branch: the tapped day becomes the new departure.
                    setDepartureDate(CalendarDialogFragment.this, date);
                    if (isInstantSearchEnabled(CalendarDialogFragment.this)) {
                        getTitle().setText(format.format(date));
                        // Under instant search a new departure breaks the range. Fares are marked
                        // absent, and a round trip starts a fresh non-exact search, dims Done and
                        // prompts for a return.
                        getCalendarPickerView().setRangeSelected(false);
                        setHasLowFareData(CalendarDialogFragment.this, false);
                        if (Intrinsics.areEqual(getTripType(CalendarDialogFragment.this), "R")) {
                            fetchLowFaresDefault(CalendarDialogFragment.this, false, false, 1, null);
                            setReturnDatePending(CalendarDialogFragment.this, true);
                            getDoneButton().setAlpha(0.5F);
                            Context context = getContext();
                            if (context != null) {
                                ToastUtils.makeText(context,
                                        AppDataStore.Companion.getLabel("tx_merciapps_cal_select_return")).show();
                            }
                        }
                        // Refreshes the price text for the new departure; for a round trip with no
                        // return date the label comes out empty.
                        refreshPrices(CalendarDialogFragment.this);
                    }
                    setDepartureCalendar(CalendarDialogFragment.this, instance);
                    // A round trip clears the return field and waits for the second tap; any other
                    // trip posts the result at once.
                    if (isRoundTrip(CalendarDialogFragment.this)) {
                        clearReturnSelectionOf(CalendarDialogFragment.this);
                    } else {
                        postResult(CalendarDialogFragment.this);
                    }
                    // departureDateView is bound only for R trips, so for other trips the header
                    // text is not updated.
                    TextView view = getDepartureDateView();
                    if (view != null) {
                        DateFormatter formatter = getDateFormat(CalendarDialogFragment.this);
                        if (formatter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dateFormat");
                        } else {
                            dateFormatter = formatter;
                        }
                        view.setText(dateFormatter.formatForLanguage(Long.valueOf(date.getTime()),
                                LocaleProvider.getLanguage()));
                    }
                    setSelectionComplete(false);
                } else if (!skipNext.element) {
                    setReturnCalendar(CalendarDialogFragment.this, instance);
                    setReturnDate(CalendarDialogFragment.this, date);
                    // The range is fully set under instant search: the title shows both dates, the
                    // picker highlights the range and fares are marked as present.
                    if (isInstantSearchEnabled(CalendarDialogFragment.this)
                            && Intrinsics.areEqual(getTripType(CalendarDialogFragment.this), "R")
                            && getDepartureDate(CalendarDialogFragment.this) != null
                            && getReturnDate(CalendarDialogFragment.this) != null) {
                        getTitle().setText(format.format(getDepartureDate(CalendarDialogFragment.this)) + "-"
                                + format.format(getReturnDate(CalendarDialogFragment.this)));
                        getCalendarPickerView().setRangeSelected(true);
                        setHasLowFareData(CalendarDialogFragment.this, true);
                        // Only a non-empty departure list is cached, under the same LOW_FARE_DATA
                        // key that loadLowFares reads back.
                        if (!getLowFareData(CalendarDialogFragment.this).getDepartureList().isEmpty()) {
                            DatabaseAccess.AsyncOps asyncOps = DatabaseAccess.async;
                            String json = new Gson().toJson(getLowFareData(CalendarDialogFragment.this));
                            DatabaseAccess.AsyncOps.putValue$default(asyncOps, "LOW_FARE_DATA", json, null, 4, null);
                        }
                        setReturnDatePending(CalendarDialogFragment.this, false);
                        getDoneButton().setAlpha(1.0F);
                        // returnTime cannot be null here because the enclosing condition already
                        // checked the return date.
                        CalendarPickerView pickerView = getCalendarPickerView();
                        Date selectedReturnDate = getReturnDate(CalendarDialogFragment.this);
                        Long returnTime;
                        if (selectedReturnDate != null) {
                            returnTime = selectedReturnDate.getTime();
                        } else {
                            returnTime = null;
                        }
                        Intrinsics.checkNotNull(returnTime);
                        pickerView.setReturnDate(returnTime);
                        refreshPrices(CalendarDialogFragment.this);
                    }
                    TextView view = getReturnDateView();
                    if (view != null) {
                        DateFormatter formatter = getDateFormat(CalendarDialogFragment.this);
                        if (formatter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dateFormat");
                        } else {
                            dateFormatter = formatter;
                        }
                        view.setText(dateFormatter.formatForLanguage(Long.valueOf(date.getTime()),
                                LocaleProvider.getLanguage()));
                    }
                    // Switches the header back to its departure field, so the next tap starts a
                    // new pair.
                    getDatePicker().activateDeparture();
                    setSelectionComplete(true);
                    postResult(CalendarDialogFragment.this);
                } else if (isInstantSearchEnabled(CalendarDialogFragment.this)
                        && Intrinsics.areEqual(getTripType(CalendarDialogFragment.this), "R")
                        && getDepartureDate(CalendarDialogFragment.this) != null) {
                    getTitle().setText(format.format(getDepartureDate(CalendarDialogFragment.this)));
                    Context context = getContext();
                    if (context != null) {
                        ToastUtils.makeText(context,
                                AppDataStore.Companion.getLabel("tx_merciapps_cal_select_return")).show();
                    }
                    getCalendarPickerView().setRangeSelected(false);
                    setHasLowFareData(CalendarDialogFragment.this, false);
                    setReturnDatePending(CalendarDialogFragment.this, true);
                    getDoneButton().setAlpha(0.5F);
                }
                // Cleared after every tap, so an unselect affects only the very next selection.
                skipNext.element = false;
            }

            @Override
            public void onDateUnselected(Date date) {
                // Unselecting in a round trip drops the return and arms skipNext for the following
                // tap.
                if (isRoundTrip(CalendarDialogFragment.this)) {
                    clearReturnSelectionOf(CalendarDialogFragment.this);
                    skipNext.element = true;
                }
            }
        });
    }

    /**
     * After 500 ms on a Handler for the calling thread's looper, builds the result Intent.
     * FROM_DATE is always set. TO_DATE is set only with a return date, and MAX_DATE only when
     * there is both a return date and a max date. A round trip still missing its return does not
     * post a result; the return-date text is animated instead.
     */
    private final void postResultAndDismiss() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent intent = new Intent();
                Date departure = getDepartureDate(CalendarDialogFragment.this);
                // Throws when no departure is stored, as after onResetClicked clears it.
                Intrinsics.checkNotNull(departure);
                intent.putExtra("FROM_DATE", departure.getTime());
                if (getReturnDate(CalendarDialogFragment.this) != null) {
                    Date selectedReturnDate = getReturnDate(CalendarDialogFragment.this);
                    Intrinsics.checkNotNull(selectedReturnDate);
                    intent.putExtra("TO_DATE", selectedReturnDate.getTime());
                    if (getMaxDate(CalendarDialogFragment.this) != null) {
                        Date max = getMaxDate(CalendarDialogFragment.this);
                        Intrinsics.checkNotNull(max);
                        intent.putExtra("MAX_DATE", max.getTime());
                    }
                }
                if (Intrinsics.areEqual(getTripType(CalendarDialogFragment.this), "R")
                        && getReturnDate(CalendarDialogFragment.this) == null) {
                    AnimationHelper.Companion animationHelper = AnimationHelper.Companion;
                    TextView returnDateText = getDatePicker().getReturnDate();
                    Context context = requireContext();
                    animationHelper.startAnimation(returnDateText, 50, context);
                } else {
                    Dialog dialog = getDialog();
                    if (dialog != null) {
                        Fragment target = getTargetFragment();
                        Intrinsics.checkNotNull(target);
                        // Result code -1 is Activity.RESULT_OK. The caller must set a target
                        // fragment, or checkNotNull throws.
                        target.onActivityResult(getTargetRequestCode(), -1, intent);
                        // Under instant search the dialog stays open after each delivered result;
                        // the Done button or the close icon dismiss it later.
                        if (!isInstantSearchEnabled(CalendarDialogFragment.this)) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        }, 500L);
    }

    /**
     * The reset icon is shown only for round trips under instant search; otherwise it is hidden
     * and gets no click listener.
     */
    private final void updateResetIconVisibility() {
        if (Intrinsics.areEqual(tripType, "R") && instantSearchEnabled) {
            getResetIcon().setVisibility(View.VISIBLE);
            CalendarDialogFragment fragment = this;
            getResetIcon().setOnClickListener(view -> onResetClicked(fragment, view));
        } else {
            getResetIcon().setVisibility(View.GONE);
        }
    }

    /**
     * Reset handler: clears both dates and the range, restores the argument title, releases the
     * pending-return state and empties the price text, then starts an exact-match fetch. Because
     * forceRefresh is false and hasLowFareData is now false, a round-trip reply to this fetch is
     * not cached until a range is completed.
     */
    private static final void onResetClicked(CalendarDialogFragment fragment, View view) {
        fragment.getCalendarPickerView().clearSelections();
        fragment.clearSelection();
        fragment.getTitle().setText(fragment.dialogTitle);
        fragment.returnDatePending = false;
        fragment.getDoneButton().setAlpha(1.0F);
        fragment.getCalendarPickerView().setRangeSelected(false);
        fragment.hasLowFareData = false;
        TextView priceText = fragment.priceText;
        if (priceText != null) {
            priceText.setText("");
        }
        fragment.fetchLowFares(true, false);
    }

    /**
     * Applies the named footer styles to the price views and radio texts, then tints both radio
     * buttons with the colour of the radio text style.
     */
    private final void applyFooterStyles() {
        TextView priceText = this.priceText;
        if (priceText != null) {
            TextStyler.applyTextStyle(priceText, "datePickerFooterContent", getContext());
        }
        TextView fromLabel = this.fromLabel;
        if (fromLabel != null) {
            TextStyler.applyTextStyle(fromLabel, "datePickerFooterLabel", getContext());
        }
        TextStyler.applyTextStyle(getCurrencyRadioButton(), "datePickerFooterRadioText", getContext());
        TextStyler.applyTextStyle(getMilesRadioButton(), "datePickerFooterRadioText", getContext());
        TextView oneWayPriceLabel = this.oneWayPriceLabel;
        if (oneWayPriceLabel != null) {
            TextStyler.applyTextStyle(oneWayPriceLabel, "datePickerFooterLabel", getContext());
        }
        getMilesRadioButton().setButtonTintList(ColorStateList.valueOf(TextStyles.colorFromName("datePickerFooterRadioText")));
        getCurrencyRadioButton().setButtonTintList(ColorStateList.valueOf(TextStyles.colorFromName("datePickerFooterRadioText")));
    }

    /**
     * Requests fares only under instant search and only when the current ApiResponse on the
     * EventBus carries search data. The request runs in two stages: a token is fetched first, then
     * TokenCallback sends the inspiration-calendar request. exactMatch and forceRefresh pass
     * through unchanged to FetchLowFaresResultCallback.
     */
    private final void fetchLowFares(boolean exactMatch, boolean forceRefresh) {
        if (instantSearchEnabled) {
            SearchState searchState = ((ApiResponse) EventBus.getInstance().getValue()).getSearchState();
            if (searchState != null) {
                SearchData searchData = searchState.getSearchData();
                if (searchData != null) {
                    // Receives the instant-search token and the tag from TokenManager; the method
                    // reads the fragment fields at the moment the token arrives.
                    final class TokenCallback extends Lambda implements Function2 {
                        public final void onToken(String token, String tag) {
                            // Without a token nothing is requested and the price views keep their
                            // current state.
                            if (token == null) {
                                return;
                            }
                            hidePriceViewsOf(CalendarDialogFragment.this);
                            String depCode = getDepCode(CalendarDialogFragment.this);
                            AppDataStore.Companion dataStore = AppDataStore.Companion;
                            // Codes equal to the placeholder departure or arrival labels mean no
                            // airport has been chosen yet. In that case, or with an empty fare
                            // family, no request is sent, although the price views are already
                            // hidden.
                            if (!Intrinsics.areEqual(depCode, dataStore.getLabel("tx_merciapps_departure"))
                                    && !Intrinsics.areEqual(getArrCode(CalendarDialogFragment.this), dataStore.getLabel("tx_merciapps_arrival"))
                                    && getCommercialFareFamily(CalendarDialogFragment.this).length() > 0) {
                                DxApiController controller = DxApiController.INSTANCE;
                                // Cancels earlier controller requests before the new one starts.
                                controller.cancelRequests();
                                getCalendarPickerView().setSelectionEnabled(true);
                                if (Intrinsics.areEqual(getTripType(CalendarDialogFragment.this), "R")) {
                                    getCalendarPickerView().setReturnSelectionEnabled(true);
                                }
                                // A one-way trip discards the cached fares before every fetch.
                                if (Intrinsics.areEqual(getTripType(CalendarDialogFragment.this), "O")) {
                                    DatabaseAccess.async.deleteValue("LOW_FARE_DATA", FetchClearCacheAction.INSTANCE);
                                }
                                Date min = getMinDate(CalendarDialogFragment.this);
                                String type = getTripType(CalendarDialogFragment.this);
                                // Builds the search start date from minDate, the trip type and the
                                // current departure date.
                                Calendar calendar = CalendarDialogUtils.buildCalendar(min, type == null ? "O" : type,
                                        getDepartureDate(CalendarDialogFragment.this), exactMatch);
                                // The fresh id is also passed as the request tag, so replies to
                                // any earlier request are seen as stale.
                                setRequestId(CalendarDialogFragment.this, String.valueOf(System.currentTimeMillis()));
                                setLowFareRequestDone(CalendarDialogFragment.this, false);
                                CalendarDialogFragment fragment = CalendarDialogFragment.this;
                                Context context = fragment.requireContext();
                                String departure = getDepCode(CalendarDialogFragment.this);
                                String arrival = getArrCode(CalendarDialogFragment.this);
                                String fareFamily = getCommercialFareFamily(CalendarDialogFragment.this);
                                Date time = calendar.getTime();
                                String requestTripType = getTripType(CalendarDialogFragment.this);
                                // Keeps the Call returned by requestInspirationCalendar in
                                // searchRequest.
                                setSearchRequest(fragment,
                                        controller.requestInspirationCalendar(context, departure,
                                                arrival, fareFamily, time, requestTripType == null ? "O" : requestTripType,
                                                false, exactMatch, getRequestId(CalendarDialogFragment.this), token,
                                                new FetchLowFaresResultCallback(CalendarDialogFragment.this, exactMatch,
                                                        forceRefresh)));
                            }
                        }

                        TokenCallback() {
                            super(2);
                        }

                        @Override
                        public Object invoke(Object o, Object o1) {
                            onToken((String) o, (String) o1);
                            return Unit.INSTANCE;
                        }
                    }
                    // The token arrives asynchronously through TokenCallback.
                    TokenManager.INSTANCE.fetchInstantSearchToken(searchData, new TokenCallback());
                }
            }
        }
    }

    /**
     * Initial fare load under instant search. With real airport codes and a fare family, it reuses
     * the cached reply when the stamp matches, and otherwise fetches with forceRefresh set so the
     * reply is cached. With placeholder codes it hides prices and disables return selection.
     */
    private final void loadLowFares() {
        if (instantSearchEnabled) {
            hidePriceViews();
            String depCode = this.depCode;
            AppDataStore.Companion dataStore = AppDataStore.Companion;
            if (!Intrinsics.areEqual(depCode, dataStore.getLabel("tx_merciapps_departure"))
                    && !Intrinsics.areEqual(arrCode, dataStore.getLabel("tx_merciapps_arrival"))
                    && commercialFareFamily.length() > 0) {
                // Runs before the cache check, so a round trip starts with range highlighting on
                // and Done fully opaque.
                enableReturnSelection();
                String currentDepCode = this.depCode;
                // Example for the freshness test below: a lowFaresRefreshInterval of 30 gives 30 *
                // 60000 = 1,800,000 ms, so a reply stamped 20 minutes ago (1,200,000 ms) is reused
                // and one from 40 minutes ago leads to a new fetch. The five string keys are the
                // ones FetchLowFaresResultCallback writes on success.
                AppPreferences preferences = AppPreferences.INSTANCE;
                // cached fares are reused only for the same search and while still fresh
                if (Intrinsics.areEqual(currentDepCode, preferences.getPreferences().getString("DEP_CODE", ""))
                        && Intrinsics.areEqual(arrCode, preferences.getPreferences().getString("ARR_CODE", ""))
                        && Intrinsics.areEqual(tripType, preferences.getPreferences().getString("INSTANT_SEARCH_TRIP_TYPE", ""))
                        && Intrinsics.areEqual(commercialFareFamily, preferences.getPreferences().getString("COMMERCIAL_FARE_FAMILIES", ""))
                        && Intrinsics.areEqual(LocaleProvider.getCountry(), preferences.getPreferences().getString("LOW_FARE_APP_COUNTRY", ""))
                        && System.currentTimeMillis() - preferences.getPreferences().getLong("LOW_FARE_REQUEST_TIME", 0L)
                        <= StringUtils.toIntOrZero(dataStore.getParameter("lowFaresRefreshInterval")) * 60000) {
                    // Handles the cached JSON read from DatabaseAccess.
                    final class CachedLowFareCallback extends Lambda implements Function1 {
                        public final void onResult(String json) {
                            // A non-empty string is parsed with Gson into LowFareCalendarData and
                            // shown at once, without a network call.
                            if (json != null && json.length() != 0) {
                                CalendarDialogFragment fragment = CalendarDialogFragment.this;
                                Object data = new Gson().fromJson(json, LowFareCalendarData.class);
                                setLowFareData(fragment, (LowFareCalendarData) data);
                                getCalendarPickerView().setLowFareDataDepartureList(getLowFareData(CalendarDialogFragment.this));
                                refreshPrices(CalendarDialogFragment.this);
                                showPriceViewsOf(CalendarDialogFragment.this);
                            } else {
                                // When the stamp matches but the cache entry is empty, it falls
                                // back to a fresh fetch with forceRefresh set.
                                fetchLowFaresDefault(CalendarDialogFragment.this, false, true, 1, null);
                            }
                        }

                        CachedLowFareCallback() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object o) {
                            onResult((String) o);
                            return Unit.INSTANCE;
                        }
                    }
                    DatabaseAccess.async.readValue("LOW_FARE_DATA", new CachedLowFareCallback());
                } else {
                    fetchLowFaresDefault(this, false, true, 1, null);
                }
            } else {
                // Placeholder codes or no fare family: prices are hidden and the picker refuses a
                // return selection.
                hidePriceViews();
                getCalendarPickerView().setReturnSelectionEnabled(false);
            }
        }
    }

    /**
     * Resets both header fields to the select-date label and forgets both dates and their Calendar
     * copies; the picker itself is not touched here.
     */
    private final void clearSelection() {
        DatePicker picker = getDatePicker();
        TextView departureDateText = picker.getDepartureDate();
        AppDataStore.Companion dataStore = AppDataStore.Companion;
        departureDateText.setText(dataStore.getLabel("tx_merciapps_select_date"));
        picker.getReturnDate().setText(dataStore.getLabel("tx_merciapps_select_date"));
        returnDate = null;
        departureDate = null;
        returnCalendar = null;
        departureCalendar = null;
    }

    /**
     * Activates the return field and forgets only the return date, leaving the departure in place.
     */
    private final void clearReturnSelection() {
        DatePicker picker = getDatePicker();
        picker.activateReturn();
        picker.getReturnDate().setText(AppDataStore.Companion.getLabel("tx_merciapps_select_date"));
        returnDate = null;
        returnCalendar = null;
    }

    /**
     * Sets fixed, non-localised content descriptions on the footer views and on Done.
     */
    private final void setContentDescriptions() {
        View priceText = this.priceText;
        if (priceText != null) {
            priceText.setContentDescription("Fare");
        }
        View oneWayPriceLabel = this.oneWayPriceLabel;
        if (oneWayPriceLabel != null) {
            oneWayPriceLabel.setContentDescription("cal_one_way_price");
        }
        getDoneButton().setContentDescription("cal_done");
        View fromLabel = this.fromLabel;
        if (fromLabel != null) {
            fromLabel.setContentDescription("cal_from");
        }
        getMilesRadioButton().setContentDescription("miles");
        getCurrencyRadioButton().setContentDescription("cal_cash");
    }

    /**
     * Builds the picker decorators. The accepted epoch millis become a LinkedHashSet of Dates,
     * which drops repeated timestamps and keeps their order. A null or empty list gives a
     * decorator with no date set. A null minDate is replaced by the current time.
     */
    private final void applyDateDecorators(long[] acceptedDateList, Date minDate) {
        LinkedHashSet<Date> dateSet = new LinkedHashSet<>();
        if (acceptedDateList != null) {
            if (acceptedDateList.length != 0) {
                for (int i = 0; i < acceptedDateList.length; i++) {
                    long time = acceptedDateList[i];
                    dateSet.add(new Date(time));
                }
            }
        }
        if (!dateSet.isEmpty()) {
            getBinding().calendarView.setDecorators(
                    CollectionsKt.listOf(new DateDecorator(dateSet, minDate == null ? new Date() : minDate)));
        } else {
            getBinding().calendarView.setDecorators(
                    CollectionsKt.listOf(new DateDecorator(null, minDate == null ? new Date() : minDate, 1, null)));
        }
    }

    /**
     * Price-type radio handler. The currency id switches the picker to prices and any other id
     * switches it to miles. The label is taken from the departure date for one-way trips and from
     * the return date for all other trips.
     */
    private static final void onPriceTypeChanged(CalendarDialogFragment fragment, RadioGroup group, int checkedId) {
        if (checkedId == ViewIds.priceRadioId) {
            fragment.getCalendarPickerView().setIsMilesEnabled(false);
            TextView priceText = fragment.priceText;
            if (priceText != null) {
                priceText.setText(Intrinsics.areEqual(fragment.tripType, "O")
                        ? CalendarDialogUtils.formatFareLabel("price", fragment.instantSearchEnabled, fragment.departureDate, fragment.lowFareCalendarData)
                        : CalendarDialogUtils.formatFareLabel("price", fragment.instantSearchEnabled, fragment.returnDate, fragment.lowFareCalendarData));
            }
        } else {
            fragment.getCalendarPickerView().setIsMilesEnabled(true);
            TextView priceText = fragment.priceText;
            if (priceText != null) {
                priceText.setText(Intrinsics.areEqual(fragment.tripType, "O")
                        ? CalendarDialogUtils.formatFareLabel("miles", fragment.instantSearchEnabled, fragment.departureDate, fragment.lowFareCalendarData)
                        : CalendarDialogUtils.formatFareLabel("miles", fragment.instantSearchEnabled, fragment.returnDate, fragment.lowFareCalendarData));
            }
        }
    }

    /**
     * Localises the radio, Done and footer labels. The trip-price label reads one-way for O and
     * round-trip for R, and is blank for any other type.
     */
    private final void applyLabels() {
        TextView milesButton = getMilesRadioButton();
        AppDataStore.Companion dataStore = AppDataStore.Companion;
        milesButton.setText(dataStore.getLabel("tx_merci_miles"));
        getCurrencyRadioButton().setText(dataStore.getLabel("tx_merciapps_cal_cash"));
        getDoneButton().setText(dataStore.getLabel("tx_merciapps_cal_done"));
        TextView oneWayPriceLabel = this.oneWayPriceLabel;
        if (oneWayPriceLabel != null) {
            String type = tripType;
            oneWayPriceLabel.setText(Intrinsics.areEqual(type, "O") ? dataStore.getLabel("tx_merciapps_cal_one_way_price")
                    : Intrinsics.areEqual(type, "R") ? dataStore.getLabel("tx_merciapps_cal_round_trip_price") : "");
        }
        TextView fromLabel = this.fromLabel;
        if (fromLabel != null) {
            fromLabel.setText(dataStore.getLabel("tx_merciapps_cal_from"));
        }
    }

    /**
     * Only under instant search: hides the date-header picker, shows the bottom bar, styles and
     * labels the footer, and wires Done and the price radios. It must run after onViewCreated has
     * bound all of these views.
     */
    private final void setupViews() {
        if (instantSearchEnabled) {
            getDatePicker().setVisibility(View.GONE);
            getCalendarBottomBar().setVisibility(View.VISIBLE);
            AppDataStore.Companion dataStore = AppDataStore.Companion;
            // The miles option appears only when three configuration flags are on and the user is
            // logged in.
            if (StringUtils.toBoolean(dataStore.getParameter("showMilesInInstantSearch"))
                    && StringUtils.toBoolean(dataStore.getParameter("enablePayWithMiles"))
                    && StringUtils.toBoolean(dataStore.getParameter("enableLogin")) && LocaleProvider.isLoggedIn()) {
                getMilesRadioButton().setVisibility(View.VISIBLE);
            }
            applyFooterStyles();
            setContentDescriptions();
            updatePriceLabels();
            applyLabels();
            CalendarDialogFragment fragment = this;
            getDoneButton().setOnClickListener(view -> onDoneClicked(fragment, view));
            setupPriceListener();
        }
    }

    /**
     * Done handler. While a return is pending it only shows a prompt. Otherwise it does the same
     * cache and request cleanup as the close icon and dismisses; the dates were already delivered
     * by postResult.
     */
    private static final void onDoneClicked(CalendarDialogFragment fragment, View view) {
        if (fragment.returnDatePending) {
            Context context = fragment.getContext();
            if (context != null) {
                ToastUtils.makeText(context, AppDataStore.Companion.getLabel("tx_merciapps_cal_select_return")).show();
            }
        } else {
            if (!fragment.lowFareRequestDone && fragment.hasLowFareData && Intrinsics.areEqual(fragment.tripType, "R")) {
                DatabaseAccess.async.deleteValue("LOW_FARE_DATA", DoneClearCacheAction.INSTANCE);
                DxApiController.INSTANCE.cancelRequests();
                TokenManager.INSTANCE.cancelJob();
            }
            Dialog dialog = fragment.getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * For round trips, turns on range highlighting, marks fares as present, clears the pending
     * state and restores any stored return date in the picker.
     */
    private final void enableReturnSelection() {
        if (Intrinsics.areEqual(tripType, "R")) {
            getCalendarPickerView().setRangeSelected(true);
            hasLowFareData = true;
            returnDatePending = false;
            getDoneButton().setAlpha(1.0F);
            if (this.returnDate != null) {
                CalendarPickerView pickerView = getCalendarPickerView();
                Date returnDate = this.returnDate;
                Intrinsics.checkNotNull(returnDate);
                pickerView.setReturnDate(returnDate.getTime());
            }
        }
    }

    /**
     * Titles are set only for real dates. departureDate is never null after argument parsing, so
     * the zero checks on depTime and arrTime do the filtering.
     */
    private final void updateDateTitle() {
        // Round trips need both times to be non-zero; otherwise the title keeps the TITLE
        // argument.
        if (instantSearchEnabled) {
            DateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            String type = tripType;
            if (Intrinsics.areEqual(type, "O")) {
                Date departureDate = this.departureDate;
                if (departureDate != null && depTime != 0L) {
                    getTitle().setText(format.format(departureDate));
                }
            } else if (Intrinsics.areEqual(type, "R") && Intrinsics.areEqual(tripType, "R") && this.departureDate != null
                    && returnDate != null && depTime != 0L && arrTime != 0L) {
                getTitle().setText(format.format(this.departureDate) + "-" + format.format(returnDate));
            }
        }
    }

    /**
     * Lets the dialog window draw system bar backgrounds, applies the status bar colour and then
     * tells the callbacks the dialog with tag calendar_dialog exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            Window window;
            if (dialog != null) {
                window = dialog.getWindow();
            } else {
                window = null;
            }
            Intrinsics.checkNotNull(window);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        Context context = getContext();
        if (context != null) {
            ContextUtilsKt.setStatusBarColor2(context, getDialog(), StringIds.statusBarColor);
        }
        DialogCallbacks fragmentCallbacks = this.fragmentCallbacks;
        if (fragmentCallbacks != null) {
            fragmentCallbacks.onDialogCreated(dialogTag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so the dialog is created with the dialog theme.
        setStyle(STYLE_NORMAL, MenuIds.dialogTheme);
        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps the context in safeContext for onViewCreated and inflates the binding, whose root
     * becomes the dialog content.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        if (context != null) {
            safeContext = context;
        }
        binding = CalendarDialogBinding.inflate(inflater, container, false);
        RelativeLayout layout = getBinding().getRoot();
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding, so getBinding throws until the next onCreateView.
        binding = null;
    }

    /**
     * Plain setters for view fields that onViewCreated fills; each matching getter below throws
     * while its field is still null.
     */
    public final void setCalendarBottomBar(ConstraintLayout layout) {
        calendarBottomBar = layout;
    }

    public final void setCalendarPickerView(CalendarPickerView calendarPickerView) {
        this.calendarPickerView = calendarPickerView;
    }

    public final void setCloseButton(ImageView view) {
        closeButton = view;
    }

    public final void setCurrencyRadioButton(RadioButton button) {
        currencyRadioButton = button;
    }

    public final void setDatePicker(DatePicker picker) {
        datePicker = picker;
    }

    public final void setDoneButton(ActionButton button) {
        doneButton = button;
    }

    public final void setMilesRadioButton(RadioButton button) {
        milesRadioButton = button;
    }

    public final void setPageHeaderView(PageHeader header) {
        pageHeaderView = header;
    }

    public final void setPriceContainer(ConstraintLayout layout) {
        priceContainer = layout;
    }

    /**
     * Unpacks the arguments and builds the screen. The order matters: date formats and bounds
     * first, then the bound views, then the argument fields and instant-search flag, then the
     * picker init, and last the fare load and listeners. setupCalendarListener relies on
     * clearSelectedDates being read just before it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Locale locale = Locale.getDefault();
        // Formats dates for display in the device locale.
        dateFormat = new DateFormatter("dd MMM yyyy", locale);
        Locale english = Locale.ENGLISH;
        // An English formatter produces the text that new Date(String) parses back, which
        // truncates the times to whole days.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", english);
        Bundle args = getArguments();
        if (args != null) {
            Companion companion = CalendarDialogFragment.Companion;
            Serializable customMinDate = args.getSerializable("MIN_DATE");
            Date min = customMinDate instanceof Date ? (Date) customMinDate : null;
            Serializable customMaxDate = args.getSerializable("MAX_DATE");
            // Without custom bounds the range runs from now to 361 days ahead; a custom max is
            // stretched to the end of its day.
            DateBounds bounds = companion.getDateBounds(min, customMaxDate instanceof Date ? (Date) customMaxDate : null);
            minDate = bounds.getMinDate();
            maxDate = bounds.getMaxDate();
        }
        long[] acceptedDateList = args != null ? args.getLongArray("acceptedDateList") : null;
        PageHeader header = getBinding().calendarHeader;
        setPageHeaderView(header);
        CalendarPickerView pickerView = getBinding().calendarView;
        setCalendarPickerView(pickerView);
        priceText = getBinding().priceText;
        fromLabel = getBinding().fromLabel;
        oneWayPriceLabel = getBinding().oneWayPriceLabel;
        RadioButton currencyButton = getBinding().currencyRadioButton;
        setCurrencyRadioButton(currencyButton);
        RadioButton milesButton = getBinding().milesRadioButton;
        setMilesRadioButton(milesButton);
        setTitle(getPageHeaderView().getPageHeaderText());
        setResetIcon(getPageHeaderView().getResetIcon());
        getTitle().setContentDescription("text_booking_selectdate");
        setCloseButton(getPageHeaderView().getPageHeaderIcon());
        ImageView closeIcon = getCloseButton();
        Context context = this.safeContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context = null;
        }
        closeIcon.setImageDrawable(ContextUtilsKt.getDrawable(context, LayoutIds.closeIcon));
        TextStyler.applyTextStyle(getPageHeaderView().getPageHeaderText(), "headerText", getContext());
        if (args != null) {
            // The argument time zone applies both to the display formatter and to the
            // day-truncating formatter.
            String timeZone = args.getString("TIME_ZONE");
            if (timeZone != null) {
                DateFormatter formatter = dateFormat;
                if (formatter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateFormat");
                    formatter = null;
                }
                formatter.setTimeZone(timeZone);
                format.setTimeZone(TimeZone.getTimeZone(timeZone));
            }
            this.depTime = args.getLong("DEP_TIME");
            arrTime = args.getLong("ARR_TIME");
            String titleArg = args.getString("TITLE");
            String empty = "";
            dialogTitle = titleArg == null ? "" : titleArg;
            getTitle().setText(dialogTitle);
            // Formatting then parsing truncates to the start of that day in the device's zone. For
            // example, depTime 0 formatted in UTC becomes "01 Jan 1970", which parses to local
            // midnight. The departure Date is therefore never null, even when the time is 0; an
            // arrTime of 0 is no return date (the result then carries none).
            String depTimeText = format.format(Long.valueOf(this.depTime));
            this.departureDate = new Date(depTimeText);
            String arrTimeText = format.format(Long.valueOf(arrTime));
            this.returnDate = arrTime == 0L ? null : new Date(arrTimeText);
            tripType = args.getString("TRIP_TYPE");
            String depCodeArg = args.getString("DEP_CODE");
            this.depCode = depCodeArg == null ? "" : depCodeArg;
            String arrCodeArg = args.getString("ARR_CODE");
            this.arrCode = arrCodeArg == null ? "" : arrCodeArg;
            String fareFamilyArg = args.getString("COMMERCIAL_FARE_FAMILY");
            this.commercialFareFamily = fareFamilyArg == null ? "" : fareFamilyArg;
            getCalendarPickerView().setTripType(tripType);
            String flowArg = args.getString("FLOW");
            flow = flowArg != null ? flowArg : empty;
            // Instant search is read from configuration and switched off for trip type M and for
            // the DealCard flow.
            this.instantSearchEnabled = StringUtils.toBoolean(AppDataStore.Companion.getParameter("enableInstantSearch"))
                    && !Intrinsics.areEqual(tripType, "M") && !Intrinsics.areEqual(flow, "DealCard");
            getCalendarPickerView().setInstantSearchEnabled(this.instantSearchEnabled);
            // Runs after instantSearchEnabled and both dates are set, because the title depends on
            // them.
            updateDateTitle();
        }
        DatePicker picker = getBinding().datePicker;
        setDatePicker(picker);
        ActionButton button = getBinding().calendarDoneButton;
        setDoneButton(button);
        RadioGroup group = getBinding().priceInfoRadioButton;
        setPriceInfoRadioButton(group);
        ConstraintLayout container = getBinding().priceContainer;
        setPriceContainer(container);
        ConstraintLayout bottomBar = getBinding().calendarBottomBar;
        setCalendarBottomBar(bottomBar);
        // Runs only after the date picker, Done, radio group, price container and bottom bar are
        // bound.
        setupViews();
        updateResetIconVisibility();
        getDatePicker().setBackground(new BackgroundDrawable("headerBg", 2, null, null, "", 0.0F, 44, null));
        RelativeLayout layout = getBinding().calendarLayout;
        this.calendarLayout = layout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarLayout");
            layout = null;
        }
        TextStyler.applyBackground(layout, "pageBg");
        String type = tripType;
        if (type != null) {
            // Matched ignoring case here, while the instant-search handling elsewhere compares
            // against an exact R.
            if (StringsKt.equals(type, "R", true)) {
                DatePicker roundTripPicker = getDatePicker();
                returnDateView = roundTripPicker.getReturnDate();
                returnTitle = roundTripPicker.getReturnTitle();
                departureDateView = roundTripPicker.getDepartureDate();
                departureTitle = roundTripPicker.getDepartureTitle();
                roundTrip = true;
            } else {
                getDatePicker().setVisibility(View.GONE);
            }
            applyDateDecorators(acceptedDateList, minDate);
            if (StringsKt.equals(type, "R", true)) {
                // Dates to preselect in range mode. Both need a non-null returnDate, which is null
                // exactly when arrTime is 0, so with arrTime 0 even the departure is left
                // unselected.
                ArrayList<Date> dates = new ArrayList<>();
                Date departureDate = this.departureDate;
                if (departureDate != null) {
                    Date returnDate = this.returnDate;
                    if (returnDate != null) {
                        if (this.depTime != 0L) {
                            dates.add(departureDate);
                            TextView dateView = departureDateView;
                            if (dateView != null) {
                                DateFormatter formatter = dateFormat;
                                if (formatter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("dateFormat");
                                    formatter = null;
                                }
                                dateView.setText(formatter.formatForLanguage(Long.valueOf(this.depTime), LocaleProvider.getLanguage()));
                            }
                        }
                        if (arrTime != 0L) {
                            dates.add(returnDate);
                            TextView dateView = returnDateView;
                            if (dateView != null) {
                                DateFormatter formatter = dateFormat;
                                if (formatter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("dateFormat");
                                    formatter = null;
                                }
                                dateView.setText(formatter.formatForLanguage(Long.valueOf(arrTime), LocaleProvider.getLanguage()));
                            }
                        }
                    }
                }
                // Range mode with the bounds from the arguments; an empty list selects nothing.
                getCalendarPickerView().init(minDate, maxDate).inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(dates);
                rangeMode = true;
            } else {
                // Single mode for every other trip type. minDate and maxDate must be set, which
                // happens only when arguments exist.
                Date departureDate = this.departureDate;
                Intrinsics.checkNotNull(departureDate);
                Date min = minDate;
                Intrinsics.checkNotNull(min);
                Date max = maxDate;
                Intrinsics.checkNotNull(max);
                // The departure is preselected when it lies within the bounds, or when it falls on
                // today even though it is outside them; otherwise nothing is selected.
                if (DateUtilsKt.isBetween(departureDate, min, max)) {
                    getCalendarPickerView().init(minDate, maxDate).inMode(CalendarPickerView.SelectionMode.SINGLE)
                            .withSelectedDate(this.departureDate);
                } else {
                    Date selectedDeparture = this.departureDate;
                    Intrinsics.checkNotNull(selectedDeparture);
                    if (DateUtilsKt.isSameDay(selectedDeparture, new Date())) {
                        getCalendarPickerView().init(minDate, maxDate).inMode(CalendarPickerView.SelectionMode.SINGLE)
                                .withSelectedDate(this.departureDate);
                    } else {
                        getCalendarPickerView().init(minDate, maxDate).inMode(CalendarPickerView.SelectionMode.SINGLE);
                    }
                }
                rangeMode = false;
            }
        }
        // Runs after the picker is initialised, because it pushes fare data and return settings
        // into the picker.
        loadLowFares();
        clearSelectedDates = args != null ? Boolean.valueOf(args.getBoolean("clearSelectedDates")) : null;
        setupCalendarListener();
        setupCloseListener();
        // Needs the dialog window; setWindowAnimations throws when there is none.
        setWindowAnimations(MenuIds.windowAnimationStyle);
        DialogCallbacks fragmentCallbacks = this.fragmentCallbacks;
        if (fragmentCallbacks != null) {
            fragmentCallbacks.onDialogReady(dialogTag);
        }
    }

    public final void setPriceInfoRadioButton(RadioGroup group) {
        priceInfoRadioButton = group;
    }

    public final void setResetIcon(ImageView view) {
        resetIcon = view;
    }

    public final void setTitle(TextView view) {
        title = view;
    }

    /**
     * Wires the close icon to onCloseClicked.
     */
    private final void setupCloseListener() {
        CalendarDialogFragment fragment = this;
        getCloseButton().setOnClickListener(view -> onCloseClicked(fragment, view));
    }

    /**
     * Static accessors and mutators below let the nested callbacks and FetchLowFaresResultCallback
     * read and change private state.
     */
    public static final String getArrCode(CalendarDialogFragment fragment) {
        return fragment.arrCode;
    }

    public static final String getCommercialFareFamily(CalendarDialogFragment fragment) {
        return fragment.commercialFareFamily;
    }

    public static final DateFormatter getDateFormat(CalendarDialogFragment fragment) {
        return fragment.dateFormat;
    }

    public static final String getDepCode(CalendarDialogFragment fragment) {
        return fragment.depCode;
    }

    public static final boolean isInstantSearchEnabled(CalendarDialogFragment fragment) {
        return fragment.instantSearchEnabled;
    }

    public static final Date getDepartureDate(CalendarDialogFragment fragment) {
        return fragment.departureDate;
    }

    /**
     * The visibility change is posted through runOnUiThread, so it can be called from the token
     * and fare-reply callbacks whatever thread those use. Nothing happens once the fragment has no
     * context.
     */
    private final void hidePriceViews() {
        Context context = getContext();
        if (context != null) {
            final class HidePriceViewsAction extends Lambda implements Function1 {
                public final void onUiThread(Context uiContext) {
                    getPriceInfoRadioButton().setVisibility(View.GONE);
                    getPriceContainer().setVisibility(View.GONE);
                }

                HidePriceViewsAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    onUiThread((Context) o);
                    return Unit.INSTANCE;
                }
            }
            AsyncKt.runOnUiThread(context, new HidePriceViewsAction());
        }
    }

    public static final long getDepTime(CalendarDialogFragment fragment) {
        return fragment.depTime;
    }

    public static final LowFareCalendarData getLowFareData(CalendarDialogFragment fragment) {
        return fragment.lowFareCalendarData;
    }

    public static final Date getMaxDate(CalendarDialogFragment fragment) {
        return fragment.maxDate;
    }

    /**
     * Bridge for default arguments: bit 1 of mask replaces exactMatch with false. Every call in
     * this class passes mask 1, so only onResetClicked, which calls fetchLowFares directly, asks
     * for exact matches.
     */
    static void fetchLowFaresDefault(CalendarDialogFragment fragment, boolean exactMatch, boolean forceRefresh, int mask,
            Object marker) {
        fragment.fetchLowFares((mask & 1) != 0 ? false : exactMatch, forceRefresh);
    }

    public static final Date getMinDate(CalendarDialogFragment fragment) {
        return fragment.minDate;
    }

    public static final boolean isRangeMode(CalendarDialogFragment fragment) {
        return fragment.rangeMode;
    }

    public static final Date getReturnDate(CalendarDialogFragment fragment) {
        return fragment.returnDate;
    }

    public static final long getArrTime(CalendarDialogFragment fragment) {
        return fragment.arrTime;
    }

    public static final String getTripType(CalendarDialogFragment fragment) {
        return fragment.tripType;
    }

    public static final String getRequestId(CalendarDialogFragment fragment) {
        return fragment.requestId;
    }

    public static final void postResult(CalendarDialogFragment fragment) {
        fragment.postResultAndDismiss();
    }

    public static final void hidePriceViewsOf(CalendarDialogFragment fragment) {
        fragment.hidePriceViews();
    }

    public static final boolean isRoundTrip(CalendarDialogFragment fragment) {
        return fragment.roundTrip;
    }

    public static final boolean hasLowFareData(CalendarDialogFragment fragment) {
        return fragment.hasLowFareData;
    }

    public static final void clearReturnSelectionOf(CalendarDialogFragment fragment) {
        fragment.clearReturnSelection();
    }

    public static final void setReturnCalendar(CalendarDialogFragment fragment, Calendar calendar) {
        fragment.returnCalendar = calendar;
    }

    public static final void setDepartureCalendar(CalendarDialogFragment fragment, Calendar departureCalendar) {
        fragment.departureCalendar = departureCalendar;
    }

    public static final void setReturnDatePending(CalendarDialogFragment fragment, boolean returnDatePending) {
        fragment.returnDatePending = returnDatePending;
    }

    public static final void setDepartureDate(CalendarDialogFragment fragment, Date departureDate) {
        fragment.departureDate = departureDate;
    }

    public static final void setLowFareData(CalendarDialogFragment fragment, LowFareCalendarData lowFareCalendarData) {
        fragment.lowFareCalendarData = lowFareCalendarData;
    }

    public static final void setLowFareRequestDone(CalendarDialogFragment fragment, boolean lowFareRequestDone) {
        fragment.lowFareRequestDone = lowFareRequestDone;
    }

    /**
     * Used by the listener and the reply callback to re-run updatePriceLabels.
     */
    public static final void refreshPrices(CalendarDialogFragment fragment) {
        fragment.updatePriceLabels();
    }

    public static final void setSearchRequest(CalendarDialogFragment fragment, Call searchRequest) {
        fragment.searchRequest = searchRequest;
    }

    /**
     * Recomputes the footer prices on the UI thread. The currency button shows the priceLabel of
     * the fare data, or the cash label when that is empty. The price text follows the checked
     * radio: for one-way trips it uses the departure, which must not be null; for other trips it
     * uses the return, and stays empty when no return is stored.
     */
    private final void updatePriceLabels() {
        Context context = getContext();
        if (context != null) {
            final class UpdatePriceLabelsAction extends Lambda implements Function1 {
                public final void onUiThread(Context uiContext) {
                    if (getLowFareData(CalendarDialogFragment.this).getPriceLabel().length() > 0) {
                        getCurrencyRadioButton().setText(getLowFareData(CalendarDialogFragment.this).getPriceLabel());
                    } else {
                        getCurrencyRadioButton().setText(AppDataStore.Companion.getLabel("tx_merciapps_cal_cash"));
                    }
                    boolean checked = getCurrencyRadioButton().isChecked();
                    String label = "";
                    if (checked) {
                        TextView view = getPriceText();
                        if (view != null) {
                            if (Intrinsics.areEqual(getTripType(CalendarDialogFragment.this), "O")) {
                                boolean enabled = isInstantSearchEnabled(CalendarDialogFragment.this);
                                Date date = getDepartureDate(CalendarDialogFragment.this);
                                Intrinsics.checkNotNull(date);
                                label = CalendarDialogUtils.formatFareLabel("price", enabled, date, getLowFareData(CalendarDialogFragment.this));
                            } else if (getReturnDate(CalendarDialogFragment.this) != null) {
                                boolean enabled = isInstantSearchEnabled(CalendarDialogFragment.this);
                                Date date = getReturnDate(CalendarDialogFragment.this);
                                Intrinsics.checkNotNull(date);
                                label = CalendarDialogUtils.formatFareLabel("price", enabled, date, getLowFareData(CalendarDialogFragment.this));
                            }
                            view.setText(label);
                        }
                    } else {
                        TextView view = getPriceText();
                        if (view != null) {
                            if (Intrinsics.areEqual(getTripType(CalendarDialogFragment.this), "O")) {
                                boolean enabled = isInstantSearchEnabled(CalendarDialogFragment.this);
                                Date date = getDepartureDate(CalendarDialogFragment.this);
                                Intrinsics.checkNotNull(date);
                                label = CalendarDialogUtils.formatFareLabel("miles", enabled, date, getLowFareData(CalendarDialogFragment.this));
                            } else if (getReturnDate(CalendarDialogFragment.this) != null) {
                                boolean enabled = isInstantSearchEnabled(CalendarDialogFragment.this);
                                Date date = getReturnDate(CalendarDialogFragment.this);
                                Intrinsics.checkNotNull(date);
                                label = CalendarDialogUtils.formatFareLabel("miles", enabled, date, getLowFareData(CalendarDialogFragment.this));
                            }
                            view.setText(label);
                        }
                    }
                }

                UpdatePriceLabelsAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    onUiThread((Context) o);
                    return Unit.INSTANCE;
                }
            }
            AsyncKt.runOnUiThread(context, new UpdatePriceLabelsAction());
        }
    }

    public static final void setHasLowFareData(CalendarDialogFragment fragment, boolean hasLowFareData) {
        fragment.hasLowFareData = hasLowFareData;
    }

    /**
     * Routes radio changes to onPriceTypeChanged.
     */
    private final void setupPriceListener() {
        CalendarDialogFragment fragment = this;
        getPriceInfoRadioButton().setOnCheckedChangeListener((group, checkedId) -> onPriceTypeChanged(fragment, group, checkedId));
    }

    public static final void setReturnDate(CalendarDialogFragment fragment, Date returnDate) {
        fragment.returnDate = returnDate;
    }

    public static final void setRequestId(CalendarDialogFragment fragment, String requestId) {
        fragment.requestId = requestId;
    }

    public static final void showPriceViewsOf(CalendarDialogFragment fragment) {
        fragment.showPriceViews();
    }

    /**
     * Mirror of hidePriceViews that makes the radio group and price container visible, again
     * through runOnUiThread.
     */
    private final void showPriceViews() {
        Context context = getContext();
        if (context != null) {
            final class ShowPriceViewsAction extends Lambda implements Function1 {
                public final void onUiThread(Context uiContext) {
                    getPriceInfoRadioButton().setVisibility(View.VISIBLE);
                    getPriceContainer().setVisibility(View.VISIBLE);
                }

                ShowPriceViewsAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    onUiThread((Context) o);
                    return Unit.INSTANCE;
                }
            }
            AsyncKt.runOnUiThread(context, new ShowPriceViewsAction());
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView; any other call throws.
     */
    private final CalendarDialogBinding getBinding() {
        CalendarDialogBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Throws UninitializedPropertyAccessException until onViewCreated stores the picker; the
     * return null after it is never reached.
     */
    public final DatePicker getDatePicker() {
        DatePicker picker = datePicker;
        if (picker != null) {
            return picker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("datePicker");
        return null;
    }

    public final ActionButton getDoneButton() {
        ActionButton button = doneButton;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("doneButton");
        return null;
    }

    public final TextView getDepartureDateView() {
        return departureDateView;
    }

    public final RadioButton getMilesRadioButton() {
        RadioButton button = milesRadioButton;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("milesRadioButton");
        return null;
    }

    public final boolean isSelectionComplete() {
        return selectionComplete;
    }

    public final PageHeader getPageHeaderView() {
        PageHeader header = pageHeaderView;
        if (header != null) {
            return header;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pageHeaderView");
        return null;
    }

    public final ConstraintLayout getPriceContainer() {
        ConstraintLayout layout = priceContainer;
        if (layout != null) {
            return layout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("priceContainer");
        return null;
    }

    public final RadioGroup getPriceInfoRadioButton() {
        RadioGroup group = priceInfoRadioButton;
        if (group != null) {
            return group;
        }
        Intrinsics.throwUninitializedPropertyAccessException("priceInforadioButton");
        return null;
    }

    public final TextView getPriceText() {
        return priceText;
    }

    public final ImageView getResetIcon() {
        ImageView view = resetIcon;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resetIcon");
        return null;
    }

    public final TextView getTitle() {
        TextView view = title;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("title");
        return null;
    }

    public final TextView getReturnDateView() {
        return returnDateView;
    }

    /**
     * Writes the animation style into the dialog window's attributes; throws when there is no
     * dialog or window.
     */
    public final void setWindowAnimations(int windowAnimations) {
        Dialog dialog = getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        Intrinsics.checkNotNull(window);
        window.getAttributes().windowAnimations = windowAnimations;
    }

    public final void setFragmentCallbacks(DialogCallbacks fragmentCallbacks) {
        this.fragmentCallbacks = fragmentCallbacks;
    }

    public final void setSelectionComplete(boolean selectionComplete) {
        this.selectionComplete = selectionComplete;
    }

    public final ConstraintLayout getCalendarBottomBar() {
        ConstraintLayout layout = calendarBottomBar;
        if (layout != null) {
            return layout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("calendarBottomBar");
        return null;
    }

    public final CalendarPickerView getCalendarPickerView() {
        CalendarPickerView calendarPickerView = this.calendarPickerView;
        if (calendarPickerView != null) {
            return calendarPickerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("calendarPickerView");
        return null;
    }

    public final ImageView getCloseButton() {
        ImageView view = closeButton;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("closeButton");
        return null;
    }

    public final RadioButton getCurrencyRadioButton() {
        RadioButton button = currencyRadioButton;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currencyRadioButton");
        return null;
    }

    /**
     * Mutable holder for the min and max dates that getDateBounds returns.
     */
    public static final class DateBounds {
        private Date minDate;
        private Date maxDate;

        public final Date getMaxDate() {
            return maxDate;
        }

        public final Date getMinDate() {
            return minDate;
        }

        public final void setMaxDate(Date maxDate) {
            this.maxDate = maxDate;
        }

        public final void setMinDate(Date minDate) {
            this.minDate = minDate;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default-argument bridge for newInstance. Each set bit in mask replaces one argument with
         * its default: 0x80 gives no accepted dates, 0x100 gives FALSE, 0x200 gives the device
         * time zone id, 0x400 to 0x2000 give empty codes, family and flow, and 0x4000 gives false.
         * Example: mask 0x600 keeps the caller's dates but uses the default zone and an empty
         * departure code.
         */
        public static CalendarDialogFragment newInstanceWithDefaults(Companion companion, String dialogTitle, long depTime,
                long arrTime, String tripType, Date minDate, Date maxDate, DialogCallbacks FragmentCallbacks,
                long[] acceptedDateList, Boolean clearSelectedDates, String timeZone, String depCode, String arrCode,
                String commercialFareFamily, String flow, boolean timeNotValidated, int mask, Object marker) {
            long[] dateList = (mask & 0x80) != 0 ? null : acceptedDateList;
            Boolean clearDates = (mask & 0x100) != 0 ? Boolean.FALSE : clearSelectedDates;
            String id;
            if ((mask & 0x200) != 0) {
                id = TimeZone.getDefault().getID();
            } else {
                id = timeZone;
            }
            return companion.newInstance(dialogTitle, depTime, arrTime, tripType, minDate, maxDate, FragmentCallbacks,
                    dateList, clearDates, id, (mask & 0x400) != 0 ? "" : depCode,
                    (mask & 0x800) != 0 ? "" : arrCode, (mask & 0x1000) != 0 ? "" : commercialFareFamily,
                    (mask & 0x2000) != 0 ? "" : flow, (mask & 0x4000) != 0 ? false : timeNotValidated);
        }

        /**
         * Default bounds run from now to 361 days ahead; each non-null custom value replaces its
         * bound.
         */
        public final DateBounds getDateBounds(Date customMin, Date customMax) {
            DateBounds bounds = new DateBounds();
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.DAY_OF_YEAR, 361);
            bounds.setMinDate(new Date());
            bounds.setMaxDate(instance.getTime());
            if (customMin != null) {
                bounds.setMinDate(customMin);
            }
            // Example: a custom max at local midnight of some day becomes that day plus 86,399,999
            // ms, its last millisecond.
            if (customMax != null) {
                // extend the last day to its final millisecond
                bounds.setMaxDate(new Date(customMax.getTime() + 86400000L - 1L));
            }
            return bounds;
        }

        /**
         * Builds the fragment and its argument bundle. Unless timeNotValidated is set, a minimum
         * lying in the past is moved to the start of today, and preset times that fall before
         * today or before the minimum are dropped.
         */
        public final CalendarDialogFragment newInstance(String dialogTitle, long depTime, long arrTime, String tripType,
                Date minDate, Date maxDate, DialogCallbacks FragmentCallbacks, long[] acceptedDateList,
                Boolean clearSelectedDates, String timeZone, String depCode, String arrCode,
                String commercialFareFamily, String flow, boolean timeNotValidated) {
            CalendarDialogFragment fragment = new CalendarDialogFragment();
            Bundle args = new Bundle();
            // A non-zero return time is moved back one minute, so a return exactly at midnight
            // falls on the previous day once onViewCreated truncates it to a date.
            if (arrTime != 0L) {
                arrTime -= 60000L;
            }
            Date finalMinDate;
            Date finalMaxDate;
            if (!timeNotValidated) {
                Calendar instance = Calendar.getInstance();
                long startOfToday = TimeUtilsKt.startOfDay(instance.getTimeInMillis()).getTimeInMillis();
                // A minDate before today moves to the start of today, and the max moves with it so
                // the span stays the same. Example: a min 3 days ago with a max 10 days later
                // becomes today and today plus 10 days.
                if ((minDate != null ? minDate.getTime() : startOfToday) < startOfToday) {
                    finalMinDate = new Date(startOfToday);
                    if (maxDate != null && minDate != null) {
                        long range = maxDate.getTime() - minDate.getTime();
                        finalMaxDate = new Date(startOfToday + range);
                    } else {
                        finalMaxDate = maxDate;
                    }
                } else {
                    finalMinDate = minDate;
                    finalMaxDate = maxDate;
                }
                // A departure before today or before the minimum clears both times to 0, so no
                // dates are preselected.
                if (depTime < startOfToday || depTime < (finalMinDate != null ? finalMinDate.getTime() : 0L)) {
                    depTime = 0L;
                    arrTime = 0L;
                }
            } else {
                finalMinDate = minDate;
                finalMaxDate = maxDate;
            }
            args.putString("TITLE", dialogTitle);
            args.putString("TRIP_TYPE", tripType);
            args.putLong("DEP_TIME", depTime);
            args.putString("TIME_ZONE", timeZone);
            args.putString("DEP_CODE", depCode);
            args.putString("ARR_CODE", arrCode);
            args.putString("COMMERCIAL_FARE_FAMILY", commercialFareFamily);
            args.putString("FLOW", flow);
            args.putLong("ARR_TIME", arrTime);
            args.putLongArray("acceptedDateList", acceptedDateList);
            // The bounds are stored only when the caller passed them; missing keys fall back to
            // the defaults of getDateBounds.
            if (minDate != null) {
                args.putSerializable("MIN_DATE", finalMinDate);
            }
            if (maxDate != null) {
                args.putSerializable("MAX_DATE", finalMaxDate);
            }
            // A null value leaves the key out, and getBoolean then yields false in onViewCreated.
            if (clearSelectedDates != null) {
                args.putBoolean("clearSelectedDates", clearSelectedDates);
            }
            fragment.setArguments(args);
            fragment.setFragmentCallbacks(FragmentCallbacks);
            return fragment;
        }

        private Companion() {}
    }
}
