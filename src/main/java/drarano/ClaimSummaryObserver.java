/*
 * Relays claim-summary states to optional UI callbacks and posts load, refresh, cancel and reset
 * actions on the event bus. After register, ClaimSummaryMapper selects each response's AppState,
 * and newState then calls success or failure, then message, then results and threshold, in that
 * order. Any callback may be left null and is then skipped, and the setters may replace callbacks
 * at any time.
 */
package drarano;

import actions.ClaimSummaryCancelAction;
import actions.ClaimSummaryLoadAction;
import actions.ClaimSummaryRefreshAction;
import actions.ClaimSummaryResetAction;

import app.model2.DateObject;
import app.model2.MilesActivityObject;
import app.model2.MonthKey;

import app.state.AppState;

import eventbus.EventBus;

import org.rekotlin.StoreSubscriber;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The `ClaimSummaryObserver` class observes `AppState` updates and triggers the matching callbacks
 * based on the state data.
 */
public final class ClaimSummaryObserver implements StoreSubscriber<AppState> {
    /**
     * Handles a new `AppState` and triggers the success or failure, message, results and threshold
     * callbacks based on its data.
     * 
     * @param appState The current state of the application.
     */
    @Override
    public void newState(AppState appState) {
        // A null state returns before any callback runs.
        if (appState == null) return;

        // Exactly one of the success and failure callbacks runs for each non-null state.
        if (appState.isSuccess()) {
            if (successCallback != null) {
                successCallback.invoke();
            }
        } else {
            if (failureCallback != null) {
                failureCallback.invoke();
            }
        }
        // The message goes out for every non-null state, whether it succeeded or failed.
        if (messageCallback != null) {
            messageCallback.invoke(appState.getMessage());
        }
        AbstractMap elements = appState.getResults().getMilesActivitiesPerMonth();

        // When the per-month map is null, neither the results nor the threshold callback runs.
        if (elements != null) {
            if (resultsCallback != null) {
                ((Function1) resultsCallback).invoke(elements);
            }
            // Counts entries in the per-month map: three or more gives true, so three months give
            // true while two, one or an empty map give false.
            if (elements.size() >= 3) {
                if (thresholdCallback != null) {
                    thresholdCallback.invoke(true);
                }
            } else {
                if (thresholdCallback != null) {
                    thresholdCallback.invoke(false);
                }
            }
        }
    }

    /**
     * Posts a refresh with a null argument; refresh is the public way in.
     */
    private void requestRefresh() {
        EventBus.getDefault().post(new ClaimSummaryRefreshAction(null));
    }

    /**
     * Posts the action and returns at once; this class keeps no record of requests it sent.
     */
    public final void requestLoad() {
        EventBus.getDefault().post(new ClaimSummaryLoadAction());
    }

    public final void refresh() {
        requestRefresh();
    }

    public final void register() {
        // States reach newState only after ClaimSummaryMapper maps each response to its AppState.
        EventBus.getDefault().register(this, ClaimSummaryMapper.INSTANCE);
    }
    public final void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public final void setThresholdCallback(Function1<? super Boolean, Unit> thresholdCallback) {
        this.thresholdCallback = thresholdCallback;
    }

    public final void setFailureCallback(Function0<Unit> failureCallback) {
        this.failureCallback = failureCallback;
    }

    public final void setMessageCallback(Function1<? super String, Unit> messageCallback) {
        this.messageCallback = messageCallback;
    }

    public final void setSuccessCallback(Function0<Unit> successCallback) {
        this.successCallback = successCallback;
    }

    public final void setResultsCallback(Function1<? super LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>>, Unit> resultsCallback) {
        this.resultsCallback = resultsCallback;
    }

    /**
     * All callbacks start null, and newState checks each one before calling it.
     */
    private Function1<? super LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>>, Unit> resultsCallback;
    private Function1<? super Boolean, Unit> thresholdCallback;
    private Function0<Unit> failureCallback;
    private Function0<Unit> successCallback;
    private Function1<? super String, Unit> messageCallback;

    public final void requestCancel() {
        EventBus.getDefault().post(new ClaimSummaryCancelAction());
    }

    public final void requestReset() {
        EventBus.getDefault().post(new ClaimSummaryResetAction());
    }
}
