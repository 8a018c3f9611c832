/*
 * Runs the rule processor whenever the selected rule-engine state asks to start it, while
 * subscribed between register and unregister.
 */
package app.lansarix;

import app.state.RuleEngineState;

import eventbus.EventBus;

import org.rekotlin.StoreSubscriber;

public final class LansaRixRefresher implements StoreSubscriber<RuleEngineState>{
    @Override
    public void newState(RuleEngineState s){
        if(s==null)return;
        if(s.isStartRuleEngine()){
            // processRules is also reached from LansaRixManager, so it can run for reasons other
            // than this state.
            RuleProcessor.INSTANCE.processRules();
        }
    }
    public void register(){
        // The selector drops repeated equal states before they reach newState.
        EventBus.getInstance().subscribe(this,RuleStateSelector.INSTANCE);
    }
    public void unregister(){
        EventBus.getInstance().unsubscribe(this);
    }
}
