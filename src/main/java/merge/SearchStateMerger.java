/*
 * Folds flight-search actions into a new SearchState built from three parts: the search data, a
 * loading flag and an update flag. Actions carrying whole data or a single flag rebuild the state
 * from the current parts, and reset-style actions return a fresh default. Any other handled action
 * edits one part of a copy of the data and sets the update flag. An out-of-range index or an
 * unhandled action returns the current state as is.
 */
package merge;

import app.state.SearchState;

import org.rekotlin.Action;
import actions.AirportIndexEvent;
import actions.AirportSelectedEvent;
import actions.ArrivalUpdateEvent;
import actions.ClearAllDataEvent;
import actions.ClearFlowEvent;
import actions.DateRangeIndexEvent;
import actions.DateRangeUpdateEvent;
import actions.DefaultDateEvent;
import actions.DefaultEvent;
import actions.DepartureArrivalEvent;
import actions.DepartureUpdateEvent;
import actions.LoadingFlagEvent;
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
import app.booking.AirportData;
import app.booking.CalendarData;
import app.booking.MultiCitySegment;
import app.booking.PaxData;
import app.booking.SearchData;
import app.booking.TabViewObject;
import app.search.SearchManagement;
import events.SearchDataEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Folds an action into the flight search part of the root state.
 */
public final class SearchStateMerger {

    private SearchStateMerger() {
    }

