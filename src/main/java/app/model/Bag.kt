package app.model

/** A bag of an eligible trip: the data of its electronic label and the two lines it shows. */
data class Bag(
    val labelData: String? = null,
    val lineOne: String = "",
    val lineTwo: String = ""
)
