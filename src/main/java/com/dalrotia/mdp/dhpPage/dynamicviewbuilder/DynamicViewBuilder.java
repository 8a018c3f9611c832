package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import android.content.Context;

import app.analytics4.AppUtils;
import app.lansarix.LansaRixUtils;
import app.lansarix.ProcessedRule;
import app.store.DatabaseAccess;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Logger;

import model.CustomCard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.AppPreferences;

import app.booking2.Trip;

/**
 * Builds the sections of the dynamic home page from the rules that passed (FILTERED_RESULT_JSON)
 * and the home data (the answer of dynamichomedata: {type: [cards]}), in the rules' order: a
 * "carousel" holds the member's upcoming trips as its views, a "stack" its custom cards as data, a
 * "list" the recent searches the home page keeps itself.
 */
public final class DynamicViewBuilder {
    public static final DynamicViewBuilder INSTANCE = new DynamicViewBuilder();

    private DynamicViewBuilder() {
    }

    /** The Kotlin default form: bit 1 of mask stands the stored home data (DATA_JSON_STRNG) in for data. */
    public static void loadViewData(DynamicViewBuilder builder, String data, Context context, Function1<? super List<viewdata.ViewData>, Unit> callback, int mask, Object marker) {
        if ((mask & 1) != 0) {
            data = AppPreferences.getPreferences().getString("DATA_JSON_STRNG", "");
        }
        builder.loadViewData(data, context, callback);
    }

    public void loadViewData(String data, Context context, Function1<? super List<viewdata.ViewData>, Unit> callback) {
        DatabaseAccess.read("FILTERED_RESULT_JSON", (String filtered) -> {
            List<viewdata.ViewData> views = new ArrayList<>();
            for (ProcessedRule rule : LansaRixUtils.parseRules(filtered)) {
                views.add(buildView(rule, data));
            }
            callback.invoke(views);
            return Unit.INSTANCE;
        });
    }

    private viewdata.ViewData buildView(ProcessedRule rule, String data) {
        viewdata.ViewData view = new viewdata.ViewData(rule.getType(), rule.getPriority());
        if ("carousel".equals(rule.getType())) {
            List<Trip> trips = EventBus.getInstance().getValue().getAccountHelper().getUpcomingTrips();
            for (int i = 0; trips != null && i < trips.size(); i++) {
                view.putView(i, trips.get(i));
            }
        } else if ("stack".equals(rule.getType())) {
            try {
                JSONArray cards = data == null || data.isEmpty() ? null : new JSONObject(data).optJSONArray("stack");
                if (cards != null && cards.length() > 0) {
                    ArrayList<CustomCard> customCards = AppUtils.getGson().fromJson(cards.toString(), new TypeToken<ArrayList<CustomCard>>() {
                    }.getType());
                    view.setData(customCards);
                }
            } catch (JSONException | JsonParseException e) {
                Logger.error(e.toString());
            }
        }
        return view;
    }
}
