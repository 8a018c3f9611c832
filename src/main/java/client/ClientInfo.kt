package client

import com.google.gson.annotations.SerializedName

/** Who asks the bag-tag backend: the host app's uuid, this install's uuid and the framework version. */
data class ClientInfo(
    @SerializedName("appUuid") val appUuid: String?,
    @SerializedName("environmentUuid") val environmentUuid: String,
    @SerializedName("frameworkVersion") val frameworkVersion: String?
)
