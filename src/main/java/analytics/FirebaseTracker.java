/*
 * Sends app analytics to Firebase Analytics through one shared instance. A caller first runs init,
 * or trackEventWithProperties, with a Context. That fetches the FirebaseAnalytics object into a
 * static field and sets the device id as the user id. Every tracking method then reads that field,
 * so calling one earlier throws a NullPointerException. trackData maps a label to an event name
 * and a bundle built by AnalyticsBundleBuilder, trackPage turns each top-level JSON entry into an
 * event, and trackAnalytics logs a purchase. Activity start, stop and pause calls are forwarded to
 * NoOpAnalyticsTracker.INSTANCE.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics2.AnalyticsBundleBuilder;
import app.analytics3.AnalyticsData;
import app.analytics3.AnalyticsTracker;
import app.analytics3.NoOpAnalyticsTracker;

import app.analytics4.AnalyticsKey;
import app.analytics4.AppUtils;

import logging.Logger;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs events and app analytics to Firebase.
 * Activity lifecycle calls are passed on to a delegate tracker.
 */
public final class FirebaseTracker implements AnalyticsTracker
{
	/**
	 * The constructor is private, so this is the only instance; the usual entry is
	 * FirebaseTracker.instance.init(context).
	 */
	public static final FirebaseTracker instance = new FirebaseTracker();

	/**
	 * Static, so it is shared by all callers, and it stays null until init or
	 * trackEventWithProperties assigns it.
	 */
	private static FirebaseAnalytics firebaseAnalytics;
	private final NoOpAnalyticsTracker appAnalyticsTracker = NoOpAnalyticsTracker.INSTANCE;

	private FirebaseTracker()
	{
	}

	@Override
	public void trackAttribute(String attr, String value)
	{
		firebaseAnalytics.setUserProperty(attr, value);
	}

	@Override
	public void trackData(String label, Object data)
	{
		// The label and data are logged before matching, so a label with no branch below is only
		// logged and sends nothing to Firebase.
		Logger.log("Firebase Logging event: " + label + ", " + data);

		Bundle bundle;

		// Intrinsics.areEqual is a null-safe equals, so a null label matches no branch. The chain
		// stops at the first match, and the data must have the type that branch casts to:
		// AnalyticsData in most branches, JSONObject for CARD_ACTION and Bundle for SCREEN_VIEW.
		// Any other type throws a ClassCastException.
		if (Intrinsics.areEqual(label, "NEW_SEARCH"))
		{
			bundle = AnalyticsBundleBuilder.INSTANCE.buildSearchBundle((AnalyticsData) data);
			firebaseAnalytics.logEvent(AnalyticsKey.APP_USER_EVENT.getLabel(), bundle);
		}
		else if (Intrinsics.areEqual(label, "CHECK_IN"))
		{
			bundle = AnalyticsBundleBuilder.INSTANCE.buildInputEventBundle(AnalyticsKey.EVENT_CATEGORY_CHECKIN.getLabel(), AnalyticsKey.EVENT_LABEL_CHECKIN.getLabel(), (AnalyticsData) data);
			firebaseAnalytics.logEvent(AnalyticsKey.APP_USER_EVENT.getLabel(), bundle);
		}
		else if (Intrinsics.areEqual(label, "ADD_TRIP"))
		{
			bundle = AnalyticsBundleBuilder.INSTANCE.buildInputEventBundle(AnalyticsKey.EVENT_CATEGORY_RETRIEVE.getLabel(), AnalyticsKey.EVENT_LABEL_RETRIEVE.getLabel(), (AnalyticsData) data);
			firebaseAnalytics.logEvent(AnalyticsKey.APP_USER_EVENT.getLabel(), bundle);
		}
		else if (Intrinsics.areEqual(label, "CARD_ACTION"))
		{
			bundle = AnalyticsBundleBuilder.INSTANCE.buildCardClickBundle((JSONObject) data);
			firebaseAnalytics.logEvent(AnalyticsKey.APP_CUSTOM_CARD.getLabel(), bundle);
		}
		else if (Intrinsics.areEqual(label, AnalyticsKey.MAppDalvoTecIconTapped.getLabel()))
		{
			bundle = AnalyticsBundleBuilder.INSTANCE.buildCustomEventBundle(AnalyticsKey.EVENT_CATEGORY_PAX_INFO.getLabel(), AnalyticsKey.EVENT_LABEL_PAX_INFO.getLabel(), (AnalyticsData) data);
			firebaseAnalytics.logEvent(AnalyticsKey.MAppDalvoTecIconTapped.getLabel(), bundle);
		}
		else if (Intrinsics.areEqual(label, AnalyticsKey.MAppShareTrip.getLabel()))
		{
			bundle = AnalyticsBundleBuilder.INSTANCE.buildEventBundle(AnalyticsKey.EVENT_CATEGORY_SHARE_TRIP.getLabel(), AnalyticsKey.EVENT_LABEL_SHARE_TRIP.getLabel(), (AnalyticsData) data);
			firebaseAnalytics.logEvent(AnalyticsKey.APP_USER_EVENT.getLabel(), bundle);
		}
		else if (Intrinsics.areEqual(label, AnalyticsKey.MAppCustomCard.getLabel()))
		{
			bundle = AnalyticsBundleBuilder.INSTANCE.buildCardDisplayBundle((AnalyticsData) data);
			firebaseAnalytics.logEvent(AnalyticsKey.APP_DISPLAY_EVENT.getLabel(), bundle);
		}
		else if (Intrinsics.areEqual(label, AnalyticsKey.MAppNavigation.getLabel()))
		{
			bundle = AnalyticsBundleBuilder.INSTANCE.buildNavigationEvent(AnalyticsKey.MAppNavigation.getLabel(), (AnalyticsData) data);
			firebaseAnalytics.logEvent(AnalyticsKey.APP_USER_EVENT.getLabel(), bundle);
		}
		else if (Intrinsics.areEqual(label, AnalyticsKey.MAppBravaRen.getLabel()))
		{
			bundle = AnalyticsBundleBuilder.INSTANCE.buildEventBundle(AnalyticsKey.EVENT_CATEGORY_REFRESH_TRIP.getLabel(), AnalyticsKey.EVENT_LABEL_REFRESH_TRIP.getLabel(), (AnalyticsData) data);
			firebaseAnalytics.logEvent(AnalyticsKey.APP_USER_EVENT.getLabel(), bundle);
		}
		else if (Intrinsics.areEqual(label, AnalyticsKey.SCREEN_VIEW.getLabel()))
		{
			bundle = AnalyticsBundleBuilder.INSTANCE.buildScreenViewParams((Bundle) data);
			// Screen views use the literal event name "screen_view" rather than an AnalyticsKey
			// label.
			firebaseAnalytics.logEvent("screen_view", bundle);
		}
	}

