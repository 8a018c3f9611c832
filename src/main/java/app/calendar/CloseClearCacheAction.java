package app.calendar;

import bl.Unit;

import nl.Function0;

import ol.Lambda;

/**
 * No-op completion callback for deleting cached low fares when Close is tapped.
 */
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
