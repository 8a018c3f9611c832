package app.request

/** The value of one parameter of a request; two values are equal when their texts are. */
data class RequestValue(val value: String)
