/*
 * Loads a bundled per-language app-data JSON asset at startup. It stores selected sections of that
 * asset as separate database entries and records in shared preferences that the data is present.
 * loadAppData is the entry point. It first builds a resource version string from the stored
 * "dynamicResourceType" parameter and asks the database for DB_DYNAMIC_RESOURCE_VERSION, passing a
 * ResourceVersionCallback that may overwrite it. Only then does it save the sections.
 * parseParameterMap decodes the "KEY=int|KEY=int" format shared by both version strings. The
 * per-section insert callbacks send row ids back through reportEntry.
 */
package app.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.config2.AppDataStore;
import app.analytics4.AppUtils;
import app.locale.LocaleProvider;
import logging.Logger;
import prefs.AppPreferences;
import app.store.DatabaseAccess;
import app.util.StringUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Regex;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class AppDataLoader {

    /**
     * The single shared instance; the private constructor blocks any other. The callbacks reach
     * the private failure check through this instance.
     */
    public static final AppDataLoader instance = new AppDataLoader();

    private AppDataLoader() {}

    private final void reportEntryFailure(Long id) {
        // A null id is ignored, and only an id of -1 is logged as a failed insert.
        if (id != null && id == -1) {
            Logger.error("Database Entry Failed");
        }
    }

    private final void saveAppData(String bundled) {
        // A null input returns without touching the database or preferences.
        if (bundled == null) {
            return;
        }
        try {
            // Every lookup runs before any write. A missing key therefore throws JSONException
            // before anything is stored or flagged.
            JSONObject root = new JSONObject(bundled).getJSONObject("data");
            JSONObject booking = root.getJSONObject("booking");
            JSONObject mindexa = booking.getJSONObject("mindexa");
            JSONObject siteParams = mindexa.getJSONObject("siteParam");
            JSONObject labels = mindexa.getJSONObject("labels");
            JSONObject errors = mindexa.getJSONObject("errors");
            JSONObject baseParams = root.getJSONObject("globalData")
                    .getJSONObject("global")
                    .getJSONObject("requestParam")
                    .getJSONObject("baseParams");

            // Each section is stored as its JSON text under its own key, with a callback that
            // checks the returned id.
            DatabaseAccess.AsyncOps ops = DatabaseAccess.async;
            String siteParamsStr = siteParams.toString();
            Intrinsics.checkNotNullExpressionValue(siteParamsStr, "siteParams.toString()");
            ops.putValue("siteParams", siteParamsStr, SiteParamsCallback.instance);
            String labelsStr = labels.toString();
            Intrinsics.checkNotNullExpressionValue(labelsStr, "labels.toString()");
            ops.putValue("labels", labelsStr, LabelsCallback.instance);
            String errorsStr = errors.toString();
            Intrinsics.checkNotNullExpressionValue(errorsStr, "errorList.toString()");
            ops.putValue("errorList", errorsStr, ErrorListCallback.instance);
            String baseParamsStr = baseParams.toString();
            Intrinsics.checkNotNullExpressionValue(baseParamsStr, "baseParams.toString()");
            ops.putValue("baseParams", baseParamsStr, BaseParamsCallback.instance);

            // The flag and version are written right after the four writes are issued, without
            // waiting for their callbacks. commit writes the preferences synchronously.
            SharedPreferences prefs = AppPreferences.instance.getSharedPreferences();
            SharedPreferences.Editor editor = prefs.edit();
            Intrinsics.checkNotNull(editor, "editor");
            editor.putBoolean("DB_DATA_IS_PRESENT", true);
            editor.putInt("storedAppVersion", StringUtils.toIntOrZero(LocaleProvider.getAppVersion()));
            editor.commit();
        } catch (JSONException e) {
            Logger.error("JSON parsing exception");
        }
    }

    /**
     * Splits on "|", then splits each chunk on "=". Only chunks that yield exactly two
     * non-trailing-empty parts are kept, and a value that does not parse as an int becomes
     * defaultInt. For example, "PARAMETER=3|GLOBAL=x|LABEL" gives {PARAMETER=3,
     * GLOBAL=defaultInt}, with LABEL dropped. An empty input gives an empty map.
     */
    public final Map<String, Integer> parseParameterMap(String parameterVal, int defaultInt) {
        Intrinsics.checkNotNullParameter(parameterVal, "parameterVal");
        Map<String, Integer> map = new HashMap<>();
        if (!TextUtils.isEmpty(parameterVal)) {
            for (String pipeChunk : trimTrailing(new Regex("\\|").split(parameterVal, 0))) {
                String[] keyParam = trimTrailing(new Regex("=").split(pipeChunk, 0))
                        .toArray(new String[0]);
                // "a=" splits to ["a", ""], which trims to ["a"], so it is skipped. "a=b=c" has
                // three parts and is also skipped.
                if (keyParam.length == 2) {
                    String key = keyParam[0];
                    Integer parsed;
                    try {
                        parsed = Integer.valueOf(Integer.parseInt(keyParam[1]));
                    } catch (Exception e) {
                        Logger.error(e.toString());
                        parsed = null;
                    }
                    // A repeated key keeps the value from its later chunk.
                    map.put(key, parsed != null ? parsed : defaultInt);
                }
            }
        }
        return map;
    }

    /**
     * Always returns all three keys in fixed order, using -1 for any that are missing. For
     * example, a stored "GLOBAL=7|FOO=2" gives "PARAMETER=-1|GLOBAL=7|LABEL=-1"; other keys are
     * dropped.
     */
    public final String buildDynamicResourceType() {
        String stored = AppDataStore.shared.getParameter("dynamicResourceType");
        Integer invalid = -1;
        Map<String, Integer> existing = parseParameterMap(stored, invalid);

        // The map is empty when the stored text is empty or has no valid pairs.
        if (existing.isEmpty()) {
            StringCompanionObject otp = StringCompanionObject.INSTANCE;
            String formatted = String.format("PARAMETER=%d|GLOBAL=%d|LABEL=%d",
                    Arrays.copyOf(new Object[]{invalid, invalid, invalid}, 3));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            return formatted;
        }

        // Parsed values are never null because parsing substitutes the default, so in practice
        // these checks fill only absent keys.
        if (!existing.containsKey("PARAMETER") || existing.get("PARAMETER") == null) {
            existing.put("PARAMETER", invalid);
        }
        if (!existing.containsKey("GLOBAL") || existing.get("GLOBAL") == null) {
            existing.put("GLOBAL", invalid);
        }
        if (!existing.containsKey("LABEL") || existing.get("LABEL") == null) {
            existing.put("LABEL", invalid);
        }

        StringCompanionObject otp2 = StringCompanionObject.INSTANCE;
        String merged = String.format("PARAMETER=%d|GLOBAL=%d|LABEL=%d",
                Arrays.copyOf(new Object[]{
                        existing.get("PARAMETER"),
                        existing.get("GLOBAL"),
                        existing.get("LABEL")
                }, 3));
        Intrinsics.checkNotNullExpressionValue(merged, "format(format, *args)");
        return merged;
    }

    /**
     * The callback gets true whenever the asset was read, even if saveAppData then hit a JSON
     * error, since such errors are only logged.
     */
    public final void loadAppData(Context context, String langCode, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(langCode, "defaultLangCode");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // For langCode "en", this reads "www/custom/json/en_appdata.json".
        String assetPath = "www/custom/json/" + langCode + "_appdata.json";
        String bundled = AppUtils.readAssetAsString(context, assetPath);
        if (bundled != null) {
            String dynamicType = buildDynamicResourceType();
            // The version string is computed from the stored parameter before saveAppData runs.
            DatabaseAccess.async.getValue("DB_DYNAMIC_RESOURCE_VERSION", new ResourceVersionCallback(dynamicType));
            saveAppData(bundled);
            callback.invoke(true);
        } else {
            callback.invoke(false);
        }
    }

    // Lets the insert callbacks reach the private failure check.
    public static final void reportEntry(AppDataLoader loader, Long id) {
        loader.reportEntryFailure(id);
    }

    // Drops trailing empty entries from a split result.
    private static final <T> List<T> trimTrailing(List<T> source) {
        if (source.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        // Starts past the last element and walks backward.
        ListIterator<T> it = source.listIterator(source.size());
        while (it.hasPrevious()) {
            if (!Intrinsics.areEqual(((CharSequence) it.previous()).length(), 0)) {
                // After previous(), nextIndex() is that element's index, so take keeps everything
                // up to and including the last non-empty entry. For example, ["a", "b", "", ""]
                // becomes ["a", "b"].
                return CollectionsKt.take(source, it.nextIndex() + 1);
            }
        }
        return CollectionsKt.emptyList();
    }
}
