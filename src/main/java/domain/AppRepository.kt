package domain

/** The host app the bag-tag framework works for, named by the uuid given to EbtFramework.init. */
class AppRepository(val appUuid: String)
