/*
 * Builds a loyalty profile page: it reads flags and labels from AppDataStore, fills the views
 * exposed by ViewProfileInterface, and posts FragmentNavigationEvent on the EventBus when a tile
 * is tapped. resetProfileView installs the toolbar, clears the loaded flag and hands
 * userProfileSync three callbacks. showProfileQrCode registers userProfileSync and asks it to
 * cache profiles using sizes taken from the screen. When profiles arrive,
 * initializePageWithPassengerData stores the first profile and its bitmaps, decrypts the stored
 * credentials, and then calls populateProfile to build the banner, miles box, tiles, buttons and
 * collapsing header. A credential login that reads expiring miles runs through performLogin,
 * guarded by the shared loaded flag.
 */
package app.miles

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import events.FragmentNavigationEvent
import events.MilesExpiryEvent
import eventbus.EventBus
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import drawable.BackgroundDrawable
import contract.LoginService
import interfaces.ViewProfileInterface
import app.profile.QrCodeDialogFragment
import logging.Logger
import login.LoginServiceImpl
import app.zalrevel.LinkOpener
import prefs.AppPreferences
import app.locale.LocaleProvider
import java.lang.ref.WeakReference
import java.util.Locale
import app.booking.SearchData
import app.config2.AppDataStore
import app.flight.request.AppConfig
import app.ids.LayoutIds
import app.rewards.ExpiryDateParser
import app.search.SearchManagement
import app.store.DatabaseAccess
import app.style.TextStyler
import app.text.TextStyles
import app.util.BarcodeBinder
import app.util.StringUtils
import app.util.dpToPx
import app.util.ContextUtilsKt.getDrawable
import app.model2.ProfileData
import com.dalrotia.mdesmdp.activities.MainActivity

