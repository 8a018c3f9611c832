/*
 * Keeps one process-wide string callback in a static field; setCallback replaces any earlier one,
 * and getCallback returns null until one is set.
 */
package app.analytics4;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class CallbackHolder {
   private static Function1<? super String, Unit> callback;

   public static final Function1<String, Unit> getCallback() {
      return (Function1<String, Unit>) callback;
   }

   public static final void setCallback(Function1<? super String, Unit> callback) {
      CallbackHolder.callback = callback;
   }
}
