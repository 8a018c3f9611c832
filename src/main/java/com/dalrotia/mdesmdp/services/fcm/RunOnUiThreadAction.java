/*
 * Wraps a payload map in an arity-1 Kotlin function whose invoke casts its argument to Context and
 * posts a ShowNotificationAction with that map to the event bus, returning Unit.
 */
package com.dalrotia.mdesmdp.services.fcm;

import android.content.Context;

import actions.ShowNotificationAction;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.collection.ArrayMap;

/**
 * Callback passed to AsyncKt.runOnUiThread that dispatches the payload MessagingService built
 * as a ShowNotificationAction.
 */
final class RunOnUiThreadAction extends Lambda implements Function1 {
    final ArrayMap<String, String> $payload;

    RunOnUiThreadAction(ArrayMap<String, String> payloadMap) {
        super(1);
        this.$payload = payloadMap;
    }

    @Override
    public Object invoke(Object obj) {
        postToUiThread((Context) obj);
        return Unit.INSTANCE;
    }

    public final void postToUiThread(Context context) {
        // The context is only checked for null and plays no other part in the dispatch.
        Intrinsics.checkNotNullParameter(context, "$this$runOnUiThread");
        eventbus.EventBus.getInstance().dispatch(new ShowNotificationAction(this.$payload));
    }
}
