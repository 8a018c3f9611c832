/*
 * Chooses which profile request to send once the trip list has been built. It sends a full
 * registration when no profile ID is stored, an update when one exists and the mapping changed,
 * and nothing otherwise.
 */
package app.push.cem;

import prefs.AppPreferences;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;

final class TripRegistrationHandler extends Lambda implements Function2 {
    final String packageId;

    TripRegistrationHandler(String packageId) {
        super(2);
        this.packageId = packageId;
    }

    public void dispatch(JSONArray tripListArray, boolean modified) {
        // A missing preference reads as the empty string. So both an absent key and an empty
        // stored ID lead to registration, whatever modified says.
        boolean needsInitialRegistration =
                Intrinsics.areEqual(AppPreferences.INSTANCE.getPreferences().getString(
                        "CEM_PUSH_NOTIFICATION_PROFILE_ID", ""), "");
        if (needsInitialRegistration) {
            CemProfileRegistrar.INSTANCE.sendCemRequestWithCallback("REGISTRATION",
                    tripListArray, packageId, RegistrationLogCallback.INSTANCE);
        } else if (modified) {
            CemProfileRegistrar.INSTANCE.sendCemRequestWithCallback("UPDATION",
                    tripListArray, packageId, UpdateLogCallback.INSTANCE);
        }

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        dispatch((JSONArray) p1, (Boolean) p2);
        return Unit.INSTANCE;
    }
}
