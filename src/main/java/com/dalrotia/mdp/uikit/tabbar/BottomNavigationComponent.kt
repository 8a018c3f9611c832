/*
 * Builds a bottom tab bar from CustomButton entries and keeps label styles and colors in step with
 * the chosen tab. updateTabs must run first: it rebuilds the menu with at most five items, loads
 * icons, then styles labels and applies colors. Taps through setBottomTabListener and calls to the
 * select methods check a menu item, then walk the view tree to restyle every label against the
 * active title.
 */
package com.dalrotia.mdp.uikit.tabbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.token.AppLauncher
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.BaselineLayout
import app.binding.BottomNavigationBinding
import app.util.StringUtils
import app.analytics4.AppUtils
import app.config2.AppDataStore
import logging.Logger
import app.model.CustomButton
import org.json.JSONObject
import prefs.AppPreferences
import app.locale.LocaleProvider
import app.style.StyleKit
import app.style.TextStyler
import toast.ToastUtils

class BottomNavigationComponent(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this component at
     * construction.
     */
    var binding: BottomNavigationBinding =
        BottomNavigationBinding.inflate(LayoutInflater.from(context), this, true)
    var bottomNavigationView: BottomNavigationView = binding.bottomNavigation
    /**
     * Kept in the same order as the menu items, so a list index is also a menu index.
     */
    private var customButtons: MutableList<CustomButton> = mutableListOf()

    /**
     * Index 4 is where the More entry lands when updateTabs trims a long list: four buttons at 0
     * to 3, then More at 4.
     */
    val myTripsIndex = 1
    val moreIndex = 4
    /**
     * ColorStateList takes the first matching set: a checked item gets the first color, and any
     * other unselected item gets the second.
     */
    private var stateSets = arrayOf(
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_selected)
    )

    private var tabColors: IntArray = intArrayOf(
        Color.RED,
        Color.GREEN
    )

    private var colorStateList = ColorStateList(stateSets, tabColors)

    init {
        applyBackground()
    }

    /**
     * container must be the menu view whose children are item views. Inside each item, only
     * BaselineLayout children are searched, and every TextView there is styled with the item
     * position i.
     */
    private fun applyTabTextStyles(container: ViewGroup, activeItem: String) {
        for (i in 0 until container.childCount) {
            val navigationMenuItemView = container.getChildAt(i) as ViewGroup

            for (j in 0 until navigationMenuItemView.childCount) {
                val child = navigationMenuItemView.getChildAt(j)
                if (child is BaselineLayout) {
                    (0 until child.childCount).forEach { index ->
                        child.getChildAt(index)
                        val view = child.getChildAt(index)
                        styleTab(view, activeItem, i)
                    }
                }
            }
        }
    }

    private fun styleTab(view: View, activeItem: String, position: Int) {
        if (view is TextView) {
            // Without an active item the first tab is styled as active
            val shouldBeActive = (activeItem.isEmpty() && position == 0) || view.text == activeItem
            // Every pass ellipsizes labels and clears their padding, whether they are active or
            // not.
            view.ellipsize = TextUtils.TruncateAt.END
            view.setPaddingRelative(0, 0, 0, 0)
            if (shouldBeActive) {
                TextStyler.applyTextStyle(view, "tabBarTextActive", context)
            } else {
                TextStyler.applyTextStyle(view, "tabBarTextNormal", context)
            }
        }
    }

    /**
     * The OTP_ENABLED property has to be "true", ignoring case, as for LoginService. An unverified user
     * clears the OTP-required flag and sees a toast once.
     */
    private fun checkOtpStatus() {
        val properties = context?.let { AppLauncher.loadAssetProperties(it, "www/config.properties") }
        if (properties?.getProperty("OTP_ENABLED")?.trim().toBoolean()) {
            val prefs = AppPreferences.preferences
            val isVerified = prefs.getBoolean("isOtpVerified", false)
            if (!isVerified && LocaleProvider.isOtpRequired()) {
                LocaleProvider.setOtpRequired(false)
                context?.let {
                    ToastUtils.makeText(it, AppDataStore.getLabel("tx_merciapps_otp_not_verifed_logged_out_toast"), 1, false).show()
                }
            }
        }
    }

    private fun applyTabColors() {
        try {
            val styler = StyleKit
            // Only the first entry of each list is used. An empty list or an unparseable color is
            // caught, and the earlier colors stay; on the first call these are the red and green
            // defaults.
            val tabColorStyleActive = Color.parseColor(styler.resolveColorList("tabBarTextActive")[0])
            val tabColorStyleInactive = Color.parseColor(styler.resolveColorList("tabBarTextNormal")[0])

            tabColors = intArrayOf(tabColorStyleActive, tabColorStyleInactive)
            colorStateList = ColorStateList(stateSets, tabColors)
        } catch (e: IndexOutOfBoundsException) {
            Logger.error("Illegal Colors passed")
        } catch (e: IllegalArgumentException) {
            Logger.error("Illegal Colors passed")
        }
        // This sits outside the try, so text and icons always get a color list.
        bottomNavigationView.itemTextColor = colorStateList
        bottomNavigationView.itemIconTintList = colorStateList
    }

    /**
     * index picks the checked item, while activeItem is the label text matched for the active
     * style. An empty activeItem styles the first tab.
     */
    fun selectTab(index: Int, activeItem: String) {
        setChecked(index)
        val container = bottomNavigationView.getChildAt(0) as ViewGroup
        applyTabTextStyles(container, activeItem)
    }

    fun selectMoreTab() {
        setChecked(moreIndex)
        val container = bottomNavigationView.getChildAt(0) as ViewGroup
        applyTabTextStyles(container, "More")
    }

    fun selectMyTripsTab() {
        setChecked(myTripsIndex)
        val container = bottomNavigationView.getChildAt(0) as ViewGroup
        applyTabTextStyles(container, "My Trips")
    }

    fun setBottomTabListener(onItemSelect: (CustomButton) -> Unit) {
        // Each matching button runs the OTP check, the restyle and onItemSelect, so buttons that
        // share a title all fire. Returning true shows the tapped item as selected in every case.
        bottomNavigationView.setOnNavigationItemSelectedListener { menuItem ->
            val menuItemTitle = menuItem.title
            for (customButton in customButtons) {
                if (customButton.title == menuItemTitle) {
                    checkOtpStatus()
                    try {
                        val container = bottomNavigationView.getChildAt(0) as ViewGroup
                        applyTabTextStyles(container, menuItemTitle as String)
                    } catch (e: Exception) {
                        Logger.error("$e") // Handle exceptions gracefully
                    }
                    onItemSelect(customButton)
                }
            }
            true
        }
    }

    /**
     * With no id match, index stays 0, so the first tab is checked.
     */
    fun setChecked(customButton: CustomButton) {
        var index: Int = 0
        for (idx in customButtons.indices) {
            if (customButton.id == customButtons[idx].id) {
                index = idx
                break
            }
        }
        setChecked(index)
    }

    /**
     * Example: seven buttons keep the first four and add a generated More button, giving five
     * tabs.
     */
    fun updateTabs(
        customButtons: List<CustomButton>,
        selectedCustomButton: CustomButton? = null
    ) {
        bottomNavigationView.menu.clear()

        // Show the first 4 tabs and a "More" tab if there are more than 5 custom buttons
        if (customButtons.size <= MAX_VISIBLE_TABS + 1) {
            this.customButtons = customButtons.toMutableList()
        } else {
            this.customButtons = customButtons.subList(0, MAX_VISIBLE_TABS).toMutableList()
            // Add the "More" tab at the end
            this.customButtons.add(
                CustomButton(
                    title = AppDataStore.getLabel("tx_merciapps_more"),
                    id = "MORE-N",
                    category = "MORE-N",
                    actionData = JSONObject().put("image", "img_tab_bar_more").toString()
                )
            )
        }
        // Items are added in list order, titled by button title, which both index checks and
        // listener title matching rely on. A failing icon is logged, and the item is added without
        // one.
        this.customButtons.forEach { customButton ->
            var drawable: Drawable? = null
            try {
                val imageUrl = AppUtils.toJsonObject(customButton.actionData, null).getString("image")
                drawable = StringUtils.loadDrawable(imageUrl, context)
            } catch (e: Exception) {
                Logger.error(e.toString())
            }
            val menuItem = bottomNavigationView.menu.add(customButton.title.toString())
            if (drawable != null) {
                menuItem.icon = drawable
            }
        }
        // The label pass that follows uses an empty activeItem, so the first tab's text is styled
        // active even when another tab is checked.
        selectedCustomButton?.let { setChecked(it) }
        try {
            // get direct child of navigation view
            val container = bottomNavigationView.getChildAt(0) as ViewGroup
            applyTabTextStyles(container, "")
        } catch (e: Exception) {
            Logger.error("$e") // Handle exceptions gracefully
        }
        applyTabColors()
    }

    /**
     * index must be below the menu's item count.
     */
    fun setChecked(index: Int) {
        if (!bottomNavigationView.menu.getItem(index).isChecked) {
            bottomNavigationView.menu.getItem(index).isChecked = true
        }
    }

    private fun applyBackground() {
        TextStyler.applyBackground(bottomNavigationView, "tabBarBg")
    }

    companion object {
        private const val MAX_VISIBLE_TABS = 4
    }
}
