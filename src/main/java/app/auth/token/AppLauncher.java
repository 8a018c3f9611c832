package app.auth.token;

import android.content.Context;
import android.net.Uri;

import app.flight.request.RequestClient;
import app.model2.ProfileData;
import app.store.DatabaseAccess;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import app.analytics4.AppUtils;

import app.locale.LocaleProvider;

import app.network.DapiClient.RequestDispatcher;
import app.network.DapiClient.RequestKey;
import app.network.RequestCallback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * AppLauncher centralizes the app launch action (MAppLaunch) using
 * RequestClient to construct the base dAPI URL.
 */
public final class AppLauncher {

    public static final AppLauncher INSTANCE = new AppLauncher();

    private static String cachedValue = "";

    private AppLauncher() {
        // no op
    }

    /**
     * Constructs the MAppLaunch endpoint URL using RequestClient.makeBaseUrl and
     * query parameters.
     */
    private String buildLaunchUrl(Context context) {
        // The locale and endpoint are read on every call, so the next launch URL reflects any
        // change to them.
        final String url = RequestClient.INSTANCE.buildUrl(context, LocaleProvider.getLocale(), RequestDispatcher.getEndpoint()).toString();
        // buildUpon keeps any query already on the base URL and appends these two parameters after
        // it, encoding their values.
        return Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MAppLaunch")
                .appendQueryParameter("doNotProcessFareData", "true")
                .toString();
    }

    /**
     * Dispatches MAppLaunch and passes the response body to the callback, or an
     * empty string if the call fails.
     *
     * @param context Android context
     */
    public final String requestAppLaunch(Context context, Function1<? super String, Unit> callback) {
        final Map<RequestKey, Object> request = MapsKt.mapOf(
                new Pair<>(RequestKey.URL, buildLaunchUrl(context)),
                new Pair<>(RequestKey.METHOD, "GET"),
                new Pair<>(RequestKey.TYPE, "FORM"),
                new Pair<>(RequestKey.REQ_TAG, "MAppLaunch")
        );

        LaunchResponseListener launchResponseListener = new LaunchResponseListener(callback);
        RequestDispatcher.dispatch(request, launchResponseListener);
        // The result reaches the caller only through callback; this return value is always empty.
        return "";
    }

    /**
     * Loads the stored user profiles asynchronously and passes the first one to the callback.
     */
    public final void fetchUserProfiles(Function1<? super ProfileData, Unit> callback) {
        DatabaseAccess.INSTANCE.read("DB_USERPROFILES", new ProfileLoadCallback(callback));
    }

    /**
     * Adapter passed to DatabaseAccess.read. invoke must be given a String, or the cast throws
     * ClassCastException.
     */
    static final class ProfileLoadCallback extends Lambda implements Function1 {

        final Function1<? super ProfileData, Unit> callback;

        ProfileLoadCallback(Function1<? super ProfileData, Unit> callback) {
            super(1);
            this.callback = callback;
        }

        public final void handleProfileResponse(String response) {

            // The stored value is a JSON array of ProfileData. Only the first element is passed
            // on and the rest are ignored; with none stored (String.valueOf turns a null response
            // into the text "null") the callback is not called.
            List<ProfileData> profileObjects = AppUtils.getGson().fromJson(
                    String.valueOf(response),
                    new TypeToken<ArrayList<ProfileData>>() {
                    }.getType()
            );
            if (profileObjects == null || profileObjects.isEmpty()) {
                return;
            }
            callback.invoke(profileObjects.get(0));
        }

        @Override
        public Object invoke(Object o) {
            handleProfileResponse((String) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Reads a value from the bundled version.properties asset.
     */
    public final String getVersionProperty(Context context, String configKey) {

        // A missing or unreadable asset gives an empty Properties, so every key then maps to "".
        Properties versionProps = loadAssetProperties(context, "version.properties");
        String prop = versionProps.getProperty(configKey);

        // A missing property maps to an empty string
        return prop != null ? prop : "";
    }

    /**
     * Looks up a key (ignoring case) in a pipe-delimited list of key=value pairs and
     * converts its value to an integer. Returns -1 if the key is not found.
     */
    public final int findIntParameter(String parameterVal, String key) {

        // Example: "a=1|B=2" with key "b" returns 2, and the first matching pair wins. Pairs
        // without exactly one '=' are skipped, such as "k=v=w", or "k=" because split drops the
        // trailing empty part. A non-numeric value throws NumberFormatException.
        for (String pair : parameterVal.split("\\|")) {
            String[] values = pair.split("=");
            if (values.length == 2) {
                if (values[0].equalsIgnoreCase(key)) {
                    return Integer.parseInt(values[1]);
                }
            }
        }
        // -1 also comes back when the stored value is itself -1, so the two cases can't be told
        // apart here.
        return -1;
    }

    /**
     * Opens the file containing prop values and converts to Hashtable.
     */
    public static Properties loadAssetProperties(Context context, String fileLocation) {

        Properties props = new Properties();
        try {
            InputStream is = context.getAssets().open(fileLocation);
            props.load(is);
        } catch (IOException e) {
            // On failure, entries already loaded stay in place, so the result may be empty or
            // partly filled. No exception reaches the caller.
            timber.log.Timber.e(e, e.toString());
        }
        return props;
    }

    public static final class LaunchResponseListener implements RequestCallback {

        final Function1<? super String, Unit> callback;

        LaunchResponseListener(Function1<? super String, Unit> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String reqTag, String data, Map<RequestKey, ?> originalRequest) {
            callback.invoke(data);
        }

        @Override
        public void onError(String reqTag, String error, Map<RequestKey, ?> originalRequest) {
            // Failure reaches the callback as an empty string, the same value an empty response
            // body would give.
            timber.log.Timber.d("App launch action call failed");
            callback.invoke("");
        }
    }

}
