/*
 * Logs the result of a profile update request. The message text matches RegistrationLogCallback,
 * so the log does not show which kind of request it was.
 */
package app.push.cem;

import logging.Logger;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class UpdateLogCallback extends Lambda implements Function1 {
    public static final UpdateLogCallback INSTANCE = new UpdateLogCallback();

    UpdateLogCallback() {
        super(1);
    }

    public final void logResult(boolean value) {
        Logger.log("CEM based work -> " + value);
    }

    @Override
    public Object invoke(Object p1) {
        logResult((Boolean) p1);
        return Unit.INSTANCE;
    }
}
