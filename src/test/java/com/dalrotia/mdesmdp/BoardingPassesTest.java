package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.boardingpass.BoardingPassDetailsFragment;
import app.boardingpass.view.BoardingPassView;
import app.boardingpass2.BoardingPassFragment;
import app.boardingpass2.PastBoardingPassFragment;
import app.boardingpass2.UpcomingBoardingPassFragment;
import app.callbacks.SelectionListener;
import app.ids.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The boarding passes: the upcoming and past lists from the passes the check-in page stored, and
 * a pass's details with its barcode drawn from the pass data.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardingPassesTest extends TripScreens {

    /** A 1x1 PNG, as the check-in page hands the barcode on. */
    private static final String BARCODE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** The pass's flight day and time as the check-in page writes them, e.g. "10Mar2030" and "10Mar2030 0900". */
    private static String day(long departure, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(departure));
    }

    private static String flight(String id, String from, String to, long departure, String number) {
        return "{\"flightID\":\"" + id + "\",\"departureLocationIATA\":\"" + from + "\",\"arrivalLocationIATA\":\"" + to + "\","
                + "\"date\":\"" + day(departure, "ddMMMyyyy") + "\",\"departureInMillis\":" + departure + ",\"pnr\":\"TRP101\",\"paxIDLength\":1,"
                + "\"paxIDs\":[{\"passengerId\":\"PT1\",\"paxId\":\"PT1\",\"flightId\":\"" + id + "\",\"firstName\":\"CLAIRE\","
                + "\"lastName\":\"MARTIN\",\"origin\":\"" + from + "\",\"destination\":\"" + to + "\",\"departureAirport\":\"" + from
                + "\",\"arrivalAirport\":\"" + to + "\",\"departureDate\":\"" + day(departure, "ddMMMyyyy HHmm") + "\",\"flightNumber\":\"" + number
                + "\",\"seat\":\"12A\",\"pnr\":\"TRP101\",\"barcodeImage\":\"" + BARCODE + "\"}]}";
    }

    @Test
    public void storedPassesAreListedAndAPassShowsItsBarcode() {
        // An upcoming flight a month ahead, whichever day the test runs, and a past one.
        write("DB_SSCI_BOARDINGPASS", "[" + flight("F1", "CDG", "LHR", System.currentTimeMillis() + 30 * 86400000L, "ZZ2101") + ","
                + flight("F0", "NCE", "AMS", 1714630000000L, "ZZ2201") + "]");
        BoardingPassFragment page = show(BoardingPassFragment.Factory.create(new NoCallbacks()));
        UpcomingBoardingPassFragment upcoming = waitFor(() -> child(page, UpcomingBoardingPassFragment.class));
        PastBoardingPassFragment past = waitFor(() -> child(page, PastBoardingPassFragment.class));
        RecyclerView upcomingList = list(upcoming.requireView(), 1);
        list(past.requireView(), 1);

        upcomingList.measure(0, 0);
        upcomingList.layout(0, 0, 1000, 2000);
        upcomingList.getChildAt(0).performClick();
        android.os.Bundle details = navigationTo("BOARDING_PASS_DETAILS").getBundle();

        BoardingPassDetailsFragment pass = BoardingPassDetailsFragment.FACTORY.newInstance(new NoCallbacks(), new Selections());
        pass.setArguments(details);
        show(pass);
        BoardingPassView view = waitFor(() -> find(pass.requireView(), BoardingPassView.class));
        android.widget.TextView flightNum = view.findViewById(ViewIds.flightNum);
        android.widget.TextView seatNum = view.findViewById(ViewIds.seatNum);
        android.widget.ImageView barcode = view.findViewById(ViewIds.barcodeImage);
        assertEquals("ZZ2101", flightNum.getText().toString());
        assertEquals("12A", seatNum.getText().toString());
        assertTrue(barcode.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    private static final class Selections implements SelectionListener {
        @Override
        public void onAction(String source, String destination) {
        }
    }

    /** The tab's list once it holds the count of flights. */
    private static RecyclerView list(View tab, int count) {
        RecyclerView list = waitFor(() -> find(tab, RecyclerView.class));
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getVisibility() == View.VISIBLE);
        return list;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
