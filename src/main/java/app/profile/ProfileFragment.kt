/*
 * Hosts the profile screen: it inflates the profile layout, hands its views to a ProfilePresenter
 * through the ViewProfileInterface properties, and reports lifecycle steps to that presenter and
 * to the optional callbacks. The presenter and UserProfileSync are built in onCreateView. The
 * views are bound in onViewCreated, and only then are the source listener, the presenter reset and
 * the dialog-ready callback triggered, in that order. onStart and onStop pair the QR code display
 * with closing the profile dialog, and onResume records a screen view.
 */
package app.profile

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.analytics4.PageName
import app.binding.ProfileBinding
import app.callbacks.DialogCallbacks
import app.callbacks.SelectionListener
import app.miles.ProfilePresenter
import app.model2.ProfileData
import app.session.ScreenTracker
import drarano.UserProfileSync
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox
import com.dalrotia.mdp.uikit.milesbox.MilesBox
import com.dalrotia.mdp.uikit.profiletile.ProfileTile
import com.google.android.material.appbar.AppBarLayout
import com.joooonho.SelectableRoundedImageView
import app.loading.LoadingDialog
import interfaces.ViewProfileInterface

class ProfileFragment : Fragment(), ViewProfileInterface {

    companion object Factory {

        /**
         * Both callbacks are stored as plain fields, not in the arguments bundle, so they are null
         * unless passed here or assigned directly. Every use goes through a safe call.
         */
        fun newInstance(listener: DialogCallbacks?, sourceListener: SelectionListener?): ProfileFragment {
            return ProfileFragment().apply {
                this.listener = listener
                this.sourceListener = sourceListener
            }
        }
    }

    /**
     * The lateinit view properties below are assigned from the binding in onViewCreated. Reading
     * any of them earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var virtualCardQrCodeImageView: SelectableRoundedImageView
    override lateinit var loyaltyCard: LinearLayout
    override lateinit var preferencesTile: ProfileTile
    override lateinit var accountInformationTile: ProfileTile
    override lateinit var milesActivitiesTile: ProfileTile
    override lateinit var redeemMilesTile: ProfileTile
    override lateinit var claimMissingMilesTile: ProfileTile
    override lateinit var vouchersTile: ProfileTile
    override lateinit var mileBox: MilesBox
    override lateinit var mainScrollView: NestedScrollView
    override lateinit var mainCollapsibleContent: LinearLayout
    override lateinit var expiryMilesBox: ExpiringMilesBox
    var listener: DialogCallbacks? = null
    var sourceListener: SelectionListener? = null
    override lateinit var userProfileSync: UserProfileSync
    lateinit var profileAssistant: ProfilePresenter
    /**
     * Holds the inflated layout from onCreateView until onDestroyView. Outside that span it is
     * null, and the binding!! reads would throw.
     */
    private var binding: ProfileBinding? = null
    private lateinit var safeContext: Context
    private lateinit var safeActivity: AppCompatActivity
    override var profileData: ProfileData? = null
    override var profileImage: Bitmap? = null
    override var qrCodeBitmap: Bitmap? = null
    override val loadingDialog: LoadingDialog? = null
    override lateinit var toolbar: Toolbar
    override lateinit var logoutButton: ActionButton
    override lateinit var backButton: ImageView
    override lateinit var headerText: TextView
    override lateinit var mainAppbar: AppBarLayout
    override lateinit var profileName: TextView
    override lateinit var profileEmail: TextView
    override lateinit var toolbarEndAction: TextView
    override lateinit var profileCardName: TextView
    override lateinit var cardFreqFlyerNumber: TextView
    override lateinit var headerSpace: Space
    override lateinit var travelCompanionsTile: ProfileTile
    override lateinit var passportDetailsTile: ProfileTile
    override lateinit var contactDetailsTile: ProfileTile
    override lateinit var personalInformationTile: ProfileTile

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no attached context, safeContext stays unset, and the ProfilePresenter constructor
        // call below fails when it reads it.
        context?.let {
            this.safeContext = it
        }
        activity?.let {
            // The cast requires the host to be an AppCompatActivity. Any other activity throws
            // ClassCastException here.
            this.safeActivity = it as AppCompatActivity
        }
        this.userProfileSync = UserProfileSync()
        // The fragment is passed twice, presumably as both the view interface and a second role
        // the presenter expects. The presenter exists before onStart and onViewCreated, both of
        // which call it.
        this.profileAssistant = ProfilePresenter(this.safeContext, this, this.safeActivity, this)
        this.binding = ProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be released while the fragment instance stays
        // alive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen is counted again each time.
        ScreenTracker.trackScreen(PageName.PROFILE_PAGE.label, ProfileFragment::class.java.simpleName)
    }

    override fun onStart() {
        super.onStart()
        // Paired with closeProfileDialog in onStop, so each visible period opens and closes once.
        profileAssistant.showProfileQrCode()
    }

    override fun onStop() {
        super.onStop()
        profileAssistant.closeProfileDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every view property is copied from the binding before the presenter's resetProfileView
        // call at the end of this method.
        loyaltyCard = binding!!.profileLoyaltyCard
        virtualCardQrCodeImageView = binding!!.qrCodeThumbnail
        toolbar = binding!!.mainToolbar
        logoutButton = binding!!.logoutButton
        backButton = binding!!.toolbarNavIcon
        headerText = binding!!.toolbarText
        mainAppbar = binding!!.mainAppbar
        profileName = binding!!.name
        profileEmail = binding!!.email
        toolbarEndAction = binding!!.toolbarEndAction
        profileCardName = binding!!.cardName
        cardFreqFlyerNumber = binding!!.cardFreqFlyerNumber
        headerSpace = binding!!.headerSpace
        travelCompanionsTile = binding!!.travelCompanionsTile
        passportDetailsTile = binding!!.passportDetailsTile
        contactDetailsTile = binding!!.contactDetailsTile
        personalInformationTile = binding!!.personalInformationTile
        preferencesTile = binding!!.preferencesTile
        accountInformationTile = binding!!.accountInformationTile
        milesActivitiesTile = binding!!.milesActivitiesTile
        redeemMilesTile = binding!!.redeemMilesTile
        claimMissingMilesTile = binding!!.claimmissingMilesTile
        vouchersTile = binding!!.vouchersTile
        mileBox = binding!!.milesBox
        expiryMilesBox = binding!!.expiringMilesBox
        mainScrollView = binding!!.mainScroll
        mainCollapsibleContent = binding!!.collapsibleContent
        arguments?.let { bundle ->
            val source = bundle.get("SOURCE") as? String ?: ""
            sourceListener?.onAction(source, "VIEW_PROFILE")
        }
        profileAssistant.resetProfileView()
        // Fires last, after the views are bound and the presenter has reset them, so the listener
        // sees a prepared screen.
        listener?.onDialogReady("VIEW_PROFILE")
    }
}
