/*
 * Copies string entries from a push payload map onto the PushNotification held by a
 * PushNotificationState. Each key is looked up once, and a missing key becomes an empty string,
 * except the page title, which falls back to text from the shared AppDataStore. The setters run on
 * the object returned by getPushNotification(), and the method returns the result of calling that
 * getter again.
 */
package app.push3;

import app.config2.AppDataStore;
import androidx.collection.ArrayMap;
import app.push2.PushNotification;
import app.state.PushNotificationState;

import kotlin.jvm.internal.Intrinsics;

public final class PushPayloadMapperKt {
    /**
     * The first parameter is the state whose notification gets filled. Both parameters must be
     * non-null or the checks below throw.
     */
    public static final PushNotification fillNotification(PushNotificationState pushNotificationState,
            ArrayMap<String, String> payload) {
        Intrinsics.checkNotNullParameter(pushNotificationState, "<this>");
        Intrinsics.checkNotNullParameter(payload, "payload");

        PushNotification pushNotification = pushNotificationState.getPushNotification();
        String title = payload.get("title");
        if (title == null) {
            title = "";
        }
        pushNotification.setTitle(title);

        String body = payload.get("body");
        if (body == null) {
            body = "";
        }
        pushNotification.setBody(body);
        String alert = payload.get("alert");
        if (alert == null) {
            alert = "";
        }
        pushNotification.setAlert(alert);
        String pageTitle = payload.get("page-title");
        if (pageTitle == null) {
            // This is the only key with a non-empty fallback: a missing page title takes text from
            // AppDataStore instead of an empty string.
            pageTitle = AppDataStore.shared.getText("tx_merciapps_company");
        }

        pushNotification.setPageTitle(pageTitle);
        String notificationIdentifier = payload.get("notification-identifier");
        if (notificationIdentifier == null) {
            notificationIdentifier = "";
        }

        pushNotification.setNotificationIdentifier(notificationIdentifier);
        String ctaType = payload.get("cta-type");
        if (ctaType == null) {
            ctaType = "";
        }

        pushNotification.setCtaType(ctaType);
        String ctaAction = payload.get("cta-action");
        if (ctaAction == null) {
            ctaAction = "";
        }

        pushNotification.setCtaAction(ctaAction);
        // The two card keys are uppercase with underscores, while the others are lowercase with
        // hyphens. ArrayMap lookups are exact and case-sensitive, so each key must match the
        // payload's spelling exactly.
        String card_url = payload.get("CARD_URL");
        if (card_url == null) {
            card_url = "";
        }

        pushNotification.setCardUrl(card_url);
        String CARD_EXPIRY = payload.get("CARD_EXPIRY");
        if (CARD_EXPIRY == null) {
            CARD_EXPIRY = "";
        }

        pushNotification.setCardExpiry(CARD_EXPIRY);

        return pushNotificationState.getPushNotification();
    }
}
