package com.dalrotia.mdesmdp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.calendar.CalendarDialogFragment;
import app.callbacks.DialogCallbacks;
import app.util.TimeUtilsKt;

import com.dalrotia.mdp.calendarkit.calendar.CalendarCellView;
import com.dalrotia.mdp.calendarkit.calendar.CalendarPickerView;
import com.dalrotia.mdp.calendarkit.calendar.MonthCellDescriptor;

import com.dalrotia.mdesmdp.R;

import eventbus.EventBus;

import events.FragmentNavigationEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.dalrotia.mdp.uikit.airportselector.AirportSelector;


/** Helpers of the search part's tests: a page shown in an activity as the app shows it, waits, picks. */
final class SearchPages {

    private SearchPages() {
    }

    /** The callbacks FlowNavigator hands the pages it opens (the profile pages' helpers'). */
    static final DialogCallbacks CALLBACKS = ProfilePages.CALLBACKS;

    static AppCompatActivity show(Fragment page) {
        return ProfilePages.show(page);
    }

    /** The search page as FlowNavigator opens it, once it shows its search, on the trip type's tab. */
    static AppCompatActivity showSearchPage(String tripTypeLabel) throws InterruptedException {
        AppCompatActivity activity = show(searchpage.SearchPageFragment.Companion.newInstance(CALLBACKS));
        com.dalrotia.mdp.uikit.fieldselector.FieldSelector passengers = activity.findViewById(R.id.passengerSelector);
        if (!await(() -> passengers.getFieldSelectorText().getText().length() > 0)) {
            throw new AssertionError("the search page shows no search");
        }
        clickTab(activity.findViewById(R.id.tabView), app.config2.AppDataStore.shared.getLabel(tripTypeLabel));
        return activity;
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

    /** Records the navigation events posted on the app's bus. */
    public static final class Navigation {
        FragmentNavigationEvent last;

        Navigation() {
            EventBus.getInstance().register(this);
        }

        /** The pages asked for (a logged-in member's trips are handed on by such events too). */
        public void onEvent(FragmentNavigationEvent event) {
            if (event.getTo().equals("WEB_VIEW")) {
                last = event;
            }
        }

        void stop() {
            EventBus.getInstance().unregister(this);
        }
    }
}
