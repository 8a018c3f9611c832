/*
 * Declares one method that is handed a function taking a String result.
 */
package app.ui.tripview;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface StringResultCallback {
    void onResult(Function1<? super String, Unit> onResult);
}
