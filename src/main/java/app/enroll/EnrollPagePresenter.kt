package app.enroll

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import events.ClosePreviousEvent
import events.FragmentNavigationEvent
import app.config2.AppDataStore
import app.handler.EnrollPageStateHandler
import app.profile.ProfileRepository
import eventbus.EventBus
import toast.ToastUtils
import app.user.model.ConfigDataObject
import app.user.model.EnrollSubmission
import app.user.model.EnrollUserData
import app.user.model.ResidenceCity
import app.view.EnrollActivity
import java.lang.ref.WeakReference

/**
 * Drives the paged enroll form, wiring the fields, the model and the loading state of one
 * EnrollActivity.
 */
class EnrollPagePresenter (
    private val view: EnrollActivity,
    private val model: EnrollModel,
    private val fieldCollector: FieldFactory,
    private val stateHandler: EnrollPageStateHandler
) {

    /**
     * The view serves as both the activity and the context.
     */
    private val activity: AppCompatActivity
        get() = view

    private val context: Context
        get() = view

    fun setUpDynamicUI() {
        fieldCollector.initFields()
        fieldCollector.setFieldText(model.loadedData)
        // currentPage is 1-based and the selector is 0-based, so page 1 selects index 0.
        view.paginationSelector.selectPage(view.dataSource.currentPage - 1)
        stateHandler.hideFullScreenLoading()
    }

    private fun setUpConfigData(configData: ConfigDataObject) {
        fieldCollector.setConfigData(configData)
    }

    fun populateFieldData(userData: EnrollUserData) {
        fieldCollector.populateFields(userData)
    }

    fun setUpGenderButtons() {
        fieldCollector.setUpGenderRadio()
    }

    fun handleShowLoadingDialog() {
        stateHandler.showFullScreenLoading()
    }

    fun handleHideLoadingDialog() {
        stateHandler.hideFullScreenLoading()
    }

    fun verifyMandatoryFields() {
        fieldCollector.verifyFields(MandatoryFieldsHandler(view, this))
    }

    fun collectEnrollData() {
        val enrollData: EnrollUserData = model.enrollUserData
        fieldCollector.collectPersonalDetails(enrollData)
        model.updateEnrollData(enrollData)
    }

    fun submitPassword() {
        stateHandler.showFullScreenLoading()
        model.enroll(true, EnrollUserFunction(stateHandler, this, model.enrollSubmission))
    }

    fun setResidenceCities() {
        model.fetchResidenceCities(ResidenceCityFetchFunction(stateHandler, this))
        // The field stays dimmed until a successful fetch undims it; on failure it remains dimmed.
        setFieldDimmed("RESIDENCE_CITY", true)
    }

    fun loadConfig(socialAuthData: EnrollUserData) {
        // The first argument is true only when profileType is PRELOGIN; the other overload passes
        // no social auth data.
        model.loadConfig(AppDataStore.getParameter("profileType") == "PRELOGIN", ConfigFetchFunction(stateHandler, this), socialAuthData)
    }

    fun loadConfig() {
        model.loadConfig(AppDataStore.getParameter("profileType") == "PRELOGIN", ConfigFetchFunction(stateHandler, this), null)
    }

    private fun setFieldDimmed(fieldName: String?, dimmed: Boolean) {
        fieldCollector.setInputDimmed(fieldName, dimmed)
    }

    private fun openForgotPassword() {
        EventBus.getInstance()
            .post(FragmentNavigationEvent("ENROLL_FRAGMENT", "FORGOT_PASSWORD", WeakReference(activity), Bundle()))
    }

    class ResidenceCityFetchFunction(
        private val stateHandler: EnrollPageStateHandler,
        private val presenter: EnrollPagePresenter
    ) : (Boolean, ArrayList<ResidenceCity>?) -> Unit {
        override fun invoke(
            fetched: Boolean,
            residenceCities: ArrayList<ResidenceCity>?
        ) {
            if (fetched && residenceCities != null) {
                presenter.setFieldDimmed("RESIDENCE_CITY", false)
                stateHandler.applyResidenceCities(residenceCities)
            }
            // Loading is hidden whether or not the fetch succeeded.
            stateHandler.hideFullScreenLoading()
        }
    }

    class ConfigFetchFunction(
        private val stateHandler: EnrollPageStateHandler,
        private val presenter: EnrollPagePresenter
    ) : (Boolean, ConfigDataObject?) -> Unit {
        override fun invoke(
            fetched: Boolean,
            configData: ConfigDataObject?
        ) {
            if (fetched && configData != null) {
                stateHandler.applyConfigData(configData)
            }
            stateHandler.hideFullScreenLoading()
            // Without config the form cannot be built, so a failed fetch leaves the screen.
            if (!fetched || configData == null) presenter.activity.onBackPressed()
        }
    }

    class EnrollUserFunction(
        private val stateHandler: EnrollPageStateHandler,
        private val presenter: EnrollPagePresenter,
        private val submission: EnrollSubmission
    ) : (Boolean, String?) -> Unit {
        override fun invoke(enrolled: Boolean, userId: String?) {
            // Loading is hidden first on every outcome; a failed enrollment does nothing else.
            stateHandler.hideFullScreenLoading()
            if (enrolled) {
                ToastUtils.makeText(
                    presenter.context,
                    AppDataStore.getLabel("tx_merciapps_loyalty_user_enroll_success")).show()
                if (userId != null) {
                    // ATALMS profiles go to forgot-password instead of fetching the profile with
                    // the submitted password.
                    if (AppDataStore.getParameter("profileType") == "ATALMS") {
                        presenter.openForgotPassword()
                    } else {
                        ProfileRepository.getInstance().fetchProfile(userId, submission.password, ProfileFetchFunction(presenter))
                    }
                } else {
                    // Without a user id there is no profile to load, so the screen is left.
                    presenter.activity.onBackPressed()
                }
            }
        }
    }

    class ProfileFetchFunction(private val presenter: EnrollPagePresenter) :
        (Boolean) -> Unit {

        override fun invoke(isView: Boolean) {
            if (isView) {
                val extras = bundleOf("isLoggedIn" to true)
                EventBus.getInstance()
                    .post(FragmentNavigationEvent("ENROLL_FRAGMENT", "VIEW_PROFILE", WeakReference(presenter.activity), extras))
                // Posted after the navigation event so the previous screen closes once profile
                // view is requested.
                EventBus.getInstance().post(ClosePreviousEvent())
            }
        }
    }

    class MandatoryFieldsHandler(
        private val view: EnrollActivity,
        private val presenter: EnrollPagePresenter
    ) : (Boolean) -> Unit {
        override fun invoke(filled: Boolean) {
            if (filled) {
                // On the last page the form is submitted, otherwise the next page is shown
                if (view.dataSource.currentPage == view.dataSource.pageCount) {
                    // On the last page only ATALMS collects the page's fields before submitting.
                    if (AppDataStore.getParameter("profileType") == "ATALMS") {
                        presenter.collectEnrollData()
                    }
                    presenter.submitPassword()
                } else {
                    presenter.collectEnrollData()
                    // Marks the current page done, selects the next one, then advances: on page 2
                    // of 3, index 1 is completed, index 2 selected and currentPage becomes 3.
                    view.paginationSelector.setCompletion(view.dataSource.currentPage - 1)
                    view.paginationSelector.selectPage(view.dataSource.currentPage)
                    view.dataSource.currentPage = view.dataSource.currentPage + 1
                    view.dataSource.setNavigationEnabled(false)
                }
            } else {
                ToastUtils.makeText(
                    presenter.context,
                    AppDataStore.getLabel("tx_merciapps_loyalty_fill_mandatory_fields")).show()
            }
        }
    }

    /**
     * These wrappers expose presenter methods, including private ones, as function objects for
     * callers outside the presenter.
     */
    class SetUpDynamicUiFunction(private val presenter: EnrollPagePresenter) : () -> Unit {
        override fun invoke() {
            presenter.setUpDynamicUI()
        }
    }

    class SetUpConfigDataFunction(private val presenter: EnrollPagePresenter) : (ConfigDataObject) -> Unit {
        override fun invoke(configData: ConfigDataObject) {
            presenter.setUpConfigData(configData)
        }
    }

    class PopulateFieldDataFunction(private val presenter: EnrollPagePresenter) : (EnrollUserData) -> Unit {
        override fun invoke(userData: EnrollUserData) {
            presenter.populateFieldData(userData)
        }
    }

    class SetUpGenderButtonsFunction(private val presenter: EnrollPagePresenter) : () -> Unit {
        override fun invoke() {
            presenter.setUpGenderButtons()
        }
    }

    class ShowLoadingFunction(private val presenter: EnrollPagePresenter) : () -> Unit {
        override fun invoke() {
            presenter.handleShowLoadingDialog()
        }
    }

    class HideLoadingFunction(private val presenter: EnrollPagePresenter) : () -> Unit {
        override fun invoke() {
            presenter.handleHideLoadingDialog()
        }
    }
}
