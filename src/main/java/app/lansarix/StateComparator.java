/*
 * Decides when two consecutive rule-engine states count as repeats: equals for a non-null old
 * state, and two nulls are equal.
 */
package app.lansarix;

import app.state.RuleEngineState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class StateComparator extends Lambda<Boolean> implements Function2<RuleEngineState,RuleEngineState,
Boolean>{
    public static final StateComparator INSTANCE=new StateComparator();
    StateComparator(){
        super(2);
    }
    @Override
    public Boolean invoke(RuleEngineState old,RuleEngineState latest){
        // Example: old null with latest non-null gives false, so the change is delivered.
        return old!=null?old.equals(latest):latest==null;
    }
}
