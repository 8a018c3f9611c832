/*
 * Keeps app-launch state in static fields behind a singleton: the parsed launch parameters,
 * whether a launch has completed, whether the offered upgrade is optional, and one pending result
 * callback. registerCallback stores the callback and, until a launch is marked done, sends a GET
 * request tagged MAppLaunch whose response goes to AppLaunchCallback. The static helpers that take
 * an instance give the callback classes access to the private steps. Each registration replaces
 * the stored callback, so only the latest caller is notified.
 */
package app.launch;

import app.airport.parse.ResourceVersionManager;

import app.analytics4.AppUtils;

import app.config.model.AppLaunchParams;

import app.flight.request.RequestClient;

import app.remoteconfig.RemoteConfigWrapper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.lang.ref.WeakReference;

import kotlin.Pair;
import kotlin.Unit;

import app.locale.LocaleProvider;

import app.network.DapiClient;

import org.json.JSONException;

import prefs.AppPreferences;

import registry.ForceUpgradeRegistry;

public final class AppLaunchManager {
   public static final AppLaunchManager INSTANCE = new AppLaunchManager();

   /**
    * Null until a launch response has been parsed; LaunchCompletionCallback and AppLaunchCallback
    * dereference it without a null check.
    */
   private static AppLaunchParams appLaunchParams;
   /**
    * Once true, registerCallback stops sending launch requests.
    */
   private static boolean launched;
   /** Whether the upgrade the launch configuration offers is optional (an expiry date), not forced. */
   private static boolean optionalUpgrade;

   /**
    * Holds at most one pending caller and is cleared to null after it has been invoked.
    */
   private static Function2<? super Boolean, ? super String, Unit> callback;

   public static final AppLaunchParams getAppLaunchParams() {
      return appLaunchParams;
   }

   public static final void setAppLaunchParams(AppLaunchParams params) {
      appLaunchParams = params;
   }

   public static final boolean isOptionalUpgrade() {
      return optionalUpgrade;
   }

   public static final void setOptionalUpgrade(boolean optional) {
      optionalUpgrade = optional;
   }

   // Accessors used by the launch callbacks
   public static final long expiryInterval(AppLaunchManager manager) {
      return manager.getExpiryInterval();
   }

   public static final void checkUpgrade(AppLaunchManager manager) {
      manager.performUpgradeCheck();
   }

   public static final void showUpgradeDialog(AppLaunchManager manager, boolean upgrade, Function1<? super Boolean, Unit> onDone) {
      manager.presentUpgradeDialog(upgrade, onDone);
   }

   public static final void storeStaticSkinOf(AppLaunchManager manager, String data) throws JSONException {
      manager.storeStaticSkin(data);
   }

   private AppLaunchManager() {
      super();
   }

   private final long getExpiryInterval() {
      // 24 * 60 * 60 * 1000 = 86,400,000 milliseconds, one day.
      return 24 * 60 * 60 * 1000L;
   }

   private final void performUpgradeCheck() {
      // mask 2: the boolean argument is replaced by its default value
      ResourceVersionManager.startWithDefaults(ResourceVersionManager.instance, appLaunchParams, false, DynamicDataLogger.INSTANCE, 2, null);
   }

   private final void presentUpgradeDialog(boolean upgrade, Function1<? super Boolean, Unit> onDone) {
      // Showing the dialog is delegated to RemoteConfigWrapper, which receives onDone as the
      // completion handler.
      RemoteConfigWrapper.instance.applyRemoteConfig(upgrade, onDone);
   }

   private final void requestAppLaunch(Context context) {
      // A fresh AppLaunchCallback handles each request's response.
      DapiClient.INSTANCE.sendRequest(MapsKt.mapOf(new Pair<>(
                      DapiClient.RequestKey.URL, this.buildLaunchUrl(context)), new Pair<>(
                      DapiClient.RequestKey.METHOD, "GET"), new Pair<>(
                      DapiClient.RequestKey.TYPE, "FORM"), new Pair<>(
                      DapiClient.RequestKey.REQ_TAG, "MAppLaunch")), new AppLaunchCallback());
   }

   private final String buildLaunchUrl(Context context) {
      String baseUrl = RequestClient.INSTANCE.buildBaseUrl(context, LocaleProvider.getLanguage(), DapiClient.INSTANCE.getAppVersionName()).toString();
      return Uri.parse(baseUrl).buildUpon().appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MAppLaunch").appendQueryParameter("doNotProcessFareData", "true").toString();
   }

   private final void storeStaticSkin(String data) throws JSONException {
      // Any missing level of data.globalData.global.requestParam.baseParams.staticSkin throws
      // JSONException, which reaches AppLaunchCallback's catch before the launch parameters are
      // parsed.
      String staticSkin = AppUtils.toJsonObjectWithDefaults(data, null, 1, null).getJSONObject("data").getJSONObject("globalData").getJSONObject("global").getJSONObject("requestParam").getJSONObject("baseParams").getString("staticSkin");
      SharedPreferences.Editor editor = AppPreferences.instance.getPreferences().edit();
      editor.putString("PARAM_STATIC_SKIN", staticSkin);
      editor.commit();
   }

   public final void registerCallback(WeakReference<Context> cntxRef, Function2<? super Boolean, ? super String, Unit> callBack) {

      Context context;
      // If the context has been collected, the callback is not even stored, so that caller is
      // never notified.
      if ((context = cntxRef.get()) == null) {
         return;
      }
      callback = callBack;
      // When a launch has already completed, the callback is only stored and nothing in this
      // method invokes it.
      if (!launched) {
         requestAppLaunch(context);
      }
   }

   public final Function2<Boolean, String, Unit> getCallback() {
      // Unchecked cast from the wildcard type so callers can invoke it with a Boolean and a
      // String.
      return (Function2<Boolean, String, Unit>) callback;
   }

   public final void setCallback(Function2<? super Boolean, ? super String, Unit> newCallback) {
      callback = newCallback;
   }

   public final void setLaunched(boolean isLaunched) {
      launched = isLaunched;
      // ForceUpgradeRegistry is told about every change, including setting the same value again.
      ForceUpgradeRegistry.INSTANCE.onLaunchChecked(isLaunched);
   }

}
