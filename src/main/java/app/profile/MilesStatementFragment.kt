/*
 * Shows a member's miles statement as a fragment that hands its views to a
 * MilesStatementPresenter, which reads them through the MilesStatementInterface properties.
 * onCreateView builds the loading dialog, a ClaimSummaryObserver and the presenter, then inflates
 * ScrollPageBinding2. onViewCreated copies the binding's views into the interface properties and
 * only then calls setupViews. The presenter's updates are started in onStart, stopped in onStop,
 * and refreshStatement runs in onDestroy.
 */
package app.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.PageName
import app.binding.ScrollPageBinding2
import app.callbacks.DialogCallbacks
import app.interfaces.MilesStatementInterface
import app.loading.LoadingDialog
import app.miles.MilesStatementPresenter
import app.model2.ProfileData
import app.session.ScreenTracker
import drarano.ClaimSummaryObserver
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox
import com.dalrotia.mdp.uikit.pageheader.PageHeader

class MilesStatementFragment : Fragment(), MilesStatementInterface {

    /**
     * Stays null when the arguments hold no "PROFILE_DATA" parcelable, including for any instance
     * made by newInstance alone.
     */
    override var profileData: ProfileData? = null

    lateinit var milesStatementAssistant: MilesStatementPresenter

    override lateinit var milesStatementService: ClaimSummaryObserver

    /**
     * Assigned only when context is non-null; if it is null here, the LoadingDialog constructor
     * below reads an unset lateinit and throws UninitializedPropertyAccessException.
     */
    private lateinit var safeContext: Context
    /**
     * The cast throws ClassCastException when the host activity is not an AppCompatActivity.
     */
    private lateinit var safeActivity: AppCompatActivity

    override lateinit var loadingDialog: LoadingDialog

    override lateinit var milesStatementMainLayout: ConstraintLayout
    override lateinit var milesStatementPageHeader: PageHeader

              /**
               * Like every view property here, this lateinit is set in onViewCreated; any
               * presenter access before that throws.
               */
              override lateinit var milesBalanceCard: ConstraintLayout
              override lateinit var balanceLayout: ConstraintLayout

                  override lateinit var memberBalanceLabel: TextView
                  override lateinit var memberBalanceValue: TextView

              override lateinit var awardMilesLabel: TextView
              override lateinit var awardMilesValue: TextView

              override lateinit var tierMilesLabel: TextView
              override lateinit var tierMilesValue: TextView

              override lateinit var tierSectorLabel: TextView
              override lateinit var tierSectorValue: TextView

              override lateinit var tierLabel: TextView
              override lateinit var tierValue: TextView

                  override lateinit var currentTier: TextView
                  override lateinit var nextTier: TextView
                  override lateinit var tierProgressBar: ProgressBar

              override lateinit var recyclerViewMonthList: RecyclerView

              override lateinit var milesActivitiesLabel: TextView
              override lateinit var expiringMilesCard: ExpiringMilesBox

              override lateinit var loadMoreButton: ActionButton
               override lateinit var showLessButton: ActionButton

    var listener: DialogCallbacks? = null

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws
     * NullPointerException outside that window.
     */
    private var _binding: ScrollPageBinding2? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        context?.let { safeContext = it }
        activity?.let { safeActivity = it as AppCompatActivity }

        profileData = arguments?.getParcelable("PROFILE_DATA")

        // Made non-dismissible, so the user cannot close it while it is shown.
        loadingDialog = LoadingDialog(safeContext).apply {
            setDismissible(false)
        }

        milesStatementService = ClaimSummaryObserver()

        // The fragment fills two of the constructor's argument positions, so it must satisfy both
        // parameter types.
        milesStatementAssistant = MilesStatementPresenter(
            safeContext, this, safeActivity, this
        )

        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = ScrollPageBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, once per fragment instance.
        milesStatementAssistant.refreshStatement()
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopUpdates in onStop, so updates run only while the fragment is started.
        milesStatementAssistant.startUpdates()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records a new screen view each time.
        ScreenTracker.trackScreen(
            PageName.MILES_STATEMENT_PAGE.label, MilesStatementFragment::class.java.simpleName)
    }

    override fun onStop() {
        super.onStop()
        milesStatementAssistant.stopUpdates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The mapping pairs binding fields with interface properties by assignment, not by
        // matching names; for example tierValue takes binding.errorText.
        milesStatementMainLayout = binding.container
        milesStatementPageHeader = binding.header

                milesBalanceCard = binding.summaryLayout
                balanceLayout = binding.detailLayout

                 memberBalanceLabel = binding.title
                 memberBalanceValue = binding.subtitle

             awardMilesLabel = binding.label
             awardMilesValue = binding.amountText

             tierMilesLabel = binding.currencyText
             tierMilesValue = binding.dateText

             tierSectorLabel = binding.footnote
             tierSectorValue = binding.valueText

             tierLabel = binding.hintText
             tierValue = binding.errorText

                  currentTier = binding.loadingText
                  nextTier = binding.emptyText
                  tierProgressBar = binding.progress

             recyclerViewMonthList = binding.list

             milesActivitiesLabel = binding.retryText
             expiringMilesCard = binding.milesBox

             loadMoreButton = binding.actionButton
              showLessButton = binding.secondaryButton

        // Must come after all the assignments above, since the presenter reads these lateinit
        // views.
        milesStatementAssistant.setupViews()

        // Skipped when no listener was given; otherwise it signals with the tag "MILES_ACTIVITIES"
        // once the views are ready.
        listener?.onDialogReady("MILES_ACTIVITIES")
    }

    companion object {

        /**
         * Sets no arguments, and the listener lives only in a field, so a fragment the system
         * recreates through the default constructor has no listener.
         */
        fun newInstance(
            dialogListener: DialogCallbacks?
        ): MilesStatementFragment {
            val instance = MilesStatementFragment()
            instance.listener = dialogListener
            return instance
        }
    }
}
