/*
 * Converts the nullable string produced by TripListLoader into the caller's (success, value)
 * report: a non-null string yields (true, string) and null yields (false, null). The caller
 * therefore sees the same failure shape as in DeleteCallback's missing-list case.
 */
package app.bravaren;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class DeleteResultCallback extends Lambda<Unit> implements Function1<String, Unit> {
    final Function2<Boolean, String, Unit> callback;

    @Override
    public final Unit invoke(String result) {
        if (result != null) {
            callback.invoke(true, result);
        } else {
            callback.invoke(false, null);
        }
        return Unit.INSTANCE;
    }

    DeleteResultCallback(Function2<? super Boolean, ? super String, Unit> callback) {
        super(1);
        this.callback = (Function2<Boolean, String, Unit>) callback;
    }
}
