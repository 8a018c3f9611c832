package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cabin.CabinDialogFragment;

import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uikit.counterview.CounterView;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Passengers and cabin on the search page: the cabin sheet lists the app data's cabins and returns
 * the one picked; the passenger counters keep one adult at least, no more infants than adults and
 * nine travellers at most.
 */
public class SearchCabinAndPassengersTest extends ShellTest {

    @Test
    public void theCabinSheetListsTheCabinsAndTheCountersKeepTheirLimits() throws Exception {
        MainActivity main = SearchPages.bookPage("tx_merci_text_tt_round_trip");
        FieldSelector cabin = main.findViewById(R.id.cabinSelector);
        cabin.performClick();
        SearchPages.idle();
        RecyclerView cabins = ((CabinDialogFragment) main.getSupportFragmentManager().findFragmentByTag("cabin_dialog")).getCabinListView();
        List<String> names = new ArrayList<>();
        RecyclerView.ViewHolder last = null;
        for (int i = 0; i < cabins.getAdapter().getItemCount(); i++) {
            last = cabins.getAdapter().createViewHolder(cabins, 0);
            cabins.getAdapter().bindViewHolder(last, i);
            names.add(((TextView) last.itemView.findViewById(R.id.cabinText)).getText().toString());
        }
        assertEquals(List.of("Economy", "Business", "First"), names);
        last.itemView.performClick();
        SearchPages.idle();
        assertEquals("First", cabin.getFieldSelectorText().getText().toString());

        FieldSelector passengers = main.findViewById(R.id.passengerSelector);
        List<CounterView> views = SearchPages.openPassengerCounters(main);
        views.get(0).getMinusButtonView().performClick();
        for (int i = 0; i < 10; i++) {
            views.get(0).getPlusButtonView().performClick();
        }
        views.get(1).getPlusButtonView().performClick();
        SearchPages.confirmPassengers();
        assertEquals("9 Adults", passengers.getFieldSelectorText().getText().toString());

        // No more infants than adults, whichever count changes: with two of each, two adults stay.
        views = SearchPages.openPassengerCounters(main);
        for (int i = 0; i < 7; i++) {
            views.get(0).getMinusButtonView().performClick();
        }
        for (int i = 0; i < 3; i++) {
            views.get(2).getPlusButtonView().performClick();
        }
        views.get(0).getMinusButtonView().performClick();
        SearchPages.confirmPassengers();
        assertEquals("2 Adults, 2 Infants", passengers.getFieldSelectorText().getText().toString());
    }
}
