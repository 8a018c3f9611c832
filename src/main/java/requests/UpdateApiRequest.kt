package requests

import com.google.gson.annotations.SerializedName
import ebt.model.EbtInfo

/** The body of a bag-label update: the traveller's e-mail, the check-in's label data, the tag read. */
data class UpdateApiRequest(
    @SerializedName("email") val email: String,
    @SerializedName("accessToken") val accessToken: String?,
    @SerializedName("labelData") val labelData: String,
    @SerializedName("ebtInfo") val ebtInfo: EbtInfo
)
