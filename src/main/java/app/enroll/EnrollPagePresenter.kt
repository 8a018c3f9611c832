/*
 * Drives a multi-page enrolment form: it wires the header and buttons, starts the config and
 * residence-city fetches, and moves forward a page each time the current page's mandatory fields
 * pass. The FieldFactory owns the inputs and is shared with EnrollModel, which holds the loaded
 * data and the submission. The state handler, taken from the view's data source, shows the loader
 * and calls back into the presenter through the small function classes at the end. Fetch and
 * submit results arrive in nested callback classes, which hide the loader and then toast, navigate
 * or go back.
 */
package app.enroll

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import events.ClosePreviousEvent
import events.FragmentNavigationEvent
import app.config2.AppDataStore
import android.content.Intent
import android.view.View
import app.enrollstate.EnrollPageStateHandler
import app.profile.ProfileRepository
import eventbus.EventBus
import toast.ToastUtils
import app.user.model.ConfigData
import app.user.model.EnrollData
import app.user.model.EnrollUserData
import app.user.model.ResidenceCity
import app.ui.screen.EnrollPageInterface
import java.lang.ref.WeakReference

class EnrollPagePresenter (
    private val view: EnrollPageInterface,
    private val model: EnrollModel,
    private val fieldCollector: FieldFactory,
    private val stateHandler: EnrollPageStateHandler
) {

    /**
     * Set only by the private secondary constructor; a presenter built directly through the
     * primary constructor throws UninitializedPropertyAccessException when activity or context is
     * read.
     */
    private lateinit var hostActivity: AppCompatActivity
    private lateinit var hostContext: Context

    /** The enrolment page (EnrollFragment) in its activity, with its form, data and state. */
    constructor(context: Context, page: EnrollPageInterface, activity: AppCompatActivity, views: EnrollPageInterface) :
        this(context, views, FieldFactory(context, page), activity)

    /**
     * Builds EnrollModel on the same FieldFactory the presenter uses and takes the view's
     * dataSource as the state handler, so both sides see one set of fields and one page state.
     */
    private constructor(context: Context, views: EnrollPageInterface, fields: FieldFactory, activity: AppCompatActivity) :
        this(views, EnrollModel(context, fields), fields, views.dataSource) {
        hostContext = context
        hostActivity = activity
    }

    /**
     * The page's activity and context.
     */
    private val activity: AppCompatActivity
        get() = hostActivity

    private val context: Context
        get() = hostContext

    /** Sets up the page and its callbacks, and loads the configuration that builds the form. */
    fun refreshPage(displayBack: Boolean) {
        view.registerHeader.pageHeaderText.text = AppDataStore.getLabel("tx_merci_loyalty_enroll_title")
        if (displayBack) {
            view.registerHeader.pageHeaderIcon.visibility = View.VISIBLE
            view.registerHeader.pageHeaderIcon.setOnClickListener { activity.onBackPressed() }
        }
        // The page count comes from the field factory and must be set before showPage, which
        // clamps to it.
        view.dataSource.pageCount = fieldCollector.pageCount
        view.registerPrimaryButton.setOnClickListener { verifyMandatoryFields() }
        view.registerSecondaryButton.text = AppDataStore.getLabel("tx_merciapps_loyalty_enroll_previous")
        // Going back from page 1 asks for page 0, which showPage clamps back to 1.
        view.registerSecondaryButton.setOnClickListener { showPage(view.dataSource.currentPage - 1) }
        // The handler calls these back once config data arrives, and the trailing lambda passes
        // the fetched cities into the field factory.
        stateHandler.bind(SetUpConfigDataFunction(this), SetUpDynamicUiFunction(this), SetUpGenderButtonsFunction(this)) {
            fieldCollector.setResidenceCities(it)
        }
        // The loader is shown before both fetches start; each fetch callback hides it whatever the
        // outcome.
        handleShowLoadingDialog()
        loadConfig()
        setResidenceCities()
    }

    /** Shows the page the enrolment is at again (the page returns to the screen). */
    fun resetPage() {
        showPage(view.dataSource.currentPage)
    }

    private fun showPage(number: Int) {
        // Clamps to 1..pageCount and converts to the selector's zero-based index; with 3 pages, 0
        // becomes page 1 (index 0) and 5 becomes page 3 (index 2). coerceIn throws if pageCount is
        // below 1.
        val pageNumber = number.coerceIn(1, view.dataSource.pageCount)
        view.dataSource.currentPage = pageNumber
        view.paginationSelector.selectPage(pageNumber - 1)
        view.dataSource.setNavigationEnabled(false)
    }

    /** The page stops: the PIN typed is not kept. */
    fun clearSubmittedState() {
        model.clearSubmission()
    }

    /** The page goes: a later one starts a new enrolment. */
    fun resetEnrollState() {
        model.reset()
    }

    /** A title or suffix chosen in its dialog. */
    fun handleSelectionResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == AppCompatActivity.RESULT_OK && data != null) {
            // A missing extra arrives as -1; non-OK results or a null intent are ignored.
            fieldCollector.onSelection(requestCode, data.getIntExtra("selection_key", -1))
        }
    }

    fun setUpDynamicUI() {
        // Fields are created first, then filled from the model's loaded data, then the selector
        // moves to the current page and the loader is hidden.
        fieldCollector.initFields()
        fieldCollector.setFieldText(model.loadedData)
        view.paginationSelector.selectPage(view.dataSource.currentPage - 1)
        stateHandler.hideFullScreenLoading()
    }

    private fun setUpConfigData(configData: ConfigData) {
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
        // Fields copy their values into the model's user data object, which is then stored back as
        // the enrolment data.
        val enrollData: EnrollUserData = model.enrollUserData
        fieldCollector.collectPersonalDetails(enrollData)
        model.updateEnrollData(enrollData)
    }

    fun submitPassword() {
        stateHandler.showFullScreenLoading()
        // Submits using the model's current submission, which the callback keeps to supply the
        // password for the profile fetch.
        model.enroll(true, EnrollUserFunction(stateHandler, this, model.enrollSubmission))
    }

    fun setResidenceCities() {
        model.fetchResidenceCities(ResidenceCityFetchFunction(stateHandler, this))
        // The city input stays dimmed until the fetch succeeds with a list.
        setFieldDimmed("RESIDENCE_CITY", true)
    }

    fun loadConfig(socialAuthData: EnrollUserData) {
        // Config is loaded in pre-login mode only when profileType is PRELOGIN; this overload also
        // passes social-auth data for prefill.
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
            .post(FragmentNavigationEvent("ENROLL_FRAGMENT", "FORGOT_PASSWORD_FRAGMENT", WeakReference(activity), Bundle()))
    }

    class ResidenceCityFetchFunction(
        private val stateHandler: EnrollPageStateHandler,
        private val presenter: EnrollPagePresenter
    ) : (Boolean, ArrayList<ResidenceCity>?) -> Unit {
        override fun invoke(
            fetched: Boolean,
            residenceCities: ArrayList<ResidenceCity>?
        ) {
            // On failure or a null list the city field stays dimmed.
            if (fetched && residenceCities != null) {
                presenter.setFieldDimmed("RESIDENCE_CITY", false)
                stateHandler.applyResidenceCities(residenceCities)
            }
            stateHandler.hideFullScreenLoading()
        }
    }

    class ConfigFetchFunction(
        private val stateHandler: EnrollPageStateHandler,
        private val presenter: EnrollPagePresenter
    ) : (Boolean, ConfigData?) -> Unit {
        override fun invoke(
            fetched: Boolean,
            configData: ConfigData?
        ) {
            if (fetched && configData != null) {
                stateHandler.applyConfigData(configData)
            }
            stateHandler.hideFullScreenLoading()
            // A failed or empty config leaves the page through a back press, because the form
            // cannot be built without it.
            if (!fetched || configData == null) presenter.activity.onBackPressed()
        }
    }

    class EnrollUserFunction(
        private val stateHandler: EnrollPageStateHandler,
        private val presenter: EnrollPagePresenter,
        private val submission: EnrollData
    ) : (Boolean, String?) -> Unit {
        override fun invoke(enrolled: Boolean, userId: String?) {
            // A failed enrolment only hides the loader, so the user stays on the last page.
            stateHandler.hideFullScreenLoading()
            if (enrolled) {
                ToastUtils.makeText(
                    presenter.context,
                    AppDataStore.getLabel("tx_merciapps_loyalty_user_enroll_success")).show()
                // ATALMS profiles go to the forgot-password screen; other profiles fetch the new
                // profile with the submitted password. Success without a user id just goes back.
                if (userId != null) {
                    if (AppDataStore.getParameter("profileType") == "ATALMS") {
                        presenter.openForgotPassword()
                    } else {
                        ProfileRepository.getInstance().fetchProfile(userId, submission.password, ProfileFetchFunction(presenter))
                    }
                } else {
                    presenter.activity.onBackPressed()
                }
            }
        }
    }

    class ProfileFetchFunction(private val presenter: EnrollPagePresenter) :
        (Boolean) -> Unit {

        override fun invoke(isView: Boolean) {
            // Only a true result navigates to the profile view marked as logged in, then posts
            // ClosePreviousEvent; false does nothing.
            if (isView) {
                val extras = bundleOf("isLoggedIn" to true)
                EventBus.getInstance()
                    .post(FragmentNavigationEvent("ENROLL_FRAGMENT", "VIEW_PROFILE", WeakReference(presenter.activity), extras))
                EventBus.getInstance().post(ClosePreviousEvent())
            }
        }
    }

    class MandatoryFieldsHandler(
        private val view: EnrollPageInterface,
        private val presenter: EnrollPagePresenter
    ) : (Boolean) -> Unit {
        /**
         * Receives the result of verifyFields for the current page.
         */
        override fun invoke(filled: Boolean) {
            if (filled) {
                // On the last page the form is submitted, otherwise the next page is shown
                if (view.dataSource.currentPage == view.dataSource.pageCount) {
                    // On the last page only ATALMS collects field data before submitting; other
                    // profiles submit what earlier pages stored.
                    if (AppDataStore.getParameter("profileType") == "ATALMS") {
                        presenter.collectEnrollData()
                    }
                    presenter.submitPassword()
                } else {
                    presenter.collectEnrollData()
                    // Example: on page 2 of 3, page index 1 is marked complete, index 2 is
                    // selected and currentPage becomes 3.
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
     * Adapters that let the state handler call presenter methods as plain function values.
     */
    class SetUpDynamicUiFunction(private val presenter: EnrollPagePresenter) : () -> Unit {
        override fun invoke() {
            presenter.setUpDynamicUI()
        }
    }

    class SetUpConfigDataFunction(private val presenter: EnrollPagePresenter) : (ConfigData) -> Unit {
        override fun invoke(configData: ConfigData) {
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
