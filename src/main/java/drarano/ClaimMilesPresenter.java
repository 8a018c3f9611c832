/*
 * Holds the inputs of a claim-miles screen: an account id, a from/to date pair, a claim object, a
 * date picker and a callback that sets up the UI. After register, each response on the event bus
 * passes through ClaimMilesResponseMapper, which selects its AppState, and newState hands the
 * first profile's id to initializeUI. submitRetroClaim sends a claim out as a
 * SubmitRetroClaimAction on the bus, and unregister stops further delivery.
 */
package drarano;

import actions.SubmitRetroClaimAction;

import android.app.DatePickerDialog;

import app.model2.ClaimMilesObject;

import app.state.AppState;

import eventbus.EventBus;

import org.rekotlin.StoreSubscriber;

import helpers.MilesHelper;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * The `ClaimMilesPresenter` class handles interactions between the UI and data for claiming
 * miles, including managing date selection and retro claims.
 */
public final class ClaimMilesPresenter implements StoreSubscriber<AppState> {
    /**
     * datePicker and initializeUI stay null until assigned, and their getters throw an
     * UninitializedPropertyAccessException instead of returning null, so assign them before
     * anything reads them.
     */
    public DatePickerDialog datePicker;
    public Function1<? super String, Unit> initializeUI;
    /**
     * Starts as a claim built with null for every object argument; setClaimMiles rejects null, so
     * this field is never null.
     */
    private ClaimMilesObject claimMiles = new ClaimMilesObject(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);
    private ArrayList<JSONObject> jsonItems = new ArrayList();
    private Object payload;
    private Object tag;
    /**
     * accountId, fromDate and toDate start as empty strings and their setters reject null, so
     * readers never see null here.
     */
    private String accountId = "";
    private String fromDate = "";
    private final MilesHelper helper = new MilesHelper();
    private String toDate = "";

    public final void setFromDate(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.fromDate = str;
    }

    public final DatePickerDialog getDatePicker() {
        DatePickerDialog datePickerDialog = this.datePicker;
        if (datePickerDialog != null) {
            return datePickerDialog;
        }
        // Reached only when datePicker was never set; the call throws, so the return below never
        // runs.
        Intrinsics.throwUninitializedPropertyAccessException("datePicker");
        return null;
    }

    public final void setDatePicker(DatePickerDialog datePickerDialog) {
        Intrinsics.checkNotNullParameter(datePickerDialog, "<set-?>");
        this.datePicker = datePickerDialog;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final void setAccountId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.accountId = str;
    }

    public final Object getTag() {
        return this.tag;
    }

    public final ArrayList<JSONObject> getJsonItems() {
        return this.jsonItems;
    }

    public final Function1<String, Unit> getInitializeUI() {
        Function1<? super String, Unit> initializeUI = this.initializeUI;
        if (initializeUI != null) {
            return (Function1<String, Unit>) initializeUI;
        }
        Intrinsics.throwUninitializedPropertyAccessException("initializeUI");
        return null;
    }

    public final void setInitializeUI(Function1<? super String, Unit> initializeUI) {
        Intrinsics.checkNotNullParameter(initializeUI, "<set-?>");
        this.initializeUI = initializeUI;
    }

    /**
     * Passes the id of the first profile in the state to the UI initialization callback.
     */
    @Override
    public void newState(AppState appState) {
        // Expects the state to hold at least one profile, since only the id at index 0 is read.
        if (appState == null) return;
        // getInitializeUI throws if setInitializeUI has not run, so set the callback before
        // register lets states arrive.
        getInitializeUI().invoke(appState.getProfiles().get(0).getId());
    }

    public final void register() {
        // States reach newState through ClaimMilesResponseMapper.
        EventBus.getDefault().register(this, ClaimMilesResponseMapper.INSTANCE);
    }

    public final void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public final void setTag(Object obj) {
        this.tag = obj;
    }

    public final String getToDate() {
        return this.toDate;
    }

    public final void setToDate(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.toDate = str;
    }

    public final Object getPayload() {
        return this.payload;
    }

    public final void setPayload(Object obj) {
        this.payload = obj;
    }

    public final ClaimMilesObject getClaimMiles() {
        return this.claimMiles;
    }

    public final void setClaimMiles(ClaimMilesObject claimMilesObject) {
        Intrinsics.checkNotNullParameter(claimMilesObject, "<set-?>");
        this.claimMiles = claimMilesObject;
    }

    /**
     * Posts the given claim as it is; it neither reads nor replaces the claimMiles field.
     */
    public final void submitRetroClaim(ClaimMilesObject retroClaimMilesObject) {
        Intrinsics.checkNotNullParameter(retroClaimMilesObject, "retroClaimMilesObject");
        EventBus.getDefault().post(new SubmitRetroClaimAction(retroClaimMilesObject));
    }

    public final MilesHelper getHelper() {
        return this.helper;
    }

    public final String getFromDate() {
        return this.fromDate;
    }
}
