/*
 * Picks the rule-engine state out of an ApiResponse for RuleStateSelector.
 */
package app.lansarix;

import api.ApiResponse;

import app.state.RuleEngineState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class StateExtractor extends Lambda<RuleEngineState> implements Function1<ApiResponse,RuleEngineState>{
    public static final StateExtractor INSTANCE=new StateExtractor();
    StateExtractor(){
        super(1);
    }
    @Override
    public RuleEngineState invoke(ApiResponse state){
        // May return null; LansaRixRefresher ignores null states.
        return state.getRuleEngineState();
    }
}
