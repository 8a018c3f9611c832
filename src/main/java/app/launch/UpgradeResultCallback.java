package app.launch;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import logging.Logger;

/**
 * Only a forced upgrade sets the shared flag. It is never reset to false, and the optional flag is
 * only logged.
 */
final class UpgradeResultCallback extends Lambda implements Function2 {
   final BooleanRef upgradeRef;

   public final void onUpgradeResult(boolean forceUpgrade, boolean optionalUpgrade) {
      Logger.debug("Optional upgrade is " + optionalUpgrade);
      Logger.debug("Upgrade is " + forceUpgrade);
      if (forceUpgrade) {
         this.upgradeRef.element = true;
      }

   }

   @Override
   public Object invoke(Object first, Object second) {
      // A null argument fails on unboxing.
      this.onUpgradeResult((Boolean)first, (Boolean)second);
      return Unit.INSTANCE;
   }

   UpgradeResultCallback(BooleanRef upgradeRef) {
      super(2);
      this.upgradeRef = upgradeRef;
   }
}
