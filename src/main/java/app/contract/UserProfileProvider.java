package app.contract;

import java.util.ArrayList;

import app.model2.ProfileData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Gives the stored user profiles to a callback. */
public interface UserProfileProvider {
    void fetchUserProfiles(Function1<? super ArrayList<ProfileData>, Unit> callback);
}
