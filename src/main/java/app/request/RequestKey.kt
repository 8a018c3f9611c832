package app.request

/** The name of one parameter of a request; two keys are equal when their names are. */
data class RequestKey(val name: String)
