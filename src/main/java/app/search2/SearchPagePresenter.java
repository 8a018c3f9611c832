/*
 * Turns search page actions into events dispatched on the shared EventBus, and gets the resulting
 * SearchState back through newState once register() has run. The entry flow (recent search, chat,
 * sylaTo or deal) is chosen through its setters, and triggerSearch uses it to decide which
 * SearchData to post. newState then feeds the view's callbacks and stores search data in the
 * background through the injected worker. Flight searches run through a SearchFlowHandler, which
 * is replaced on each startSearch and unsubscribed on cancel or unregister. A flow must be set
 * before triggerSearch or newState runs, because getCurrentFlow throws while none is set.
 */
package app.search2;

import android.content.Context;

import actions.AirportIndexEvent;
import actions.AirportSelectedEvent;
import actions.ArrivalUpdateEvent;
import actions.BooleanFlagEvent;
import actions.CabinFilterEvent;
import actions.ClearAllDataEvent;
import actions.ClearFlowEvent;
import actions.DateRangeIndexEvent;
import actions.DateRangeUpdateEvent;
import actions.DefaultDateEvent;
import actions.DefaultEvent;
import actions.DepartureArrivalEvent;
import actions.DepartureUpdateEvent;
import actions.LoadingFlagEvent;
import actions.MilesAndCashListEvent;
import actions.MilesAndCashObjectEvent;
import actions.NightsCountEvent;
import actions.OtherFlagEvent;
import actions.PanelChangedEvent;
import actions.PaxCabinEvent;
import actions.PaxCountEvent;
import actions.PaxListEvent;
import actions.PaymentSelectionEvent;
import actions.ResetEvent;
import actions.ResetSearchEvent;
import actions.SearchDataSetEvent;
import actions.SearchDataUpdateEvent;
import actions.SearchRouteEvent;
import actions.SearchStartEvent;
import actions.SegmentRouteEvent;
import actions.SelectedIndexEvent;
import actions.TabViewEvent;
import actions.TriggerSearchEvent;

import api.ApiResponse;

import app.booking.MilesAndCashItem;
import app.booking.DalvoTecType;
import app.booking.PaxObject;
import app.booking.PaymentObject;
import app.booking.SearchData;
import app.booking.SearchPageRes;
import app.booking.TabViewObject;
import app.booking.TripEntry;

import app.config2.AppDataStore;

import app.ui.tripview.ActionCallback;
import app.ui.tripview.StringResultCallback;

import model.DealData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

import lifecycle.LifecycleHolder;

import eventbus.EventBus;

import org.rekotlin.Store;
import org.rekotlin.StoreSubscriber;
import org.rekotlin.Subscription;

import app.model.ListItem;

import search.SearchBuilder;
import app.search.SearchManagement;

import searchcache.SearchResultCache;

import searchdb.RecentSearchWorker;
import searchdb.SearchDataWorker;

import app.searchflow.SearchFlowHandler;

import app.market.MarketResult;

import app.state.Panel;
import app.state.SearchSource;
import app.state.SearchState;
import app.state.SearchStateKt;

import app.util.StringUtils;

public final class SearchPagePresenter implements StoreSubscriber<SearchState> {

    private final ActionCallback searchDataDbWorker;
    private final StringResultCallback recentSearchDbWorker;

    /**
     * The lifecycle holder gets only a weak reference to this presenter. pendingCallbacks starts
     * true so that the first matching state runs the one-time callbacks. searchPageRes is created
     * once from the result cache and supplies date ranges, nights and builder input.
     */
    public SearchPagePresenter(ActionCallback searchDataDbWorker, StringResultCallback recentSearchDbWorker) {
        Intrinsics.checkNotNullParameter(searchDataDbWorker, "searchDataDbWorker");
        Intrinsics.checkNotNullParameter(recentSearchDbWorker, "recentSearchDbWorker");

        this.searchDataDbWorker = searchDataDbWorker;
        this.recentSearchDbWorker = recentSearchDbWorker;
        this.lifecycleHolder = new LifecycleHolder(new WeakReference(this));

        this.resultCache = new SearchResultCache();
        this.pendingCallbacks = true;
        this.searchPageRes = this.resultCache.createSearchPageRes();
    }

