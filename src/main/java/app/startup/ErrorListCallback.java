/*
 * Receives the row id from saveAppData's "errorList" write and passes it to AppDataLoader's
 * failure check, which logs only when the id is -1.
 */
package app.startup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorListCallback extends Lambda implements Function1 {
    public static final ErrorListCallback instance = new ErrorListCallback();

    ErrorListCallback() {
        super(1);
    }

    public final void accept(Long id) {
        AppDataLoader.reportEntry(AppDataLoader.instance, id);
    }

    @Override
    public Object invoke(Object obj) {
        accept((Long) obj);
        return Unit.INSTANCE;
    }
}
