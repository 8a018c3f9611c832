package app.lansarix;

import app.state.RuleEngineState;

import eventbus.EventBus;

import events.EventListener;

/**
 * Reruns the rule processor whenever the selected rule state asks for it.
 */
public final class LansaRixRefresher implements EventListener<RuleEngineState>{
    @Override
    public void onDataChanged(RuleEngineState s){
        // Null states are skipped and never start rule processing.
        if(s==null)return;
        if(s.isStartRuleEngine()){
            RuleProcessor.INSTANCE.processRules();
        }
    }
    public void register(){
        // The selector drops repeated equal states before they reach onDataChanged.
        EventBus.getInstance().subscribe(this,RuleStateSelector.INSTANCE);
    }
    public void unregister(){
        EventBus.getInstance().unsubscribe(this);
    }
}
