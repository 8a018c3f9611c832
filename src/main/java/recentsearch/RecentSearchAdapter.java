/*
 * Shows a list of stored searches, one row each, held by reference as the caller passed it.
 * onCreateViewHolder inflates and styles a two-line row, and onBindViewHolder fills it from route
 * and dates. Those two helpers switch on whether the search is multi-city (trip type "M"). Each
 * row's click handler captures the search that was bound to it.
 */
package recentsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SimpleRowBinding;
import app.booking.MultiCitySegment;
import app.booking.SearchData;
import app.style.TextStyler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The rows of the recent-search dialog: the route of each stored search (each leg of a multi-city
 * one) over its dates and number of travellers. A tap hands the search to onSearchSelected.
 */
public final class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder> {
    /**
     * Used only to apply the text styles; the inflater takes the parent's context instead.
     */
    private final Context context;
    private final ArrayList<SearchData> searches;
    private final Function1<SearchData, Unit> onSearchSelected;

    public RecentSearchAdapter(Context context, ArrayList<SearchData> searches, Function1<SearchData, Unit> onSearchSelected) {
        Intrinsics.checkNotNullParameter(searches, "searches");
        Intrinsics.checkNotNullParameter(onSearchSelected, "onSearchSelected");
        this.context = context;
        this.searches = searches;
        this.onSearchSelected = onSearchSelected;
    }

    @Override
    public RecentSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; attaching it here as
        // well would fail when the view is added.
        SimpleRowBinding binding = SimpleRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        TextStyler.applyStyle(binding.titleText, "list3ItemText", context);
        TextStyler.applyStyle(binding.subtitleText, "searchContent2", context);
        return new RecentSearchViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecentSearchViewHolder holder, int position) {
        SearchData search = searches.get(position);
        holder.binding.titleText.setText(route(search));
        // The subtitle reads as the dates, a middle dot, then the total traveller count, for
        // example "dates · 2".
        holder.binding.subtitleText.setText(dates(search) + " · " + search.getPaxData().getTotalCount());
        // The listener is set again on every bind because holders are recycled. Capturing the
        // search rather than the position ties the tap to what the row shows.
        holder.itemView.setOnClickListener(view -> onSearchSelected.invoke(search));
    }

    @Override
    public int getItemCount() {
        return searches.size();
    }

    private static boolean isMultiCity(SearchData search) {
        // Any other type, including null, counts as a single-route search.
        return Intrinsics.areEqual(search.getTripData().getSelectedTrip().getType(), "M");
    }

    private static String route(SearchData search) {
        if (!isMultiCity(search)) {
            return search.getAirportData().getOrigin() + " - " + search.getAirportData().getDestination();
        }
        // Legs are joined with ", ", so legs AAA to BBB and BBB to CCC give "AAA - BBB, BBB -
        // CCC".
        StringBuilder legs = new StringBuilder();
        for (MultiCitySegment leg : search.getMultiCityList()) {
            if (legs.length() > 0) {
                legs.append(", ");
            }
            legs.append(leg.getDepartureCodeHint()).append(" - ").append(leg.getArrivalCodeHint());
        }
        return legs.toString();
    }

    private static String dates(SearchData search) {
        if (isMultiCity(search)) {
            // Only the first entry of the first leg's comma-separated travel dates is shown, so
            // "d1,d2" gives "d1". An empty leg list gives an empty date, and the subtitle then
            // starts with " · ".
            return search.getMultiCityList().isEmpty() ? "" : search.getMultiCityList().get(0).getTravelDates().split(",")[0];
        }
        // The pattern uses the device locale, so month abbreviations follow the phone's language.
        // Departure and return are read as epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String departure = format.format(new Date(search.getCalendarData().getDepartureDate()));
        // Only a "R" trip type adds the return date after a dash; every other type shows the
        // departure alone.
        return Intrinsics.areEqual(search.getCalendarData().getTripType(), "R")
                ? departure + " - " + format.format(new Date(search.getCalendarData().getReturnDate()))
                : departure;
    }

    /**
     * Keeps the binding so onBindViewHolder reaches both text views without looking them up again.
     */
    static final class RecentSearchViewHolder extends RecyclerView.ViewHolder {
        final SimpleRowBinding binding;

        RecentSearchViewHolder(SimpleRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
