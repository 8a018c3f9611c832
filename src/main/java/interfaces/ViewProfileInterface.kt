/*
 * Exposes the profile page's views and data to the code that fills them: a tile or box per
 * section, plus header, toolbar, card and scroll views. The views are read-only. The member's
 * profile and the two bitmaps are settable and nullable, so they can be replaced or cleared while
 * the page lives.
 */
package interfaces

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import app.loading.LoadingDialog
import app.model2.ProfileData
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox
import com.dalrotia.mdp.uikit.milesbox.MilesBox
import com.dalrotia.mdp.uikit.profiletile.ProfileTile
import com.google.android.material.appbar.AppBarLayout
import com.joooonho.SelectableRoundedImageView
import drarano.UserProfileSync

/** The profile page as ProfilePresenter fills it: its views, the member shown and the card's images. */
interface ViewProfileInterface {
    /**
     * The rounded view that displays the card's QR code; the QR bitmap itself is held separately
     * in qrCodeBitmap.
     */
    val virtualCardQrCodeImageView: SelectableRoundedImageView
    val loyaltyCard: LinearLayout
    val preferencesTile: ProfileTile
    val accountInformationTile: ProfileTile
    val milesActivitiesTile: ProfileTile
    val redeemMilesTile: ProfileTile
    val claimMissingMilesTile: ProfileTile
    val vouchersTile: ProfileTile
    val travelCompanionsTile: ProfileTile
    val passportDetailsTile: ProfileTile
    val contactDetailsTile: ProfileTile
    val personalInformationTile: ProfileTile
    val mileBox: MilesBox
    val mainScrollView: NestedScrollView
    val mainCollapsibleContent: LinearLayout
    val expiryMilesBox: ExpiringMilesBox
    val userProfileSync: UserProfileSync
    /**
     * Null means no profile is held, so readers must check before use; profileImage and
     * qrCodeBitmap below follow the same rule.
     */
    var profileData: ProfileData?
    var profileImage: Bitmap?
    var qrCodeBitmap: Bitmap?
    val loadingDialog: LoadingDialog?
    val toolbar: Toolbar
    val logoutButton: ActionButton
    val backButton: ImageView
    val headerText: TextView
    val mainAppbar: AppBarLayout
    val profileName: TextView
    val profileEmail: TextView
    val toolbarEndAction: TextView
    val profileCardName: TextView
    val cardFreqFlyerNumber: TextView
    val headerSpace: Space
}
