/*
 * Runs an enrollment page as a fragment that acts as its own page interface. onCreateView builds a
 * state handler and a presenter around this fragment, and onViewCreated then fills the interface's
 * view properties from the inflated binding. After that it asks the presenter to refresh the page.
 * onStart, onStop and onDestroyView each call a different reset on the presenter, and results from
 * started activities are passed to it. The optional navigator is told when the page is created and
 * when it is ready.
 */
package app.picker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.analytics4.PageName
import app.binding.ResultsPageBinding
import app.callbacks.DialogCallbacks
import app.enroll.EnrollPagePresenter
import app.enrollstate.EnrollPageStateHandler
import app.loading.LoadingDialog
import app.session.ScreenTracker
import app.text.TextStyles
import app.ui.screen.EnrollPageInterface
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.pagination.PaginationSelector

class EnrollFragment : Fragment(), EnrollPageInterface {
    /**
     * Set only through newInstance; when null, the created and ready callbacks are skipped.
     */
    override var navigator: DialogCallbacks? = null

    private lateinit var safeContext: Context
    private lateinit var safeActivity: AppCompatActivity
    override lateinit var dataSource: EnrollPageStateHandler
    private lateinit var assistant: EnrollPagePresenter
    override lateinit var loadingDialog: LoadingDialog

    override lateinit var registerHeader: PageHeader
    lateinit var registerView: ConstraintLayout
    override lateinit var registerLabelView: TextView
    lateinit var registerScrollView: ScrollView
    override lateinit var registerViewToInject: LinearLayout
    override lateinit var registerPrimaryButton: ActionButton
    override lateinit var registerSecondaryButton: ActionButton
    override lateinit var datePickerView: LinearLayout
    override lateinit var paginationSelector: PaginationSelector

    private var _binding: ResultsPageBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var displayBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigator?.onDialogCreated("ENROLL_FRAGMENT")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment must be attached here; otherwise safeContext stays unset and its first read
        // below throws.
        context?.let { safeContext = it }
        activity?.let { safeActivity = it as AppCompatActivity }

        // If the argument is missing or not a Boolean, this falls back to false.
        displayBack = arguments?.get("DISPLAY_BACK") as? Boolean ?: false

        // Both collaborators are built before the view exists, so onViewCreated can rely on
        // assistant being set.
        dataSource = EnrollPageStateHandler(this, safeContext)

        assistant =
            EnrollPagePresenter(safeContext, this, safeActivity, this)

        _binding = ResultsPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is reset before the binding is dropped, while its views are still
        // reachable.
        assistant.resetEnrollState()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen(
            PageName.ENROLL_PAGE.label,
            this::class.java.simpleName
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from the background resets the page.
        assistant.resetPage()
    }

    override fun onStop() {
        super.onStop()
        // Submitted state is cleared whenever the page stops being visible, not only when it is
        // destroyed.
        assistant.clearSubmittedState()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        registerHeader = binding.pageHeader

        paginationSelector = binding.paginationSelector

        registerLabelView = binding.counterText
        registerScrollView = binding.scrollView
        registerView = binding.footerLayout
        registerViewToInject = binding.listContainer
        registerPrimaryButton = binding.filterButton
        registerSecondaryButton = binding.sortButton
        datePickerView = binding.footerActions
        loadingDialog = LoadingDialog(safeActivity)

        // With cancel turned off, back presses and outside taps cannot dismiss the loading dialog.
        loadingDialog.setCancelable(false)
        // Every view property and the loading dialog are assigned by this point, so none is still
        // uninitialized when the page refreshes.
        assistant.refreshPage(displayBack)

        paginationSelector.setBackgroundColor(
            TextStyles.colorFromName("stepperContainerBg")
        )
        navigator?.onDialogReady("ENROLL_FRAGMENT")
    }

    companion object {
        fun newInstance(navigator: DialogCallbacks?): EnrollFragment {
            val fragment = EnrollFragment()
            fragment.navigator = navigator
            return fragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result goes to the presenter before the base class gets it.
        assistant.handleSelectionResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
