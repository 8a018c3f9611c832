package cardmodels

/**
 * A loyalty partner city of the home page's nearby-partner card: the city's name and code and the
 * partner collection pages for Android ([url]) and iOS.
 */
class NearbyPartner(val cityName: String?, val cityCode: String?, val url: String?, val iosUrl: String?)
