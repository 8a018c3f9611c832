/*
 * Drives a loyalty miles statement screen: it fills the header, balance card and tier progress
 * from the interface's profile data, styles them, and wires buttons for redeeming, loading older
 * months and collapsing the list. Activities load through fetchMiles, which turns a date window
 * into formatted bounds, asks the activities API for data, parses it and posts the months on the
 * event bus. That request is bracketed by the statement service's reset and load calls. The
 * service answers through callbacks registered in bindCallbacks, which show the expiry message,
 * replace the month list, toggle the loading dialog and show or hide the show-less button. One
 * shared Calendar marks how far back the loaded window reaches; the initial load and each
 * load-more click move it, and show-less resets it.
 */
package app.miles

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.VectorDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import eventbus.EventBus
import app.config2.AppDataStore
import app.loading.LoadingDialog
import drawable.BackgroundDrawable
import events.FragmentNavigationEvent
import app.events.MilesActivitiesEvent
import app.flight.request.AppConfig
import app.booking.SearchData
import app.ids.LayoutIds
import app.loyalty2.MonthlyActivityAdapter
import app.loyalty3.ActivitiesService
import app.loyalty3.StatementCacheImpl
import app.model2.MilesActivityObject
import app.model2.MilesDataObject
import app.model2.DateObject
import app.model2.MonthKey
import app.rewards.ActivityParser
import app.search.SearchManagement
import app.interfaces.MilesStatementInterface
import app.statement.StatementCache
import api.ActivitiesApi
import app.style.TextStyler
import app.text.TextStyles
import app.util.StringUtils
import app.util.ContextUtilsKt.getDrawable
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

