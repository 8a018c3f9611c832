/*
 * Coordinates rule and data refreshes for a dynamic page. applyCardData compares the card's rule
 * version with the saved one and either reprocesses stored rules or requests new ones; onSuccess
 * stores each response body with its version in shared preferences. Saving filtered rules triggers
 * loadData, which builds views from stored data or requests fresh data when versions differ. Built
 * views reach the event bus through publisher functions, and a weakly held context, set by start,
 * refresh, applyCardData and loadData, is shared by every path.
 */
package app.lansarix;

import app.config2.AppDataStore;

import app.flight.request.RequestClient;

import app.store.DatabaseAccess;

import android.content.Context;
import android.content.SharedPreferences;

import actions.LoaderDialogBinding;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicViewBuilder;

import eventbus.EventBus;

import kotlin.collections.MapsKt;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import prefs.AppPreferences;

import app.network.DapiClient;
import app.network.RequestCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LansaRixManager implements RequestCallback{
    /**
     * Shared instance, also the callback every fetchData request reports to.
     */
    public static final LansaRixManager INSTANCE=new LansaRixManager();
    private static final LansaRixRefresher refresher=new LansaRixRefresher();
    /**
     * Held weakly so the manager keeps no context alive; get() may return null, and that null is
     * passed on to loadViewData.
     */
    private static WeakReference<Context> cachedContext;
    private LansaRixManager(){
    }
    private void fetchData(String name,String tag){
        // A null or empty skin preference falls back to AppDataStore's staticSkin value.
        String skin=AppPreferences.INSTANCE.getPreferences().getString("PARAM_STATIC_SKIN","");
        if(skin==null||skin.length()==0){
            skin=AppDataStore.Companion.getValue("staticSkin");
        }
        String url=RequestClient.INSTANCE.buildUrl(skin,name);
        Map<DapiClient.RequestKey,Object> map=MapsKt.mapOf(new Pair[]{
        TuplesKt.to(DapiClient.RequestKey.TYPE,"JSON"),
        TuplesKt.to(DapiClient.RequestKey.METHOD,"GET"),
        TuplesKt.to(DapiClient.RequestKey.URL,url),
        TuplesKt.to(DapiClient.RequestKey.REQ_TAG,tag),
        });
        // The tag passed here decides which branch onSuccess takes.
        DapiClient.RequestDispatcher.dispatch(map,this);
    }
    private void loadData(Context ctx){
        cachedContext=new WeakReference<>(ctx);
        AppPreferences prefs=AppPreferences.INSTANCE;
        String serverVersion=prefs.getPreferences().getString("DATA_VERSION","");
        if(serverVersion==null)serverVersion="";
        String cached=prefs.getPreferences().getString("SAVED_DATA_VERSION","");
        // DATA_VERSION is written by applyCardData and SAVED_DATA_VERSION after a data response; a
        // match builds views from stored data without a request.
        if(LansaRixUtils.isSameVersion(cached!=null?cached:"",serverVersion)){
            DynamicViewBuilder.loadViewData(DynamicViewBuilder.INSTANCE,null,ctx,LoadedViewDataHandler.INSTANCE,1,null);
            return;
        }
        fetchData("dynamichomedata","DATA_REQUEST_TAG");
    }
    /**
     * Reads the stored filtered result, then logs the error if one is given and rebuilds views
     * with RefreshViewDataPublisher.
     */
    public void filterRules(String error){
        this.readFilteredResult(new Function0<Unit>(){
            public Unit invoke(){
                if(error!=null)Logger.error(error);
                WeakReference<Context> ref=cachedContext;
                Context ctx=ref!=null?ref.get():null;
                DynamicViewBuilder.loadViewData(DynamicViewBuilder.INSTANCE,null,ctx,RefreshViewDataPublisher.INSTANCE,1,null);
                return Unit.INSTANCE;
            }
        });
    }
    /**
     * Runs callback once DatabaseAccess finishes reading FILTERED_RESULT_JSON; the read value is
     * not passed to it.
     */
    public void readFilteredResult(Function0<Unit> callback){
        DatabaseAccess.INSTANCE.read("FILTERED_RESULT_JSON",new Function0<Unit>(){
            public Unit invoke(){
                callback.invoke();
                return Unit.INSTANCE;
            }
        });
    }
    @Override
    public void onSuccess(String tag,String body,Map<DapiClient.RequestKey,?> originalRequest){
        if("RULE_REQUEST_TAG".equals(tag)){
            AppPreferences prefs=AppPreferences.INSTANCE;
            SharedPreferences.Editor editor=prefs.getPreferences().edit();
            editor.putString("RULE_JSON_STRNG",body);
            editor.putString("SAVED_RULE_VERSION",prefs.getPreferences().getString("RULE_VERSION",""));
            // commit runs before processRules, so the body and saved version are stored when
            // processing starts.
            editor.commit();
            RuleProcessor.INSTANCE.processRules();
            return;
        }
        if("DATA_REQUEST_TAG".equals(tag)){
            AppPreferences prefs=AppPreferences.INSTANCE;
            SharedPreferences.Editor editor=prefs.getPreferences().edit();
            editor.putString("DATA_JSON_STRNG",body);
            // Defaults to "0" here but to "" in loadData when DATA_VERSION is absent.
            editor.putString("SAVED_DATA_VERSION",prefs.getPreferences().getString("DATA_VERSION","0"));
            editor.commit();
            WeakReference<Context> ref=cachedContext;
            DynamicViewBuilder.loadViewData(DynamicViewBuilder.INSTANCE,null,ref!=null?ref.get():null,ViewDataPublisher.INSTANCE,1,null);
        }
    }
    @Override
    public void onError(String tag,String body,
    Map<DapiClient.RequestKey,?> originalRequest){
        // Only the body is logged; saved versions stay unchanged and no retry is made here.
        Logger.error(body);
    }
    public RuleProcessor getRuleHandler(){
        return null;
    }
    public void saveFilteredRules(List<ProcessedRule> rules){
        final String filteredJson=LansaRixUtils.serializeRules(rules);
        // The write runs asynchronously; its callback reloads data only while a context is still
        // held.
        DatabaseAccess.INSTANCE.async("FILTERED_RESULT_JSON",filteredJson,new Function1<Long,Unit>(){
            public Unit invoke(Long v){
                WeakReference<Context> ref=LansaRixManager.getContextRef();
                Context ctx=ref!=null?ref.get():null;
                if(ctx!=null){
                    LansaRixManager.loadDataStatic(LansaRixManager.INSTANCE,ctx);
                }
                // An empty serialized result also builds views through FilteredViewDataPublisher,
                // even with a null context.
                if(filteredJson.length()==0){
                    DynamicViewBuilder.loadViewData(DynamicViewBuilder.INSTANCE,null,ctx,FilteredViewDataPublisher.INSTANCE,1,null);
                }
                return Unit.INSTANCE;
            }
        });
    }
    public void start(Context ctx){
        // An existing reference is kept, yet register runs on every call.
        if(cachedContext==null){
            cachedContext=new WeakReference<>(ctx);
        }
        refresher.register();
    }
    public void stop(){
        refresher.unregister();
    }
    public void refresh(Context ctx){
        cachedContext=new WeakReference<>(ctx);
        // Only caches the context and posts a LoaderDialogBinding; no request starts here.
        EventBus.getInstance().post(new LoaderDialogBinding());
    }
    public void applyCardData(Context ctx,String json){
        cachedContext=new WeakReference<>(ctx);
        HashMap<String,String> map=LansaRixUtils.parseCardMap(json);
        // An empty card map returns before any version check or preference write.
        if(map.isEmpty())return;
        String ruleVersion=map.get("LansaRixRule");
        String dataVersion=map.get("LansaRixData");
        AppPreferences prefs=AppPreferences.INSTANCE;
        String current=prefs.getPreferences().getString("SAVED_RULE_VERSION","");
        // A missing LansaRixRule entry always sends a rule request; otherwise the card's version
        // is checked against SAVED_RULE_VERSION and only a match reuses stored rules.
        if(ruleVersion!=null&&LansaRixUtils.isSameVersion(current!=null?current:"",ruleVersion)){
            RuleProcessor.INSTANCE.processRules();
        }else{
            fetchData("dynamichomerule","RULE_REQUEST_TAG");
        }
        // The versions are written after the request or processing starts; onSuccess copies
        // RULE_VERSION into SAVED_RULE_VERSION.
        SharedPreferences.Editor editor=prefs.getPreferences().edit();
        // SharedPreferences treats a null string as removal, so a missing version deletes its key
        // and onSuccess later saves that key's default ("" for rules, "0" for data).
        editor.putString("RULE_VERSION",ruleVersion);
        editor.putString("DATA_VERSION",dataVersion);
        editor.commit();
    }
    /**
     * Static bridges used from the saveFilteredRules callback.
     */
    public static WeakReference<Context> getContextRef(){
        return cachedContext;
    }
    public static void loadDataStatic(LansaRixManager manager,Context ctx){
        manager.loadData(ctx);
    }
}
