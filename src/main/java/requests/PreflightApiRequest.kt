package requests

import com.google.gson.annotations.SerializedName
import preflight.PreflightRequest

/** The body of the preflight call: the client and protocol version, and the programme asked for. */
data class PreflightApiRequest(
    @SerializedName("request") val request: PreflightRequest,
    @SerializedName("programId") val programId: Int
)
