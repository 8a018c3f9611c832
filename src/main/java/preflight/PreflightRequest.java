/*
 * Immutable request value that pairs client details with a protocol number, written by Gson under
 * the JSON keys clientInfo and version.
 */
package preflight;

import com.google.gson.annotations.SerializedName;

import client.ClientInfo;

import kotlin.jvm.internal.Intrinsics;

public final class PreflightRequest {

    /**
     * Gson uses the key version here, not the field name.
     */
    @SerializedName("version")
    private final int protocolVersion;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreflightRequest)) {
            return false;
        }
        PreflightRequest preflightRequest = (PreflightRequest) obj;
        // Two requests are equal only when both the client info and the protocol number match;
        // hashCode uses the same two fields.
        return Intrinsics.areEqual(this.clientInfo, preflightRequest.clientInfo) && this.protocolVersion == preflightRequest.protocolVersion;
    }

    @Override
    public int hashCode() {
        ClientInfo info = this.clientInfo;
        // Example: a client hash of 10 with version 2 gives 10 * 31 + 2 = 312.
        return (info != null ? info.hashCode() : 0) * 31 + this.protocolVersion;
    }

    @Override
    public String toString() {
        return "PreflightRequest(clientInfo=" + this.clientInfo + ", protocolVersion=" + this.protocolVersion + ")";
    }

    public PreflightRequest(ClientInfo clientInfo, int protocolVersion) {
        Intrinsics.checkNotNullParameter(clientInfo, "clientInfo");
        this.clientInfo = clientInfo;
        this.protocolVersion = protocolVersion;
    }

    /**
     * Declared last, but the field order has no effect on equality or hashing.
     */
    @SerializedName("clientInfo")
    private final ClientInfo clientInfo;
}
