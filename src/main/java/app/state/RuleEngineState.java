/*
 * Wraps a single flag that says whether the rule engine should start, as an immutable store state
 * compared and hashed by that flag.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.rekotlin.StateType;

public final class RuleEngineState implements StateType {
    private final boolean startRuleEngine;

    public RuleEngineState() {
        // Mask 1 replaces the passed false with true, so a state made with no arguments asks for
        // the engine to start.
        this(false, 1, null);
    }

    public RuleEngineState(boolean startRuleEngine) {
        this.startRuleEngine = startRuleEngine;
    }

    public RuleEngineState(boolean z, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? true : z);
    }

    public final RuleEngineState copy(boolean startRuleEngine) {
        return new RuleEngineState(startRuleEngine);
    }

    public final boolean isStartRuleEngine() {
        return this.startRuleEngine;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof RuleEngineState) ? false : this.startRuleEngine == ((RuleEngineState) obj).startRuleEngine;
    }

    @Override
    public int hashCode() {
        // The hash is 1 for true and 0 for false, which matches equals on the single flag.
        int hashCode = this.startRuleEngine ? 1 : 0;
        return hashCode;
    }

    @Override
    public String toString() {
        return "RuleEngineState(startRuleEngine=" + this.startRuleEngine + ")";
    }
}
