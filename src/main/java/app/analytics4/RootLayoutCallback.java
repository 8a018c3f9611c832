/*
 * A Function0 wrapper around a caller's callback: invoke runs it and returns Unit, so
 * KeyboardVisibilityDetector.whenLaidOut can pass it to BarcodeBinder.
 */
package app.analytics4;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class RootLayoutCallback extends Lambda implements Function0 {

    final Function0<Unit> callback;

    RootLayoutCallback(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }

    public final void invokeCallback() {
        this.callback.invoke();
    }
}
