package drarano;

import actions.CacheProfilesAction;

import android.graphics.Bitmap;

import app.analytics4.AppUtils;

import app.model2.ProfileData;

import app.state.AppState;

import app.store.DatabaseAccess;

import eventbus.EventBus;

import com.google.gson.reflect.TypeToken;

import org.rekotlin.StoreSubscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

/**
 * The `UserProfileSync` class handles synchronization and caching of user profiles.
 */
public final class UserProfileSync implements StoreSubscriber<AppState> {
    /**
     * Calls `cacheProfiles` with 0 in place of `start` when bit 1 of `mask` is set and with 0 in
     * place of `pageSize` when bit 2 of `mask` is set.
     */
    public static void cacheProfilesWithDefaults(UserProfileSync userProfileSync, int start, int pageSize, int mask, Object obj) {
        // Each set bit replaces one argument with 0: mask 3 calls cacheProfiles(0, 0), mask 2
        // keeps start and zeroes pageSize. obj is ignored.
        if ((mask & 1) != 0) {
            start = 0;
        }
        if ((mask & 2) != 0) {
            pageSize = 0;
        }
        userProfileSync.cacheProfiles(start, pageSize);
    }

    /**
     * Reads the stored user profiles JSON, parses it into a list of profiles and, when the list is
     * not empty, posts a `CacheProfilesAction` with the given parameters to the event bus.
     */
    public final void cacheProfiles(int start, int pageSize) {
        // The read runs asynchronously, so any post happens in this callback, possibly after
        // cacheProfiles has returned.
        DatabaseAccess.async.execute("DB_USERPROFILES", (Function1<? super String, Unit>) str -> {
            // Null or empty stored text posts nothing.
            if (str != null && str.length() != 0) {
                Object fromJson = AppUtils.getGson().fromJson(str, new TypeToken<Collection<? extends ProfileData>>() {}.getType());
                Intrinsics.checkNotNullExpressionValue(fromJson, "GSON.fromJson(it, object\u2026sengerObject>>() {}.type)");
                // Gson builds an ArrayList for a Collection target type, which this cast relies
                // on.
                ArrayList profileList = (ArrayList) fromJson;
                // An empty stored list posts nothing.
                if (profileList.size() > 0) {
                    EventBus.getDefault().post(new CacheProfilesAction(profileList, start, pageSize));
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Exactly one of success or failure fires per state.
     */
    private final void notifyResult(AppState result) {
        if (result.isSuccess()) {
            if (successCallback != null) {
                successCallback.invoke();
            }
        } else {
            if (failureCallback != null) {
                failureCallback.invoke();
            }
        }
    }

    /**
     * The function newState in the UserProfileSync class handles events related to user profiles and
     * triggers specific actions based on the event data.
     * 
     * @param appState The `AppState` parameter in the `newState` function represents the current state
     * of the application. It may contain information such as success or failure status,
     * profiles, primary bitmap, and secondary bitmap. This information is used within the function to
     * decide which callbacks to trigger.
     */
    @Override
    public void newState(AppState appState) {
        if (appState == null) return;
        notifyResult(appState);
        // The profiles callback runs after the success or failure callback, and only when
        // hasProfiles() is true.
        if (appState.hasProfiles()) {

            if (profilesCallback != null) {
                profilesCallback.invoke(appState.getProfiles(),appState.getPrimaryBitmap(),appState.getSecondaryBitmap());
            }
        }
    }

    public final void register() {
        // ProfileResponseMapper drops states equal to the previous one, so a repeated state does
        // not reach newState.
        EventBus.getDefault().register(this, ProfileResponseMapper.INSTANCE);
    }
    public final void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public final void setFailureCallback(Function0<Unit> failureCallback) {
        this.failureCallback = failureCallback;
    }

    public final void setProfilesCallback(Function3<? super List<ProfileData>, ? super Bitmap, ? super Bitmap, Unit> profilesCallback) {
        this.profilesCallback = profilesCallback;
    }

    public final void setSuccessCallback(Function0<Unit> successCallback) {
        this.successCallback = successCallback;
    }

    /**
     * All callbacks are optional; an unset one is skipped.
     */
    private Function0<Unit> failureCallback;
    private Function3<? super List<ProfileData>, ? super Bitmap, ? super Bitmap, Unit> profilesCallback;
    private Function0<Unit> successCallback;
}
