/*
 * Stateless do-nothing Function0 shared through INSTANCE. NfcEbtScanner uses it as the
 * tag-detected listener until setOnNfcDetected replaces it.
 */
package ebt.nfc;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NoOpNfcDetectedCallback extends Lambda implements Function0 {
    public static final NoOpNfcDetectedCallback INSTANCE = new NoOpNfcDetectedCallback();

    NoOpNfcDetectedCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
        // No op
    }
}
