/*
 * Loads the stored user profiles as a JSON list from the database key DB_USERPROFILES and hands
 * them, deserialized by Gson, to the caller's callback.
 */
package app.loyalty;

import app.analytics4.AppUtils;
import app.contract.UserProfileProvider;
import app.model2.ProfileData;
import app.store.DatabaseAccess;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfileSource implements UserProfileProvider {

    @Override
    public void fetchUserProfiles(Function1<? super ArrayList<ProfileData>, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        DatabaseAccess.async.getValue(
                "DB_USERPROFILES",
                userProfilesString -> {
                    // The anonymous TypeToken keeps the ArrayList<ProfileData> type, so Gson
                    // builds ProfileData items. No stored value (no member logged in) is no profile.
                    ArrayList<ProfileData> profilesList = userProfilesString == null || userProfilesString.isEmpty()
                            ? new ArrayList<>() : AppUtils.getGson().fromJson(userProfilesString,
                            (new TypeToken<ArrayList<ProfileData>>() {}).getType());
                    // checkNotNullExpressionValue throws if Gson returns null, as it does for a
                    // stored JSON null, so the callback only ever receives a list.
                    Intrinsics.checkNotNullExpressionValue(profilesList, "GSON.fromJson(\n         \u2026{}.type\n                )");
                    // The list is delivered only through this callback inside the lookup;
                    // fetchUserProfiles itself returns nothing.
                    callback.invoke(profilesList);
                    return Unit.INSTANCE;
                }
        );
    }
}
