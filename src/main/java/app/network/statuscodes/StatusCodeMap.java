/*
 * Holds one map, built when the class loads, from raw server status integers to StatusCodes
 * constants, and hands the same instance to every caller. The map is wrapped with Kotlin's
 * withDefault, whose fallback applies only to Kotlin getValue lookups. Plain Map.get, as
 * ResponseStatus uses it, still returns null for a missing key.
 */
package app.network.statuscodes;

import app.status.StatusCodes;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class StatusCodeMap {
    private static final Map<Integer, Integer> statusCodeMap;

    static {
        // Thirty keys, each listed once, so no later pair overrides an earlier one. -127 maps to
        // CODE_MINUS_127 both as an entry and as the default. The default ignores the key it is
        // given, so an unknown code such as -200 read through getValue also gives CODE_MINUS_127.
        statusCodeMap = MapsKt.withDefault(MapsKt.mapOf(
            TuplesKt.to(1, StatusCodes.CODE_1),
            TuplesKt.to(0, StatusCodes.CODE_0),
            TuplesKt.to(-33, StatusCodes.CODE_MINUS_33),
            TuplesKt.to(-34, StatusCodes.CODE_MINUS_34),
            TuplesKt.to(-35, StatusCodes.CODE_MINUS_35),
            TuplesKt.to(-36, StatusCodes.CODE_MINUS_36),
            TuplesKt.to(-37, StatusCodes.CODE_MINUS_37),
            TuplesKt.to(-53, StatusCodes.CODE_MINUS_53),
            TuplesKt.to(-54, StatusCodes.CODE_MINUS_54),
            TuplesKt.to(-55, StatusCodes.CODE_MINUS_55),
            TuplesKt.to(-56, StatusCodes.CODE_MINUS_56),
            TuplesKt.to(-57, StatusCodes.CODE_MINUS_57),
            TuplesKt.to(-71, StatusCodes.CODE_MINUS_71),
            TuplesKt.to(-72, StatusCodes.CODE_MINUS_72),
            TuplesKt.to(-81, StatusCodes.CODE_MINUS_81),
            TuplesKt.to(-82, StatusCodes.CODE_MINUS_82),
            TuplesKt.to(-93, StatusCodes.CODE_MINUS_93),
            TuplesKt.to(-97, StatusCodes.CODE_MINUS_97),
            TuplesKt.to(-98, StatusCodes.CODE_MINUS_98),
            TuplesKt.to(-99, StatusCodes.CODE_MINUS_99),
            TuplesKt.to(-100, StatusCodes.CODE_MINUS_100),
            TuplesKt.to(-101, StatusCodes.CODE_MINUS_101),
            TuplesKt.to(-102, StatusCodes.CODE_MINUS_102),
            TuplesKt.to(-103, StatusCodes.CODE_MINUS_103),
            TuplesKt.to(-113, StatusCodes.CODE_MINUS_113),
            TuplesKt.to(-128, StatusCodes.CODE_MINUS_128),
            TuplesKt.to(-129, StatusCodes.CODE_MINUS_129),
            TuplesKt.to(-130, StatusCodes.CODE_MINUS_130),
            TuplesKt.to(-131, StatusCodes.CODE_MINUS_131),
            TuplesKt.to(-127, StatusCodes.CODE_MINUS_127)
        ), statusCode -> StatusCodes.CODE_MINUS_127);
    }

    public static final Map<Integer, Integer> getStatusCodeMap() {
        return statusCodeMap;
    }
}
