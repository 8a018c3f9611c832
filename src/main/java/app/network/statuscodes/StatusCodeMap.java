package app.network.statuscodes;

import app.status.StatusCodes;

import bl.t_2;

import cl.c0_2;

import java.util.Map;

/**
 * Maps raw response status codes to the app's StatusCodes constants. Each raw code maps to the
 * constant of the same name, e.g. -33 to CODE_MINUS_33.
 */
public final class StatusCodeMap {
    private static final Map<Integer, Integer> statusCodeMap;

    static {
        // The lambda after the entries ignores its argument and always gives CODE_MINUS_127, the
        // same constant the explicit -127 entry maps to. Raw keys must stay unique.
        statusCodeMap = c0_2.b(c0_2.j(
            t_2.a(1, StatusCodes.CODE_1),
            t_2.a(0, StatusCodes.CODE_0),
            t_2.a(-33, StatusCodes.CODE_MINUS_33),
            t_2.a(-34, StatusCodes.CODE_MINUS_34),
            t_2.a(-35, StatusCodes.CODE_MINUS_35),
            t_2.a(-36, StatusCodes.CODE_MINUS_36),
            t_2.a(-37, StatusCodes.CODE_MINUS_37),
            t_2.a(-53, StatusCodes.CODE_MINUS_53),
            t_2.a(-54, StatusCodes.CODE_MINUS_54),
            t_2.a(-55, StatusCodes.CODE_MINUS_55),
            t_2.a(-56, StatusCodes.CODE_MINUS_56),
            t_2.a(-57, StatusCodes.CODE_MINUS_57),
            t_2.a(-71, StatusCodes.CODE_MINUS_71),
            t_2.a(-72, StatusCodes.CODE_MINUS_72),
            t_2.a(-81, StatusCodes.CODE_MINUS_81),
            t_2.a(-82, StatusCodes.CODE_MINUS_82),
            t_2.a(-93, StatusCodes.CODE_MINUS_93),
            t_2.a(-97, StatusCodes.CODE_MINUS_97),
            t_2.a(-98, StatusCodes.CODE_MINUS_98),
            t_2.a(-99, StatusCodes.CODE_MINUS_99),
            t_2.a(-100, StatusCodes.CODE_MINUS_100),
            t_2.a(-101, StatusCodes.CODE_MINUS_101),
            t_2.a(-102, StatusCodes.CODE_MINUS_102),
            t_2.a(-103, StatusCodes.CODE_MINUS_103),
            t_2.a(-113, StatusCodes.CODE_MINUS_113),
            t_2.a(-128, StatusCodes.CODE_MINUS_128),
            t_2.a(-129, StatusCodes.CODE_MINUS_129),
            t_2.a(-130, StatusCodes.CODE_MINUS_130),
            t_2.a(-131, StatusCodes.CODE_MINUS_131),
            t_2.a(-127, StatusCodes.CODE_MINUS_127)
        ), statusCode -> StatusCodes.CODE_MINUS_127);
    }

    public static final Map<Integer, Integer> getStatusCodeMap() {
        return statusCodeMap;
    }
}
