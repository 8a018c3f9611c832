/*
 * Drives the timetable screen. subscribeToAirportData fetches three global lists, and when the
 * third non-null callback arrives, initResourcesIfReady builds TimeTableResources and shows the
 * timetable with PostTimeTableData as its output. Once registered through TimeTableDataMapper,
 * newState passes each distinct TimeTableState's data to the optional callback and saves it as
 * JSON when shouldStore says so. showTimeTableWebView keeps a single TimeTableWebViewLauncher
 * registered for each call. sendDateRange relies on resources already having been built.
 */
package timetable.presenter;

import android.content.Context;

import eventbus.EventBus;
import app.config2.AppDataStore;
import org.rekotlin.StoreSubscriber;
import app.events.actions.AirportDataEvent;
import app.events.actions.DateRangeEvent;
import actions.TabViewEvent;
import app.booking.TabViewObject;
import app.booking.TripSearchOptions;
import app.state.TimeTableState;
import app.store.DatabaseAccess;
import app.timetable.TimeTableNavigator;
import app.timetable.TimeTableResources;
import app.timetable.model.TimeTableData;
import app.util.StringUtils;
import app.webview.TimeTableLaunchData;

import com.google.gson.Gson;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TimeTablePresenter implements StoreSubscriber<TimeTableState> {
    private TimeTableResources resources;
    /**
     * Set to 3 to match the three fetchGlobalList callbacks started in subscribeToAirportData.
     */
    private final int requiredInitCount;
    public TimeTablePresenter() {
        requiredInitCount = 3;
    }
    /**
     * Counts the non-null fetch callbacks since the last subscribeToAirportData, which resets it
     * to zero.
     */
    private int initCount;
    private TimeTableWebViewLauncher webViewLauncher;
    private Function1<? super TimeTableData, Unit> timeTableCallback;

    /**
     * The three lists start empty, and each is replaced when its fetch callback receives a
     * non-null value.
     */
    private String airportRoutesMap = "";
    private String airportList = "";
    private String favAirportsList = "";

    /**
     * Synchronized so that callbacks arriving on different threads do not lose increments.
     * Resources are built only when the count equals 3 exactly: the calls go 1, 2, 3 and build on
     * the third, while a fourth reaches 4 and builds nothing.
     */
    private synchronized void initResourcesIfReady() {
        initCount++;
        if (initCount == requiredInitCount) {
            ArrayList list = new ArrayList();
            // The tab codes "R" and "O" are the same TRIP_TYPE values that
            // TimeTableRequests.putTripParams handles; round trip is listed first.
            list.add(new TabViewObject("R", AppDataStore.shared.getLabel("tx_merci_text_tt_round_trip")));
            list.add(new TabViewObject("O", AppDataStore.shared.getLabel("tx_merci_text_tt_one_way")));

            // Combines the fetched lists, the tabs, the departure and arrival labels, and three
            // config parameters; toIntOrZero supplies the integer values.
            final TimeTableResources res = new TimeTableResources(
                    airportRoutesMap,
                    airportList,
                    favAirportsList,
                    list,
                    AppDataStore.shared.getLabel("tx_merciapps_departure"),
                    AppDataStore.shared.getLabel("tx_merciapps_select"),
                    AppDataStore.shared.getLabel("tx_merciapps_arrival"),
                    AppDataStore.shared.getLabel("tx_merciapps_select"),
                    StringUtils.toBoolean(AppDataStore.shared.getParameter("routeRestriction")),
                    StringUtils.toIntOrZero(AppDataStore.shared.getParameter("departureUIOffsetDate")),
                    StringUtils.toIntOrZero(AppDataStore.shared.getParameter("returnDayRange")),
                    false, 2048, null);
            // Kept so that sendDateRange can read the default index; before this point resources
            // is null.
            this.resources = res;

            // Whatever the navigator returns through this function is posted as a
            // StoreTimeTableEvent.
            TimeTableNavigator.show(res, PostTimeTableData.INSTANCE);
        }
    }

    private final void storeTimeTableData(TimeTableData timeTableData) {
        // Saves a copy with a freshly built TripSearchOptions in place of the live one, so the
        // stored JSON does not match the in-memory data.
        TimeTableData carrierless = TimeTableData.copyWithDefaults(timeTableData,
                false,
                null,
                null,
                null,
                new TripSearchOptions(null, null, null, null, null, false, false, false, false, null, null, 2047, null),
                null,
                null,
                111, null);
        // The write runs asynchronously under "TIME_TABLE", and LogTimeTableStored logs when it
        // finishes.
        DatabaseAccess.async.putValue(
                "TIME_TABLE",
                new Gson().toJson(carrierless),
                LogTimeTableStored.INSTANCE);
    }

    public final void subscribeToAirportData() {
        // Resetting the count means a new round needs all three callbacks again before the
        // resources are rebuilt.
        initCount = 0;

        AppDataStore.shared.fetchGlobalList("airportRoutesMap", new Function1<Object, Unit>() {
            public final void handle(Object obj) {
                // A null result neither sets the list nor counts, so if any of the three arrives
                // null, this round never builds resources.
                if (obj != null) {
                    setAirportRoutesMap(TimeTablePresenter.this, obj.toString());
                    initResourcesIfReady();
                }
            }

            @Override
            public Unit invoke(final Object obj) {
                handle(obj);
                return Unit.INSTANCE;
            }
        });

        AppDataStore.shared.fetchGlobalList("airportList", new Function1<Object, Unit>() {
            public final void handle(Object obj) {
                if (obj != null) {
                    setAirportList(TimeTablePresenter.this, obj.toString());
                    initResourcesIfReady();
                }
            }

            @Override
            public Unit invoke(final Object obj) {
                handle(obj);
                return Unit.INSTANCE;
            }
        });

        AppDataStore.shared.fetchGlobalList("favAirportsList", new Function1<Object, Unit>() {
            public final void handle(Object obj) {
                if (obj != null) {
                    setFavAirportsList(TimeTablePresenter.this, obj.toString());
                    initResourcesIfReady();
                }
            }

            @Override
            public Unit invoke(final Object obj) {
                handle(obj);
                return Unit.INSTANCE;
            }
        });
    }

    public final void showTimeTableWebView(Context context, TimeTableData timeTableData, Function1<? super TimeTableLaunchData, Unit> launchTimeTableWebView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(timeTableData, "timeTableData");
        Intrinsics.checkNotNullParameter(launchTimeTableWebView, "launchTimeTableWebView");
        // Each call unregisters the previous launcher, then creates and registers a new one.
        if (webViewLauncher != null) {
            webViewLauncher.unregister();
        }
        webViewLauncher = new TimeTableWebViewLauncher(context);
        TimeTableWebViewLauncher timeTableWebViewLauncher = webViewLauncher;
        if (timeTableWebViewLauncher != null) {
            timeTableWebViewLauncher.register();
        }
        TimeTableWebViewLauncher timeTableWebViewLauncher2 = webViewLauncher;
        if (timeTableWebViewLauncher2 != null) {
            // launch posts the request event; the launch data returns later through the launcher's
            // newState, which calls launchTimeTableWebView.
            timeTableWebViewLauncher2.launch(timeTableData, launchTimeTableWebView);
        }
    }

    @Override
    public void newState(final TimeTableState timeTableState) {
        // Null states are ignored. The callback is optional and runs before any storing, so it
        // sees the data even when that data is not persisted.
        if (timeTableState != null) {
            Function1<? super TimeTableData, Unit> callback = timeTableCallback;
            if (callback != null) {
                callback.invoke(timeTableState.getTimeTableData());
            }
            if (timeTableState.getTimeTableData().shouldStore()) {
                storeTimeTableData(timeTableState.getTimeTableData());
            }
        }
    }

    public final void register() {
        // TimeTableDataMapper narrows the bus stream to distinct TimeTableState values, and those
        // values are what newState receives.
        EventBus.getInstance().register(this, TimeTableDataMapper.INSTANCE);
        webViewLauncher = null;
    }

    public final void unregister() {
        // The active launcher is unregistered too, so its pending callback cannot fire after the
        // presenter stops listening.
        EventBus.getInstance().unregister(this);
        TimeTableWebViewLauncher timeTableWebViewLauncher = webViewLauncher;
        if (timeTableWebViewLauncher != null) {
            timeTableWebViewLauncher.unregister();
        }
        webViewLauncher = null;
    }

    public final void sendAirportData(String airportData, int i) {
        Intrinsics.checkNotNullParameter(airportData, "airportData");

        EventBus.getInstance().post(new AirportDataEvent(airportData, i));
    }

    public final void sendTabViewObject(TabViewObject tabViewObject) {
        Intrinsics.checkNotNullParameter(tabViewObject, "tabViewObject");

        EventBus.getInstance().post(new TabViewEvent(tabViewObject));
    }

    public static final void initResources(TimeTablePresenter timeTablePresenter) {
        timeTablePresenter.initResourcesIfReady();
    }

    /**
     * Static setters that the anonymous fetch callbacks use to write the list fields of the
     * enclosing presenter.
     */
    public static final void setAirportList(TimeTablePresenter timeTablePresenter, String str) {
        timeTablePresenter.airportList = str;
    }

    public static final void setFavAirportsList(TimeTablePresenter timeTablePresenter, String str) {
        timeTablePresenter.favAirportsList = str;
    }

    public static final void setAirportRoutesMap(TimeTablePresenter timeTablePresenter, String str) {
        timeTablePresenter.airportRoutesMap = str;
    }

    public final void setTimeTableCallback(Function1<? super TimeTableData, Unit> callback) {
        timeTableCallback = callback;
    }

    public final void sendDateRange(long s, long e) {
        // Requires initResourcesIfReady to have built resources, otherwise this call throws
        // NullPointerException; the event carries resources' default index along with the range.
        EventBus.getInstance().post(new DateRangeEvent(s, e, this.resources.getDefaultIndex()));
    }
}