    /**
     * Wires the default database workers: SearchDataWorker stores search data and
     * RecentSearchWorker reports the recent search.
     */
    public SearchPagePresenter() {
        this(new SearchDataWorker(), new RecentSearchWorker());
    }

    /**
     * Used when no list position is given. It first records the selection in the result cache and
     * then announces it as an AirportIndexEvent.
     */
    private final void updateCabin(String airportCode, int selectedIndex) {

        this.resultCache.saveSelection(selectedIndex, airportCode);

        EventBus.getInstance().dispatch(new AirportIndexEvent(airportCode, selectedIndex));
    }

    private final void postDepartureUpdate(String departureCode, int selectedIndex) {

        EventBus.getInstance().dispatch(new DepartureUpdateEvent(departureCode, selectedIndex));
    }

    private final void postArrivalUpdate(String arrivalCode, int selectedIndex) {

        EventBus.getInstance().dispatch(new ArrivalUpdateEvent(arrivalCode, selectedIndex));
    }

    public final void register() {
        // The mapper passes only SearchState values that differ from the previous one, so
        // identical states never reach newState.
        EventBus.getInstance().subscribe(this, SearchStateFlowMapper.INSTANCE_MAPPER);
        lifecycleHolder.start();
    }

    public final void unregister() {
        EventBus.getInstance().unsubscribe(this);
        // Also detaches a running flight search so its results stop arriving after the page is
        // gone.
        SearchFlowHandler searchFlowHandler = this.loader;
        if (searchFlowHandler != null) {
            searchFlowHandler.unsubscribe();
        }
        lifecycleHolder.stop();
    }

    public final void postSearchData(SearchData searchData) {
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        EventBus.getInstance().dispatch(new SearchDataSetEvent(searchData));
    }

    public final void postMilesAndCashList(ArrayList<MilesAndCashItem> milesAndCashList, ArrayList<String> restrictedPaxTypes) {
        Intrinsics.checkNotNullParameter(milesAndCashList, "milesAndCashList");
        Intrinsics.checkNotNullParameter(restrictedPaxTypes, "restrictedPaxTypes");
        EventBus.getInstance().dispatch(new MilesAndCashListEvent(milesAndCashList, restrictedPaxTypes));
    }

    public final void postMilesAndCashObject(MilesAndCashItem milesAndCashObject, ArrayList<String> restrictedPaxTypes) {
        Intrinsics.checkNotNullParameter(milesAndCashObject, "milesAndCashObject");
        Intrinsics.checkNotNullParameter(restrictedPaxTypes, "restrictedPaxTypes");
        EventBus.getInstance().dispatch(new MilesAndCashObjectEvent(milesAndCashObject, restrictedPaxTypes));
    }

    /**
     * Parses the JSON only when either TripCache collection is empty. Enabled airports are added
     * to the trips collection and every route list is put into the route map. The callback runs
     * synchronously in both branches, so the caller proceeds whether or not parsing happened.
     */
    public final void loadRouteRestrictions(String routeRestrictionJson, Function0<Unit> callBack) {
        Intrinsics.checkNotNullParameter(routeRestrictionJson, "routeRestrictionJson");
        Intrinsics.checkNotNullParameter(callBack, "callBack");

        if (TripCache.getTrips().isEmpty() || TripCache.getTripLists().isEmpty()) {
            Pair<List<ListItem>, Map<String, List<TripEntry>>> result = this.resultCache.parseRouteRestrictions(routeRestrictionJson);
            List<ListItem> airports = result.getFirst();
            Map<String, List<TripEntry>> routes = result.getSecond();
            SequencesKt.toCollection(SequencesKt.filter(CollectionsKt.asSequence(airports), IsEnabledFilter.INSTANCE), TripCache.getTrips());
            MapsKt.toMap(routes, TripCache.getTripLists());
            callBack.invoke();
        } else {
            callBack.invoke();
        }

    }

    public final void postClearSearch() {
        // Only turns loading off when it is currently on. Calling this before any state has been
        // received throws from getSearchState.
        if (getSearchState().isLoading()) {
            EventBus.getInstance().dispatch(new LoadingFlagEvent(false));
        }
    }

