/*
 * Receives the raw app launch response during a language change and picks the next step of
 * LanguageSwitcher's flow. The object at data.booking.applaunch is read into AppLaunchParams with
 * Gson. When its site param asks for an update and names a resource type, resources are updated
 * through continueAppLaunch. Otherwise, and on empty or unparsable input, app data is loaded
 * through continueAppData. The activity, loading dialog and failure callback are only passed
 * along, for the later callbacks to dismiss the dialog and report failure.
 */
package app.language;

import androidx.appcompat.app.AppCompatActivity;

import app.airport.parse.AirportParser;
import app.analytics4.AppUtils;
import app.config.model.AppLaunchParams;
import app.config.model.SiteParam;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.loading.LoadingDialog;

import org.json.JSONObject;

import app.util.StringUtils;

final class AppLaunchCallback extends Lambda implements Function1 {
    final AppCompatActivity activity;
    final LoadingDialog loadingDialog;
    final Function0<Unit> failureCallback;

    /**
     * Handles booking app launch response.
     * Extracts AppLaunchParams from response and processes them.
     */
    public final void handleBookingResponse(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (data.length() == 0) {
            // No response data - fallback to app data
            LanguageSwitcher.continueAppData(LanguageSwitcher.instance, this.activity, this.loadingDialog, this.failureCallback);
            return;
        }
        // Any exception inside, from a missing key, Gson, parseRouteMap or either continuation
        // call itself, ends in continueAppData.
        try {
            // Parse response JSON
            JSONObject jsonResponse = new JSONObject(data);
            JSONObject dataObject = jsonResponse.getJSONObject("data");
            JSONObject bookingObject = dataObject.getJSONObject("booking");
            JSONObject appLaunchObject = bookingObject.getJSONObject("applaunch");
            // Convert to AppLaunchParams
            AppLaunchParams appLaunchParams = (AppLaunchParams) AppUtils.getGson().fromJson(appLaunchObject.toString(), AppLaunchParams.class);
            // Check if update is needed
            SiteParam siteParam = appLaunchParams.getSiteParam();
            String resourceType = siteParam != null ? siteParam.getResourceType() : null;
            MapsKt.emptyMap();
            if (resourceType != null) {
                // parseRouteMap runs for any non-null type, even an empty one that later counts as
                // no resource type.
                AirportParser.INSTANCE.parseRouteMap(resourceType);
            }
            SiteParam siteParamUpdate = appLaunchParams.getSiteParam();
            String updateConfig = siteParamUpdate != null ? siteParamUpdate.getUpdateConfig() : null;
            // A missing update setting counts as false. For example, updateConfig null and
            // resourceType "" give needsUpdate false and hasResourceType false, so app data loads
            // directly.
            if (updateConfig == null) {
                updateConfig = "false";
            }
            boolean needsUpdate = StringUtils.toBoolean(updateConfig);
            boolean hasResourceType = (resourceType == null || resourceType.length() == 0) ? false : true;
            if (needsUpdate && hasResourceType) {
                // Update resources
                LanguageSwitcher.continueAppLaunch(LanguageSwitcher.instance, this.activity, appLaunchParams, this.loadingDialog, this.failureCallback);
            } else {
                // Skip update - go directly to app data
                LanguageSwitcher.continueAppData(LanguageSwitcher.instance, this.activity, this.loadingDialog, this.failureCallback);
            }
        } catch (Exception e) {
            // Parsing error - fallback to app data
            LanguageSwitcher.continueAppData(LanguageSwitcher.instance, this.activity, this.loadingDialog, this.failureCallback);
        }
    }

    AppLaunchCallback(AppCompatActivity activity, LoadingDialog loadingDialog, Function0<Unit> failureCallback) {
        super(1);
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.failureCallback = failureCallback;
    }

    @Override // Function1
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        // A null response fails the parameter check in handleBookingResponse before the try block,
        // rather than taking the empty-data path.
        handleBookingResponse((String) obj);
        return Unit.INSTANCE;
    }
}
