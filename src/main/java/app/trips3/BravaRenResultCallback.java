/*
 * A two-argument Kotlin lambda that receives a trip retrieval result and passes only the success
 * flag on to the wrapped one-argument callback. On success it also saves the current time under
 * LAST_SUCCESSFUL_FF_UPDATE, which RefreshCheckCallback reads to decide when the next refresh is
 * due.
 */
package app.trips3;

import android.content.SharedPreferences;

import app.galdelix.TripResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import prefs.AppPreferences;

final class BravaRenResultCallback extends Lambda<Unit> implements Function2<Boolean, TripResult, Unit> {
    final Function1<Boolean, Unit> $callback;

    BravaRenResultCallback(Function1<? super Boolean, Unit> function1) {
        super(2);
        this.$callback = (Function1<Boolean, Unit>) function1;
    }

    public final void onResult(boolean success, TripResult error) {
        // error must be non-null even when success is true.
        Intrinsics.checkNotNullParameter(error, "error");
        if (success) {
            // The callback runs before the timestamp is written, so code it calls synchronously
            // still sees the previous update time.
            this.$callback.invoke(true);
            SharedPreferences it = AppPreferences.INSTANCE.getPreferences();
            SharedPreferences.Editor editor = it.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            editor.putLong("LAST_SUCCESSFUL_FF_UPDATE", System.currentTimeMillis());
            // apply commits to memory at once and writes to disk in the background.
            editor.apply();
            return;
        }
        this.$callback.invoke(false);
    }

    @Override
    public Unit invoke(Boolean success, TripResult error) {
        onResult(success, error);
        return Unit.INSTANCE;
    }
}
