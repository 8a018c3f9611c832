/*
 * Logs the true or false result of a registration request. Its static instance stays reachable, so
 * the weak reference in CemProfileRegistrar is never cleared for it.
 */
package app.push.cem;

import logging.Logger;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class RegistrationLogCallback extends Lambda implements Function1 {
    public static final RegistrationLogCallback INSTANCE = new RegistrationLogCallback();

    RegistrationLogCallback() {
        super(1);
    }

    public final void logResult(boolean value) {
        Logger.log("CEM based work -> " + value);
    }

    @Override
    public Object invoke(Object p1) {
        // Unboxing a null argument would throw NullPointerException.
        logResult((Boolean) p1);
        return Unit.INSTANCE;
    }
}