open class MilesStatementPresenter(
    private val safeContext: Context,
    private val safeFragment: Fragment,
    private val safeActivity: AppCompatActivity,
    private val milesStatementInterface: MilesStatementInterface
) {

    private val dataLoader: ActivitiesApi = ActivitiesService(safeContext)
    private val cacheStore: StatementCache = StatementCacheImpl(safeContext)
    /**
     * Cursor for the oldest loaded point. After the initial load it sits on day 1 of the current
     * month, and each load-more click leaves it on the start of the window just requested.
     * Show-less replaces it with the current time.
     */
    private var calendar: Calendar = Calendar.getInstance()

    // -------------------------------------------------------------------------
    // Private UI Helpers
    // -------------------------------------------------------------------------

    private fun updateMilesProgress() {
        // Progress is hidden only when the config flag parses true and the tier text, already set
        // by bindMilesSummary, equals Platinum; in every other case the bar and the next-tier
        // label are shown.
        val hideProgress = StringUtils.toBooleanOrDefault(
            AppConfig.getValue(safeContext, "HIDE_MILES_PROGRESS"), false
        ) && milesStatementInterface.currentTier.text.toString() == "Platinum"

        if (hideProgress) {
            milesStatementInterface.tierProgressBar.visibility = View.GONE
            milesStatementInterface.nextTier.visibility = View.GONE
        } else {
            milesStatementInterface.tierProgressBar.visibility = View.VISIBLE
            milesStatementInterface.nextTier.visibility = View.VISIBLE

            val qualified = milesStatementInterface.profileData?.awardMiles?.let {
                StringUtils.toIntOrZero(it)
            } ?: 0
            val pending = milesStatementInterface.profileData?.pendingMiles?.let {
                StringUtils.toIntOrZero(it)
            } ?: 0

            // The bar spans pending plus qualified miles and fills up to the qualified part. For
            // example, award 3000 and pending 1000 give max 4000 and progress 3000; a missing
            // profile or field counts as 0.
            milesStatementInterface.tierProgressBar.max = pending + qualified
            milesStatementInterface.tierProgressBar.progress = qualified
        }
    }

    private fun showExpiringMilesText(message: String) {
        // The message is shown only when it is non-empty and the expiry parameter parses true.
        // Otherwise the whole expiring-miles card, including its redeem button, is hidden.
        val showMessage = message.isNotEmpty() &&
            StringUtils.toBoolean(
                AppDataStore.getParameter("milesExpiryDurationDays")
            )

        if (showMessage) {
            milesStatementInterface.expiringMilesCard.expiringMilesMessage.text = message
        } else {
            milesStatementInterface.expiringMilesCard.visibility = View.GONE
        }
    }

    /**
     * Each results callback installs a fresh layout manager and adapter, so the map replaces the
     * list rather than adding to it and must hold every month to display.
     */
    private fun updateMilesUI(data: LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>>) {
        val recyclerView = milesStatementInterface.recyclerViewMonthList
        recyclerView.layoutManager = LinearLayoutManager(safeContext)
        recyclerView.adapter = MonthlyActivityAdapter(data, safeContext)
        ViewCompat.setNestedScrollingEnabled(milesStatementInterface.recyclerViewMonthList, false)
    }

    /**
     * Driven by the service's threshold flag: the show-less button is visible only while the
     * threshold is reached.
     */
    private fun displayShowLessButton(show: Boolean) {
        milesStatementInterface.showLessButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun bindRedeemButton() {
        val enableRedeem = StringUtils.toBoolean(
            AppDataStore.getParameter("enableALMSRedeemMiles")
        )
        // INVISIBLE rather than GONE keeps the button's space in the card when redeeming is
        // disabled.
        milesStatementInterface.expiringMilesCard.redeemButton.visibility =
            if (enableRedeem) View.VISIBLE else View.INVISIBLE

        milesStatementInterface.expiringMilesCard.redeemButton.text =
            AppDataStore.getLabel("tx_merci_loyalty_sidebar_redeem")
        milesStatementInterface.expiringMilesCard.redeemButton.setOnClickListener {
            // The current screen is popped before navigating. The search page then receives
            // SearchData limited to recent searches under the sylaToData key.
            safeActivity.onBackPressed()
            val searchData = SearchData(containsOnlyRecentSearches = true)
            val args = bundleOf("sylaToData" to searchData)
            // The ready flag is set before the event is posted, and only when paying with miles is
            // enabled.
            if (StringUtils.toBoolean(AppDataStore.getParameter("enablePayWithMiles"))) {
                SearchManagement.setReady(true)
            }
            // Navigation goes through the event bus, naming this fragment's class as the source
            // and holding the activity only weakly.
            EventBus.instance().post(
                FragmentNavigationEvent(
                    safeFragment::class.java.simpleName,
                    "SEARCH_PAGE",
                    WeakReference(safeActivity),
                    args
                )
            )
        }
    }

    private fun bindLoadMoreButton(memberId: String) {
        milesStatementInterface.loadMoreButton.background =
            BackgroundDrawable("btnSecondaryBorder", 4, "btnSecondaryBg")
        TextStyler.applyTextStyle(milesStatementInterface.loadMoreButton, "btnSecondaryText", milesStatementInterface.loadMoreButton.context)
        milesStatementInterface.loadMoreButton.text =
            AppDataStore.getLabel("tx_merciapps_loyalty_loyalty_load_more")

        milesStatementInterface.loadMoreButton.setOnClickListener {
            // The window is derived from the calendar left by the previous load. After the initial
            // load the calendar is on day 1 of month M, and these two steps make the end the last
            // day of M-1.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            val endDate = calendar.time

            // Moving two months back from the last day of M-1 lands in M-3. When M-1 has 31 days,
            // the next day is day 1 of M-2, which becomes the start. The calendar is left on that
            // start, so the next click ends on the day before it and the windows join without
            // overlap.
            calendar.add(Calendar.MONTH, -2)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            val startDate = calendar.time

            // The fetch runs only inside the credentials callback, using the user name and
            // password it supplies; the third argument is ignored.
            app.login.LoginService(safeContext).decryptStoredCredentials { userName, password, _ ->
                fetchMiles(userName, password, startDate, endDate)
            }
        }
    }

    private fun bindShowLessButton() {
        milesStatementInterface.showLessButton.background =
            BackgroundDrawable("btnSecondaryBorder", 4, "btnSecondaryBg")
        TextStyler.applyTextStyle(milesStatementInterface.showLessButton, "btnSecondaryText", milesStatementInterface.showLessButton.context)
        milesStatementInterface.showLessButton.text =
            AppDataStore.getLabel("tx_merciapps_loyalty_loyalty_show_less")

        milesStatementInterface.showLessButton.setOnClickListener {
            // Resetting to the current time makes the next load-more window end again on the last
            // day of the previous month. The service is then asked to cancel.
            calendar = Calendar.getInstance()
            milesStatementInterface.milesStatementService.requestCancel()
        }
    }

    private fun bindMilesSummary() {
        milesStatementInterface.milesStatementPageHeader.pageHeaderText.text =
            AppDataStore.getLabel("tx_merciapps_loyalty_miles_activities")

        val icon = getDrawable(safeContext, LayoutIds.ICON_PAGE_HEADER)
        milesStatementInterface.milesStatementPageHeader.pageHeaderIcon.setImageDrawable(icon)
        // Clears any tint on the header icon so it draws in its own colors.
        milesStatementInterface.milesStatementPageHeader.pageHeaderIcon.drawable.setTintList(null)
        milesStatementInterface.milesStatementPageHeader.pageHeaderIcon.setOnClickListener { safeActivity.onBackPressed() }

        (milesStatementInterface.balanceLayout.background as VectorDrawable)
            .setTint(TextStyles.colorFromName("milesCardHeaderBg"))

        milesStatementInterface.memberBalanceLabel.text =
            AppDataStore.getLabel("tx_merciapps_loyalty_miles_balance")
        // Each value falls back to a dash when the profile or that field is null.
        milesStatementInterface.memberBalanceValue.text =
            milesStatementInterface.profileData?.miles ?: "-"

        milesStatementInterface.awardMilesLabel.text =
            AppDataStore.getLabel("tx_merciapps_loyalty_award_miles")
        milesStatementInterface.awardMilesValue.text =
            milesStatementInterface.profileData?.miles ?: "-"

        milesStatementInterface.tierMilesLabel.text =
            AppDataStore.getLabel("tx_merciapps_loyalty_tier_miles")
        milesStatementInterface.tierMilesValue.text =
            milesStatementInterface.profileData?.awardMiles ?: "-"

        milesStatementInterface.tierSectorLabel.text =
            AppDataStore.getLabel("tx_merciapps_loyalty_tier_sector")
        milesStatementInterface.tierSectorValue.text =
            milesStatementInterface.profileData?.sector ?: "-"

        milesStatementInterface.tierLabel.text =
            AppDataStore.getLabel("tx_merci_loyalty_activities_tier")
        // The tier text must be set before updateMilesProgress runs, because that method compares
        // it with Platinum.
        milesStatementInterface.currentTier.text =
            milesStatementInterface.profileData?.tier ?: "-"
        milesStatementInterface.nextTier.text =
            milesStatementInterface.profileData?.tier ?: "-"

        milesStatementInterface.tierValue.text =
            milesStatementInterface.profileData?.ffTierStatus ?: "-"

        updateMilesProgress()

        milesStatementInterface.milesActivitiesLabel.text =
            AppDataStore.getLabel("tx_merciapps_loyalty_user_miles_activities")

        bindRedeemButton()

        // The initial load and the load-more button exist only when the profile has a membership
        // number. At day 15 of month M, the first window runs from day 1 of M to day 15. The
        // calendar stays on day 1 for later load-more clicks.
        milesStatementInterface.profileData?.membershipNumber?.let { memberId ->
            val endDate = calendar.time
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            val startDate = calendar.time

            app.login.LoginService(safeContext).decryptStoredCredentials { userName, password, _ ->
                fetchMiles(userName, password, startDate, endDate)
            }

            bindLoadMoreButton(memberId)
        }

        // Show-less is bound whether or not a membership number is present.
        bindShowLessButton()
    }

    /**
     * Runs after bindMilesSummary in setupViews, so styles apply to views whose text and drawables
     * are already set.
     */
    private fun applyMilesStyles() {
        TextStyler.applyBackground(milesStatementInterface.milesStatementMainLayout, "pageBg")

        TextStyler.applyTextStyle(milesStatementInterface.milesStatementPageHeader.pageHeaderText, "headerText", safeContext)

        milesStatementInterface.milesBalanceCard.background = BackgroundDrawable(
            "milesCardBorder",
            1,
            "milesCardBg",
            "milesCardShadow", null, 0f
        ).apply {
            setCornerRadius(10f)
            setStrokeWidth(2f)
        }

        TextStyler.applyTextStyle(milesStatementInterface.memberBalanceLabel, "milesHeading2", safeContext)
        TextStyler.applyTextStyle(milesStatementInterface.memberBalanceValue, "milesContent2", safeContext)

        TextStyler.applyTextStyle(milesStatementInterface.awardMilesLabel, "milesHeading3", safeContext)
        TextStyler.applyTextStyle(milesStatementInterface.awardMilesValue, "milesContent3", safeContext)

        TextStyler.applyTextStyle(milesStatementInterface.tierMilesLabel, "milesHeading3", safeContext)
        TextStyler.applyTextStyle(milesStatementInterface.tierMilesValue, "milesContent3", safeContext)

        TextStyler.applyTextStyle(milesStatementInterface.tierSectorLabel, "milesHeading3", safeContext)
        TextStyler.applyTextStyle(milesStatementInterface.tierSectorValue, "milesContent3", safeContext)

        TextStyler.applyTextStyle(milesStatementInterface.tierLabel, "milesHeading3", safeContext)
        TextStyler.applyTextStyle(milesStatementInterface.currentTier, "milesContent4", safeContext)

        TextStyler.applyTextStyle(milesStatementInterface.nextTier, "milesContent5", safeContext)
        TextStyler.applyTextStyle(milesStatementInterface.tierValue, "milesContent5", safeContext)

        milesStatementInterface.tierProgressBar.progressTintList =
            ColorStateList.valueOf(TextStyles.colorFromName("milesStatusHeighlight"))
        milesStatementInterface.tierProgressBar.progressBackgroundTintList =
            ColorStateList.valueOf(TextStyles.colorFromName("milesStatusBg"))

        milesStatementInterface.milesActivitiesLabel.background =
            BackgroundDrawable("list2TitleBg", 2, null, null, "", 0f)
        TextStyler.applyTextStyle(milesStatementInterface.milesActivitiesLabel, "list2TitleText", safeContext)
    }

    // -------------------------------------------------------------------------
    // Data Fetching
    // -------------------------------------------------------------------------

    /**
     * Loads the miles activities between [startDate] and [endDate] and posts the
     * parsed months as a [MilesActivitiesEvent].
     */
    open fun fetchMiles(userName: String, password: String, startDate: Date, endDate: Date) {
            // The locale is fixed so device settings cannot change the digits. Both bounds are
            // 8-digit dates with a 0000 suffix, and the same strings go to the API and to the
            // parser.
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
            val from = sdf.format(startDate) + "0000"
            val to = sdf.format(endDate) + "0000"

            // The service is reset before the request. requestLoad runs after the callback whether
            // or not it succeeded; on failure no event is posted.
            milesStatementInterface.milesStatementService.requestReset()

            dataLoader.fetchActivities(userName, password, from, to) { success, result ->

                if (success) {
                    val milesData = MilesDataObject()
                    milesData.milesActivitiesPerMonth =
                        ActivityParser.INSTANCE.parseActivities(result, from, to)
                    val activities = milesData.milesActivitiesPerMonth
                    // A null parse result posts nothing but still reaches requestLoad.
                    if (activities != null) {
                        EventBus.instance().post(MilesActivitiesEvent(activities))
                    }
                }

                milesStatementInterface.milesStatementService.requestLoad()
            }
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    /**
     * Configures callbacks, binds UI elements, and applies styles.
     */
    fun setupViews() {
        // Callbacks must be registered before bindMilesSummary, because its initial fetch drives
        // the service through reset and load.
        bindCallbacks()
        bindMilesSummary()
        applyMilesStyles()
    }

    open fun bindCallbacks() {
        milesStatementInterface.milesStatementService.apply {
            setMessageCallback { message -> showExpiringMilesText(message) }
            setResultsCallback { data -> updateMilesUI(data) }
            // The success callback shows the loading dialog, and the failure callback dismisses
            // it.
            setSuccessCallback { handleShowLoadingDialog() }
            setFailureCallback { handleHideLoadingDialog() }
            setThresholdCallback { reached -> displayShowLessButton(reached) }
        }
    }

    /**
     * Open so subclasses can change how the loading dialog is dismissed.
     */
    open fun handleHideLoadingDialog() {
        milesStatementInterface.loadingDialog.dismiss()
    }

    fun refreshStatement() {
        milesStatementInterface.milesStatementService.refresh()
    }

    /**
     * Registers the statement service; stopUpdates undoes this registration.
     */
    fun startUpdates() {
        milesStatementInterface.milesStatementService.register()
    }

    fun stopUpdates() {
        milesStatementInterface.milesStatementService.unregister()
    }

    open fun handleShowLoadingDialog() {
        milesStatementInterface.loadingDialog.show(AppDataStore.getLabel("tx_merci_loading"))
    }
}
