package requests

import com.google.gson.annotations.SerializedName
import ebt.model.EbtInfo

/** The body of an upload: the tag read, the kind of request with its access token, and an image. */
data class UploadApiRequest(
    @SerializedName("email") val email: String?,
    @SerializedName("ebtInfo") val ebtInfo: EbtInfo,
    @SerializedName("kind") val kind: String,
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("base64Image") val base64Image: String?
)
