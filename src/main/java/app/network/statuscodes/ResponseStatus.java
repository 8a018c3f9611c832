/*
 * Gson-mapped status block whose raw server code is translated into an app status constant through
 * StatusCodeMap.
 */
package app.network.statuscodes;

import ebt.model.Protocol;
import app.status.StatusCodes;

import com.google.gson.annotations.SerializedName;

public final class ResponseStatus {

    @SerializedName("protocol")
    private Protocol protocol;
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("statusMessage")
    private String statusMessage;

    /**
     * Uses Map.get, which returns null for absent keys even on a withDefault map. So an unknown
     * code such as -200 yields CODE_UNMAPPED, while -99 yields CODE_MINUS_99.
     */
    public final int getMappedStatusCode() {
        Integer mappedStatusCode = StatusCodeMap.getStatusCodeMap().get(statusCode);
        if (mappedStatusCode != null) {
            return mappedStatusCode.intValue();
        }
        return StatusCodes.CODE_UNMAPPED;
    }

    public final Protocol getProtocol() {
        return protocol;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final String getStatusMessage() {
        return statusMessage;
    }
}
