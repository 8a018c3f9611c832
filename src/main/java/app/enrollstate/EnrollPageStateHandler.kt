package app.enrollstate

import android.content.Context
import android.view.View
import app.config2.AppDataStore
import app.ui.screen.EnrollPageInterface
import app.user.model.ConfigData
import app.user.model.ResidenceCity
import eventbus.EventBus
import events.ConfigLoadedEvent

/**
 * The state of the paged enrolment page: the page shown (1-based, of [pageCount]), the way back to
 * the previous page, the full-screen loading, and the configuration and residence cities as they
 * arrive, handed to the presenter's callbacks ([bind]).
 */
class EnrollPageStateHandler(private val page: EnrollPageInterface, private val context: Context) {

    /** Turning to another page builds its fields (the presenter's dynamic UI). */
    var currentPage = 1
        set(value) {
            val turned = field != value
            field = value
            if (turned) onDynamicUi()
        }
    var pageCount = 1

    private var onConfigData: (ConfigData) -> Unit = {}
    private var onDynamicUi: () -> Unit = {}
    private var onGenderButtons: () -> Unit = {}
    private var onResidenceCities: (ArrayList<ResidenceCity>) -> Unit = {}

    fun bind(
        onConfigData: (ConfigData) -> Unit,
        onDynamicUi: () -> Unit,
        onGenderButtons: () -> Unit,
        onResidenceCities: (ArrayList<ResidenceCity>) -> Unit
    ) {
        this.onConfigData = onConfigData
        this.onDynamicUi = onDynamicUi
        this.onGenderButtons = onGenderButtons
        this.onResidenceCities = onResidenceCities
    }

    /**
     * Whether the page indicator takes taps. The back button shows from the second page on, and the
     * main button registers on the last page and leads to the next one before.
     */
    fun setNavigationEnabled(enabled: Boolean) {
        page.paginationSelector.isEnabled = enabled
        page.registerSecondaryButton.visibility = if (currentPage > 1) View.VISIBLE else View.GONE
        page.registerPrimaryButton.text = AppDataStore.getLabel(
            if (currentPage == pageCount) "tx_merci_new_register" else "tx_merciapps_loyalty_enroll_next")
    }

    fun showFullScreenLoading() {
        page.loadingDialog.show(AppDataStore.getLabel("tx_merciapps_loading"))
    }

    fun hideFullScreenLoading() {
        page.loadingDialog.dismiss()
    }

    /** The configuration goes to the store (EnrollState) and builds the page's fields. */
    fun applyConfigData(configData: ConfigData) {
        EventBus.getInstance().post(ConfigLoadedEvent(configData))
        onConfigData(configData)
        onDynamicUi()
        onGenderButtons()
    }

    fun applyResidenceCities(cities: ArrayList<ResidenceCity>) {
        onResidenceCities(cities)
    }
}
