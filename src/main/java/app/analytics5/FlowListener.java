package app.analytics5;

import event.FlowAction;
import event.FlowState;
import event.FlowValue;
import event.ViewAppearance;
import java.util.Map;

/**
 * Receives view, action and state events, each with an optional map of values.
 */
public interface FlowListener {
    void onViewAppear(ViewAppearance viewAppear, Map<FlowValue, String> values);

    void onAction(FlowAction action, Map<FlowValue, String> values);

    void onStateChange(FlowState state, Map<FlowValue, String> values);

    // Default-argument helpers: a set bit 2 in the mask leaves the values map out.
    final class FlowListenerDefaults {
        /**
         * Only bit 2 is tested, so listener and event are always passed as given. A non-null
         * marker throws before the listener is reached, and the same holds for the two methods
         * below.
         */
        public static void onAction$default(FlowListener listener, FlowAction action, Map values, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAction");
            }
            listener.onAction(action, (mask & 2) != 0 ? null : values);
        }

        public static void onStateChange$default(FlowListener listener, FlowState state, Map values, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onStateChange");
            }
            listener.onStateChange(state, (mask & 2) != 0 ? null : values);
        }

        public static void onViewAppear$default(FlowListener listener, ViewAppearance viewAppear, Map values, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onViewAppear");
            }
            listener.onViewAppear(viewAppear, (mask & 2) != 0 ? null : values);
        }
    }
}
