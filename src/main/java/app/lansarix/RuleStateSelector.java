/*
 * Narrows an ApiResponse subscription to its rule-engine state and skips consecutive equal states,
 * so only changes reach LansaRixRefresher.
 */
package app.lansarix;

import api.ApiResponse;

import app.state.RuleEngineState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.rekotlin.Subscription;

final class RuleStateSelector extends Lambda<Subscription<RuleEngineState>> implements Function1<Subscription<ApiResponse>,Subscription<RuleEngineState>>{
    public static final RuleStateSelector INSTANCE=new RuleStateSelector();
    RuleStateSelector(){
        super(1);
    }
    @Override
    public Subscription<RuleEngineState> invoke(Subscription<ApiResponse> source){
        // Selection runs before skipRepeats, so repeats are judged on the extracted state, not on
        // the whole response.
        return source.select(StateExtractor.INSTANCE).skipRepeats(StateComparator.INSTANCE);
    }
}
