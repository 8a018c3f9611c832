/*
 * Completion handler given to the upgrade dialog. When invoked with a boolean, it marks the launch
 * done and passes that boolean and the site's home card to the pending callback. It then clears
 * the callback so a later completion by AppLaunchCallback does not invoke it a second time.
 */
package app.launch;

import app.config.model.SiteParam;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class LaunchCompletionCallback extends Lambda implements Function1 {
   public static final LaunchCompletionCallback INSTANCE = new LaunchCompletionCallback();

   public final void onLaunchCompleted(boolean optionalUpgrade) {
      AppLaunchManager.INSTANCE.setLaunched(true);
      Function2<Boolean, String, Unit> pendingCallback = AppLaunchManager.INSTANCE.getCallback();
      if (pendingCallback != null) {
         Boolean isUpgrade = optionalUpgrade;
         // Relies on the launch parameters being set, which AppLaunchCallback does before it shows
         // the dialog.
         SiteParam siteParam = AppLaunchManager.getAppLaunchParams().getSiteParam();
         String homeCard = siteParam != null ? siteParam.getLansaRixCard() : null;
         pendingCallback.invoke(isUpgrade, homeCard);
      }

      AppLaunchManager.INSTANCE.setCallback(null);
   }

   @Override
   public Object invoke(Object value) {
      this.onLaunchCompleted((Boolean)value);
      return Unit.INSTANCE;
   }

   LaunchCompletionCallback() {
      super(1);
   }
}