    /**
     * Synchronized so that concurrent triggers cannot interleave. The global current search is set
     * to this presenter's flow first, so newState later accepts the resulting state. The data
     * source is chosen by priority: recent search, then chat, then sylaTo, then the default
     * builder.
     */
    public final synchronized void triggerSearch(boolean isSimpleSearch) {
        SearchStateKt.setCurrentSearch(getCurrentFlow());
        if (this.recentSearchData != null) {
            SearchData recentSearch = this.recentSearchData;
            if (recentSearch != null) {
                recentSearch.setInitialized(true);
                postSearchDataUpdate(recentSearch);
                // Trip type "M" skips the departure/arrival post. Any other type also publishes
                // the recent search's origin and destination.
                if (!Intrinsics.areEqual(recentSearch.getTripData().getSelectedTrip().getType(), "M")) {
                    postDepartureArrival(recentSearch.getAirportData().getOrigin(), recentSearch.getAirportData().getDestination());

                }
            }
        } else if (this.chatSearchData != null) {
            SearchData chatSearch = this.chatSearchData;
            if (chatSearch != null) {
                chatSearch.setInitialized(true);
                postSearchDataUpdate(chatSearch);
            }
        } else if (this.sylaToData != null) {
            SearchPageRes searchPageRes = this.searchPageRes;
            SearchData newSearch = null;
            if (searchPageRes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchPageRes");
            } else {
                // The posted data is freshly built from searchPageRes. sylaToData itself only
                // selects this branch.
                newSearch = SearchBuilder.buildSearchData(null, searchPageRes, isSimpleSearch);
            }
            // Marks search ready and checks pay-with-miles before posting, so subscribers see both
            // on the first update.
            SearchManagement.INSTANCE.setReady(true);
            newSearch.setPayWithMilesChecked(true);
            newSearch.setInitialized(true);
            postSearchDataUpdate(newSearch);

        } else {
            SearchPageRes searchPageRes = this.searchPageRes;
            if (searchPageRes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchPageRes");
                searchPageRes = null;
            }
            // Builds asynchronously from the page resources and the deal object, which may still
            // be null. SearchDataPoster dispatches the result as a SearchDataUpdateEvent.
            SearchBuilder.loadSearch(searchPageRes, isSimpleSearch, dealObject, SearchDataPoster.INSTANCE);
        }
    }

    public final void postSearchDataUpdate(SearchData searchData) {
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        EventBus.getInstance().dispatch(new SearchDataUpdateEvent(searchData));
    }

    /**
     * Does nothing when context is null, and onError is not called in that case. Otherwise the old
     * handler is unsubscribed first so its results stop arriving. The new handler subscribes to
     * the bus before searchFlights starts, and the "allowCustomMkt" flag is passed along.
     */
    public final void startSearch(SearchData searchData, Context context, Function1<? super MarketResult, Unit> onSuccess, Function1<? super String, Unit> onError) {

        Intrinsics.checkNotNullParameter(searchData, "searchData");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");

        if (context != null) {
            if (this.loader != null) {
                this.loader.unsubscribe();
            }
            this.loader = new SearchFlowHandler(EventBus.getInstance(), context);
            this.loader.subscribe();
            SearchFlowHandler loader = this.loader;
            if (loader != null) {
                loader.searchFlights(searchData, StringUtils.toBoolean(AppDataStore.INSTANCE.getFlag("allowCustomMkt")), onSuccess, onError);
            }
        }
    }

