package api

/** The member's miles activities between two dates (yyyyMMdd0000): the callback gets success and the answer. */
interface ActivitiesApi {
    fun fetchActivities(userName: String, password: String, startDate: String, endDate: String, callBack: (Boolean, String) -> Unit)
}

/** The member's vouchers: the callback gets success and the answer. */
interface VouchersApi {
    fun fetchVouchers(userName: String, password: String, callBack: (Boolean, String) -> Unit)
}

/** What the vouchers screen keeps of the activities service: nothing is read from it. */
interface ActivitiesCallback
