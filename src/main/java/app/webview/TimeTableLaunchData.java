package app.webview;

import kotlin.jvm.internal.Intrinsics;

/**
 * What the timetable web view opens with: its title, the base URL, the query string sent with it
 * and the flow type. title and type are non-null.
 */
public final class TimeTableLaunchData {

    private final String title;
    private final String url;
    private final String params;
    private final String type;

    public TimeTableLaunchData(String title, String url, String params, String type) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(type, "type");
        this.title = title;
        this.url = url;
        this.params = params;
        this.type = type;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getParams() {
        return this.params;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return "TimeTableLaunchData(title=" + this.title + ", url=" + this.url + ", params=" + this.params + ", type=" + this.type + ")";
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31, in step with equals.
        int result = this.title.hashCode() * 31;
        String url = this.url;
        result = (result + (url != null ? url.hashCode() : 0)) * 31;
        String params = this.params;
        result = (result + (params != null ? params.hashCode() : 0)) * 31;
        return result + this.type.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof TimeTableLaunchData)) {
            return false;
        } else {
            TimeTableLaunchData other = (TimeTableLaunchData)object;
            if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.url, other.url)) {
                return false;
            } else if (!Intrinsics.areEqual(this.params, other.params)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.type, other.type);
            }
        }
    }
}