    @Override
    public void newState(SearchState state) {

        // Every non-null state is stored and reported to the boolean callback as its loading flag.
        // Callbacks and persistence follow only for initialized data whose global current search
        // equals this presenter's flow.
        if (state != null) {
            setSearchState(state);
            Function1<? super Boolean, Unit> booleanCallback = this.onBooleanCallback;
            if (booleanCallback != null) {
                booleanCallback.invoke(state.isLoading());
            }
            if (state.getSearchData().isInitialized() && Intrinsics.areEqual(SearchStateKt.getCurrentSearch(), getCurrentFlow())) {
                // Search data goes to the view when the state asks for an update, and always on
                // the first accepted state.
                if (state.shouldUpdate() || this.pendingCallbacks) {
                    Function1<? super SearchData, Unit> searchDataCallback = this.onSearchDataCallback;
                    if (searchDataCallback != null) {
                        searchDataCallback.invoke(state.getSearchData());
                    }
                }
                // Success and then dismiss run only while pendingCallbacks is true, which lasts
                // until the first newState call returns.
                if (this.pendingCallbacks) {
                    Function0<Unit> successCallback = this.onSuccessCallback;
                    if (successCallback != null) {
                        successCallback.invoke();
                    }
                    Function0<Unit> dismissCallback = this.onDismissCallback;
                    if (dismissCallback != null) {
                        dismissCallback.invoke();
                    }
                }
                // Persistence is skipped while a deal is selected.
                if (state.shouldUpdate() && !this.dealSelected) {
                    // Stores the search data in the background.
                    org.jetbrains.anko.AsyncKt.doAsync(state, null, new Function1() {
                        // Runs on the anko background executor and hands the state's search data
                        // to the injected worker.
                        public void doAsync(org.jetbrains.anko.AnkoAsyncContext<SearchState> receiver) {
                            Intrinsics.checkNotNullParameter(receiver, "$this$doAsync");

                            searchDataDbWorker.onAction(state.getSearchData());
                        }

                        @Override
                        public Object invoke(Object receiver) {
                            doAsync((org.jetbrains.anko.AnkoAsyncContext<SearchState>) receiver);
                            return Unit.INSTANCE;
                        }
                    });
                }
            } else {

                // Uninitialized data, or a state from another flow, starts a search instead. The
                // mask value 1 forces isSimpleSearch to false.
                SearchPagePresenter.triggerSearchWithDefaults(this, false, 1, null);
            }
        }
        // Cleared for null states too, so the first-state-only callbacks can never run on a later
        // state.
        this.pendingCallbacks = false;
    }

    public final void postReset() {
        EventBus.getInstance().dispatch(new ResetEvent());
    }

    public final void postDefault() {
        EventBus.getInstance().dispatch(new DefaultEvent());
    }

    /**
     * The fallback window runs from now to 361 days ahead. With the "flightRouteSaleEnabled" flag
     * on, the first trip entry under the current route key whose route key equals the current sale
     * code supplies the window. If that entry has no start or end time, the fallback is used, and
     * the method returns after the first match. If there is no list or no matching entry,
     * postClearSearch runs and no DefaultDateEvent is sent.
     */
    public final void loadDefaultDates() {

        Calendar calendar = Calendar.getInstance();
        Calendar nextYear = Calendar.getInstance();
        // Calendar.add rolls the date over into the next year as needed.
        nextYear.add(Calendar.DAY_OF_YEAR, 361);
        boolean allowSalesDate = StringUtils.toBoolean(AppDataStore.INSTANCE.getFlag("flightRouteSaleEnabled"));
        if (allowSalesDate) {
            List<TripEntry> items = TripCache.getTripLists().get(this.resultCache.getCurrentRouteKey());
            if (items != null) {
                for (TripEntry item : items) {
                    if (Intrinsics.areEqual(item.getRouteKey(), this.resultCache.getCurrentSaleCode())) {
                        EventBus eventBus = EventBus.getInstance();
                        if (item.getStartTimeMillis() != null && item.getEndTimeMillis() != null) {
                            Long startTimeMillis = item.getStartTimeMillis();
                            Intrinsics.checkNotNull(startTimeMillis);
                            long salesDateFrom = startTimeMillis.longValue();
                            Long endTimeMillis = item.getEndTimeMillis();
                            Intrinsics.checkNotNull(endTimeMillis);
                            long salesDateTill = endTimeMillis.longValue();
                            SearchPageRes searchPageRes = this.searchPageRes;
                            if (searchPageRes == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("searchPageRes");
                                searchPageRes = null;
                            }
                            int returnDayRange = searchPageRes.getReturnDayRange();
                            eventBus.dispatch(new DefaultDateEvent(salesDateFrom, salesDateTill, returnDayRange));
                        } else {
                            long currentDate = calendar.getTimeInMillis();
                            long endDate = nextYear.getTimeInMillis();
                            SearchPageRes searchPageRes2 = this.searchPageRes;
                            if (searchPageRes2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("searchPageRes");
                                searchPageRes2 = null;
                            }
                            int returnRange = searchPageRes2.getReturnDayRange();
                            eventBus.dispatch(new DefaultDateEvent(currentDate, endDate, returnRange));
                        }
                        return;
                    }
                }
            }
            postClearSearch();

        } else {
            EventBus eventBus = EventBus.getInstance();
            long defaultStartDate = calendar.getTimeInMillis();
            long defaultEndDate = nextYear.getTimeInMillis();
            SearchPageRes searchPageRes3 = this.searchPageRes;
            if (searchPageRes3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchPageRes");
                searchPageRes3 = null;
            }
            int returnDayRange2 = searchPageRes3.getReturnDayRange();
            eventBus.dispatch(new DefaultDateEvent(defaultStartDate, defaultEndDate, returnDayRange2));
        }
    }

