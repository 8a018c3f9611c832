package app.calendar;

import api.model.AirBestPrices;
import api.model.AirBestPricesReply;
import api.model.BestPrices;

import app.booking.LowFareCalendarData;
import app.config2.AppDataStore;
import app.util.TimeUtilsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;

/**
 * The low fares of the dates calendar: the day its request starts from, the fares of a reply by
 * day, and the footer text of a chosen day's fare.
 */
public final class CalendarDialogUtils {

    private CalendarDialogUtils() {
    }

    /**
     * The day the calendar request starts from: once a round trip's departure is chosen and the
     * fares asked are not the best of each day, that departure (the reply then prices the return
     * days); otherwise the first day that can be chosen.
     */
    public static final Calendar buildCalendar(Date minDate, String tripType, Date departureDate, boolean exactMatch) {
        Intrinsics.checkNotNullParameter(tripType, "tripType");
        long min = TimeUtilsKt.startOfDay(minDate != null ? minDate.getTime() : System.currentTimeMillis()).getTimeInMillis();
        if (Intrinsics.areEqual(tripType, "R") && !exactMatch && departureDate != null && departureDate.getTime() >= min) {
            return TimeUtilsKt.startOfDay(departureDate.getTime());
        }
        return TimeUtilsKt.startOfDay(min);
    }

    /**
     * One fare a day from the reply: a round trip priced around a chosen departure shows each fare
     * on its return day, every other search on its departure day. The price label is the
     * currency of the fares.
     */
    public static final LowFareCalendarData buildLowFareData(String tripType, AirBestPricesReply reply, boolean exactMatch) {
        Intrinsics.checkNotNullParameter(tripType, "tripType");
        boolean byReturn = Intrinsics.areEqual(tripType, "R") && !exactMatch;
        List<LowFareCalendarData.DayFare> fares = new ArrayList<>();
        String currency = "";
        List<AirBestPrices> data = reply != null ? reply.getData() : null;
        if (data != null) {
            for (AirBestPrices bestPrices : data) {
                LocalDate day = byReturn && bestPrices.getReturnDate() != null ? bestPrices.getReturnDate() : bestPrices.getDepartureDate();
                BestPrices prices = bestPrices.getPrices();
                if (day == null || prices == null || prices.getTotalPrice() == null || prices.getTotalPrice().getValue() == null) {
                    continue;
                }
                if (prices.getTotalPrice().getCurrencyCode() != null) {
                    currency = prices.getTotalPrice().getCurrencyCode();
                }
                long date = TimeUtilsKt.startOfDay(day.toDate().getTime()).getTimeInMillis();
                long miles = prices.getMilesPrice() != null ? prices.getMilesPrice() : 0L;
                fares.add(new LowFareCalendarData.DayFare(date, prices.getTotalPrice().getValue(), miles));
            }
        }
        return new LowFareCalendarData(fares, currency, tripType, !byReturn);
    }

    /**
     * The footer text of the fare of date's day: "price" gives the currency and the amount,
     * "miles" the miles and the miles label. Empty without instant search, a date or a fare.
     */
    public static final String formatFareLabel(String kind, boolean instantSearchEnabled, Date date, LowFareCalendarData data) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        if (!instantSearchEnabled || date == null || data == null) {
            return "";
        }
        LowFareCalendarData.DayFare fare = data.fareOn(TimeUtilsKt.startOfDay(date.getTime()).getTimeInMillis());
        if (fare == null) {
            return "";
        }
        if (Intrinsics.areEqual(kind, "miles")) {
            return fare.getMiles() > 0 ? fare.getMiles() + " " + AppDataStore.shared.getLabel("tx_merci_miles") : "";
        }
        return (data.getPriceLabel() + " " + fare.getAmount()).trim();
    }
}
