/*
 * Hosts the home page and hands its work to a presenter chosen from a config parameter in
 * onCreateView. onViewCreated then copies the binding's views into the HomePageInterface
 * properties and calls onViewReady. The page's lifecycle drives the card list: onStart refreshes
 * the cards, onStop clears them, and onResume runs the secure-access check and screen tracking.
 * Once location permission is granted, location results go to GeoCoderIntentService. This fragment
 * then takes the observed strings and subscription as an Observer and forwards each to the
 * presenter. If permission is refused, the background falls back to a locale-based URL.
 */
package app.homecards2

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.analytics4.LocationHelper
import app.analytics4.PageName
import app.callbacks.DialogCallbacks
import model.CustomCard
import com.dalrotia.mdp.uikit.autocomplete.adapter.GeoCoderIntentService
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import app.flight.request.AppConfig
import app.binding.ScrollPageBinding
import app.config2.AppDataStore
import interfaces.HomePageInterface
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import app.locale.LocaleProvider
import logging.Logger
import prefs.AppPreferences
import app.homecards.HomeCardsSection
import app.homecards.HomePagePresenter
import app.secureaccess.BiometricAuthHelper
import app.session.ScreenTracker
import statehandler.HomePageStateHandler
import app.util.StringUtils

class HomePageFragment : Fragment(),Observer<String>, HomePageInterface {
    private var presenter: HomePagePresenter? = null
    lateinit var safeContext: Context
    lateinit var safeActivity: AppCompatActivity
    private var binding: ScrollPageBinding? = null
    /**
     * Set only by newInstance; reading it on an instance made any other way throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardActionButtonListener: (CustomCard) -> Unit

    companion object HomePageFragmentFactory {
        /**
         * Sets the callbacks and listener directly on the new instance's fields, not through the
         * fragment arguments.
         */
        fun newInstance(
            fragmentCallbacks: DialogCallbacks, cardActionButtonListener: (CustomCard) -> Unit
        ): HomePageFragment {
            val fragment = HomePageFragment()
            fragment.fragmentCallbacks = fragmentCallbacks
            fragment.cardActionButtonListener = cardActionButtonListener
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentCallbacks?.onDialogCreated("home_page_fragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both lateinit fields are assigned only when the fragment is attached, and the presenter
        // constructors below read them. The host must be an AppCompatActivity, or the cast throws
        // ClassCastException.
        context?.let {
            safeContext = it
        }
        activity?.let {
            safeActivity = it as AppCompatActivity
        }
        // A non-empty "lansaRixCard" parameter selects HomeCardsSection. An empty one selects
        // HomePagePresenter.
        presenter = if(AppDataStore.getParameter("lansaRixCard").length > 0){
            HomeCardsSection(safeContext, this, safeActivity,this)
        }else{
            HomePagePresenter(safeContext, this,safeActivity,this)
        }
        presenter?.clearCountryCode()
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = ScrollPageBinding.inflate(inflater, container, false)
        val view = binding?.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These assignments must finish before presenter?.onViewReady below, because they fill the
        // interface properties. The !! calls throw if the binding is null.
        pageHeader = binding?.header!!
        pageContainer = binding?.scrollView!!
        layoutForInjection = binding?.layout!!
        cardContainer = binding?.secondaryLayout!!
        welcomeText1 = binding?.title!!
        welcomeText2 = binding?.subtitle!!
        airlineImage=binding?.image!!
        // When MC_DESIGNER_BORDER parses as true, the image is shown and both welcome texts are
        // hidden. Otherwise the layout's default visibilities stay.
        if(StringUtils.toBoolean(AppConfig.getValue(safeContext, "MC_DESIGNER_BORDER")))
        {
            airlineImage.visibility =View.VISIBLE
            welcomeText1.visibility=View.GONE
            welcomeText2.visibility=View.GONE
        }
        // A new state handler is created for each view before the presenter is told the view is
        // ready.
        homePageStateHandler = HomePageStateHandler(this)
        presenter?.onViewReady()
        fragmentCallbacks?.onDialogReady("home_page_fragment")
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // location permission request
            5 -> {
                // grantResults can be empty when the request is interrupted, and only the first
                // result is checked.
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    // On a grant, the preference is stored first, then location updates start.
                    val editor: SharedPreferences.Editor = AppPreferences.getPreferences().edit()
                    editor.putBoolean("ALLOW_ACCESS_LOCATION", true).apply()
                    requestLocationUpdates()
                    Logger.info("Permission Granted")
                } else {
                    // On a refusal, the background comes from the locale and two flags are saved,
                    // each through its own editor.
                    updateCurrentLocation()
                    var editor: SharedPreferences.Editor = AppPreferences.getPreferences().edit()
                    editor.putBoolean("ALLOW_ACCESS_LOCATION", false).apply()

                    editor= AppPreferences.getPreferences().edit()
                    editor.putBoolean("LOCATION_PERMISSION_DENIED",true).apply()
                    Logger.warning("Permission Not Granted")
                }

            }

            else -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        showBiometricPromptIfNeeded()
        ScreenTracker.trackScreen(
            PageName.HOME_PAGE.label,
            this.javaClass.simpleName
        )
    }

