package app.launch;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import logging.Logger;

/**
 * A shown upgrade dialog sets the shared flag, which is never reset to false; whether the upgrade
 * is optional is kept for the dialog (AppLaunchManager.isOptionalUpgrade).
 */
final class UpgradeResultCallback extends Lambda implements Function2 {
   final BooleanRef upgradeRef;

   public final void onUpgradeResult(boolean forceUpgrade, boolean optionalUpgrade) {
      Logger.debug("Optional upgrade is " + optionalUpgrade);
      Logger.debug("Upgrade is " + forceUpgrade);
      AppLaunchManager.setOptionalUpgrade(optionalUpgrade);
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
