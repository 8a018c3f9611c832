package app.navigation

import app.profile.ProfileRepository

/**
 * The logged-in member's session that the chatbot page works with: refreshing it renews the stored
 * profile through the login service (at most once per profile sync interval).
 */
object ChatbotSession {

    fun refresh() {
        ProfileRepository.getInstance().loginService.refreshProfile(false)
    }
}
