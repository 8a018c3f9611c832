/*
 * Reads a miles-expiry response into a pair of the expiring points text and the expiry date split
 * into day, short month name and year. getShortMonthName turns the two-digit month into its name,
 * and checked exceptions leave unchecked through rethrow.
 */
package app.rewards;

import app.analytics4.AppUtils;
import app.model2.DateObject;
import app.util.StringUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ExpiryDateParser {
    public static final ExpiryDateParser INSTANCE =  new ExpiryDateParser();
    private static final SimpleDateFormat dateFormat =  new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    private static final SimpleDateFormat dayFormat =  new SimpleDateFormat("dd", Locale.ENGLISH);
    private static final SimpleDateFormat monthFormat =   new SimpleDateFormat("MM", Locale.ENGLISH);
    private static final SimpleDateFormat yearFormat =   new SimpleDateFormat("yyyy", Locale.ENGLISH);

    private ExpiryDateParser() {
    }

    public final String getShortMonthName(String numericMonth) {
        Intrinsics.checkNotNullParameter(numericMonth, "numericMonth");
        String[] shortMonths = new DateFormatSymbols().getShortMonths();
        // "03" gives index 2, the third short name in the default locale; "00" or "13" falls
        // outside the array and throws.
        int monthIndex = StringUtils.toIntOrZero(numericMonth) - 1;
        Intrinsics.checkNotNullExpressionValue(shortMonths[monthIndex], "DateFormatSymbols().shortMonths[monthIndex]");
        return shortMonths[monthIndex];
    }
    /**
     * Returns ("", empty DateObject) unless status is "OK" and expirePoints is not empty (a member
     * without expiring miles). Otherwise expireYear must start with eight yyyyMMdd digits. Anything
     * after them is ignored, and a shorter value throws.
     */
    public final Pair<String, DateObject> parseExpiryPoints(String response) {
        try {
            Intrinsics.checkNotNullParameter(response, "response");
            // Second value of the default pair, returned as is when the expiry fields are not
            // read.
            DateObject dtObject =new DateObject(null,null,null,7, null) ;

            Pair pair = new Pair("", dtObject);
            JSONObject data = AppUtils.toJsonObjectWithDefaults(response,null, 1, null);
            // A missing "status" or "expirePoints" key makes getString throw JSONException, which
            // escapes through rethrow instead of yielding the default pair.
            if (Intrinsics.areEqual(data.getString("status"), "OK") && !data.getString("expirePoints").isEmpty()) {
               String points = data.getString("expirePoints");
                Date dateObj = dateFormat.parse(data.getString("expireYear").substring(0, 8));
                // Day and year keep their formatted digits, e.g. "05" and a four-digit year, while
                // the month becomes a short name such as "Mar".
                String day = dayFormat.format(dateObj);
                Intrinsics.checkNotNullExpressionValue(day, "dateFormatter.format(dateObj)");
                String month = monthFormat.format(dateObj);
                Intrinsics.checkNotNullExpressionValue(month, "monthFormatter.format(dateObj)");
                String monthString = getShortMonthName(month);
                String year = yearFormat.format(dateObj);
                Intrinsics.checkNotNullExpressionValue(year, "yearFormatter.format(dateObj)");
                DateObject expiryDate = new DateObject(day, monthString, year);
                dtObject = expiryDate;
                // The points text is passed on as the response gives it, unparsed.
                pair = new Pair(points, dtObject);
            }
            return pair;
        } catch (Throwable thrown) {
            // rethrow never returns; its RuntimeException return type only lets this be written as
            // a throw.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
