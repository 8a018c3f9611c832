/*
 * Completion callback given to deleteValue when a failed round-trip fare reply drops the cache;
 * running it does nothing and returns Unit.
 */
package app.calendar;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ResultClearCacheAction extends Lambda implements Function0 {
    public static final ResultClearCacheAction INSTANCE = new ResultClearCacheAction();

    ResultClearCacheAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
    }
}
