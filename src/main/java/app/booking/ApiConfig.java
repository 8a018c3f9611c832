/*
 * Wraps one JSONObject as a value: equality, hash and text all come from the wrapped object, and
 * the constructor rejects null.
 */
package app.booking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * One airport info entry of the searchmanagement document's "airports" array, kept as given.
 */
public final class ApiConfig {
    @NonNull
    private final JSONObject info;

    public ApiConfig(@NonNull JSONObject info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.info = info;
    }

    @NonNull
    public final JSONObject getInfo() {
        return this.info;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiConfig)) {
            return false;
        }
        // JSONObject does not override equals, so this is true only when both wrappers hold the
        // same JSONObject instance.
        return Intrinsics.areEqual(this.info, ((ApiConfig) other).info);
    }

    @Override
    public int hashCode() {
        return this.info.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // JSONObject.toString renders the object as compact JSON text.
        return "ApiConfig(info=" + this.info + ")";
    }
}