open class ProfilePresenter(
    private val safeContext: Context,
    private val safeFragment: Fragment,
    private val safeActivity: AppCompatActivity,
    private val viewProfileInterface:ViewProfileInterface
) {
	/**
	 * Used only by performLogin. It is a different class from the app.login.LoginService that
	 * decrypts credentials in initializePageWithPassengerData.
	 */
	private var loginService: LoginService = LoginServiceImpl(safeContext)
    /** Picasso holds a target weakly: the card picture's target is kept here, as long as the page's presenter. */
    private var loyaltyCardTarget: Target? = null
    /**
     * Guards performLogin. ensureLoggedIn sets it to true before logging in, and the login
     * callback then overwrites it with the result, so a failed login lets the next populateProfile
     * try again. resetProfileView sets it back to false.
     */
    private var loaded: Boolean = false

    /**
     * Returns the shorter side of the default display in pixels, so the QR code fits either
     * orientation; for example, a 1080 x 2340 screen gives 1080.
     */
    private fun getQrCodeSize(): Int {
        val wm = safeActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x.coerceAtMost(size.y)
    }

    /**
     * When the QR flag is on, the margin is an eighth and the logo a quarter of the screen's short
     * side: 1080 gives a margin of 135 and a logo of 270. With the flag off, both sizes passed are
     * 0.
     */
    fun showProfileQrCode() {
        viewProfileInterface.userProfileSync.register()
        if (StringUtils.toBoolean(AppDataStore.getParameter("almsShowQRCodeForProfileDetails"))) {
            val qrSize = getQrCodeSize()
            val qrMargin = qrSize / 8
            val logoLength = qrSize / 4
            viewProfileInterface.userProfileSync.cacheProfiles(qrMargin, logoLength)
        } else {
            viewProfileInterface.userProfileSync.cacheProfiles(0, 0)
        }
    }

    /**
     * Counterpart of showProfileQrCode. It unregisters userProfileSync and dismisses the loading
     * dialog; loadingDialog may be null, in which case only the unregister happens.
     */
    fun closeProfileDialog() {
        viewProfileInterface.userProfileSync.unregister()
        viewProfileInterface.loadingDialog?.dismiss()
    }
    /**
     * Call before the profile callbacks fire. Clearing loaded makes the next populateProfile run
     * performLogin again, and bindLoadingCallbacks points userProfileSync back at this presenter.
     */
    fun resetProfileView() {
        safeActivity.setSupportActionBar(viewProfileInterface.toolbar)
        safeActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        loaded = false
        bindLoadingCallbacks()
    }

    /**
     * Bound by bindLoadingCallbacks as the failure callback of userProfileSync.
     */
    open fun hideLoadingDialog() {
        viewProfileInterface.loadingDialog?.dismiss()
    }

    /**
     * Bound by bindLoadingCallbacks as the success callback. The dialog text is the
     * tx_ssci_loading_processing label.
     */
    open fun showLoadingDialog() {
        viewProfileInterface.loadingDialog?.show(AppDataStore.getLabel("tx_ssci_loading_processing"))
    }

    /**
     * Binds function references to this instance, so overrides of these open methods in a subclass
     * are what userProfileSync calls.
     */
    open fun bindLoadingCallbacks() {
        val userProfileSync = viewProfileInterface.userProfileSync
        userProfileSync.setProfilesCallback(::initializePageWithPassengerData)
        userProfileSync.setSuccessCallback(::showLoadingDialog)
        userProfileSync.setFailureCallback(::hideLoadingDialog)
    }



    /**
     * Click listener of the redeem button in the expiry miles box. It leads to the same search
     * navigation as the redeem tile.
     */
    private fun onRedeemClick(view: View) {
        openSylaTo()
    }


    /**
     * Leaves the toolbar end action untouched unless the langBasedEditProfileUrl parameter is
     * non-blank. In that case it gets the edit label, a bordered background with stroke 2 and
     * corner radius 2, and a click that opens the edit profile link.
     */
    open fun setupEditButton() {
        val backgroundDrawable = BackgroundDrawable(
                "customBtnBorder",
                1,
                "customBtnBg",
                "color12",
                ""
            ).apply {
                setStrokeWidth(2f);
                setCornerRadius(2f)
            }
        if (!(AppDataStore.getParameter("langBasedEditProfileUrl")).isNullOrBlank())
        {
            with(viewProfileInterface.toolbarEndAction) {
                text = AppDataStore.getLabel("tx_merciapps_edit")
                background = backgroundDrawable
                TextStyler.applyStyle(this, "customBtnText", safeContext)
                // Inside with, this is the toolbar end action, so openEditProfile receives that
                // TextView and uses its context.
                setOnClickListener { openEditProfile(this, it) }
            }

        }
    }

    /**
     * Styles the logout button with the secondary button background and text style, and routes
     * clicks to onLogoutClick.
     */
    open fun setupLogoutButton() {
        viewProfileInterface.logoutButton.apply {
            background = BackgroundDrawable("btnSecondaryBorder", 4, "btnSecondaryBg")
            TextStyler.applyStyle(
                this,
                "btnSecondaryText",
                this.context
            )
            text = AppDataStore.getLabel("tx_merciapps_label_logout")
            contentDescription = "label_logout"
            setOnClickListener { onLogoutClick(it) }
        }
    }

    /**
     * Profiles callback set by bindLoadingCallbacks. The list must hold at least one entry,
     * because only index 0 is read and an empty list throws IndexOutOfBoundsException. Either
     * bitmap may be null: a null barcode leaves the QR image unset, and QR clicks then do nothing.
     */
    open fun initializePageWithPassengerData(passengerObject: List<ProfileData>, profileBitmap: Bitmap?, barcodeBitmap: Bitmap?) {
        viewProfileInterface.profileData = passengerObject[0]
        viewProfileInterface.profileImage = profileBitmap
        viewProfileInterface.qrCodeBitmap = barcodeBitmap
        // populateProfile runs inside this callback, so userName and password are assigned before
        // ensureLoggedIn can pass them to performLogin.
        app.login.LoginService(safeContext).decryptStoredCredentials { login, password, token ->
            userName = login;  this.password=password;
            populateProfile()
        };
    }

    /**
     * Assigned only in the decrypt callback above. Reading either one before that callback has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var password: String
    private lateinit var userName: String

    /**
     * Each of the ten tiles is set up only when its own flag parses true. A tile whose flag is off
     * keeps the visibility the layout gave it, because nothing here hides it. All tiles share one
     * caret drawable.
     */
    open fun setupProfileTiles() {
        val iconDrawable = getDrawable(safeContext, LayoutIds.caret);

        if (StringUtils.toBoolean(AppDataStore.getParameter("enablePersonalDetail"))) {
            setupPersonalInfoTile(iconDrawable)
        }

        if (StringUtils.toBoolean(AppDataStore.getParameter("appsShowContactSection"))) {
            setupContactTile(iconDrawable)
        }

        if (StringUtils.toBoolean(AppDataStore.getParameter("enableALMSPreferences"))) {
            setupPreferencesTile(iconDrawable)
        }

        if (StringUtils.toBoolean(AppDataStore.getParameter("appsShowPassportSection"))) {
            setupPassportTile(iconDrawable)
        }

        if (StringUtils.toBoolean(AppDataStore.getParameter("enableALMSCompanions"))) {
            setupTravelCompanionsTile(iconDrawable)
        }

        if (StringUtils.toBoolean(AppDataStore.getParameter("enableAlmsAccountInfo"))) {
            setupAccountInfoTile(iconDrawable)
        }

        if (StringUtils.toBoolean(AppDataStore.getParameter("enableALMSMilesStatement"))) {
            setupMilesActivitiesTile(iconDrawable)
        }

        if (StringUtils.toBoolean(AppDataStore.getParameter("enableALMSClaimMiles"))) {
            setupClaimMilesTile(iconDrawable)
        }

        if (StringUtils.toBoolean(AppDataStore.getParameter("enableALMSRedeemMiles"))) {
            setupRedeemTile(iconDrawable)
        }

        if (StringUtils.toBoolean(AppDataStore.getParameter("enableALMSVouchers"))) {
            setupVouchersTile(iconDrawable)
        }
    }


    /**
     * The order matters: setupProfileBanner runs before setupMilesBox because setupMilesBox checks
     * whether the loyalty card is visible. ensureLoggedIn runs first so the redeem button is
     * configured before the rest.
     */
    @SuppressLint("")
    open fun populateProfile() {
        ensureLoggedIn()
        setupProfileBanner()
        setupMilesBox()
        setupProfileTiles()
        setupLogoutButton()
        setupEditButton()

        val backButton: ImageView = viewProfileInterface.backButton
        // Also gives the back button its click handler. In the collapsed header its tint is
        // managed by updateHeaderOnScroll.
        BarcodeBinder.bindBarcode(backButton,safeContext)
        backButton.setOnClickListener { onBackClick(it) }
        
        val title1: TextView = viewProfileInterface.profileName
        val data = viewProfileInterface.profileData
        // The middle name is included only when it is non-empty; for example, first A, middle B,
        // last C gives "A B C", and with no middle name it gives "A C". If profileData is null,
        // the string template renders each part as the text null.
        title1.text = if (!data?.middleName.isNullOrEmpty()) {
            "${data?.firstName} ${data?.middleName} ${data?.lastName}"
        } else {
            "${data?.firstName} ${data?.lastName}"
        }
        TextStyler.applyStyle(title1, "profileTitle1", safeContext)
        
        val content1: TextView = viewProfileInterface.profileEmail
        // The view named profileEmail shows the membership number.
        content1.text = data?.membershipNumber
        TextStyler.applyStyle(content1, "profileContent1", safeContext)
        // Registers a new offset listener on the app bar, so each call to populateProfile adds one
        // more.
        setupHeaderScrollListener()
    }



    
    private fun onBackClick(view: View) {
        safeActivity.onBackPressed()
    }

    /**
     * getGlobalVisibleRect gives the QR image's on-screen bounds, which the dialog receives
     * together with the bitmap. With no bitmap, nothing is shown.
     */
    private fun onQrCodeClick(view: View) {
        val viewBounds = Rect()

        viewProfileInterface.virtualCardQrCodeImageView.getGlobalVisibleRect(viewBounds)
        if (viewProfileInterface.qrCodeBitmap != null) {
            QrCodeDialogFragment.newInstance(viewProfileInterface.qrCodeBitmap, viewBounds).show(this.safeActivity.supportFragmentManager, "QRCODE_DIALOG")
        }
    }

    /**
     * Clears the OTP flag, marks the locale provider as logged out, records analytics, deletes
     * both cached profile entries, reloads the activity's buttons and leaves the page. Only after
     * that does it blank REFX_LOGIN_DATA; that write still runs because onBackPressed returns to
     * this method.
     */
    private fun onLogoutClick(view: View) {
        val preference = AppPreferences.getPreferences()
        val editor = preference.edit()
        editor.putBoolean("isOtpVerified",false)
        editor.apply()

        LocaleProvider.setLoggedIn(false)
        // Called after setLoggedIn(false), so the login event reports the state read back after
        // logging out. The loyalty tier is then tracked as an empty string.
        Analytics.trackEvent("login", LocaleProvider.isLoggedIn().toString())
        Analytics.trackEvent("loyaltyTier","")
        DatabaseAccess.deleteValue("DB_USERPROFILES", {})
        DatabaseAccess.deleteValue("DB_USERPROFILES_RESPONSE", {})
        // As after the navigator's logout, the buttons are read again: the logged-out state decides which show.
        (safeActivity as? MainActivity)?.loadCustomButtons()
        safeActivity.onBackPressed()

        val preferences = AppPreferences.getPreferences()
        val editors = preferences.edit()
        editors.putString("REFX_LOGIN_DATA","")
        editors.apply()

    }

    /**
     * The no-argument Handler uses the calling thread's Looper, so the image load starts after the
     * current work, including the rest of populateProfile, has finished. Calling this from a
     * thread without a Looper throws.
     */
    open fun loadLoyaltyCard(finalUrl: String) {
        val handler = android.os.Handler();
        handler.post {
            loadLoyaltyCardImage(finalUrl, viewProfileInterface, this)
        }
    }

    /**
     * With redeem turned off the button is INVISIBLE, not GONE, so it keeps its space. The label
     * and click listener are set either way.
     */
    open fun setupRedeemButton() {
        if (StringUtils.toBoolean(AppDataStore.getParameter("enableALMSRedeemMiles"))) {
            viewProfileInterface.expiryMilesBox.redeemButton.visibility = View.VISIBLE;
        } else {
            viewProfileInterface.expiryMilesBox.redeemButton.visibility = View.INVISIBLE;
        }
        with(viewProfileInterface.expiryMilesBox.redeemButton) {
            text = AppDataStore.getLabel("tx_merci_loyalty_sidebar_redeem")
            contentDescription = "loyalty_sidebar_redeem"
            setOnClickListener(::onRedeemClick)
        }
    }


    /**
     * Three outcomes: a remote card image when both an image code and the banner flag are present
     * and profileImageURL is set; a bundled drawable when that URL is empty; otherwise the card is
     * hidden. On the remote path the card becomes visible only later, in the Picasso callback,
     * after setupMilesBox has already checked its visibility.
     */
    @SuppressLint("")
    open fun setupProfileBanner() {
        val showProfileBanner = StringUtils.toBoolean(AppDataStore.getParameter("appsShowProfileBanner"))
        val isQRShow = StringUtils.toBoolean(AppDataStore.getParameter("almsShowQRCodeForProfileDetails"))
        // A single listener instance is shared by the QR image. The image gets that listener even
        // when no bitmap is loaded yet.
        val listener = View.OnClickListener(::onQrCodeClick)
        if (isQRShow) {
            val qrCodeImageView = viewProfileInterface.virtualCardQrCodeImageView
            qrCodeImageView.visibility = View.VISIBLE
            qrCodeImageView.contentDescription = "qrCode"
            qrCodeImageView.setCornerRadiiDP(8f,8f,8f,8f)
            qrCodeImageView.clipToOutline = true
            qrCodeImageView.setOnClickListener(listener)
            if (viewProfileInterface.qrCodeBitmap != null) {
                qrCodeImageView.setImageBitmap(viewProfileInterface.qrCodeBitmap)
            }
        }

        if (viewProfileInterface.profileData?.imageCode != null && showProfileBanner) {
            val showProfileImage = AppDataStore.getParameter("profileImageURL")
            if (!showProfileImage.isNullOrEmpty()) {
                val imageCodeLowerCase: String? = viewProfileInterface.profileData?.imageCode?.lowercase(Locale.getDefault())
                // The URL is the base parameter followed by the image code, lowercased with the
                // default locale, and then .png; for example, base plus code Gold gives
                // basegoldpng with a dot before png, so basegold.png. Spaces in the code are kept
                // here, unlike in the bundled-drawable name.
                loadLoyaltyCard(showProfileImage+imageCodeLowerCase+".png")
                var loyaltyCardTitle = viewProfileInterface.profileCardName
                loyaltyCardTitle.text = if (!viewProfileInterface.profileData!!.middleName.isNullOrEmpty()) {
                    "${viewProfileInterface.profileData!!.firstName} ${viewProfileInterface.profileData!!.middleName} ${viewProfileInterface.profileData!!.lastName}"
                } else {
                    "${viewProfileInterface.profileData!!.firstName} ${viewProfileInterface.profileData!!.lastName}"
                }

                TextStyler.applyStyle(loyaltyCardTitle, "loyaltyCardTitle", loyaltyCardTitle.getContext())

                var loyaltyCardContent = viewProfileInterface.cardFreqFlyerNumber
                // shouldShowAirlineCode decides between the two formats. With airlineCode AB and
                // cardNumber 123 the text is "AB 123", a null card number gives "AB -", and
                // without the airline code it is just "123".
                val cardNo = if (!shouldShowAirlineCode()) {
                    viewProfileInterface.profileData!!.cardNumber ?: "-"
                } else {
                    "${viewProfileInterface.profileData!!.airlineCode ?: "-"} ${viewProfileInterface.profileData!!.cardNumber ?: "-"}"
                }
                loyaltyCardContent.text = cardNo
                TextStyler.applyStyle(loyaltyCardContent, "loyaltyCardContent", loyaltyCardContent.getContext())
            } else {
                // The resource name has spaces removed and uses Locale.ROOT; for example, code
                // Gold Plus gives img_loyalty_card_goldplus. A null imageCode gives the bare
                // prefix. When no drawable matches, the card is hidden.
                val loyaltyCardImageDrawable: Drawable? =
                    StringUtils.loadDrawable("img_loyalty_card_" + (viewProfileInterface.profileData?.imageCode?.replace(" ", "")?.lowercase(Locale.ROOT) ?: ""), safeContext)
                if (loyaltyCardImageDrawable != null) {
                    viewProfileInterface.loyaltyCard.visibility = View.VISIBLE
                    viewProfileInterface.loyaltyCard.setBackground(loyaltyCardImageDrawable)

                    var loyaltyCardTitle = viewProfileInterface.profileCardName
                    loyaltyCardTitle.text = if (!viewProfileInterface.profileData!!.middleName.isNullOrEmpty()) {
                        "${viewProfileInterface.profileData!!.firstName} ${viewProfileInterface.profileData!!.middleName} ${viewProfileInterface.profileData!!.lastName}"
                    } else {
                        "${viewProfileInterface.profileData!!.firstName} ${viewProfileInterface.profileData!!.lastName}"
                    }

                    TextStyler.applyStyle(loyaltyCardTitle, "loyaltyCardTitle", loyaltyCardTitle.getContext())

                    var loyaltyCardContent = viewProfileInterface.cardFreqFlyerNumber
                    val cardNo = if (!shouldShowAirlineCode()) {
                        viewProfileInterface.profileData!!.cardNumber ?: "-"
                    } else {
                        "${viewProfileInterface.profileData!!.airlineCode ?: "-"} ${viewProfileInterface.profileData!!.cardNumber ?: "-"}"
                    }
                    loyaltyCardContent.text = cardNo
                    TextStyler.applyStyle(loyaltyCardContent, "loyaltyCardContent", loyaltyCardContent.getContext())
                } else {
                    viewProfileInterface.loyaltyCard.visibility = View.GONE
                }
            }
        } else {
            viewProfileInterface.loyaltyCard.visibility = View.GONE
        }
    }

    /**
     * Defaults to true when the parameter is missing or empty. Only a present value is parsed by
     * StringUtils.toBoolean.
     */
    private fun shouldShowAirlineCode(): Boolean {
        val paramVal = AppDataStore.getParameter("almsShowAirlineCodeOnProfileCard")
        return if (!paramVal.isNullOrEmpty()) {
            StringUtils.toBoolean(paramVal)
        } else {
            true
        }
    }

    /**
     * The box is shown when either tier or miles is non-empty; a missing tier shows "-" and
     * missing miles show an empty string. When both are empty the box is hidden, and if the
     * loyalty card is not visible either, the header is shrunk.
     */
    open fun setupMilesBox() {
        if (!viewProfileInterface.profileData?.tier.isNullOrEmpty() || !viewProfileInterface.profileData?.miles.isNullOrEmpty()) {
            with(viewProfileInterface.mileBox) {
                tierHeader.text = AppDataStore.getLabel("tx_merciapps_tier")
                milesHeader.text = AppDataStore.getLabel("tx_merciapps_total_miles")
                tierValue.text = viewProfileInterface.profileData!!.tier ?: "-"
                milesValue.text = viewProfileInterface.profileData!!.miles ?: ""
            }
        } else {
            viewProfileInterface.mileBox.visibility = View.GONE
            // The casts assume CoordinatorLayout and LinearLayout parameters and a
            // ScrollingViewBehavior. A different layout throws ClassCastException, which is
            // logged, and the header keeps its original size.
            try {
                if (viewProfileInterface.loyaltyCard.getVisibility() != View.VISIBLE) {
                    val scrollingContentParams: CoordinatorLayout.LayoutParams = viewProfileInterface.mainScrollView.layoutParams as CoordinatorLayout.LayoutParams
                    val scrollingViewBehavior : AppBarLayout.ScrollingViewBehavior? = scrollingContentParams.behavior as AppBarLayout.ScrollingViewBehavior?
                    scrollingViewBehavior?.setOverlayTop(0)

                    val appBarLayoutParams: CoordinatorLayout.LayoutParams = viewProfileInterface.mainAppbar.layoutParams as CoordinatorLayout.LayoutParams
                    appBarLayoutParams.height = dpToPx(225).toInt()
                    val contentLayoutParams: LinearLayout.LayoutParams = viewProfileInterface.mainCollapsibleContent.layoutParams as LinearLayout.LayoutParams
                    contentLayoutParams.setMargins(0, 0, 0, 0)
                }
            } catch (e: java.lang.Exception) {
                Logger.error(e.toString())
            }
        }
    }
    
    /**
     * Opens the search page with pay-with-miles pre-checked, passing the SearchData under the key
     * sylaToData. SearchManagement is marked ready only when enablePayWithMiles is on; the
     * navigation event is posted either way.
     */
    open fun openSylaTo() {
        val searchData = SearchData(
            isPayWithMilesChecked = true
        )
        val args = bundleOf(
            Pair("sylaToData", searchData)
        )
        if (StringUtils.toBoolean(AppDataStore.getParameter("enablePayWithMiles"))) {
            SearchManagement.setReady(true)
        }
        EventBus.getInstance().post(
            FragmentNavigationEvent(
                "VIEW_PROFILE",
                "SEARCH_PAGE",
                WeakReference(safeActivity!!),
                args
            )
        )
    }
    
    /**
     * Each open method posts a navigation event from VIEW_PROFILE to its own destination. The
     * event carries a WeakReference to the activity and the current profileData under profileData,
     * so that value must be a type bundleOf accepts; a null value is stored as null.
     */
    private fun openAccountInfo(view: View) {
        EventBus.getInstance().post(
            FragmentNavigationEvent(
                "VIEW_PROFILE",
                "ACCOUNT_INFORMATION",
                WeakReference(safeActivity!!),
                bundleOf(
                    Pair("profileData", viewProfileInterface.profileData)
                )
            )
        )
    }

    private fun openClaimMissingMiles(view: View) {
        EventBus.getInstance().post(
            FragmentNavigationEvent(
                "VIEW_PROFILE",
                "CLAIM_MISSING_MILES",
                WeakReference(this.safeActivity!!),
                bundleOf(
                    Pair("profileData", this.viewProfileInterface.profileData)
                )
            )
        )
    }
    
    private fun openTravelCompanions(view: View) {
        EventBus.getInstance().post(
            FragmentNavigationEvent(
                "VIEW_PROFILE",
                "TRAVEL_COMPANIONS",
                WeakReference(this.safeActivity!!),
                bundleOf(
                    Pair("profileData", this.viewProfileInterface.profileData)
                )
            )
        )
    }
    
    private fun openContactDetails(view: View) {
        EventBus.getInstance().post(
            FragmentNavigationEvent(
                "VIEW_PROFILE",
                "CONTACT_DETAILS",
                WeakReference(this.safeActivity!!),
                bundleOf(
                    Pair("profileData", this.viewProfileInterface.profileData)
                )
            )
        )
    }
    
    private fun openMilesActivities(view: View) {
        EventBus.getInstance().post(
            FragmentNavigationEvent(
                "VIEW_PROFILE",
                "MILES_ACTIVITIES",
                WeakReference(this.safeActivity!!),
                bundleOf(
                    Pair("profileData", this.viewProfileInterface.profileData)
                )
            )
        )
    }
    
    private fun openPassportDetails(view: View) {
        EventBus.getInstance().post(
            FragmentNavigationEvent(
                "VIEW_PROFILE",
                "PASSPORT_DETAILS",
                WeakReference(this.safeActivity!!),
                bundleOf(
                    Pair("profileData", this.viewProfileInterface.profileData)
                )
            )
        )
    }
    
    private fun openPersonalInformation(view: View) {
        EventBus.getInstance().post(
            FragmentNavigationEvent(
                "VIEW_PROFILE",
                "PERSONAL_INFORMATION",
                WeakReference(this.safeActivity!!),
                bundleOf(
                    Pair("profileData", this.viewProfileInterface.profileData)
                )
            )
        )
    }
    
    private fun openPreferences(view: View) {
        EventBus.getInstance().post(
            FragmentNavigationEvent(
                "VIEW_PROFILE",
                "PREFERENCES",
                WeakReference(safeActivity!!),
                bundleOf(
                    Pair("profileData", this.viewProfileInterface.profileData)
                )
            )
        )
    }

    /**
     * Click listener of the redeem tile. It shares openSylaTo with the expiry box's redeem button.
     */
    private fun onRedeemMilesClick(view: View) {
        openSylaTo()
    }

    private fun openVouchers(view: View) {
        EventBus.getInstance().post(
            FragmentNavigationEvent(
                "VIEW_PROFILE",
                "VOUCHERS",
                WeakReference(safeActivity!!),
                bundleOf(
                    Pair("profileData", this.viewProfileInterface.profileData)
                )
            )
        )
    }
    
    /**
     * Each tile setup method follows the same pattern: make the tile visible, set its label and
     * content description, put the shared caret and the tile's own icon in place, and make the
     * whole tile clickable.
     */
    open fun setupAccountInfoTile(iconDrawable: Drawable?) {
        with(viewProfileInterface.accountInformationTile) {
            visibility = View.VISIBLE
            this.title.text = AppDataStore.getLabel("tx_merciapps_loyalty_account_information")
            this.title.contentDescription = "loyalty_account_information"
            this.caret.setImageDrawable(iconDrawable)
            this.icon.setImageDrawable(getDrawable(safeContext, LayoutIds.accountInfo))
            setOnClickListener(::openAccountInfo)
        }
    }
    
    /**
     * Opens the claim missing miles page with the current profile.
     */
    open fun setupClaimMilesTile(iconDrawable: Drawable?) {
        with(viewProfileInterface.claimMissingMilesTile) {
            visibility = View.VISIBLE
            this.title.text = AppDataStore.getLabel("tx_merciapps_loyalty_claim_missing_miles")
            this.title.contentDescription = "loyalty_claim_missing_miles"
            this.caret.setImageDrawable(iconDrawable)
            this.icon.setImageDrawable(getDrawable(safeContext, LayoutIds.claimMiles))
            setOnClickListener(::openClaimMissingMiles)
        }
    }
    
    /**
     * Opens the travel companions page with the current profile.
     */
    open fun setupTravelCompanionsTile(iconDrawable: Drawable?) {
        with(viewProfileInterface.travelCompanionsTile) {
            visibility = View.VISIBLE
            this.title.text = AppDataStore.getLabel("tx_merciapps_travel_companion")
            this.title.contentDescription = "travel_companion"
            this.caret.setImageDrawable(iconDrawable)
            this.icon.setImageDrawable(getDrawable(safeContext, LayoutIds.travelCompanion))
            setOnClickListener(::openTravelCompanions)
        }
    }
    
    /**
     * Opens the contact details page with the current profile.
     */
    open fun setupContactTile(iconDrawable: Drawable?) {
        with(viewProfileInterface.contactDetailsTile) {
            visibility = View.VISIBLE
            this.title.text = AppDataStore.getLabel("tx_merciapps_contact_details")
            this.title.contentDescription = "contact_details"
            this.caret.setImageDrawable(iconDrawable)
            this.icon.setImageDrawable(getDrawable(safeContext, LayoutIds.contactDetails))
            setOnClickListener(::openContactDetails)
        }
    }
    
    /**
     * Opens the miles activities page with the current profile.
     */
    open fun setupMilesActivitiesTile(iconDrawable: Drawable?) {
        with(viewProfileInterface.milesActivitiesTile) {
            visibility = View.VISIBLE
            this.title.text = AppDataStore.getLabel("tx_merciapps_loyalty_miles_activities")
            this.title.contentDescription = "loyalty_miles_activities"
            this.caret.setImageDrawable(iconDrawable)
            this.icon.setImageDrawable(getDrawable(safeContext, LayoutIds.milesActivities))
            setOnClickListener(::openMilesActivities)
        }
    }
    
    /**
     * Opens the passport details page with the current profile.
     */
    open fun setupPassportTile(iconDrawable: Drawable?) {
        with(viewProfileInterface.passportDetailsTile) {
            visibility = View.VISIBLE
            this.title.text = AppDataStore.getLabel("tx_merciapps_passport_details")
            this.title.contentDescription = "passport_details"
            this.caret.setImageDrawable(iconDrawable)
            this.icon.setImageDrawable(getDrawable(safeContext, LayoutIds.passportDetails))
            setOnClickListener(::openPassportDetails)
        }
    }
    
    /**
     * Opens the personal information page with the current profile.
     */
    open fun setupPersonalInfoTile(iconDrawable: Drawable?) {
        with(viewProfileInterface.personalInformationTile) {
            visibility = View.VISIBLE
            this.title.text = AppDataStore.getLabel("tx_merciapps_personal_information")
            this.title.contentDescription = "personal_information"
            this.caret.setImageDrawable(iconDrawable)
            this.icon.setImageDrawable(getDrawable(safeContext, LayoutIds.personalInfo))
            setOnClickListener(::openPersonalInformation)
        }
    }
    
    /**
     * Opens the preferences page with the current profile.
     */
    open fun setupPreferencesTile(iconDrawable: Drawable?) {
        with(viewProfileInterface.preferencesTile) {
            visibility = View.VISIBLE
            this.title.text = AppDataStore.getLabel("tx_merci_loyalty_profile_preferences")
            this.title.contentDescription = "loyalty_profile_preferences"
            this.caret.setImageDrawable(iconDrawable)
            this.icon.setImageDrawable(getDrawable(safeContext, LayoutIds.preferences))
            setOnClickListener(::openPreferences)
        }
    }
    
    /**
     * Unlike the other tiles, this one does not post a profile-page event; it goes straight to the
     * pay-with-miles search.
     */
    open fun setupRedeemTile(iconDrawable: Drawable?) {
        with(viewProfileInterface.redeemMilesTile) {
            visibility = View.VISIBLE
            this.title.text = AppDataStore.getLabel("tx_merciapps_loyalty_redeem_miles")
            this.title.contentDescription = "loyalty_redeem_miles"
            this.caret.setImageDrawable(iconDrawable)
            this.icon.setImageDrawable(getDrawable(safeContext, LayoutIds.redeemMiles))
            setOnClickListener(::onRedeemMilesClick)
        }
    }
    
    /**
     * Opens the vouchers page with the current profile.
     */
    open fun setupVouchersTile(iconDrawable: Drawable?) {
        with(viewProfileInterface.vouchersTile) {
            visibility = View.VISIBLE
            this.title.text = AppDataStore.getLabel("tx_merciapps_loyalty_vouchers")
            this.title.contentDescription = "loyalty_vouchers"
            this.caret.setImageDrawable(iconDrawable)
            this.icon.setImageDrawable(getDrawable(safeContext, LayoutIds.vouchers))
            setOnClickListener(::openVouchers)
        }
    }

    /**
     * Runs only when enableALMS or milesExpiryDurationDays parses true through
     * StringUtils.toBoolean. The login runs once while loaded stays true, and only when a profile
     * with a card number is present. setupRedeemButton runs every time the outer condition holds.
     */
    open fun ensureLoggedIn() {
        if (StringUtils.toBoolean(AppDataStore.getParameter("enableALMS"))||(StringUtils.toBoolean(AppDataStore.getParameter("milesExpiryDurationDays")))) {
            if (!loaded) {
                loaded = true
                if (viewProfileInterface.profileData != null && viewProfileInterface.profileData!!.cardNumber != null) {
                    performLogin(userName, password)
                }
            }
            setupRedeemButton()
        }
    }
    /**
     * Every outcome posts a MilesExpiryEvent, with an empty message when there is nothing to show.
     * loaded takes the login result, so a failure allows a retry on the next populateProfile.
     */
    open fun performLogin(userId: String, pin: String) {
        loginService.login(userId, pin) { success, data ->
            loaded = success
            if (success) {
                // The parser returns a pair: first the points as a string, then a date object with
                // day, month and year. Empty points mean there are no expiring miles.
                val expiryPoints = ExpiryDateParser.INSTANCE.parseExpiryPoints(data)
                val expiryPointsValue = expiryPoints.first
                val expiryDateObject = expiryPoints.second

                if (expiryPointsValue.isEmpty()) {
                    viewProfileInterface.expiryMilesBox.visibility = View.GONE
                    EventBus.getInstance().post(MilesExpiryEvent(""))
                } else {
                    // This flag is read from AppConfig, not AppDataStore. When it is off, the box
                    // keeps its current visibility, but its message is still set and posted.
                    val displayExpiryMiles = StringUtils.toBoolean(AppConfig.getValue(safeContext, "enableDisplayExpiryMiles"))
                    if (displayExpiryMiles) {
                        viewProfileInterface.expiryMilesBox.visibility = View.VISIBLE
                    }
                    val expiryDate = "${expiryDateObject.day} ${expiryDateObject.month} ${expiryDateObject.year}"
                    val label = AppDataStore.getLabel("tx_merciapps_loyalty_loyalty_expiring_miles_message")
                    // The label's placeholders are filled in order, first with the points and then
                    // with the "day month year" string.
                    val expiryMessage = StringUtils.fillPlaceholders(label, listOf(expiryPointsValue, expiryDate))
                    viewProfileInterface.expiryMilesBox.expiringMilesMessage.text = expiryMessage
                    EventBus.getInstance().post(MilesExpiryEvent(expiryMessage))
                }
            } else {
                viewProfileInterface.expiryMilesBox.visibility = View.GONE
                EventBus.getInstance().post(MilesExpiryEvent(""))
            }
        }
    }
    
    @SuppressLint("")
    open fun setupHeaderScrollListener() {
        val headerText = viewProfileInterface.headerText
        TextStyler.applyStyle(headerText, "headerText", safeContext)
        viewProfileInterface.mainAppbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset -> updateHeaderOnScroll(appBarLayout, verticalOffset) })
    }

    /**
     * The header counts as fully collapsed when the absolute offset equals the total scroll range;
     * for example, range 400 and offset -400 collapse it, and offset -399 does not. When
     * collapsed, the toolbar shows the name and the back arrow drops its tint; otherwise the text
     * is cleared and the arrow takes the tintProfileBackArrow color.
     */
    private fun updateHeaderOnScroll(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            val data = viewProfileInterface.profileData
            if (!data?.middleName.isNullOrEmpty()) {
                viewProfileInterface.headerText.text = "${data?.firstName} ${data?.middleName} ${data?.lastName}"
            } else {
                viewProfileInterface.headerText.text = "${data?.firstName} ${data?.lastName}"
            }
            viewProfileInterface.backButton.contentDescription = "pageHeaderLeft"
            viewProfileInterface.backButton.drawable.setTintList(null)
        } else {
            viewProfileInterface.backButton.drawable.setTint(TextStyles.colorFromName("tintProfileBackArrow"))
            viewProfileInterface.headerText.text = ""
        }
    }

    /**
     * The presenter is passed in so that also can store the Target in loyaltyCardTarget before
     * into receives it. On failure the card is hidden; on success the bitmap becomes its
     * background and it is shown. onPrepareLoad leaves the card as it is until one of these runs.
     */
    private fun loadLoyaltyCardImage(finalUrl: String, viewInterface: ViewProfileInterface, presenter: ProfilePresenter) {
        Picasso.get()
            .load(finalUrl)
            .into(
                object : Target {
                    override fun onBitmapFailed(
                        e: java.lang.Exception?,
                        errorDrawable: Drawable?
                    ) {
                        Logger.error("Failed to load Loyalty card"+e)
                        viewInterface.loyaltyCard.visibility = View.GONE
                        viewInterface.loyaltyCard.visibility=View.GONE
                    }

                    override fun onBitmapLoaded(
                        bitmap: Bitmap?,
                        from: Picasso.LoadedFrom
                    ) {
                        viewInterface.loyaltyCard.setBackground(BitmapDrawable(presenter.safeContext.resources, bitmap))
                        viewInterface.loyaltyCard.visibility = View.VISIBLE
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                }.also { presenter.loyaltyCardTarget = it })
    }

}

/**
 * Top-level helper called by the edit button. It hands LinkOpener the parameter key
 * langBasedEditProfileUrl, the same key setupEditButton checks, along with an empty url, the
 * tx_merci_dl_myProfile label as the title, the page name Profile and isExternal set to true.
 */
private fun openEditProfile(textView: TextView, it: View?) {
    val editProfileString = AppDataStore.getLabel("tx_merci_dl_myProfile")
    LinkOpener.openLink(
        textView.context,
        "langBasedEditProfileUrl",
        title = editProfileString,
        url = "",
        pageName = "Profile",
        isExternal = true)
}
