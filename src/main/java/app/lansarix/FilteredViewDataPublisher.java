/*
 * Posts a list of view data to the event bus wrapped in a ViewDataEvent; LansaRixManager passes
 * this singleton to loadViewData after saving an empty filtered-rule result.
 */
package app.lansarix;

import actions.ViewDataEvent;

import kotlin.Unit;

import eventbus.EventBus;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import viewdata.ViewData;

final class FilteredViewDataPublisher extends Lambda<Unit> implements Function1<List<ViewData>,Unit>{
    public static final FilteredViewDataPublisher INSTANCE=new FilteredViewDataPublisher();
    FilteredViewDataPublisher(){
        // Arity 1 for the Kotlin Lambda base.
        super(1);
    }
    public void publish(List<ViewData> viewData){
        EventBus.getInstance().post(new ViewDataEvent(viewData));
    }
    @Override
    public Unit invoke(List<ViewData> viewData){
        publish(viewData);
        return Unit.INSTANCE;
    }
}
