/*
 * Holds airline settings as static constants, most of them read from AppDataStore by key while the
 * class is initialized, plus two fixed string literals. Instance getters on the single INSTANCE
 * expose them. Because the fields are static final, each store lookup runs once per class load, so
 * a value changed in the store later is not seen. hasMissingParameters checks only the arguments
 * it is given, not these fields, and reports whether any of them is empty.
 */
package app.auth.token;

import app.config2.AppDataStore;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * AirlineConfig centralizes all airline-specific configuration values.
 * The values are read once from the app data store when the class is loaded.
 */
public final class AirlineConfig {

    /**
     * Created during class initialization before the constant fields below are assigned; the
     * getters read the static fields at call time, so once initialization finishes they return the
     * loaded values.
     */
    public static final AirlineConfig INSTANCE = new AirlineConfig();

    private AirlineConfig() {
        // no op
    }

    public static final String dcApiBaseUrl =             AppDataStore.Companion.getParameter("dcApiBaseUrl");
    public static final String airlineClientId =          AppDataStore.Companion.getParameter("airlineClientId");
    public static final String airlineClientSecret =      AppDataStore.Companion.getParameter("airlineClientSecret");
    public static final String airlineCode =              "QF";
    public static final String airlineSampleCode =        "SYDQF08WC";

    public static final String authenticationGatewayUrl =       AppDataStore.Companion.getParameter("authenticationGatewayUrl");
    /**
     * Looked up under a key ending in upper-case URL, unlike the field name, so renaming either
     * side changes which stored value is read.
     */
    public static final String airlineInstantSearchAuthGateWayUrl =  AppDataStore.Companion.getParameter("airlineInstantSearchAuthGateWayURL");
    public static final String airlineInstantSearchClientId =        AppDataStore.Companion.getParameter("airlineInstantSearchClientId");
    public static final String airlineInstantSearchClientSecret =    AppDataStore.Companion.getParameter("airlineInstantSearchClientSecret");
    private static final String airlineInstantSearchUrl =             AppDataStore.Companion.getParameter("airlineInstantSearchUrl");

    public static final String airlineGrantType =         AppDataStore.Companion.getParameter("airlineGrantType");
    public static final String origin =                   AppDataStore.Companion.getParameter("origin");

    public String getDcApiBaseUrl() {
        return dcApiBaseUrl;
    }

    public String getAirlineInstantSearchAuthGateWayUrl() {
        return airlineInstantSearchAuthGateWayUrl;
    }

    public String getAirlineInstantSearchClientId() {
        return airlineInstantSearchClientId;
    }

    public String getAirlineInstantSearchClientSecret() {
        return airlineInstantSearchClientSecret;
    }

    public String getOrigin() {
        return origin;
    }

    public String getAirlineGrantType() {
        return airlineGrantType;
    }

    /**
     * Sample code, SYDQF08WC.
     */
    public String getAirlineSampleCode() {
        return airlineSampleCode;
    }

    /**
     * Two-letter airline code, QF.
     */
    public String getAirlineCode() {
        return airlineCode;
    }

    /**
     * Airline client secret.
     */
    public String getAirlineClientSecret() {
        return airlineClientSecret;
    }

    /**
     * Airline client ID.
     */
    public String getAirlineClientId() {
        return airlineClientId;
    }

    public String getAuthenticationGatewayUrl() {
        return authenticationGatewayUrl;
    }

    /**
     * The arguments hide the static fields of the same names, so the check covers only what the
     * caller passes in.
     */
    public boolean hasMissingParameters(String dapiBaseUrl,
                                        String airlineClientId,
                                        String airlineClientSecret,
                                        String airlineGrantType) {
        // Checks whether the required parameters are available.
        // If any are missing, we log an error (to help the developer spot missing config setup)

        final Map<String, String> parameters =
                MapsKt.mapOf(
                        TuplesKt.to("dapiBaseUrl", dapiBaseUrl),
                        TuplesKt.to("airlineClientId", airlineClientId),
                        TuplesKt.to("airlineClientSecret", airlineClientSecret),
                        TuplesKt.to("airlineGrantType", airlineGrantType)
                );

        // Collects the empty entries in insertion order; Kotlin's mapOf with several pairs keeps
        // the order given, so the logged names follow the argument order.
        final Map<String, String> missing = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (entry.getValue().isEmpty()) {
                missing.put(entry.getKey(), entry.getValue());
            }
        }

        if (!missing.keySet().isEmpty()) {
            // Example: with an empty client ID and grant type, this logs airlineClientId,
            // airlineGrantType joined by a comma and space, and the method returns true; with no
            // empty value nothing is logged and it returns false.
            timber.log.Timber.d("Missing required parameters: %s", CollectionsKt.joinToString(missing.keySet(), ", ", "", "", -1, "...", null));
            return true;
        }
        return false;
    }

}
