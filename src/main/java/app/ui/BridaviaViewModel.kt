/*
 * Backs a flow of email entry, NFC tag discovery and update, check-in and eligible-trip loading on
 * top of an EBT library, publishing every outcome through LiveData. Inputs such as the bag,
 * pending email and access token are stored first through setters, and checkIn reads the stored
 * bag. startNfcScan forwards library callbacks into progress and update-state streams, while
 * checkIn and eligible run repository calls in viewModelScope and also report milestones to the
 * framework listener. The loading flag is shared: onTimeout raises it, the detection callback
 * clears it, and progress and error callbacks are dropped while it is raised.
 */
package app.ui

import android.util.Base64
import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.event.BridaviaState
import app.analytics.event.BridaviaValue
import app.analytics5.EbtFramework
import app.network2.ApiException
import com.bridavia.ebtlibrary.BridaviaEbtLibrary
import gc.NfcEvent
import gc.Resource
import logging.Logger
import kotlinx.coroutines.launch
import app.repository.DcsRepository
import app.model.Bag
import app.model.FlightState
import model.UiState
import model.UpdateStatus
import com.bridavia.ebtlibrary.model.DecodedLabelData as CheckInInfo
import ebt.model.UpdateProgress
import app.jwt.JwtDecoder
import java.nio.charset.Charset

