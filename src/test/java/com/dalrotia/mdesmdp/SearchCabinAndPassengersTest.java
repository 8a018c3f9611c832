package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.cabin.CabinDialogFragment;

import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdp.uikit.counterview.CounterView;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Passengers and cabin on the search page: the cabin sheet lists the app data's cabins and returns
 * the one picked; the passenger counters keep one adult at least and nine travellers at most.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCabinAndPassengersTest {

    @Test
    public void theCabinSheetListsTheCabinsAndReturnsThePickedOne() throws Exception {
        AppCompatActivity activity = SearchPages.showSearchPage("tx_merci_text_tt_round_trip");
        FieldSelector cabin = activity.findViewById(R.id.cabinSelector);
        cabin.performClick();
        SearchPages.idle();
        RecyclerView cabins = ((CabinDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("cabin_dialog")).getCabinListView();
        List<String> names = new ArrayList<>();
        RecyclerView.ViewHolder first = null;
        for (int i = 0; i < cabins.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = cabins.getAdapter().createViewHolder(cabins, 0);
            cabins.getAdapter().bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.cabinText)).getText().toString());
            first = row;
        }
        assertEquals(List.of("Economy", "Business", "First"), names);
        first.itemView.performClick();
        SearchPages.idle();
        assertEquals("First", cabin.getFieldSelectorText().getText().toString());
    }

    @Test
    public void theCountersKeepOneAdultAndNineTravellersAtMost() throws Exception {
        AppCompatActivity activity = SearchPages.showSearchPage("tx_merci_text_tt_round_trip");
        FieldSelector passengers = activity.findViewById(R.id.passengerSelector);
        List<CounterView> views = SearchPages.openPassengerCounters(activity);
        views.get(0).getMinusButtonView().performClick();
        for (int i = 0; i < 10; i++) {
            views.get(0).getPlusButtonView().performClick();
        }
        views.get(1).getPlusButtonView().performClick();
        SearchPages.confirmPassengers();
        assertEquals("9 Adults", passengers.getFieldSelectorText().getText().toString());
    }
}
