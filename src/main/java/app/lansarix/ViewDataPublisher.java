/*
 * Posts a view-data list to the event bus as a ViewDataEvent; LansaRixManager uses it after
 * storing a freshly downloaded data response.
 */
package app.lansarix;

import actions.ViewDataEvent;

import kotlin.Unit;

import eventbus.EventBus;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import viewdata.ViewData;

final class ViewDataPublisher extends Lambda<Unit> implements Function1<List<ViewData>,Unit>{
    public static final ViewDataPublisher INSTANCE=new ViewDataPublisher();
    /**
     * Arity 1 for the Kotlin Lambda base.
     */
    ViewDataPublisher(){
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
