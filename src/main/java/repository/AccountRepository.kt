package repository

/** The bag-tag user's account settings: app uuid, framework version and e-mail address. */
interface AccountRepository {
    suspend fun setEmailAddress(email: String)

    suspend fun setFrameworkVersion(version: String)

    suspend fun getEmailAddress(): String?

    suspend fun setAppUuid(uuid: String)
}
