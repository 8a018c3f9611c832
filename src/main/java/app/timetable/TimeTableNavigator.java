package app.timetable;

import app.timetable.model.TimeTableData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the time table form on the time table page that is open: show hands it the form's
 * resources and the callback that receives the search the user makes. When no page is open yet,
 * the form is kept and shown on the next one that opens.
 */
public final class TimeTableNavigator {

    /** The page that shows the form. */
    public interface FormHost {
        void showTimeTable(TimeTableResources resources, Function1<? super TimeTableData, Unit> onSearch);
    }

    private static FormHost host;
    private static TimeTableResources resources;
    private static Function1<? super TimeTableData, Unit> onSearch;

    private TimeTableNavigator() {
    }

    public static final void show(TimeTableResources timeTableResources, Function1<? super TimeTableData, Unit> searchCallback) {
        Intrinsics.checkNotNullParameter(timeTableResources, "timeTableResources");
        Intrinsics.checkNotNullParameter(searchCallback, "searchCallback");
        resources = timeTableResources;
        onSearch = searchCallback;
        if (host != null) {
            host.showTimeTable(timeTableResources, searchCallback);
        }
    }

    /** The page now open; it shows the form at once when one is waiting. */
    public static final void attach(FormHost formHost) {
        Intrinsics.checkNotNullParameter(formHost, "formHost");
        host = formHost;
        if (resources != null && onSearch != null) {
            formHost.showTimeTable(resources, onSearch);
        }
    }

    public static final void detach(FormHost formHost) {
        if (host == formHost) {
            host = null;
        }
    }
}
