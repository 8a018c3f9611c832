/*
 * Holds the enrollment flow's state: state and city lists, config data, the user's entered data,
 * the current page number, and loading and initialized flags. Config and user data must be
 * non-null; the constructor and copy both check them. The two lists may be null. The fields are
 * not final, but only the constructor writes them here, so new states come from copy or
 * copyDefault. equals, hashCode and toString cover all seven fields.
 */
package app.state;

import app.user.model.ConfigData;
import app.user.model.EnrollUserData;
import app.user.model.ResidenceCity;
import app.user.model.StateOrCityItem;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StateType;

public final class EnrollState implements StateType {

    private ArrayList<StateOrCityItem> stateData;
    private ArrayList<ResidenceCity> cityData;
    private ConfigData configData;
    private EnrollUserData userData;
    private int currentPage;
    private boolean isLoading;
    private boolean isInitialized;

    public EnrollState(ArrayList<StateOrCityItem> stateData, ArrayList<ResidenceCity> cityData, ConfigData configData, EnrollUserData userData, int currentPage, boolean isLoading, boolean isInitialized) {
        // These checks are why hashCode and equals can call configData and userData without null
        // tests.
        Intrinsics.checkNotNullParameter(configData, "configData");
        Intrinsics.checkNotNullParameter(userData, "userData");
        this.stateData = stateData;
        this.cityData = cityData;
        this.configData = configData;
        this.userData = userData;
        this.currentPage = currentPage;
        this.isLoading = isLoading;
        this.isInitialized = isInitialized;
    }

    // Uses the default value for every argument whose bit is set in mask; the first page is 1.
    public  EnrollState(ArrayList stateData, ArrayList cityData, ConfigData configData, EnrollUserData userData, int currentPage, boolean isLoading, boolean isInitialized, int mask, DefaultConstructorMarker marker) {
        // Example: mask 127 gives null lists, a freshly built ConfigData and EnrollUserData, page
        // 1 and both flags false. Mask 16 alone replaces only currentPage with 1. Each call with
        // bit 4 or 8 set builds new objects, so defaults from two calls are distinct instances.
        this((mask & 1) != 0 ? null : stateData, (mask & 2) == 0 ? cityData : null,
                (mask & 4) != 0 ? new ConfigData(null, null, null, null, null, null, 63, null) : configData,
                (mask & 8) != 0 ? new EnrollUserData() : userData,
                (mask & 16) != 0 ? 1 : currentPage, (mask & 32) != 0 ? false : isLoading,
                (mask & 64) == 0 ? isInitialized : false);
    }

    public final ArrayList<ResidenceCity> getCityData() {
        return this.cityData;
    }

    public final ConfigData getConfigData() {
        return this.configData;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final ArrayList<StateOrCityItem> getStateData() {
        return this.stateData;
    }

    public final EnrollUserData getUserData() {
        return this.userData;
    }

    public final boolean isInitialized() {
        return this.isInitialized;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final EnrollState copy(ArrayList<StateOrCityItem> stateData, ArrayList<ResidenceCity> cityData, ConfigData configData, EnrollUserData userData, int currentPage, boolean isLoading, boolean isInitialized) {
        Intrinsics.checkNotNullParameter(configData, "configData");
        Intrinsics.checkNotNullParameter(userData, "userData");
        return new EnrollState(stateData, cityData, configData, userData, currentPage, isLoading, isInitialized);
    }

    // Copies the state, keeping the current value for every argument whose bit is set in mask.
    public static EnrollState copyDefault(EnrollState state, ArrayList stateData, ArrayList cityData, ConfigData configData, EnrollUserData userData, int currentPage, boolean isLoading, boolean isInitialized, int mask, Object marker) {
        // Example: mask 96 sets bits 32 and 64, so both flags are kept from state. Lists, config,
        // user data and page come from the arguments.
        if ((mask & 1) != 0) {
            stateData = state.stateData;
        }

        if ((mask & 2) != 0) {
            cityData = state.cityData;
        }

        if ((mask & 4) != 0) {
            configData = state.configData;
        }

        if ((mask & 8) != 0) {
            userData = state.userData;
        }

        if ((mask & 16) != 0) {
            currentPage = state.currentPage;
        }

        if ((mask & 32) != 0) {
            isLoading = state.isLoading;
        }

        if ((mask & 64) != 0) {
            isInitialized = state.isInitialized;
        }

        // Goes through copy, so a null config or user data argument whose bit is clear throws
        // there.
        return state.copy(stateData, cityData, configData, userData, currentPage, isLoading, isInitialized);
    }

    @Override
    public  String toString() {
        return "EnrollState(stateData=" + this.stateData + ", cityData=" + this.cityData + ", configData=" + this.configData + ", userData=" + this.userData + ", currentPage=" + this.currentPage + ", isLoading=" + this.isLoading + ", isInitialized=" + this.isInitialized + ")";
    }

    @Override
    public  int hashCode() {
        ArrayList<StateOrCityItem> stateData = this.stateData;
        int result = (stateData != null ? stateData.hashCode() : 0) * 31;
        ArrayList<ResidenceCity> cityData = this.cityData;
        // Continues the result * 31 + field pattern in declaration order and adds currentPage as
        // its int value. Moving from page 1 to page 2 shifts the hash by 31 * 31 = 961, because
        // two more fields follow.
        result = (((result + (cityData != null ? cityData.hashCode() : 0)) * 31 + this.configData.hashCode()) * 31 + this.userData.hashCode()) * 31 + this.currentPage;
        result = result * 31 + (this.isLoading ? 1 : 0);
        return result * 31 + (this.isInitialized ? 1 : 0);
    }

    @Override
    public  boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof EnrollState)) {
            return false;
        } else {
            EnrollState other = (EnrollState)object;
            // Compares the nullable lists first, then config and user data by their equals, then
            // the page and the flags. The first mismatch returns false.
            if (!Intrinsics.areEqual(this.stateData, other.stateData)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cityData, other.cityData)) {
                return false;
            } else if (!Intrinsics.areEqual(this.configData, other.configData)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userData, other.userData)) {
                return false;
            } else if (this.currentPage != other.currentPage) {
                return false;
            } else if (this.isLoading != other.isLoading) {
                return false;
            } else {
                return this.isInitialized == other.isInitialized;
            }
        }
    }

    public EnrollState() {
        // The 0 page argument is overridden: mask 127 includes bit 16, so a default state starts
        // on page 1.
        this((ArrayList)null, (ArrayList)null, (ConfigData)null, (EnrollUserData)null, 0, false, false, 127, (DefaultConstructorMarker)null);
    }
}