    override fun onStart() {
        super.onStart()
            // Paired with clearCards in onStop, so the cards are rebuilt each time the fragment
            // starts again.
            presenter?.refreshHome()
    }

    override fun onStop() {
        super.onStop()
        presenter?.clearCards()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new binding is inflated in the next onCreateView.
        binding=null
    }

    //method to check Biometric Login user
    private fun showBiometricPromptIfNeeded() {
        // Returns early unless IS_SHOW_SECURE_ACCESS is true, which defaults to false. On a device
        // that can authenticate, trackAccessEvent runs only while isBiometricPromptShown is unset.
        // The flag is then stored, so later resumes skip the call.
        if (!StringUtils.toBooleanOrDefault(
                AppConfig.getValue(safeContext, "IS_SHOW_SECURE_ACCESS"),
                false)
        ) {
            return
        }

        //Is the device supports the biometric authentication
        if (BiometricAuthHelper.INSTANCE.canAuthenticate(safeContext)) {
            if (!AppPreferences.getPreferences()
                    .getBoolean("isBiometricPromptShown", false)) {
                BiometricAuthHelper.INSTANCE.trackAccessEvent(safeContext,
                    "")

                val editor: SharedPreferences.Editor = AppPreferences.getPreferences().edit()
                editor.putBoolean("isBiometricPromptShown", true)
                editor.apply()
            }
        }

    }

    override var fragmentCallbacks: DialogCallbacks? = null
    override lateinit var  pageHeader: PageHeader
    override lateinit var  layoutForInjection: LinearLayout
    override lateinit var cardContainer: LinearLayout
    override lateinit var  welcomeText1: TextView
    override lateinit var  welcomeText2: TextView
    override lateinit var pageContainer: ScrollView
    lateinit var  airlineImage: ImageView
    override lateinit var homePageStateHandler: HomePageStateHandler


    /**
     * Holds the latest fix delivered by the location update callback.
     */
    private var lastLocation: Location? = null
    /**
     * Compared against the lowercased dhpBackgroundImageUrl parameter in fetchLocationData.
     */
    private val pageTag = "nearbypartner"

    fun requestLocationUpdates() {
        // The callback runs for each location result and passes that result's last location on.
        LocationHelper.requestLocationUpdates { locationResult ->
            this.lastLocation = locationResult.lastLocation
            fetchLocationData(this.lastLocation!!)
        }
    }

    fun fetchLocationData(location: Location) {
        // This local pageTag shadows the field, so the field is read as this.pageTag on the next
        // line.
        val pageTag = AppDataStore.getParameter("dhpBackgroundImageUrl").lowercase(Locale.getDefault())
        // updateLocation is skipped when the background URL contains the tag. For example, a URL
        // holding "/NearbyPartner/" lowercases to one containing "nearbypartner", so the call is
        // skipped.
        if (!pageTag.contains(this.pageTag)) {
            GeoCoderIntentService.updateLocation(safeContext, location)
        }
        // Uses the same parameter that selected HomeCardsSection in onCreateView.
        if (AppDataStore.getParameter("lansaRixCard").isNotEmpty()) {
            GeoCoderIntentService.updateDynamicLocation(safeContext, location)
        }
        // Each call subscribes this fragment again, and each Disposable goes to the presenter
        // through onSubscribe. No observeOn is applied, so the callbacks run on whatever thread
        // the source emits on.
        GeoCoderIntentService
            .observeLocation()
            .subscribeOn(Schedulers.io())
            .subscribe(this)
    }

    fun updateCurrentLocation() {
        // The value falls back to an empty string when there is no presenter or it returns null.
        val locationData = presenter?.buildBackgroundUrlFor(LocaleProvider.getLocale()) ?: ""
        presenter?.loadBackgroundUrl(locationData)
    }

    /**
     * These Observer callbacks forward to the presenter, and do nothing while it is null.
     */
    override fun onSubscribe(d: Disposable) {
        presenter?.attachDisposable(d)
    }

    override fun onNext(t: String) {
        presenter?.onLocationChanged(t)
    }

    override fun onError(e: Throwable) {
        presenter?.onError(e)
    }

    override fun onComplete() {
        presenter?.onComplete()
    }


}
