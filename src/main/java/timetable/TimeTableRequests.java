/*
 * Turns a TimeTableWebViewData into the base URL and the encoded query string used to open the
 * timetable page in a web view, and applies a "#"-separated route selection back onto
 * TimeTableData. createWebViewData combines the parts: the URL comes from buildRequestUrl, and the
 * parameters come from buildRequestParams. buildRequestParams layers the site params, AppConfig
 * defaults, trip params and booking params into one map before serialising it.
 */
package timetable;

import app.booking.AirportData;
import app.flight.request.AppConfig;
import app.flight.request.RequestHelper;
import app.network.DapiClient;
import app.timetable.model.TimeTableData;
import app.timetable.model.TimeTableWebViewData;
import app.webview.TimeTableLaunchData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TimeTableRequests {

    /**
     * Only trip types "R" (round trip) and "O" (one way) receive locations and dates; any other
     * type sends just EMBEDDED_TRANSACTION and TRIP_TYPE.
     */
    private static final void putTripParams(Map<String, String> params, String tripType, String start,
                                            String end, long beginDate, long endDate) {
        params.put("EMBEDDED_TRANSACTION", "TimeTable");
        params.put("TRIP_TYPE", tripType);

        if (Intrinsics.areEqual(tripType, "R")) {
            params.put("B_ANY_TIME_2", "TRUE");
        }

        if (Intrinsics.areEqual(tripType, "O") || Intrinsics.areEqual(tripType, "R")) {
            params.put("B_LOCATION", start);
            params.put("E_LOCATION", end);
            params.put("B_ANY_TIME_1", "TRUE");
            // Each date is formatted as yyyyMMdd with "0000" appended, giving twelve characters
            // whose time part is always zero.
            params.put("B_DATE", app.analytics4.AppUtils.formatTimestampWithDefaults$default(beginDate, "yyyyMMdd", null, 4, null) + "0000");
            params.put("E_DATE", app.analytics4.AppUtils.formatTimestampWithDefaults$default(endDate, "yyyyMMdd", null, 4, null) + "0000");
        }
    }

    private static final String buildRequestParams(TimeTableWebViewData timeTableWebViewData) {
        HashMap params = new HashMap();
        params.put("SITE", timeTableWebViewData.getSite());
        params.put("EXTERNAL_ID", timeTableWebViewData.getExternalId());
        // Site params go in first, so the defaults, trip params and booking params added after
        // them replace any same-named key.
        RequestHelper.addSiteParams(params, timeTableWebViewData.getDxSiteName(), timeTableWebViewData.getLanguage(), DapiClient.RequestDispatcher.defaultDispatcher());
        AppConfig appConfig = AppConfig.INSTANCE;
        appConfig.addDefaultParams(params);
        putTripParams(params, timeTableWebViewData.getTripType(), timeTableWebViewData.getBeginLocation(), timeTableWebViewData.getEndLocation(), timeTableWebViewData.getBeginDate(), timeTableWebViewData.getEndDate());
        appConfig.addBookingParams(params);
        // The finished map is flattened into a single query string, which becomes the params field
        // of TimeTableLaunchData.
        return app.analytics4.AppUtils.mapToQueryString((Map<String, String>) params);
    }

    public static final String buildRequestUrl(TimeTableWebViewData timeTableWebViewData) {
        Intrinsics.checkNotNullParameter(timeTableWebViewData, "<this>");
        return AppConfig.INSTANCE.buildBaseUrl(timeTableWebViewData.getHost(), timeTableWebViewData.getDxSiteName(), timeTableWebViewData.getProtocol());
    }

    public static final TimeTableLaunchData createWebViewData(String title, String type, TimeTableWebViewData timeTableWebViewData) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(timeTableWebViewData, "timeTableWebViewData");
        return new TimeTableLaunchData(title, buildRequestUrl(timeTableWebViewData), buildRequestParams(timeTableWebViewData), type);
    }

    public static final TimeTableData applySelectedData(TimeTableData timeTableData, String selectedData, int i) {
        Intrinsics.checkNotNullParameter(timeTableData, "<this>");
        Intrinsics.checkNotNullParameter(selectedData, "selectedData");
        // "AAA#BBB" yields origin AAA and destination BBB. Input without "#" leaves the data
        // untouched, and parts after the second are ignored.
        List parts = StringsKt.split(selectedData, new String[]{"#"}, false, 0);
        if (parts.size() > 1) {
            // Whatever i is, parts 0 and 1 become the origin and destination; the object is
            // changed in place and the same instance is returned.
            if (i == 4) {
                AirportData airportData = timeTableData.getAirportData();
                airportData.setOrigin((String) parts.get(0));
                airportData.setDestination((String) parts.get(1));
            } else {
                AirportData airportData2 = timeTableData.getAirportData();
                airportData2.setOrigin((String) parts.get(0));
                airportData2.setDestination((String) parts.get(1));
            }
        }
        return timeTableData;
    }
}
