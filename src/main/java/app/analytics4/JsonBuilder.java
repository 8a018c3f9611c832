/*
 * A JSONObject that a caller can fill in place: the constructor that takes an init function builds
 * an empty object and passes it to that function, which then adds entries through putKeyValue.
 */
package app.analytics4;

import kotlin.Unit;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

public final class JsonBuilder extends JSONObject {

    public final <T> void putKeyValue(String key, T value) {
        // Checked JSON exceptions are rethrown unchecked
        try {
            put(key, value);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public JsonBuilder(Function1<? super JsonBuilder, Unit> init) {
        this();
        init.invoke(this);
    }

    public JsonBuilder() {
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