class BridaviaViewModel(
    private val bridaviaEbtLibrary: BridaviaEbtLibrary,
    private val dcsRepository: DcsRepository,
    private val jwtDecoder: JwtDecoder
) : ViewModel() {

    private val _emailAddress = MutableLiveData<String>()
    val emailAddress: LiveData<String>
        get() = _emailAddress
    private val _bagLoadedEvent = MutableLiveData<NfcEvent>()
    private val _invalidEmailEvent = MutableLiveData<NfcEvent>()
    val invalidEmailEvent: LiveData<NfcEvent>
        get() = _invalidEmailEvent
    private val _emailValidEvent = MutableLiveData<NfcEvent>()
    private val _flightState = MutableLiveData<FlightState>()
    private val _checkInStatus = MutableLiveData<Resource<UiState>>()
    private val _checkInInfo = MutableLiveData<CheckInInfo>()
    private val _updateState = MutableLiveData<Resource<UpdateStatus>>()
    private val _nfcDetectedEvent = MutableLiveData<NfcEvent>()
    private val _nfcAvailable = MutableLiveData<Boolean>()
    private val _nfcEventState = MutableLiveData<NfcEvent>()
    private val _updateProgress = MutableLiveData<Float>()
    /**
     * Starts at false so progress callbacks are accepted before any timeout fires.
     */
    private val _loadingState = MutableLiveData(false)
    private val _dangerousGoodsUrl = MutableLiveData<String>()
    val loadingState: LiveData<Boolean>
        get() = _loadingState
    /**
     * True only when the value is exactly false; a null value counts as loading.
     */
    val isNotLoading: Boolean
        get() = loadingState.value == false
    val bagLoadedEvent: LiveData<NfcEvent>
        get() = _bagLoadedEvent
    val bridaviaStatus: LiveData<Resource<UiState>>
        get() = _checkInStatus
    val dangerousGoodsUrl: LiveData<String>
        get() = _dangerousGoodsUrl
    val checkInInfo: LiveData<CheckInInfo>
        get() = _checkInInfo
    val flightState: LiveData<FlightState>
        get() = _flightState
    val nfcAvailable: LiveData<Boolean>
        get() = _nfcAvailable
    val nfcDetectedEvent: LiveData<NfcEvent>
        get() = _nfcDetectedEvent
    val emailValidEvent: LiveData<NfcEvent>
        get() = _emailValidEvent
    val updateProgress: LiveData<Float>
        get() = _updateProgress
    val updateState: LiveData<Resource<UpdateStatus>>
        get() = _updateState

    /**
     * Latches after the first SUCCESS progress or the first error, so later callbacks from the
     * same scan are ignored.
     */
    private var updateDone: Boolean = false

    /**
     * Fallback for restoreEmail when the library holds no stored address.
     */
    private var pendingEmail: String? = null
    private var accessToken: String? = null
    private var bag: Bag? = null

    // region Public methods
    fun restoreEmail() {
        // The library's stored address wins and also fires bagLoadedEvent; otherwise pendingEmail
        // is shown without that event; with neither, emailAddress keeps its previous value.
        val email = bridaviaEbtLibrary.getEmailAddress()
        email?.apply {
            _emailAddress.value = this
            _bagLoadedEvent.value = NfcEvent()
        } ?: pendingEmail?.let { _emailAddress.value = it }
    }

    fun submitEmail(emailAddress: String, appUuid: String) {
        // Whole-string match, so an address such as a@b, whose domain has no dot, is rejected.
        val validInput = Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()
        // An empty appUuid leaves the library's existing value untouched; the framework version
        // below is set on every submit, valid or not.
        if (appUuid.isNotEmpty()) {
            bridaviaEbtLibrary.setAppUuid(appUuid)
        }
        bridaviaEbtLibrary.setFrameworkVersion("1.9.3")

        // On invalid input the library and emailAddress are left unchanged and only
        // invalidEmailEvent fires.
        if (validInput) {
            bridaviaEbtLibrary.setEmailAddress(emailAddress)
            _emailValidEvent.value = NfcEvent()
            _emailAddress.value = emailAddress
        } else {
            _invalidEmailEvent.value = NfcEvent()
        }
    }

    fun setAccessToken(accessToken: String) {
        this.accessToken = accessToken
    }

    fun setPendingEmail(emailAddress: String) {
        pendingEmail = emailAddress
    }

    fun setBag(bag: Bag) {
        this.bag = bag
    }

    fun setDangerousGoodsUrl(dangerousGoodsUrl: String) {
        // postValue lets this be called from any thread; the value reaches observers on the main
        // thread.
        _dangerousGoodsUrl.postValue(dangerousGoodsUrl)
    }

    fun startNfcScan(activity: AppCompatActivity) {
        // Resetting the latch lets a new scan report progress again after an earlier success or
        // error.
        updateDone = false
        postNfcAvailable()
        bridaviaEbtLibrary.discoverAndUpdateEbt(activity, { updateProgress, progress ->
            if (updateDone || isNotLoading.not()) {
                // Drops updates after the latch is set or while onTimeout has raised the loading
                // flag.
                return@discoverAndUpdateEbt
            }
            if (updateProgress == UpdateProgress.SUCCESS) {
                updateDone = true
            }
            _updateProgress.postValue(progress)
            _updateState.postValue(Resource(UpdateStatus.fromProgress(updateProgress)))
        }, {
            // The detection callback lowers the loading flag, which lets progress and error
            // callbacks through again; the two setValue calls after it need the main thread.
            _loadingState.postValue(false)
            _nfcEventState.value = NfcEvent()
            _updateState.value = Resource(UpdateStatus.NFC_DETECTED)
        }, onError = { error ->
            if (updateDone || isNotLoading.not()) {
                // An error is reported at most once per scan and also sets the latch, so no
                // progress is posted after it.
                return@discoverAndUpdateEbt
            }
            updateDone = true
            Logger.e(error, "Update EBT failed")
            _updateState.postValue(Resource(UpdateStatus.ERROR))
        }, onTimeout = {
            _loadingState.postValue(true)
        })
    }

    fun checkIn() {
        // Set synchronously so observers see Loading before the coroutine suspends.
        _checkInStatus.value = Resource(UiState.Loading)
        viewModelScope.launch {
            try {
                // The stored bag is passed as is, null if setBag was never called.
                val token = dcsRepository.checkIn(bag)
                // The label data is set before decoding, so a token without a second dot-separated
                // segment still reaches the library but then throws at the split and ends in
                // Error.
                bridaviaEbtLibrary.setLabelData(token)
                // The check-in info is read from the JWT payload segment
                val decoded = String(
                    Base64.decode(
                        token.split(".")[1],
                        Base64.URL_SAFE
                    ), Charset.defaultCharset()
                )
                // For a token h.p.s the segment p is URL-safe Base64 decoded and parsed into the
                // check-in info.
                _checkInInfo.value = jwtDecoder.jsonParser().parse(decoded, CheckInInfo::class.java)
                EbtFramework.getInstance()?.listener?.onStateChange(BridaviaState.CHECK_IN_LOADING, null)
                // The status stays Loading until preflight invokes one of these callbacks.
                bridaviaEbtLibrary.preflight(onSuccess = {
                    EbtFramework.getInstance()?.listener?.onStateChange(BridaviaState.CHECK_IN_SUCCESS, null)
                    _checkInStatus.value = Resource(UiState.Success)
                }, onError = { e ->
                    val extraMap: MutableMap<BridaviaValue, String>? = if (e is ApiException) {
                        // Only an ApiException yields detail fields; any other error reports a
                        // null map. The status code is truncated to an integer string.
                        mutableMapOf<BridaviaValue, String>().apply {
                            e.reason?.let { put(BridaviaValue.RESPONSE_MESSAGE, it) }
                            e.statusCode?.let { put(BridaviaValue.RESPONSE_STATUS_CODE, it.toInt().toString()) }
                        }
                    } else {
                        null
                    }
                    EbtFramework.getInstance()?.listener?.onStateChange(BridaviaState.CHECK_IN_ERROR, extraMap)
                    _checkInStatus.value = Resource(UiState.Error)
                })
            } catch (e: Exception) {
                // Failures here, from the repository, decoding or parsing, set Error without
                // notifying the framework listener.
                _checkInStatus.value = Resource(UiState.Error)
            }
        }
    }

    fun eligible() {
        // Loading is shown only on the first call; later calls keep the previous Success or Error
        // visible until the new result arrives.
        if (_flightState.value == null) {
            _flightState.value = FlightState.Loading
        }
        EbtFramework.getInstance()?.listener?.onStateChange(BridaviaState.LOADING_FLIGHT, null)

        viewModelScope.launch {
            try {
                val trips = dcsRepository.eligibleTrips()
                // A trip without bags emits one NO_BAGS event; otherwise each bag emits its own
                // BAG event. For example, two trips holding 0 and 3 bags emit 1 and 3 events.
                trips.forEach { trip ->
                    if (trip.bags.isNullOrEmpty()) {
                        val extraMap = mutableMapOf<BridaviaValue, String>().apply {
                            trip.message?.let { put(BridaviaValue.RESPONSE_MESSAGE, it) }
                            put(BridaviaValue.RESPONSE_STATUS_CODE, trip.statusCode.toString())
                        }
                        EbtFramework.getInstance()?.listener?.onStateChange(BridaviaState.LOADING_FLIGHT_NO_BAGS, extraMap)
                    } else {
                        trip.bags.forEach {
                            val extraMap = mutableMapOf<BridaviaValue, String>().apply {
                                // Label data is optional, but both text lines are always included.
                                it.labelData?.let { labelData -> put(BridaviaValue.BAG_LABEL_DATA, labelData) }
                                put(BridaviaValue.BAG_LABEL_DATA_LINE_ONE, it.lineOne)
                                put(BridaviaValue.BAG_LABEL_DATA_LINE_TWO, it.lineTwo)
                            }
                            EbtFramework.getInstance()?.listener?.onStateChange(BridaviaState.LOADING_FLIGHT_BAG, extraMap)
                        }
                    }
                }
                // Sent only after every trip has been reported, just before the success state is
                // posted.
                EbtFramework.getInstance()?.listener?.onStateChange(BridaviaState.LOADING_FLIGHT_SUCCESS, null)
                _flightState.postValue(FlightState.Success(trips))
            } catch (e: Exception) {
                // A null exception message gives a null map instead of an empty one.
                val extraMap = e.message?.let { mapOf(BridaviaValue.RESPONSE_MESSAGE to it) }
                EbtFramework.getInstance()?.listener?.onStateChange(BridaviaState.LOADING_FLIGHT_ERROR, extraMap)
                _flightState.postValue(FlightState.Error)
            }
        }
    }

    fun resetLibrary() {
        bridaviaEbtLibrary.stop()
    }
    // endregion

    // region Private methods
    private fun postNfcAvailable() {
        // Uses setValue, so startNfcScan must run on the main thread.
        _nfcAvailable.value = bridaviaEbtLibrary.isNfcAvailable()
    }
    //endregion
}
