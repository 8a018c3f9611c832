/*
 * Handles view data built from already stored data: logs the list size, then posts the list to the
 * event bus as a ViewDataEvent.
 */
package app.lansarix;

import actions.ViewDataEvent;

import kotlin.Unit;

import eventbus.EventBus;

import logging.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import viewdata.ViewData;

final class LoadedViewDataHandler extends Lambda<Unit> implements Function1<List<ViewData>,Unit>{
    public static final LoadedViewDataHandler INSTANCE=new LoadedViewDataHandler();
    LoadedViewDataHandler(){
        super(1);
    }
    public void onLoaded(List<ViewData> list){
        // Reading the size means the list must not be null; a null list throws before anything is
        // posted.
        Logger.debug("Size-"+list.size());
        LansaRixManager.INSTANCE.getRuleHandler();
        EventBus.getInstance().post(new ViewDataEvent(list));
    }
    @Override
    public Unit invoke(List<ViewData> list){
        onLoaded(list);
        return Unit.INSTANCE;
    }
}
