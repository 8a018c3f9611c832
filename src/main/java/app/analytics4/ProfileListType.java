/*
 * A Gson type token for ArrayList<ProfileData>, used when getDeviceId parses the stored profiles.
 */
package app.analytics4;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model2.ProfileData;

public final class ProfileListType extends TypeToken<ArrayList<ProfileData>> {

    ProfileListType() {
    }
}
