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
                    // builds ProfileData items. A missing value becomes the text "null", which
                    // Gson reads as null, so the check below throws before the callback runs.
                    ArrayList<ProfileData> profilesList = AppUtils.getGson()
                            .fromJson(String.valueOf(userProfilesString),
                            (new TypeToken<ArrayList<ProfileData>>() {}).getType());
                    Intrinsics.checkNotNullExpressionValue(profilesList, "GSON.fromJson(\n         \u2026{}.type\n                )");
                    callback.invoke(profilesList);
                    return Unit.INSTANCE;
                }
        );
    }
}
