/*
 * Arity-1 callback given to AppLauncher.fetchUserProfiles that, once profile data arrives,
 * identifies the saved push token with FirebaseTracker, tagged with a USER_KEY property.
 */
package com.dalrotia.mdesmdp.services.fcm;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import app.push.FirebaseTracker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.ProfileData;

final class TokenSyncHandler extends Lambda implements Function1 {
    final MessagingService $service;
    final String $token;

    TokenSyncHandler(String str, MessagingService messagingService) {
        super(1);
        this.$token = str;
        this.$service = messagingService;
    }

    @Override
    public Object invoke(Object obj) {
        handleToken((ProfileData) obj);
        return Unit.INSTANCE;
    }

    public final void handleToken(ProfileData profileData) {
        Intrinsics.checkNotNullParameter(profileData, "it");
        CharSequence currentKey = profileData.getUserKey();
        // A null or empty key skips identify entirely, so the token is not reported on this path;
        // for key u1 the properties are {USER_KEY=u1}.
        if (!(currentKey == null || currentKey.length() == 0)) {
            Pair[] pairs = new Pair[1];
            String userKey = profileData.getUserKey();
            Intrinsics.checkNotNull(userKey);
            pairs[0] = TuplesKt.to("USER_KEY", userKey);
            FirebaseTracker.INSTANCE.identify(this.$token, this.$service, MapsKt.hashMapOf(pairs));
        }
    }
}
