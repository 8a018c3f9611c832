package app.lansarix;

import api.ApiResponse;

import app.state.RuleEngineState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import events.EventStream;

/**
 * Maps each response to its rule state and lets a state through only when it differs from the
 * previous one.
 */
final class RuleStateSelector extends Lambda<EventStream<RuleEngineState>> implements Function1<EventStream<ApiResponse>,EventStream<RuleEngineState>>{
    public static final RuleStateSelector INSTANCE=new RuleStateSelector();
    RuleStateSelector(){
        // The argument 1 is the function's arity, matching Function1.
        super(1);
    }
    @Override
    public EventStream<RuleEngineState> invoke(EventStream<ApiResponse> source){
        return source.map(StateExtractor.INSTANCE).distinctUntilChanged(StateComparator.INSTANCE);
    }
}