    public final void postSelectedIndex(int index) {
        EventBus.getInstance().dispatch(new SelectedIndexEvent(index));
    }

    /**
     * The nights count comes from searchPageRes, not from the current state.
     */
    public final void postNightsCount() {
        EventBus eventBus = EventBus.getInstance();
        SearchPageRes searchPageRes = this.searchPageRes;
        if (searchPageRes == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchPageRes");
            searchPageRes = null;
        }

        int nights = searchPageRes.getNightsCount();
        eventBus.dispatch(new NightsCountEvent(nights));
    }

    public final void cancelSearch() {
        // Keeps the handler reference. A later startSearch unsubscribes it again before replacing
        // it.
        SearchFlowHandler loader = this.loader;
        if (loader != null) {
            loader.unsubscribe();
        }
    }

    public final void postSearchStart() {
        EventBus.getInstance().dispatch(new SearchStartEvent());
    }

    public final void postSearchRoute(String departureCode, String arrivalCode) {
        Intrinsics.checkNotNullParameter(departureCode, "departureCode");
        Intrinsics.checkNotNullParameter(arrivalCode, "arrivalCode");
        EventBus.getInstance().dispatch(new SearchRouteEvent(departureCode, arrivalCode));
    }

    public final void postSegmentRoute(int index, String departureCode, String arrivalCode) {
        Intrinsics.checkNotNullParameter(departureCode, "departureCode");
        Intrinsics.checkNotNullParameter(arrivalCode, "arrivalCode");
        EventBus.getInstance().dispatch(new SegmentRouteEvent(index, departureCode, arrivalCode));
    }

    public final void postDepartureArrival(String departureCode, String arrivalCode) {
        Intrinsics.checkNotNullParameter(departureCode, "departureCode");
        Intrinsics.checkNotNullParameter(arrivalCode, "arrivalCode");

        EventBus.getInstance().dispatch(new DepartureArrivalEvent(departureCode, arrivalCode));
    }

    public final void postDateRange(long startDate, long endDate, int index) {

        // Index -1 means a whole range was picked, so the end moves to the last millisecond of its
        // day. For example, an end of 0 becomes 86399999. Any other index updates one segment with
        // only its start date, and endDate is unused.
        if (index == -1) {
            EventBus eventBus = EventBus.getInstance();
            // End of the selected day: one day in milliseconds, minus one.
            long salesDateTill = endDate + 86400000L - 1L;
            long salesDateFrom = startDate;
            SearchPageRes searchPageRes = this.searchPageRes;
            if (searchPageRes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchPageRes");
                searchPageRes = null;
            }
            int returnDayRange = searchPageRes.getReturnDayRange();
            eventBus.dispatch(new DateRangeUpdateEvent(salesDateFrom, salesDateTill, returnDayRange));


        } else {
            EventBus.getInstance().dispatch(new DateRangeIndexEvent(index, startDate));
        }
    }

    public final void postPaxCabinFilters(LinkedHashSet<String> disPaxList, LinkedHashSet<String> enPaxList, LinkedHashSet<String> disCabinList, LinkedHashSet<String> enCabinList) {
        Intrinsics.checkNotNullParameter(disPaxList, "disabledPaxList");
        Intrinsics.checkNotNullParameter(enPaxList, "enabledPaxList");
        Intrinsics.checkNotNullParameter(disCabinList, "disabledCabinList");
        Intrinsics.checkNotNullParameter(enCabinList, "enabledCabinList");
        // The cabin filter is dispatched before the passenger filter, so cabin handlers run first.
        EventBus.getInstance().dispatch(new CabinFilterEvent(disCabinList, enCabinList));
        EventBus.getInstance().dispatch(new PaxCabinEvent(disPaxList, enPaxList));
    }

