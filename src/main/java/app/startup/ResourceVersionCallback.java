/*
 * Receives the stored DB_DYNAMIC_RESOURCE_VERSION value and decides whether to overwrite it with
 * the version string captured at construction.
 */
package app.startup;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import app.store.DatabaseAccess;

final class ResourceVersionCallback extends Lambda implements Function1 {
    /**
     * The string built by buildDynamicResourceType when loadAppData created this callback.
     */
    final String resourceVersion;

    // Stores the new version when none is stored yet or its GLOBAL entry is -1.
    public final void saveResourceVersion(String payload) {
        Map<String, Integer> current = MapsKt.emptyMap();
        if (!(payload == null || payload.length() == 0)) {
            current = AppDataLoader.instance.parseParameterMap(payload, -1);
        }
        boolean shouldPersist = false;
        if (payload == null || payload.length() == 0) {
            shouldPersist = true;
        }
        if (!shouldPersist) {
            Integer global = current.get("GLOBAL");
            // A payload of "GLOBAL=5" or one with no GLOBAL key returns without writing;
            // "PARAMETER=2|GLOBAL=-1" persists.
            if (global != null && global == -1) {
                shouldPersist = true;
            }
            if (!shouldPersist) return;
        }
        // Mask 4 marks the third argument as defaulted, so this write passes no callback of its
        // own.
        DatabaseAccess.AsyncOps.putValue$default(DatabaseAccess.async, "DB_DYNAMIC_RESOURCE_VERSION", this.resourceVersion, null, 4, null);
    }

    ResourceVersionCallback(String str) {
        super(1);
        this.resourceVersion = str;
    }

    @Override
    public Object invoke(Object obj) {
        saveResourceVersion((String) obj);
        return Unit.INSTANCE;
    }
}
