/*
 * Static helpers for building query strings, filtering corner lists, reading identifiers and
 * assets, formatting timestamps and converting values to org.json objects through a shared Gson.
 * Two kinds of state link the calls: the preferences keys "install_id", "session_pause_timestamp"
 * and "instance_id", and TrackingState. initInstallId hands the install id to
 * TrackingState.setScreenName. updateInstanceId and refreshInstanceId then read it back to build
 * "<id>_<timestamp>" content groups, so initInstallId is expected to run first. Each $default
 * variant fills in omitted arguments according to a bitmask and then calls the full method.
 */
package app.analytics4;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.gson.Gson;

import kotlin.Unit;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.StringCompanionObject;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config2.AppDataStore;
import app.flight.request.AppConfig;
import app.locale.LocaleProvider;
import logging.Logger;
import app.model2.ProfileData;
import prefs.AppPreferences;
import app.store.DatabaseAccess;

public final class AppUtils {

    /**
     * The single Gson instance used by the JSON helpers here and, through getGson, by the profile
     * callback in getDeviceId.
     */
    public static final Gson gson = new Gson();
    /**
     * The session expiry interval in seconds, as text, from the last updateInstanceId call.
     */
    private static String sessionExpiryValue = "";

    /**
     * Builds "k=v&" for each entry in map iteration order, with keys and values taken as is, so
     * {a=1, b=2} gives "a=1&b=2". The map must not be empty, because getLastIndex of an empty
     * builder is -1 and deleteCharAt(-1) throws.
     */
    public static final String mapToQueryString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append((String) entry.getKey() + "=" + ((String) entry.getValue()) + "&");
        }
        sb.deleteCharAt(StringsKt.getLastIndex(sb));
        String query = sb.toString();
        return query;
    }

    public static final float getButtonCornerRadiusMultiplier(Context context) {
        float multiplier = 1.0f;
        try {
            String value = AppConfig.getValue(context, "BUTTON_CORNER_RADIUS_MULTIPLIER");
            // An empty config value becomes "1". Any exception, including a non-numeric value, is
            // logged and gives 1.0f, so "1.5" yields 1.5f and "x" yields 1.0f.
            return Float.parseFloat(value.length() == 0 ? "1" : value);
        } catch (Exception e) {
            Logger.error(e.toString());
            return multiplier;
        }
    }

    /**
     * Keeps the comma-separated parts of cornerType whose text occurs anywhere in
     * requiredCornerType, keeping their order. For example, "tl,tr,bl" with "tl,bl" gives "tl,bl",
     * and no match gives "".
     */
    public static final String filterCornerTypes(String cornerType, String requiredCornerType) {
        StringBuilder sb = new StringBuilder();
        List corners = StringsKt.split(cornerType, new String[]{","}, false, 0);
        ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(corners, 10));
        Iterator it = corners.iterator();
        while (it.hasNext()) {
            String corner = (String) it.next();
            // This is a case-sensitive substring test, not an exact match against a list entry.
            if (StringsKt.contains(requiredCornerType, corner, false)) {
                sb.append(corner);
                sb.append(",");
            }
            mapped.add(Unit.INSTANCE);
        }
        String filtered = sb.toString();
        // Removes the trailing comma left by the loop. On an empty builder dropLast returns "".
        return StringsKt.dropLast(filtered, 1);
    }

    /**
     * Without a configured LocaleProvider this is the platform ANDROID_ID. Otherwise it is the id
     * of the first profile stored under "DB_USERPROFILES".
     */
    public static final String getDeviceId(Context context) {
        String string;
        if (!LocaleProvider.isConfigured()) {
            string = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } else {
            // A Ref holder lets the callback write a result that the enclosing method reads after
            // getValue returns.
            final Ref.ObjectRef deviceId = new Ref.ObjectRef();
            deviceId.element = "";
            final class UserProfileCallback extends Lambda implements Function1 {

                UserProfileCallback() {
                    super(1);
                }

                public final void handleProfiles(String json) {
                    // ProfileListType supplies the ArrayList<ProfileData> type that Gson needs to
                    // build typed elements.
                    Object obj = AppUtils.getGson().fromJson(String.valueOf(json), new ProfileListType().getType());
                    ArrayList profiles = (ArrayList) obj;
                    // Without a stored profile the id stays "".
                    if (profiles == null || profiles.isEmpty()) {
                        return;
                    }
                    String id = ((ProfileData) profiles.get(0)).getId();
                    if (id == null) {
                        id = "";
                    }
                    deviceId.element = id;
                }

                @Override
                public Object invoke(Object obj) {
                    handleProfiles((String) obj);
                    return Unit.INSTANCE;
                }
            }
            DatabaseAccess.async.getValue("DB_USERPROFILES", new UserProfileCallback());
            // This returns whatever the callback has written by the time getValue returns, which
            // is "" if it has not run.
            string = (String) deviceId.element;
        }
        return string;
    }

    /**
     * Reads the whole asset and decodes it with the platform default charset. An IOException is
     * logged and gives null.
     */
    public static final String readAssetAsString(Context context, String jsonName) {
        String json;
        try {
            InputStream stream = context.getAssets().open(jsonName);
            // The buffer is sized from available() and filled by a single read call.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            Charset charset = Charset.defaultCharset();
            json = new String(buffer, charset);
        } catch (IOException e) {
            Logger.error("JSON Parsing: JSON Parsing Exception");
            json = null;
        }
        return json;
    }

    /**
     * The install id is generated at most once and persisted, so later calls reuse the stored
     * value.
     */
    public static final void initInstallId() {
        AppPreferences instance = AppPreferences.INSTANCE;
        String string = instance.getPreferences().getString("install_id", "");
        if (string == null) {
            string = "";
        }
        if (string.length() == 0) {
            // A random UUID is used only when no id, or an empty one, is stored. apply() writes it
            // in the background.
            string = UUID.randomUUID().toString();
            SharedPreferences.Editor edit = instance.getPreferences().edit();
            edit.putString("install_id", string);
            edit.apply();
        }
        // This runs on every call, so TrackingState holds the install id that the instance-id
        // builders below prefix.
        TrackingState.setScreenName(string);
    }

    /**
     * A new formatter is built on each call, which uses the default time zone, so 0 with
     * "yyyyMMdd" gives "19700101" in UTC.
     */
    public static final String formatTimestamp(long timestamp, String pattern, Locale locale) {
        Date date = new Date(timestamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, locale);
        String format = simpleDateFormat.format(date);
        return format;
    }

    /**
     * Bit 2 replaces pattern with "yyyyMMdd" and bit 4 replaces locale with Locale.US. A mask of 6
     * applies both, and the marker is ignored.
     */
    public static String formatTimestampWithDefaults$default(long timestamp, String pattern, Locale locale, int mask, Object marker) {
        if ((mask & 2) != 0) {
            pattern = "yyyyMMdd";
        }
        if ((mask & 4) != 0) {
            locale = Locale.US;
        }
        return formatTimestamp(timestamp, pattern, locale);
    }

    public static final String formatTimestampInZone(long timestamp, String pattern, String timeZone, Locale locale) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, locale);
        // TimeZone.getTimeZone falls back to GMT for an unknown id instead of failing.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        // SimpleDateFormat formats a Number as epoch milliseconds. For example, 0 in "Asia/Tokyo"
        // with "yyyyMMdd" gives "19700101".
        String format = simpleDateFormat.format(Long.valueOf(timestamp));
        return format;
    }

    /**
     * Bits 2, 4 and 8 supply "yyyyMMdd", the default zone id and Locale.US for pattern, timeZone
     * and locale.
     */
    public static String formatTimestampInZoneWithDefaults$default(long timestamp, String pattern, String timeZone, Locale locale, int mask, Object marker) {
        if ((mask & 2) != 0) {
            pattern = "yyyyMMdd";
        }
        if ((mask & 4) != 0) {
            timeZone = TimeZone.getDefault().getID();
        }
        if ((mask & 8) != 0) {
            locale = Locale.US;
        }
        return formatTimestampInZone(timestamp, pattern, timeZone, locale);
    }

    /**
     * Round-trips through JSON text. Values are read as strings, so the JSON must hold primitive
     * values, not nested objects or arrays.
     */
    public static final HashMap<String, String> jsonToHashMap(JSONObject json) {
        Object fromJson = gson.fromJson(json.toString(), new TypeToken<HashMap<String, String>>() {
        }.getType());
        return (HashMap) fromJson;
    }

    /**
     * Bit 1 clears cls, so the value is converted without a Gson class.
     */
    public static JSONObject toJsonObjectWithDefaults$default(Object value, Class cls, int mask, Object marker) {
        if ((mask & 1) != 0) {
            cls = null;
        }
        return toJsonObject(value, cls);
    }

    public static JSONObject toJsonObjectWithDefaults(Object value, Class cls, int mask, Object marker) {
        return toJsonObjectWithDefaults$default(value, cls, mask, marker);
    }

    /**
     * With no class, only a String or a Map produces content, and any other value gives an empty
     * JSONObject.
     */
    public static final JSONObject toJsonObject(Object value) {
        return toJsonObject(value, null);
    }

    public static final <T> JSONObject toJsonObject(T value, Class<T> cls) {
        // Checked JSON exceptions are rethrown unchecked
        try {
            // A String is parsed as JSON text and is not serialized as a value.
            if (value instanceof String) {
                return new JSONObject((String) value);
            }
            if (value instanceof Map) {
                return new JSONObject((Map) value);
            }
            if (cls != null) {
                // Gson serializes the value to JSON text, and the recursive call then parses it
                // through the String branch.
                return toJsonObjectWithDefaults$default(gson.toJson(value, (Class) cls), null, 1, null);
            }
            return new JSONObject();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static JSONArray toJsonArrayWithDefaults$default(Object value, Class cls, int mask, Object marker) {
        if ((mask & 1) != 0) {
            cls = null;
        }
        return toJsonArray(value, cls);
    }

    /**
     * A String is parsed directly. An ArrayList is serialized by Gson, with cls as the element
     * type when given, and then parsed back. Anything else, including a List that is not an
     * ArrayList, gives an empty JSONArray.
     */
    public static final <T> JSONArray toJsonArray(T value, Class<?> cls) {
        // Checked JSON exceptions are rethrown unchecked
        try {
            if (value instanceof String) {
                return new JSONArray((String) value);
            }
            if (value instanceof ArrayList) {
                if (cls != null) {
                    return toJsonArrayWithDefaults$default(gson.toJson(value, TypeToken.getParameterized(ArrayList.class, cls).getType()), null, 1, null);
                }
                return toJsonArrayWithDefaults$default(gson.toJson(value, new TypeToken<ArrayList<?>>() {}.getType()), null, 1, null);
            }
            return new JSONArray();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Starts a new instance id only when a pause was recorded and at least the expiry interval has
     * passed since then. Otherwise it logs a warning and leaves the current id unchanged.
     */
    public static final void updateInstanceId(long timestamp) {
        String expiryInterval;
        AppDataStore.Companion companion = AppDataStore.Companion;
        String parameter = companion.getParameter("sessionExpiryInterval");
        if (parameter == null || parameter.length() == 0) {
            // Default expiry interval in seconds
            expiryInterval = String.valueOf(900);
        } else {
            expiryInterval = companion.getParameter("sessionExpiryInterval");
        }
        sessionExpiryValue = expiryInterval;
        AppPreferences instance = AppPreferences.INSTANCE;
        long pauseTimestamp = instance.getPreferences().getLong("session_pause_timestamp", 0);
        // For example, with a pause at 1,000,000 ms and an interval of 900 s the threshold is
        // 900,000 ms: a timestamp of 1,800,000 keeps the id and 1,900,000 replaces it. A
        // non-numeric interval makes parseLong throw.
        if ((sessionExpiryValue.length() == 0 ? 1 : 0) != 0 || pauseTimestamp <= 0 || timestamp - pauseTimestamp < Long.parseLong(sessionExpiryValue) * ((long) 1000)) {
            Logger.warn("Failed to Update InstanceId.");
            return;
        }
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String screenName = TrackingState.getScreenName();
        Long valueOf = Long.valueOf(timestamp);
        // The new id is "<screen name>_<timestamp>", stored under "instance_id" and also set as
        // the tracking content group.
        String format = String.format("%s_%s", Arrays.copyOf(new Object[]{screenName, valueOf}, 2));
        SharedPreferences.Editor edit = instance.getPreferences().edit();
        edit.putString("instance_id", format);
        edit.apply();
        TrackingState.setContentGroup(format);
    }

    public static final Gson getGson() {
        return gson;
    }

    /**
     * Sets a new "<screen name>_<current millis>" content group with no expiry check, and does not
     * write it to preferences.
     */
    public static final void refreshInstanceId() {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String screenName = TrackingState.getScreenName();
        Long valueOf = Long.valueOf(System.currentTimeMillis());
        String format = String.format("%s_%s", Arrays.copyOf(new Object[]{screenName, valueOf}, 2));
        TrackingState.setContentGroup(format);
    }

    /**
     * Type inference picks RuntimeException for T at each call site, so a checked exception leaves
     * methods that do not declare it. Writing "throw" before the call satisfies the return-path
     * rules.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
