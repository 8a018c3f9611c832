/*
 * Completion callback given to deleteValue when the close icon drops the cached fares; running it
 * does nothing and returns Unit.
 */
package app.calendar;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class CloseClearCacheAction extends Lambda implements Function0 {
    public static final CloseClearCacheAction INSTANCE = new CloseClearCacheAction();

    CloseClearCacheAction() {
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
