/*
 * Completion callback given to deleteValue when a one-way fetch discards the cached fares; running
 * it does nothing and returns Unit.
 */
package app.calendar;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class FetchClearCacheAction extends Lambda implements Function0 {
    public static final FetchClearCacheAction INSTANCE = new FetchClearCacheAction();

    FetchClearCacheAction() {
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
