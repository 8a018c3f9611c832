/*
 * Hosts the retro claim miles screen as a fragment that hands its work to an assistant.
 * onCreateView builds the presenter, loading dialog and assistant and inflates the layout.
 * onViewCreated binds the header, scroll view, body layout and action button, then starts the
 * assistant and notifies the navigator. Start, stop, destroy and activity results are all
 * forwarded to that same assistant, so it must exist before any of those callbacks run.
 */
package app.profile

import app.analytics4.PageName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.callbacks.DialogCallbacks
import drarano.ClaimMilesPresenter
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import app.binding.ActionPageBinding
import app.loading.LoadingDialog
import interfaces.RetroClaimMilesInterface
import app.miles.RetroClaimMilesAssistant
import app.model2.ProfileData
import app.session.ScreenTracker

class RetroClaimMilesFragment() : Fragment(), RetroClaimMilesInterface {

    lateinit var assistant: RetroClaimMilesAssistant
    lateinit var scrollView: ScrollView
    override lateinit var retroClaimMilesViewToInject: LinearLayout
    override lateinit var loadingDialog: LoadingDialog
    override lateinit var claimMiles: ActionButton
    override lateinit var stateHandler: ClaimMilesPresenter
    override lateinit var retroClaimMilesHeader: PageHeader
    private lateinit var safeContext: Context
    private lateinit var safeActivity: AppCompatActivity
    private var displayBack: Boolean = false
    private var message = ""
    private var profileData: ProfileData? = null
    private var _binding: ActionPageBinding? = null
    /**
     * Valid only after onCreateView has inflated the layout; before that, the !! throws.
     */
    private val binding: ActionPageBinding
        get() = _binding!!
    override var navigator: DialogCallbacks? = null

    companion object Factory {
        /**
         * Only the navigator is set here; DISPLAY_BACK and PROFILE_DATA are read from arguments,
         * which this factory does not fill.
         */
        fun newInstance(navigator: DialogCallbacks?): RetroClaimMilesFragment {
            val fragment = RetroClaimMilesFragment()
            fragment.navigator = navigator
            return fragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The assistant sees the result before the superclass does.
        assistant.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The fields are set only when the values are non-null; otherwise the constructions below
        // throw on the uninitialized lateinit fields. A host activity that is not an
        // AppCompatActivity makes the cast throw.
        context?.let { this.safeContext = it }
        activity?.let { this.safeActivity = it as AppCompatActivity }
        arguments?.let {
            // A missing key or a non-Boolean value falls back to false through the safe cast.
            this.displayBack = it.get("DISPLAY_BACK") as? Boolean ?: false
        }
        this.stateHandler = ClaimMilesPresenter()
        this.loadingDialog = LoadingDialog(safeContext)
        this.assistant = RetroClaimMilesAssistant(safeContext, this, safeActivity, this)
        this.profileData = arguments?.getParcelable("PROFILE_DATA")
        _binding = ActionPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        assistant.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen(
            PageName.RETRO_CLAIM_PAGE.label,
            javaClass.simpleName
        )
    }

    override fun onStart() {
        super.onStart()
        assistant.onStart()
    }

    override fun onStop() {
        super.onStop()
        assistant.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set the views from inflated view.
        this.retroClaimMilesHeader = binding.pageHeader
        this.scrollView = binding.scrollView
        this.retroClaimMilesViewToInject = binding.bodyLayout
        this.claimMiles = binding.actionButton

        // Let the assistant handle the processing and notify the navigator.
        assistant.initialize(displayBack)
        // With no navigator, the safe call skips the notification.
        navigator?.onDialogReady("RETRO_CLAIM_MILES")
    }
}
