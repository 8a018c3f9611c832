/*
 * Turns a loyalty-activity JSON response into a timeline grouped by month, then by day.
 * parseActivities first seeds an empty entry for every month of the requested range, in the
 * newest-first order from getMonthYearRange, so months without activity still show; it then files
 * each activity under its month and day as a miles entry, plus a tier entry when tier points are
 * not "0". LinkedHashMap keeps insertion order at both levels. Checked exceptions from parsing
 * leave unchecked through rethrow.
 */
package app.rewards;

import app.analytics4.AppUtils;
import app.config2.AppDataStore;
import app.model2.ActivityItem;
import app.model2.DateObject;
import app.model2.MilesActivityObject;
import app.model2.MonthKey;
import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class ActivityParser {
    public static final ActivityParser INSTANCE  = new ActivityParser();
    /**
     * Date strings are parsed by their first eight characters in this pattern; the three
     * formatters below pull the two-digit day, two-digit month and four-digit year back out of the
     * parsed Date.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    private static final SimpleDateFormat dayFormat =  new SimpleDateFormat("dd", Locale.ENGLISH);
    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.ENGLISH);
    private static final SimpleDateFormat yearFormat =  new SimpleDateFormat("yyyy", Locale.ENGLISH);

    private ActivityParser() {
    }



    public final String getShortMonthName(String numericMonth) {
        Intrinsics.checkNotNullParameter(numericMonth, "numericMonth");
        // Month 1 to 12 maps to index 0 to 11 of the default locale's short names, so "03" gives
        // index 2, "Mar" in English; a value giving 0 or above 12 falls outside the array and
        // throws. Names follow the default locale although the formatters use English.
        String monthName = new DateFormatSymbols().getShortMonths()[StringUtils.toIntOrZero(numericMonth) - 1];
        Intrinsics.checkNotNullExpressionValue(monthName, "DateFormatSymbols().shor\u2026cMonth.toIntOrZero() - 1]");
        return monthName;
    }

    // Lists the months from endDate back to startDate, newest first
    public final ArrayList<MonthKey> getMonthYearRange(Date startDate, Date endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        ArrayList<MonthKey> objects = new ArrayList<MonthKey>();
        String startMonth = monthFormat.format(startDate);
        String startYear = yearFormat.format(startDate);
        String endMonth = monthFormat.format(endDate);
        String endYear = yearFormat.format(endDate);
        Intrinsics.checkNotNullExpressionValue(endYear, "endYear");
        Intrinsics.checkNotNullExpressionValue(startYear, "startYear");
        // Only calendar years are compared, so the branch depends on how many year boundaries the
        // range crosses, not on its length.
        int yearDiff = StringUtils.toIntOrZero(endYear) - StringUtils.toIntOrZero(startYear);

        if (yearDiff != 0) {
            if (yearDiff != 1) {
                Intrinsics.checkNotNullExpressionValue(endMonth, "endMonth");
                for (int month = StringUtils.toIntOrZero(endMonth); month > 0; month--) {
                    objects.add(new MonthKey(getShortMonthName(String.valueOf(month)), endYear));
                }

                // Every year strictly between start and end adds all twelve months, December
                // first. Example: start month 11 of year Y, end month 2 of Y+2 gives Feb, Jan of
                // Y+2, twelve months of Y+1, then Dec, Nov of Y, 16 keys in all.
                int lastFullYear = StringUtils.toIntOrZero(endYear) - 1;
                int firstFullYear = StringUtils.toIntOrZero(startYear) + 1;
                for (int year = lastFullYear; year >= firstFullYear; year--) {
                    for (int month = 12; month > 0; month--) {
                        objects.add(new MonthKey(getShortMonthName(String.valueOf(month)), String.valueOf(year)));
                    }
                }

                Intrinsics.checkNotNullExpressionValue(startMonth, "startMonth");
                int firstMonth = StringUtils.toIntOrZero(startMonth);
                for (int month = 12; month >= firstMonth; month--) {
                    objects.add(new MonthKey(getShortMonthName(String.valueOf(month)), startYear));
                }
            } else {
                // Adjacent years: start month 11 and end month 2 of the next year give Feb, Jan,
                // Dec, Nov.
                Intrinsics.checkNotNullExpressionValue(endMonth, "endMonth");
                for (int month = StringUtils.toIntOrZero(endMonth); month > 0; month--) {
                    objects.add(new MonthKey(getShortMonthName(String.valueOf(month)), endYear));
                }

                Intrinsics.checkNotNullExpressionValue(startMonth, "startMonth");
                int firstMonth = StringUtils.toIntOrZero(startMonth);
                for (int month = 12; month >= firstMonth; month--) {
                    objects.add(new MonthKey(getShortMonthName(String.valueOf(month)), startYear));
                }
            }
        } else {
            Intrinsics.checkNotNullExpressionValue(endMonth, "endMonth");
            int lastMonth = StringUtils.toIntOrZero(endMonth);
            Intrinsics.checkNotNullExpressionValue(startMonth, "startMonth");
            int firstMonth = StringUtils.toIntOrZero(startMonth);
            // Same year: end month down to start month inclusive, so 5 and 3 give May, Apr, Mar;
            // an end month before the start month adds nothing.
            for (int month = lastMonth; month >= firstMonth; month--) {
                objects.add(new MonthKey(getShortMonthName(String.valueOf(month)), endYear));
            }
        }
        return objects;
    }


    public final LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>>
    parseActivities(String response, String fromDate, String toDate) {
        try {
            Intrinsics.checkNotNullParameter(response, "response");
            Intrinsics.checkNotNullParameter(fromDate, "fromDate");
            Intrinsics.checkNotNullParameter(toDate, "toDate");
            LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> activityMiles = new LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>>();
            // Anything after the eight yyyyMMdd characters is ignored; a shorter string throws
            // StringIndexOutOfBoundsException and an unparseable one ParseException.
            Date startDate = dateFormat.parse(fromDate.substring(0, 8));
            Date endDate = dateFormat.parse(toDate.substring(0, 8));

            for (MonthKey monthObj : getMonthYearRange(startDate, endDate)) {
                // Matching relies on MonthKey's equals and hashCode, as do the later lookups by
                // activity date.
                if(!activityMiles.containsKey(monthObj))
                    activityMiles.put(monthObj, new LinkedHashMap<>());
            }

            JSONObject activities = AppUtils.toJsonObjectWithDefaults(response, null, 1, null);
            // Any other status returns the seeded months with empty day maps; a missing "status"
            // key throws JSONException.
            if (Intrinsics.areEqual(activities.getString("status"), "OK")) {
                JSONArray activitiesListData = activities.getJSONArray("activities");
                int count = activitiesListData.length();

                // Activities are filed in response order, so within a month days appear in the
                // order of their first activity, not sorted by date.
                for (int i = 0; i < count; ++i) {
                    JSONObject activity = activitiesListData.getJSONObject(i);
                    ActivityItem parsedActivity =

                            new ActivityItem(null, null, null, null, null, null, null, null, 255, null);

                    if (activity.has("awardPoints"))
                       parsedActivity.setAwardPoints(activity.getString("awardPoints"));

                    if (activity.has("redeemedPoints"))
                        parsedActivity.setRedeemedPoints(activity.getString("redeemedPoints"));

                    if (activity.has("definition"))
                        parsedActivity.setDefinition(activity.getString("definition"));

                    if (activity.has("tierPoints"))
                        parsedActivity.setTierPoints(activity.getString("tierPoints"));

                    if (activity.has("operationType"))
                        parsedActivity.setOperationType(activity.getString("operationType"));

                    if (activity.has("expireDate"))
                        parsedActivity.setExpireDate(activity.getString("expireDate"));

                    if (activity.has("activityDate"))
                        parsedActivity.setActivityDate(activity.getString("activityDate"));

                    if (activity.has("activity"))
                        parsedActivity.setActivity(activity.getString("activity"));

                    Date activityDate = dateFormat.parse(parsedActivity.getActivityDate().substring(0, 8));
                    String month = monthFormat.format(activityDate);
                    Intrinsics.checkNotNullExpressionValue(month, "monthFormatter.format(activityDate)");
                    String monthString = getShortMonthName(month);
                    String year = yearFormat.format(activityDate);
                    Intrinsics.checkNotNullExpressionValue( year, "yearFormatter.format(activityDate)");
                    MonthKey monthKeyObj = new MonthKey(monthString, year);
                    String day = dayFormat.format(activityDate);
                    Intrinsics.checkNotNullExpressionValue(day, "dateFormatter.format(activityDate)");
                    String monthSt = monthFormat.format(activityDate);
                    Intrinsics.checkNotNullExpressionValue(monthSt, "monthFormatter.format(activityDate)");
                     month = getShortMonthName(monthSt);
                     year = yearFormat.format(activityDate);
                    Intrinsics.checkNotNullExpressionValue(year, "yearFormatter.format(activityDate)");
                    DateObject dateObject = new DateObject(day, month, year);
                    // Award points are shown unless they are exactly "0", in which case redeemed
                    // points are used: award "0" with redeemed "1500" gives "1500", while award
                    // "250" gives "250" whatever was redeemed. The award-miles label is used
                    // either way.
                    String milesNum = !Intrinsics.areEqual(parsedActivity.getAwardPoints(), "0") ? parsedActivity.getAwardPoints() : parsedActivity.getRedeemedPoints();
                    MilesActivityObject milesObject = new MilesActivityObject(parsedActivity.getDefinition(), parsedActivity.getActivity(), milesNum, AppDataStore.Companion.getLabel("tx_merciapps_loyalty_award_miles"));

                    // An activity from a month outside the requested range adds a new key after
                    // all seeded months, so the map is newest-first only inside the range.
                    if (!activityMiles.containsKey(monthKeyObj)) {
                        activityMiles.put(monthKeyObj, new LinkedHashMap<>());
                    }
                    LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> dayActivities = activityMiles.get(monthKeyObj);
                    if (dayActivities != null && !dayActivities.containsKey(dateObject)) {
                        dayActivities.put(dateObject, new ArrayList<>());
                    }
                    dayActivities = activityMiles.get(monthKeyObj);
                    if (dayActivities != null) {
                        ArrayList<MilesActivityObject> milesList = dayActivities.get(dateObject);
                        if (milesList != null) {
                            milesList.add(milesObject);
                        }
                    }


                    // The test is on the text, so "0.0" or "00" still adds a tier entry, placed in
                    // the same day list right after the miles entry.
                    if(!Intrinsics.areEqual(parsedActivity.getTierPoints(), "0")){
                        MilesActivityObject milesTierObject = new MilesActivityObject
                                (parsedActivity.getDefinition(), parsedActivity.getActivity(), parsedActivity.getTierPoints(), AppDataStore.Companion.getLabel("tx_merciapps_loyalty_tier_miles"));

                        if (!activityMiles.containsKey(monthKeyObj)) {
                            activityMiles.put(monthKeyObj, new LinkedHashMap<>());
                        }
                        LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> tierDayActivities = activityMiles.get(monthKeyObj);
                        if (tierDayActivities != null && !tierDayActivities.containsKey(dateObject)) {
                            tierDayActivities.put(dateObject, new ArrayList<>());
                        }
                        tierDayActivities = activityMiles.get(monthKeyObj);
                        if (tierDayActivities != null) {
                            ArrayList<MilesActivityObject> tierMilesList = tierDayActivities.get(dateObject);
                            if (tierMilesList != null) {
                                tierMilesList.add(milesTierObject);
                            }
                        }

                    }
                }

            }
            return activityMiles;
        } catch (Throwable thrown) {
            // The RuntimeException return type lets this be written as a throw, so the compiler
            // needs no return after it; rethrow never returns and passes the original exception on
            // unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