    public final void postPaxList(ArrayList<PaxObject> paxList, ArrayList<DalvoTecType> dalvoTecTypes, ArrayList<PaxObject> concessionPaxList) {
        Intrinsics.checkNotNullParameter(paxList, "paxList");
        Intrinsics.checkNotNullParameter(dalvoTecTypes, "dalvoTecTypes");
        Intrinsics.checkNotNullParameter(concessionPaxList, "concessionPaxList");
        EventBus.getInstance().dispatch(new PaxListEvent(paxList, dalvoTecTypes, concessionPaxList));
    }

    public final void postPaymentSelection(boolean payWithMiles, String countryCode, PaymentObject selectedPaymentObject) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(selectedPaymentObject, "selectedPaymentObject");
        EventBus.getInstance().dispatch(new PaymentSelectionEvent(payWithMiles, countryCode, selectedPaymentObject));
    }

    public final void postTabView(TabViewObject tabViewObject) {
        Intrinsics.checkNotNullParameter(tabViewObject, "tabViewObject");
        EventBus.getInstance().dispatch(new TabViewEvent(tabViewObject));
    }

    public final void postBooleanFlag(boolean flag) {
        EventBus.getInstance().dispatch(new BooleanFlagEvent(flag));
    }

    public final void postOtherFlag(boolean flag) {
        EventBus.getInstance().dispatch(new OtherFlagEvent(flag));
    }

    public final void setStringPairCallback(Function2<? super String, ? super String, Unit> onStringPairCallback) {
        this.onStringPairCallback = onStringPairCallback;
    }

    public final void setBooleanCallback(Function1<? super Boolean, Unit> onBooleanCallback) {
        this.onBooleanCallback = onBooleanCallback;
    }

    public final void setSuccessCallback(Function0<Unit> onSuccessCallback) {
        this.onSuccessCallback = onSuccessCallback;
    }

    public final void setDismissCallback(Function0<Unit> onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    public final void setPaxCallback(Function1<? super Panel, Unit> paxCallback) {
        this.onPaxCallback = paxCallback;
    }

    public final void setSearchDataCallback(Function1<? super SearchData, Unit> searchDataCallback) {
        this.onSearchDataCallback = searchDataCallback;
    }

    public final void postResetSearch() {
        EventBus.getInstance().dispatch(new ResetSearchEvent());
    }

    public final void postClearFlowNow() {
        EventBus.getInstance().dispatch(new TriggerSearchEvent(true));
    }

    public final void postClearFlow() {
        EventBus.getInstance().dispatch(new ClearFlowEvent());
    }

    /**
     * Position -1 stores the selection through updateCabin with selectedIndex. Any other position
     * posts a departure update for that position, and selectedIndex is ignored.
     */
    public final void updateDeparture(String airportData, int selectedIndex, int position) {

        Intrinsics.checkNotNullParameter(airportData, "airportData");

        if (position == -1) {
            updateCabin(airportData, selectedIndex);
        } else {
            postDepartureUpdate(airportData, position);
        }
    }

    public final void updateArrival(String airportData, int selectedIndex, int position) {

        Intrinsics.checkNotNullParameter(airportData, "airportData");

        // For arrivals, the airport is also announced as selected before the selection is stored.
        if (position == -1) {
            EventBus.getInstance().dispatch(new AirportSelectedEvent(airportData));
            updateCabin(airportData, selectedIndex);
        } else {
            postArrivalUpdate(airportData, position);
        }
    }

    /**
     * A null or empty result switches to the second panel. Any other text switches to the third
     * panel.
     */
    public final void handleRecentSearch(String recentSearchJson) {

        if (recentSearchJson == null || recentSearchJson.length() == 0) {
            EventBus.getInstance().dispatch(new PanelChangedEvent("RECENT_SEARCH_EMPTY", new Panel.SecondPanel()));
        } else {
            EventBus.getInstance().dispatch(new PanelChangedEvent("RECENT_SEARCH_EXISTS", new Panel.ThirdPanel()));
        }
    }

    public final void postPaxCount(int paxCount) {
        EventBus.getInstance().dispatch(new PaxCountEvent(paxCount));
    }

    public final void subscribeRecentSearch() {
        // Each result string from the recent search worker is routed to handleRecentSearch on this
        // presenter.
        this.recentSearchDbWorker.onResult(new RecentSearchHandler(this));
    }

    public final SearchState getSearchState() {
        // Throws UninitializedPropertyAccessException until newState or setSearchState has stored
        // a state.
        SearchState searchState = this.localCopyOfSearchState;
        if (searchState != null) {
            return searchState;
        }
        Intrinsics.throwUninitializedPropertyAccessException("localCopyOfSearchState");
        return null;
    }

    public final void setSearchState(SearchState searchState) {
        Intrinsics.checkNotNullParameter(searchState, "<set-?>");
        this.localCopyOfSearchState = searchState;
    }

    // Uses false for isSimpleSearch when bit 0 of the mask is set.
    public static void triggerSearchWithDefaults(SearchPagePresenter searchPagePresenter, boolean isSimpleSearch, int defaultsMask, Object ignored) {
        // Only bit 0 is checked, and the last argument is never read.
        if ((defaultsMask & 1) != 0) {
            isSimpleSearch = false;
        }
        searchPagePresenter.triggerSearch(isSimpleSearch);
    }

    public final void postClearAllData() {
        EventBus.getInstance().dispatch(new ClearAllDataEvent());
    }

    public final SearchSource getCurrentFlow() {
        // Throws until one of setChatSearchData, setSylaToData, setRecentSearchData, setDealObject
        // or setCurrentFlow has run.
        SearchSource searchSource = this.currentFlow;
        if (searchSource != null) {
            return searchSource;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentFlow");
        return null;
    }

    public final void setCurrentFlow(SearchSource currentFlow) {
        Intrinsics.checkNotNullParameter(currentFlow, "<set-?>");

        this.currentFlow = currentFlow;
    }

    /**
     * Dispatches the data before storing it and switches the flow. Other flow fields are not
     * cleared, so triggerSearch's priority decides which one wins.
     */
    public final void setChatSearchData(SearchData chatSearchData) {
        Intrinsics.checkNotNullParameter(chatSearchData, "chatSearchData");
        postSearchData(chatSearchData);
        this.chatSearchData = chatSearchData;
        setCurrentFlow(new SearchSource.ChatSearchSource(chatSearchData));
    }

    public final void setSylaToData(SearchData sylaToData) {
        Intrinsics.checkNotNullParameter(sylaToData, "sylaToData");
        postSearchData(sylaToData);
        this.sylaToData = sylaToData;
        setCurrentFlow(new SearchSource.SylaToSource(sylaToData));
    }

    /**
     * Dispatches nothing and marks the data uninitialized. triggerSearch sets it back to
     * initialized just before posting it.
     */
    public final void setRecentSearchData(SearchData recentSearchData) {
        Intrinsics.checkNotNullParameter(recentSearchData, "recentSearchData");
        recentSearchData.setInitialized(false);
        this.recentSearchData = recentSearchData;

        setCurrentFlow(new SearchSource.RecentSearchSource(recentSearchData));
    }

    public final void setDealSelected(boolean dealSelected) {
        this.dealSelected = dealSelected;
    }

    /**
     * Also sets dealSelected, which stops newState from persisting search data until
     * setDealSelected(false) is called.
     */
    public final void setDealObject(DealData dealObject) {
        Intrinsics.checkNotNullParameter(dealObject, "dealObject");
        this.dealObject = dealObject;
        this.dealSelected = true;

        setCurrentFlow(new SearchSource.DealSearchSource(dealObject));
    }

    public final DealData getDealObject() {
        return this.dealObject;
    }

    public final Function1<Panel, Unit> getPaxCallback() {

        // Unchecked cast from the stored wildcard type.
        return (Function1<Panel, Unit>) this.onPaxCallback;
    }

    public final void postRecentSearchNull() {
        EventBus.getInstance().dispatch(new PanelChangedEvent("RECENT_SEARCH_NULL", new Panel.FirstPanel()));
    }

    /**
     * Kept public but read through getSearchState, which rejects null.
     */
    public SearchState localCopyOfSearchState;
    public SearchSource currentFlow;
    private Function1<? super Boolean, Unit> onBooleanCallback;

    private Function1<? super Panel, Unit> onPaxCallback;

    private Function0<Unit> onDismissCallback;

    private Function1<? super SearchData, Unit> onSearchDataCallback;
    private Function2<? super String, ? super String, Unit> onStringPairCallback;

    private  Function0<Unit> onSuccessCallback;

    private LifecycleHolder lifecycleHolder;
    /**
     * The active flight search handler. It stays null until startSearch runs with a context.
     */
    private SearchFlowHandler loader;

    private DealData dealObject;
    private boolean dealSelected;
    private SearchData sylaToData;
    private SearchData chatSearchData;
    private SearchData recentSearchData;
    /**
     * True from construction until the end of the first newState call.
     */
    private boolean pendingCallbacks;
    private SearchPageRes searchPageRes;
    private SearchResultCache resultCache;

    /**
     * Keeps only list items whose isEnabled is true. Its argument must be a ListItem, or the cast
     * fails.
     */
    private static final class IsEnabledFilter extends Lambda implements Function1 {
        public static final IsEnabledFilter INSTANCE = new IsEnabledFilter();

        @Override
        public Boolean invoke(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return ((ListItem) it).isEnabled();
        }

        IsEnabledFilter() {
            super(1);
        }
    }

    /**
     * Narrows the bus subscription to the SearchState part of each ApiResponse and skips
     * consecutive states that are equal.
     */
    private static final class SearchStateFlowMapper extends Lambda<Subscription<SearchState>> implements Function1<Subscription<ApiResponse>, Subscription<SearchState>> {
        public static final SearchStateFlowMapper INSTANCE_MAPPER = new SearchStateFlowMapper();

        @Override
        public final Subscription<SearchState> invoke(Subscription<ApiResponse> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return it.select(ExtractSearchStateFunction.INSTANCE_EXTRACT).skipRepeats(SameSearchStateFunction.INSTANCE_SAME);
        }

        SearchStateFlowMapper() {
            super(1);
        }

        static final class SameSearchStateFunction extends Lambda<Boolean> implements Function2<SearchState, SearchState, Boolean> {
            public static final SameSearchStateFunction INSTANCE_SAME = new SameSearchStateFunction();

            @Override
            public final Boolean invoke(SearchState previous, SearchState next) {
                // Null-safe equality: two nulls count as the same state.
                return previous != null ? previous.equals(next) : next == null;
            }

            SameSearchStateFunction() {
                super(2);
            }
        }

        static final class ExtractSearchStateFunction extends Lambda<SearchState> implements Function1<ApiResponse, SearchState> {
            public static final ExtractSearchStateFunction INSTANCE_EXTRACT = new ExtractSearchStateFunction();

            @Override
            public final SearchState invoke(ApiResponse it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getSearchState();
            }

            ExtractSearchStateFunction() {
                super(1);
            }
        }
    }

    /**
     * A function reference bound to a presenter. The receiver passed to the constructor is what
     * invoke calls handleRecentSearch on.
     */
    private static final class RecentSearchHandler extends FunctionReferenceImpl implements Function1 {
        RecentSearchHandler(Object object) {
            super(1, object, SearchPagePresenter.class, "handleRecentSearch", "handleRecentSearch(Ljava/lang/String;)V", 0);
        }

        @Override
        public Object invoke(Object p1) {
            // The argument must be a String or null, or the cast fails.
            onRecentSearch((String) p1);
            return Unit.INSTANCE;
        }

        public final void onRecentSearch(String p1) {
            ((SearchPagePresenter) this.receiver).handleRecentSearch(p1);
        }
    }

    /**
     * A shared stateless callback for SearchBuilder.loadSearch. It posts the same event as
     * postSearchDataUpdate without needing a presenter instance.
     */
    private static final class SearchDataPoster extends Lambda implements Function1 {
        public static final SearchDataPoster INSTANCE = new SearchDataPoster();

        public final void post(SearchData searchData) {
            Intrinsics.checkNotNullParameter(searchData, "searchData");
            EventBus.getInstance().dispatch(new SearchDataUpdateEvent(searchData));
        }

        SearchDataPoster() {
            super(1);
        }

        @Override
        public Object invoke(Object searchData) {
            post((SearchData) searchData);
            return Unit.INSTANCE;
        }
    }
}
