/*
 * Handles the response to the app-launch request. It stores the static skin and parses the
 * "applaunch" block into the AppLaunchParams held by AppLaunchManager. It then saves the store
 * link and upgrade texts to preferences, runs the force-upgrade check, marks the launch done and
 * hands the result to the callback stored by registerCallback. The upgrade outcome travels through
 * a BooleanRef that UpgradeResultCallback sets inside checkForceUpgrade. Any exception is only
 * logged and skips the remaining steps, so the registered callback can stay set without being
 * invoked.
 */
package app.launch;

import app.config.model.AppLaunchParams;
import app.config.model.Labels;
import app.config.model.SiteParam;

import app.analytics4.AppUtils;

import app.upgrade2.UpgradeUtilsKt;

import app.util.StringUtils;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref.BooleanRef;

import kotlin.Unit;

import app.locale.LocaleProvider;

import logging.Logger;

import app.network.DapiClient;
import app.network.RequestCallback;

import java.util.Map;

import org.json.JSONObject;

import prefs.AppPreferences;

public final class AppLaunchCallback implements RequestCallback {
   @Override
   public void onSuccess(String reqTag, String data, Map<DapiClient.RequestKey, ? extends Object> originalRequest) {
      try {
         // Starts false and is set to true only by a forced-upgrade result; it is read as soon as
         // checkForceUpgrade returns, so only a result reported before that return counts.
         BooleanRef upgradeRef = new BooleanRef();
         // Store staticSkin
         AppLaunchManager.storeStaticSkinOf(AppLaunchManager.INSTANCE, data);
         JSONObject jsonObject = new JSONObject(data);
         // Throws JSONException if "data", "booking" or "applaunch" is missing, which ends the
         // handler in the catch without marking the launch done.
         JSONObject applaunchJson = jsonObject.getJSONObject("data").getJSONObject("booking").getJSONObject("applaunch");
         String applaunchString = applaunchJson.toString();
         Object parsed = AppUtils.getGson().fromJson(applaunchString, AppLaunchParams.class);

         AppLaunchParams params = (AppLaunchParams) parsed;
         AppLaunchManager.setAppLaunchParams(params);
         SiteParam siteParam = AppLaunchManager.getAppLaunchParams().getSiteParam();
         if (siteParam != null) {
            String storeLink = siteParam.getSiteAndroidStoreLink();
            // Only a non-empty link is written, so a missing or empty one leaves any previously
            // saved link in place; commit writes synchronously.
            if (storeLink != null && storeLink.length() > 0) {
               SharedPreferences.Editor storeEditor = AppPreferences.instance.getPreferences().edit();
               storeEditor.putString("SITE_ANDROID_STORE_LINK", storeLink);
               storeEditor.commit();
            }
         }

         SharedPreferences.Editor edit1 = AppPreferences.instance.getPreferences().edit();

         Labels labels = AppLaunchManager.getAppLaunchParams().getLabels();
         // A missing labels block writes null for both upgrade texts.
         String upgradeText = labels != null ? labels.getTxMerciappsUpgradeForced() : null;
         edit1.putString("FORCE_UPGRADE_TEXT", upgradeText);

         labels = AppLaunchManager.getAppLaunchParams().getLabels();
         upgradeText = labels != null ? labels.getTxMerciappsUpgradeRequired() : null;
         edit1.putString("FORCE_UPGRADE_REQUIRED_TEXT", upgradeText);
         edit1.apply();

         int variantVersionCode = StringUtils.toIntOrZero(LocaleProvider.getAppVersionCode());
         UpgradeResultCallback upgradeResultCallback = new UpgradeResultCallback(upgradeRef);

         // Passes the last optional-dialog time (0 when none was saved) and the one-day expiry
         // interval from AppLaunchManager.
         UpgradeUtilsKt.checkForceUpgrade(AppLaunchManager.getAppLaunchParams(), variantVersionCode, AppPreferences.instance.getPreferences().getLong("optionalUpgradeDialogShownTime", 0L), AppLaunchManager.expiryInterval(AppLaunchManager.INSTANCE), UpgradeUtilsKt.isCountryOrLanguageSelectionEnabled(), true, upgradeResultCallback);
         // LaunchCompletionCallback is the dialog's completion handler and also marks the launch
         // done and consumes the pending callback.
         AppLaunchManager.showUpgradeDialog(AppLaunchManager.INSTANCE, upgradeRef.element, LaunchCompletionCallback.INSTANCE);

         AppLaunchManager.checkUpgrade(AppLaunchManager.INSTANCE);

         // Completes the launch here as well; whichever of this block and LaunchCompletionCallback
         // runs first consumes the callback, and the later one finds null and skips the invoke.
         AppLaunchManager.INSTANCE.setLaunched(true);
         Function2<Boolean, String, Unit> pendingCallback = AppLaunchManager.INSTANCE.getCallback();
         if (pendingCallback != null) {
            Boolean isUpgrade = (Boolean) upgradeRef.element;
            siteParam = AppLaunchManager.getAppLaunchParams().getSiteParam();
            // With no site parameters the callback receives a null home card.
            String homeCard = siteParam != null ? siteParam.getLansaRixCard() : null;
            pendingCallback.invoke(isUpgrade, homeCard);
         }

         AppLaunchManager.INSTANCE.setCallback(null);
      } catch (Throwable throwable) {
         Logger.logException(throwable);
      }

   }

   @Override
   public void onError(String reqTag, String error, Map<DapiClient.RequestKey, ? extends Object> originalRequest) {
      // launched stays false, so the next registerCallback sends the request again.
      Logger.warn("App launch action call failed");
   }

}