    public static SearchState merge(Action action, SearchState state) {
        // A null state is treated as the default one, so the first action folds into a fresh
        // SearchState rather than failing.
        SearchState current = state != null ? state : new SearchState();
        // Whole search data: set as it is, or as an update the search page acts on.
        if (action instanceof SearchDataSetEvent) {
            // Set-style events install the given data with the update flag cleared and loading
            // kept; only SearchDataUpdateEvent below raises the flag.
            return new SearchState(((SearchDataSetEvent) action).getSearchData(), current.isLoading(), false);
        }
        if (action instanceof SearchDataEvent) {
            return new SearchState(((SearchDataEvent) action).getSearchData(), current.isLoading(), false);
        }
        if (action instanceof SearchDataUpdateEvent) {
            return new SearchState(((SearchDataUpdateEvent) action).getSearchData(), current.isLoading(), true);
        }
        // Flags of the search in progress.
        if (action instanceof LoadingFlagEvent) {
            // Each flag event changes one flag and carries the other parts over; SearchStartEvent
            // always turns loading on.
            return new SearchState(current.getSearchData(), ((LoadingFlagEvent) action).isLoading(), current.shouldUpdate());
        }
        if (action instanceof SearchStartEvent) {
            return new SearchState(current.getSearchData(), true, current.shouldUpdate());
        }
        if (action instanceof TriggerSearchEvent) {
            return new SearchState(current.getSearchData(), current.isLoading(), ((TriggerSearchEvent) action).getShouldUpdate());
        }
        if (action instanceof ClearFlowEvent) {
            // Ending a flow keeps the search data but clears both flags.
            return new SearchState(current.getSearchData(), false, false);
        }
        // Any of these four actions discards all search data and flags.
        if (action instanceof ResetEvent || action instanceof ResetSearchEvent || action instanceof ClearAllDataEvent || action instanceof DefaultEvent) {
            return new SearchState();
        }
        // One part of the search data changes, which the search page shows; the rest is kept in a copy.
        SearchData data = current.getSearchData().deepCopy();
        // Edits below go to the copy only, leaving current's data untouched, and any branch that
        // returns current drops the copy. Both route events replace the whole AirportData, origin
        // and destination at once.
        if (action instanceof DepartureArrivalEvent) {
            DepartureArrivalEvent event = (DepartureArrivalEvent) action;
            data.setAirportData(new AirportData(event.getDepartureCode(), event.getArrivalCode()));
        } else if (action instanceof SearchRouteEvent) {
            SearchRouteEvent event = (SearchRouteEvent) action;
            data.setAirportData(new AirportData(event.getDepartureCode(), event.getArrivalCode()));
        } else if (action instanceof AirportSelectedEvent) {
            // Only the destination changes here; the origin in the copied AirportData stays.
            data.getAirportData().setDestination(((AirportSelectedEvent) action).getAirportCode());
        } else if (action instanceof AirportIndexEvent) {
            // The airport picked on one side of the route: 0 the departure, 1 the arrival.
            AirportIndexEvent event = (AirportIndexEvent) action;
            // Any index other than 0 goes to the destination, not just 1: e.g. 2 or -1 also sets
            // the arrival.
            if (event.getSelectedIndex() == 0) {
                data.getAirportData().setOrigin(event.getAirportCode());
            } else {
                data.getAirportData().setDestination(event.getAirportCode());
            }
        } else if (action instanceof TabViewEvent) {
            // A chosen tab sets the trip type in the selected trip, the cabin data and the
            // calendar, so the three stay in step; calendar dates are kept.
            TabViewObject tab = ((TabViewEvent) action).getTabViewObject();
            data.getTripData().setSelectedTrip(tab);
            data.getCabinData().setSelectedTripType(tab.getType());
            data.setCalendarData(withTripType(data.getCalendarData(), tab.getType()));
        } else if (action instanceof SelectedIndexEvent) {
            int index = ((SelectedIndexEvent) action).getIndex();
            ArrayList<TabViewObject> tabs = data.getTripData().getTripTypeList();
            // No trip type list, or an index outside it, leaves the state unchanged without
            // raising the update flag.
            if (tabs == null || index < 0 || index >= tabs.size()) {
                return current;
            }
            data.getTripData().setSelectedTrip(tabs.get(index));
            data.getCabinData().setSelectedTripType(tabs.get(index).getType());
            data.setCalendarData(withTripType(data.getCalendarData(), tabs.get(index).getType()));
        } else if (action instanceof DefaultDateEvent) {
            // The default return is returnDayRange days after departure, within the sales window.
            DefaultDateEvent event = (DefaultDateEvent) action;
            // The L literal makes the product long, and the result is capped at salesDateTill.
            // E.g. from 0 ms with a range of 3 days gives 259,200,000, but a till of 100,000,000
            // caps the return there. The departure becomes salesDateFrom.
            long returnDate = Math.min(event.getSalesDateFrom() + event.getReturnDayRange() * 86400000L, event.getSalesDateTill());
            data.setCalendarData(new CalendarData(data.getCalendarData().getTripType(), event.getSalesDateFrom(), returnDate));
        } else if (action instanceof DateRangeUpdateEvent) {
            DateRangeUpdateEvent event = (DateRangeUpdateEvent) action;
            // Departure and return become the window's bounds; the trip type is kept.
            data.setCalendarData(new CalendarData(data.getCalendarData().getTripType(), event.getSalesDateFrom(), event.getSalesDateTill()));
        } else if (action instanceof PaxListEvent) {
            data.setPaxData(new PaxData(((PaxListEvent) action).getPaxList()));
        } else if (action instanceof PaymentSelectionEvent) {
            PaymentSelectionEvent event = (PaymentSelectionEvent) action;
            // Pay-with-miles, country code and payment object are set together from one event.
            data.setPayWithMilesChecked(event.getPayWithMiles());
            data.getPaymentMethodData().setCountryCode(event.getCountryCode());
            data.getPaymentMethodData().setSelectedPaymentObject(event.getSelectedPaymentObject());
        } else if (action instanceof DepartureUpdateEvent) {
            DepartureUpdateEvent event = (DepartureUpdateEvent) action;
            // An out-of-range position leaves the state unchanged. Otherwise only the departure
            // side changes: its hint becomes the code itself and its city is looked up, with
            // arrival and dates kept.
            MultiCitySegment s = segment(data, event.getPosition());
            if (s == null) {
                return current;
            }
            setSegment(data, event.getPosition(), new MultiCitySegment(event.getDepartureCode(), cityOf(event.getDepartureCode()), s.getArrivalCode(), s.getArrivalCity(), event.getDepartureCode(), s.getArrivalCodeHint(), s.getTravelDates()));
        } else if (action instanceof ArrivalUpdateEvent) {
            ArrivalUpdateEvent event = (ArrivalUpdateEvent) action;
            MultiCitySegment s = segment(data, event.getPosition());
            if (s == null) {
                return current;
            }
            // Mirror of the departure update: the arrival code, city and hint change, and the rest
            // of the segment is kept.
            setSegment(data, event.getPosition(), new MultiCitySegment(s.getDepartureCode(), s.getDepartureCity(), event.getArrivalCode(), cityOf(event.getArrivalCode()), s.getDepartureCodeHint(), event.getArrivalCode(), s.getTravelDates()));
        } else if (action instanceof SegmentRouteEvent) {
            SegmentRouteEvent event = (SegmentRouteEvent) action;
            MultiCitySegment s = segment(data, event.getIndex());
            if (s == null) {
                return current;
            }
            // Both ends of the segment change, each hint set to its code; travel dates are kept.
            setSegment(data, event.getIndex(), new MultiCitySegment(event.getDepartureCode(), cityOf(event.getDepartureCode()), event.getArrivalCode(), cityOf(event.getArrivalCode()), event.getDepartureCode(), event.getArrivalCode(), s.getTravelDates()));
        } else if (action instanceof DateRangeIndexEvent) {
            // A segment's travel date is kept as text, the way the multi-city list shows it: the
            // date, then its day of the week.
            DateRangeIndexEvent event = (DateRangeIndexEvent) action;
            MultiCitySegment s = segment(data, event.getIndex());
            if (s == null) {
                return current;
            }
            // Month and year are formatted in English but the weekday in the device's default
            // locale, joined by a comma without a space; both use the default time zone.
            String date = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(event.getStartDate()))
                    + "," + new SimpleDateFormat("EEE", Locale.getDefault()).format(new Date(event.getStartDate()));
            setSegment(data, event.getIndex(), new MultiCitySegment(s.getDepartureCode(), s.getDepartureCity(), s.getArrivalCode(), s.getArrivalCity(), s.getDepartureCodeHint(), s.getArrivalCodeHint(), date));
        } else {
            // Unhandled actions return current unchanged, dropping the copy.
            return current;
        }
        // Every handled part change keeps loading as it was and raises the update flag.
        return new SearchState(data, current.isLoading(), true);
    }

    /** The city name of an airport code, from the app data's airport list ("" when unknown). */
    private static String cityOf(String code) {
        String name = SearchManagement.INSTANCE.getAirportNames().get(code);
        return name != null ? name : "";
    }

    /**
     * Replaces only the trip type, keeping both dates.
     */
    private static CalendarData withTripType(CalendarData dates, String tripType) {
        return new CalendarData(tripType, dates.getDepartureDate(), dates.getReturnDate());
    }

    /** The multi-city segment at position, or null when there is none. */
    private static MultiCitySegment segment(SearchData data, int position) {
        // Callers return current when this is null, so setSegment is only reached with a valid
        // position.
        ArrayList<MultiCitySegment> segments = data.getMultiCityList();
        return position >= 0 && position < segments.size() ? segments.get(position) : null;
    }

    /**
     * Replaces the segment in the copy's list and records its position as the updated one. The
     * position must be in range, which every caller checks through segment first.
     */
    private static void setSegment(SearchData data, int position, MultiCitySegment segment) {
        data.getMultiCityList().set(position, segment);
        data.setMultiCityListUpdatedPosition(position);
    }
}
