/*
 * Turns an AnalyticsData into a JSONObject keyed by its Java field names, reading every declared
 * field by reflection, so fields without getters are included and renaming a field renames its
 * key.
 */
package app.analytics3;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class AnalyticsJsonKt {
    public static final JSONObject toJson(AnalyticsData analyticsData) {
        try {
            Intrinsics.checkNotNullParameter(analyticsData, "<this>");
            JSONObject json = new JSONObject();
            Field[] fields = AnalyticsData.class.getDeclaredFields();
            Intrinsics.checkNotNullExpressionValue(fields, "fields");
            // A field whose read fails is reported and skipped; org.json's put removes the key for
            // a null value, so a null searchData, passengerObject or tripJsonArray is left out
            // rather than written as JSON null.
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    Object value = field.get(analyticsData);
                    json.put(field.getName(), value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return json;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
