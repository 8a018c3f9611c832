package com.dalrotia.mdesmdp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.calendar.CalendarDialogFragment;
import app.config2.AppDataStore;
import app.util.TimeUtilsKt;

import com.dalrotia.mdp.calendarkit.calendar.CalendarCellView;
import com.dalrotia.mdp.calendarkit.calendar.CalendarPickerView;
import com.dalrotia.mdp.calendarkit.calendar.MonthCellDescriptor;

import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.dalrotia.mdp.uikit.airportselector.AirportSelector;

import searchpage.SearchPageFragment;


/** Helpers of the search part's tests: the search page reached by taps, waits, picks. */
final class SearchPages {

    private SearchPages() {
    }

    /**
     * The search page as a user reaches it: the app launched with the shipped data, "Book" tapped
     * on the bottom bar; once the page shows its search, on the trip type's tab.
     */
    static MainActivity bookPage(String tripTypeLabel) throws InterruptedException {
        return book(ShellSupport.launchToMain(null), tripTypeLabel);
    }

    /** Taps "Book" on the main screen's bottom bar; the search page once it shows its search, on the trip type's tab. */
    static MainActivity book(MainActivity main, String tripTypeLabel) throws InterruptedException {
        ShellSupport.tap(main.binding.bottomBar, "Book");
        FieldSelector[] passengers = new FieldSelector[1];
        if (!await(() -> ShellSupport.shown(main) instanceof SearchPageFragment
                && (passengers[0] = main.findViewById(R.id.passengerSelector)) != null
                && passengers[0].getFieldSelectorText().getText().length() > 0)) {
            throw new AssertionError("the search page shows no search");
        }
        clickTab(main.findViewById(R.id.tabView), AppDataStore.shared.getLabel(tripTypeLabel));
        return main;
    }

    static void idle() {
        ProfilePages.idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        return ProfilePages.await(condition);
    }

    /** Picks the route's departure and arrival in the airport list, by the airports' names. */
    static void pickRoute(AppCompatActivity activity, AirportSelector route, String departure, String arrival) {
        route.getDepartureContainer().performClick();
        idle();
        pickAirport(activity, departure);
        route.getArrivalContainer().performClick();
        idle();
        pickAirport(activity, arrival);
    }

    /** Picks the entry of the open airport list whose text starts with the airport's name. */
    static void pickAirport(AppCompatActivity activity, String name) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("airport_codes");
        ListView list = dialog.requireView().findViewById(R.id.autoCompleteList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().startsWith(name)) {
                View row = list.getAdapter().getView(i, null, list);
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no airport " + name);
    }

    /** The views of a type under root, depth first. */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Taps the tab whose title is the label. */
    static void clickTab(View tabs, String title) {
        for (TextView text : find(tabs, TextView.class)) {
            if (title.equals(text.getText().toString())) {
                ((View) text.getParent()).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Taps the day of the open dates calendar, days from today. */
    static long tapDay(AppCompatActivity activity, int daysFromToday) {
        dayCell(activity, daysFromToday).performClick();
        idle();
        return TimeUtilsKt.startOfDay(System.currentTimeMillis() + daysFromToday * 86400000L).getTimeInMillis();
    }

    /**
     * Taps the days (days from today) in the open dates calendar, then Done where instant search
     * keeps it open; returns the days tapped as times.
     */
    static long[] pickDays(AppCompatActivity activity, int... daysFromToday) throws InterruptedException {
        long[] days = new long[daysFromToday.length];
        for (int i = 0; i < days.length; i++) {
            days[i] = tapDay(activity, daysFromToday[i]);
        }
        // The calendar hands its dates on half a second after the last tap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        CalendarDialogFragment calendar = (CalendarDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("calendar_dialog");
        if (calendar != null) {
            calendar.getDoneButton().performClick();
        }
        if (!await(() -> activity.getSupportFragmentManager().findFragmentByTag("calendar_dialog") == null)) {
            throw new AssertionError("the calendar stays open");
        }
        return days;
    }

    /** The cell of the day of the open dates calendar, days from today, as the calendar shows it now. */
    static CalendarCellView dayCell(AppCompatActivity activity, int daysFromToday) {
        CalendarDialogFragment calendar = (CalendarDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("calendar_dialog");
        CalendarPickerView picker = calendar.getCalendarPickerView();
        long day = TimeUtilsKt.startOfDay(System.currentTimeMillis() + daysFromToday * 86400000L).getTimeInMillis();
        ListAdapter months = picker.getAdapter();
        for (int i = 0; i < months.getCount(); i++) {
            for (CalendarCellView cell : find(months.getView(i, null, picker), CalendarCellView.class)) {
                MonthCellDescriptor descriptor = (MonthCellDescriptor) cell.getTag();
                if (descriptor != null && descriptor.isCurrentMonth() && descriptor.getDate().getTime() == day) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no day " + daysFromToday);
    }

    /** Picks the cabin at this place of the sheet the cabin field opens. */
    static void pickCabin(AppCompatActivity activity, int index) {
        activity.findViewById(R.id.cabinSelector).performClick();
        idle();
        androidx.recyclerview.widget.RecyclerView cabins = ((app.cabin.CabinDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("cabin_dialog")).getCabinListView();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = cabins.getAdapter().createViewHolder(cabins, 0);
        cabins.getAdapter().bindViewHolder(row, index);
        row.itemView.performClick();
        idle();
    }

    /** Opens the search page's passenger counters (one a passenger type). */
    static List<com.dalrotia.mdp.uikit.counterview.CounterView> openPassengerCounters(AppCompatActivity activity) {
        activity.findViewById(R.id.passengerSelector).performClick();
        idle();
        android.app.Dialog counters = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return find(counters.getWindow().getDecorView(), com.dalrotia.mdp.uikit.counterview.CounterView.class);
    }

    /** Confirms the open passenger counters. */
    static void confirmPassengers() {
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The text of the latest toast, which the main screen's theme shows in a view of its own. */
    static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast != null && toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Taps Search: the booking page the search opens. */
    static Intent search(MainActivity main) {
        main.findViewById(R.id.searchButton).performClick();
        return ShellSupport.nextStarted(main);
    }

    /** The booking page's query, each entry between "&"s. */
    static String query(Intent page) {
        return "&" + page.getStringExtra("WV_REQ_PARAMS") + "&";
    }
}
