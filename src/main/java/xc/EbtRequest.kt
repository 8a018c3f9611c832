package xc

/** What a bag tag is to be written with; the backend signs the data for the kind of request. */
sealed class EbtRequest(val accessToken: String)

/** Registers the tag to the traveller that the access token names. */
class AccessTokenRequest(accessToken: String) : EbtRequest(accessToken)

/** Writes the tag's configuration. */
class ConfigRequest(accessToken: String) : EbtRequest(accessToken)

/** Writes the traveller's profile to the tag. */
class ProfileRequest(accessToken: String) : EbtRequest(accessToken)

/** Shows an image, given as base64, on the tag's screen. */
class ImageRequest(accessToken: String, val base64Image: String) : EbtRequest(accessToken)
