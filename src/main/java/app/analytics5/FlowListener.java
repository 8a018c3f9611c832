/*
 * Declares three callbacks that report a view appearing, an action or a state change, each with a
 * map of values keyed by BridaviaValue. EbtFramework stores one implementation and returns it from
 * getListener, and the nested helpers supply the map's default.
 */
package app.analytics5;

import app.analytics.event.BridaviaAction;
import app.analytics.event.BridaviaState;
import app.analytics.event.BridaviaValue;
import app.analytics.event.BridaviaViewAppear;
import java.util.Map;

public interface FlowListener {
    /**
     * Implementations must accept a null values map, since the default-argument helpers pass null
     * when bit 2 is set.
     */
    void onViewAppear(BridaviaViewAppear viewAppear, Map<BridaviaValue, String> values);

    void onAction(BridaviaAction action, Map<BridaviaValue, String> values);

    void onStateChange(BridaviaState state, Map<BridaviaValue, String> values);

    // Default-argument helpers: a set bit 2 in the mask leaves the values map out.
    final class FlowListenerDefaults {
        public static void onAction$default(FlowListener listener, BridaviaAction action, Map values, int mask, Object marker) {
            // A non-null marker marks a super call and is rejected before the listener runs.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAction");
            }
            // Example: mask 2 calls onAction(action, null); mask 0 forwards the given map
            // unchanged.
            listener.onAction(action, (mask & 2) != 0 ? null : values);
        }

        public static void onStateChange$default(FlowListener listener, BridaviaState state, Map values, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onStateChange");
            }
            listener.onStateChange(state, (mask & 2) != 0 ? null : values);
        }

        public static void onViewAppear$default(FlowListener listener, BridaviaViewAppear viewAppear, Map values, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onViewAppear");
            }
            listener.onViewAppear(viewAppear, (mask & 2) != 0 ? null : values);
        }
    }
}
