/*
 * Declares callback-based operations for enrollment: loading config, loading states for a country,
 * loading cities for a country and state, and submitting enrollment data. Each operation reports
 * through a two-argument callback that takes a Boolean and a result, which is a String for
 * submission.
 */
package app.ui.screen;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import app.user.model.ConfigData;
import app.user.model.EnrollData;
import app.user.model.ResidenceCity;
import app.user.model.StateOrCityItem;

public interface EnrollApi {

    void loadConfig(Function2<? super Boolean, ? super ConfigData, Unit> completion);

    void loadStates(String country, Function2<? super Boolean, ? super ArrayList<StateOrCityItem>, Unit> completion);

    void loadCities(String country,String state, Function2<? super Boolean, ? super ArrayList<ResidenceCity>, Unit> completion);

    void submitEnrollment(EnrollData enrollData, Function2<? super Boolean, ? super String, Unit> completion);

}
