package app.analytics4;

import bl.x_2;

import nl.l_2;

public final class CallbackHolder {
   private static l_2<? super String, x_2> callback;

   /**
    * This returns null until setCallback runs, and each set replaces the previous one.
    */
   public static final l_2<String, x_2> getCallback() {
      return (l_2<String, x_2>) callback;
   }

   public static final void setCallback(l_2<? super String, x_2> callback) {
      CallbackHolder.callback = callback;
   }
}
