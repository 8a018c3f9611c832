/*
 * An immutable store state wrapping one optional launch value, compared and hashed by that value
 * alone.
 */
package app.state;

import app.webview.TimeTableLaunchData;

import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StateType;

/**
 * Launch data of the last web view requested through the store. launchData may be null.
 */
public final class WebViewState implements StateType {

    private final TimeTableLaunchData launchData;

    public WebViewState(TimeTableLaunchData launchData) {
        this.launchData = launchData;
    }

    public final TimeTableLaunchData getLaunchData() {
        return this.launchData;
    }

    @Override
    public String toString() {
        return "WebViewState(launchData=" + this.launchData + ")";
    }

    @Override
    public int hashCode() {
        TimeTableLaunchData launchData = this.launchData;
        // A missing launch value hashes to 0, in step with equals, under which two states without
        // launch data are equal.
        return launchData != null ? launchData.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof WebViewState)) {
            return false;
        } else {
            // areEqual is null-safe: null against null is equal, null against a value is not, and
            // two values compare with TimeTableLaunchData.equals.
            return Intrinsics.areEqual(this.launchData, ((WebViewState)object).launchData);
        }
    }

    public WebViewState() {
        // The empty state has no launch data.
        this((TimeTableLaunchData)null);
    }
}
