package app.enroll

import android.content.Context
import app.locale.LocaleProvider
import app.user.model.ConfigData
import app.user.model.EnrollData
import app.user.model.EnrollUserData
import app.user.model.ResidenceCity
import enrollment.EnrollRepositoryImpl

/**
 * The data of an enrolment: what is known of the member beforehand ([loadedData]), what the form
 * collected ([enrollUserData]), and the enrolment sent ([enrollSubmission]), through the loyalty
 * backend's enrolment requests.
 */
class EnrollModel(context: Context, private val fields: FieldFactory) {

    private val repository = EnrollRepositoryImpl(context)

    var loadedData = EnrollUserData()
        private set
    var enrollUserData = EnrollUserData()
        private set
    var enrollSubmission = EnrollData(EnrollUserData(), "")
        private set

    /** The configuration; a social sign-in's data (the PRELOGIN profile) fills the form beforehand. */
    fun loadConfig(prelogin: Boolean, callback: (Boolean, ConfigData?) -> Unit, socialData: EnrollUserData?) {
        if (prelogin && socialData != null) loadedData = socialData
        repository.loadConfig(callback)
    }

    /** The cities of the app's country. */
    fun fetchResidenceCities(callback: (Boolean, ArrayList<ResidenceCity>?) -> Unit) {
        repository.loadCities(LocaleProvider.getCountry(), "", callback)
    }

    fun updateEnrollData(data: EnrollUserData) {
        enrollUserData = data
    }

    /** Sends the form's data, with the password page's PIN when [withPassword]; the callback gets the new id. */
    fun enroll(withPassword: Boolean, callback: (Boolean, String?) -> Unit) {
        enrollSubmission.userData = enrollUserData
        enrollSubmission.password = if (withPassword) fields.password() else ""
        repository.submitEnrollment(enrollSubmission, callback)
    }

    /** Forgets the PIN typed for a stopped page. */
    fun clearSubmission() {
        enrollSubmission.password = ""
    }

    /** Starts a new enrolment. */
    fun reset() {
        enrollUserData = EnrollUserData()
        enrollSubmission = EnrollData(EnrollUserData(), "")
    }
}
