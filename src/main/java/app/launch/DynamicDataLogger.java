/*
 * Function1 handed to ResourceVersionManager during the upgrade check; each call logs the boolean
 * it receives at debug level and returns Unit.
 */
package app.launch;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import logging.Logger;

final class DynamicDataLogger extends Lambda implements Function1 {
   public static final DynamicDataLogger INSTANCE = new DynamicDataLogger();

   public final void logDynamicData(boolean forceUpdateDynamicDateTable) {
      Logger.debug("Dynamic Data Processing " + forceUpdateDynamicDateTable);
   }

   @Override
   public Object invoke(Object value) {
      // A non-Boolean argument throws ClassCastException, and a null one throws on unboxing.
      this.logDynamicData((Boolean)value);
      return Unit.INSTANCE;
   }

   DynamicDataLogger() {
      super(1);
   }
}