	@Override
	public void trackPage(String pageAnalyticsDataString)
	{
		try
		{
			// Malformed JSON throws here and is caught below, so nothing is logged for that
			// string.
			JSONObject jData = new JSONObject(pageAnalyticsDataString);
			JSONArray dataNameArray = jData.names();
			// names() is null for an empty object, which gives size 0 and no events. Otherwise one
			// event is logged per top-level key, with parseEventData choosing the name and bundle
			// for index i.
			for (int i = 0, size = dataNameArray == null ? 0 : dataNameArray.length(); i < size; i++)
			{
				Pair<String, Bundle> eventPair = AnalyticsBundleBuilder.INSTANCE.parseEventData(jData, dataNameArray, i);
				firebaseAnalytics.logEvent(eventPair.getFirst(), eventPair.getSecond());
			}
		}
		catch (JSONException e)
		{
			Logger.error(e);
		}
	}

	@Override
	public void trackAnalytics(AnalyticsData analyticsData)
	{
		Bundle loadBundle = AnalyticsBundleBuilder.INSTANCE.buildPurchaseBundle(analyticsData);
		firebaseAnalytics.logEvent(AnalyticsKey.EVENT_PURCHASE.getLabel(), loadBundle);
	}

	@Override
	public void onActivityStarted(Activity activity)
	{
		appAnalyticsTracker.onActivityStarted(activity);
	}

	@Override
	public void onActivityStopped(Activity activity)
	{
		appAnalyticsTracker.onActivityStopped(activity);
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
		appAnalyticsTracker.onActivityPaused(activity);
	}

	@Override
	public void trackEventWithProperties(Context context, String event, HashMap<String, Object> properties)
	{
		// Fetches the FirebaseAnalytics instance for the context and sets the device id as the
		// user id, as init does.
		firebaseAnalytics = FirebaseAnalytics.getInstance(context);
		firebaseAnalytics.setUserId(AppUtils.getDeviceId(context));
	}

	public final FirebaseTracker init(Context context)
	{
		firebaseAnalytics = FirebaseAnalytics.getInstance(context);
		firebaseAnalytics.setUserId(AppUtils.getDeviceId(context));
		// Returns this so the call can be chained, as in
		// FirebaseTracker.instance.init(context).trackData(label, data).
		return this;
	}
}
