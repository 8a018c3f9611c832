/*
 * Completion callback given to deleteValue when Done drops the cached fares; running it does
 * nothing and returns Unit.
 */
package app.calendar;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DoneClearCacheAction extends Lambda implements Function0 {
    public static final DoneClearCacheAction INSTANCE = new DoneClearCacheAction();

    DoneClearCacheAction() {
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
