/*
 * Runs the screen that deregisters an EBT device and logs each step to an optional analytics
 * listener. onCreate gets a view model scoped to the host activity and the library from
 * DependencyGraph. onCreateView builds the views, and onViewCreated subscribes to the view model's
 * LiveData. Each onStart calls preflight; a successful preflight with isReadyToScan() true starts
 * the update. The update states then drive renderUpdateStatus, which swaps the instruction views
 * for a progress group and, on success or error, for a result image and a close or try-again
 * button.
 */
package com.bridavia.ebtframework.ui.ebt.deregister

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.analytics.event.BridaviaAction
import app.analytics.event.BridaviaState
import app.analytics.event.BridaviaViewAppear
import app.analytics5.EbtFramework
import app.analytics5.onAction
import app.analytics5.onStateChange
import app.analytics5.onViewAppear
import app.analytics5.FlowListener
import framework.R
import databinding.BagtagFragmentDeregisterBinding
import app.ui.BridaviaBaseFragment
import app.ui.BridaviaEbtViewModel
import com.bridavia.ebtframework.ui.BridaviaDeregisterEbtActivity
import com.bridavia.ebtlibrary.BridaviaEbtLibrary
import utils.ViewUtils
import livedata.LiveDataObserver
import di.DependencyGraph
import model.UiState
import model.UpdateStatus
import firmware.FirmwareStatus
import firmware.FirmwareUiEvent

internal class DeregisterFragment : BridaviaBaseFragment() {
    private lateinit var binding: BagtagFragmentDeregisterBinding
    private lateinit var viewModel: BridaviaEbtViewModel
    private lateinit var bridaviaEbtLibrary: BridaviaEbtLibrary

    /**
     * Read once when the fragment is constructed; if it is null, every handler below does nothing.
     */
    private val analytics: FlowListener? = EbtFramework.getInstance().listener

    /**
     * Callers look handlers up with ?.invoke, so an event without an entry is ignored rather than
     * throwing; every event used in this class has an entry.
     */
    private val actionHandlers: Map<FirmwareUiEvent, () -> Unit?> = mapOf(
        FirmwareUiEvent.ON_APPEAR to { analytics?.onViewAppear(BridaviaViewAppear.DEREGISTER_EBT) },
        FirmwareUiEvent.EBT_CLOSE to { analytics?.onAction(BridaviaAction.DEREGISTER_EBT_CLOSE) },
        FirmwareUiEvent.TRY_AGAIN to { analytics?.onAction(BridaviaAction.DEREGISTER_EBT_BRIDAVIA_ERROR_TRY_AGAIN) },
        FirmwareUiEvent.ACTIVATE_NFC to { analytics?.onAction(BridaviaAction.DEREGISTER_EBT_ACTIVATE_NFC) },
        FirmwareUiEvent.CONNECTING to { analytics?.onStateChange(BridaviaState.EBT_DEREGISTER_CONNECTING) },
        FirmwareUiEvent.DEVICE_FOUND to { analytics?.onStateChange(BridaviaState.EBT_DEREGISTER_DEVICE_FOUND) },
        FirmwareUiEvent.SENDING to { analytics?.onStateChange(BridaviaState.EBT_DEREGISTER_SENDING) },
        FirmwareUiEvent.VERIFYING to { analytics?.onStateChange(BridaviaState.EBT_DEREGISTER_VERIFYING) },
        FirmwareUiEvent.SUCCESS to { analytics?.onStateChange(BridaviaState.EBT_DEREGISTER_SUCCESS) },
        FirmwareUiEvent.ERROR to { analytics?.onStateChange(BridaviaState.EBT_DEREGISTER_ERROR) },
    )

    // Unknown statuses fall back to the "connecting" text
    private val progressTextIds: Map<FirmwareStatus, Int> = mapOf(
        FirmwareStatus.DEVICE_FOUND to R.string.deregister_progress_device_found,
        FirmwareStatus.CONNECTING to R.string.deregister_progress_connecting,
        FirmwareStatus.UPDATING to R.string.deregister_progress_updating,
        FirmwareStatus.VERIFYING to R.string.deregister_progress_verifying,
        FirmwareStatus.SUCCESS to R.string.deregister_progress_success,
        FirmwareStatus.ERROR to R.string.deregister_progress_error,
    ).withDefault { R.string.deregister_progress_connecting }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelProvider = DependencyGraph.instance.viewModelFactory
        // Scoping to the activity's viewModelStore shares one view model with other fragments of
        // the same activity and keeps it across recreation of this fragment.
        viewModel = ViewModelProvider(requireActivity().viewModelStore, viewModelProvider).get(BridaviaEbtViewModel::class.java)

        bridaviaEbtLibrary = DependencyGraph.instance.library
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BagtagFragmentDeregisterBinding.inflate(inflater, container, false)
        // Lets binding expressions in the layout observe LiveData.
        binding.lifecycleOwner = this
        setupClickListeners()
        setupToolbar(binding.toolbar, canShowBack = true, canShowClose = false)
        // Logged each time the view is created, so returning to this fragment from the back stack
        // logs the appearance again.
        actionHandlers[FirmwareUiEvent.ON_APPEAR]?.invoke()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The result comes back through preflightLiveData, whose observer is registered in
        // onViewCreated, which runs before onStart.
        viewModel.preflight()
    }

    override fun onStop() {
        super.onStop()
        viewModel.syncLibrary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    // --- Private Methods ---
    private fun renderUpdateStatus(status: UpdateStatus) {
        // Every status first hides the intro, result, retry and toolbar buttons and shows the
        // progress group, so the toolbar offers no back or close while an update runs.
        with(binding) {
            layoutEbtInstructions.visibility = View.GONE
            ivRegisterResult.visibility = View.GONE
            layoutRegisterEbtInfo.root.visibility = View.GONE
            layoutEbtText.root.visibility = View.GONE
            btnTryAgain.visibility = View.GONE
            toolbar.btnBack.visibility = View.GONE
            toolbar.btnClose.visibility = View.GONE

            updateProgressGroup.visibility = View.VISIBLE
            // The analytics event does not always match the status name: UPDATING logs SENDING,
            // and NFC_DETECTED logs DEVICE_FOUND and shows the device-found text.
            when (status) {
                UpdateStatus.UPDATING -> {
                    actionHandlers[FirmwareUiEvent.SENDING]?.invoke()
                    setProgressText(tvRegisterProgress, getString(progressTextIds.getValue(FirmwareStatus.UPDATING)))
                }

                UpdateStatus.VERIFYING -> {
                    actionHandlers[FirmwareUiEvent.VERIFYING]?.invoke()
                    setProgressText(tvRegisterProgress, getString(progressTextIds.getValue(FirmwareStatus.VERIFYING)))
                }

                // Success and error go to renderUpdateStatus2, which sets the text directly
                // instead of through setProgressText.
                UpdateStatus.SUCCESS -> {
                    actionHandlers[FirmwareUiEvent.SUCCESS]?.invoke()
                    renderUpdateStatus2(true)
                }

                UpdateStatus.ERROR -> {
                    actionHandlers[FirmwareUiEvent.ERROR]?.invoke()
                    renderUpdateStatus2(false)
                }

                UpdateStatus.NFC_DETECTED -> {
                    actionHandlers[FirmwareUiEvent.DEVICE_FOUND]?.invoke()
                    setProgressText(tvRegisterProgress, getString(progressTextIds.getValue(FirmwareStatus.DEVICE_FOUND)))
                }

                UpdateStatus.CONNECTING -> {
                    actionHandlers[FirmwareUiEvent.CONNECTING]?.invoke()
                    setProgressText(tvRegisterProgress, getString(progressTextIds.getValue(FirmwareStatus.CONNECTING)))
                }
            }
        }
    }

    /**
     * Both outcomes show the result image and fill the bar. Success then shows an animated close
     * button and the success text. Error shows an animated try-again button and the error text.
     */
    private fun renderUpdateStatus2(stateIsSuccessful: Boolean) {
        with(binding) {
            ivRegisterResult.visibility = View.VISIBLE
            // Runs before the branch so that the other outcome's button never stays visible.
            hideEbtViews()
            // The bar is filled to 100 on error as well as on success.
            updateProgress(100)
            if (stateIsSuccessful) {
                btnCloseFramework.visibility = View.VISIBLE
                ViewUtils.animateIn(btnCloseFramework)
                btnTryAgain.visibility = View.GONE
                ivRegisterResult.setImageResource(R.drawable.deregister_result_success)

                val textId = progressTextIds.getValue(FirmwareStatus.SUCCESS)
                tvRegisterProgress.text = getString(textId)
            } else {
                btnTryAgain.visibility = View.VISIBLE
                ViewUtils.animateIn(btnTryAgain)
                ivRegisterResult.setImageResource(R.drawable.deregister_result_error)

                val textId = progressTextIds.getValue(FirmwareStatus.ERROR)
                tvRegisterProgress.text = getString(textId)
            }
        }
    }

    /** Hides the buttons of an earlier result, so each outcome shows only its own. */
    private fun hideEbtViews() {
        binding.btnCloseFramework.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
    }

    private fun setupClickListeners() {
        with(binding) {
            btnCloseFramework.setOnClickListener {
                // The event is logged before finishing. If the host is not
                // BridaviaDeregisterEbtActivity, the tap only logs.
                actionHandlers[FirmwareUiEvent.EBT_CLOSE]?.invoke()
                (activity as? BridaviaDeregisterEbtActivity)?.finishWithResult()
            }
            btnTryAgain.setOnClickListener {
                resetForRetry()
            }
            layoutRegisterEbtInfo.infoButton.setOnClickListener {
                // With NFC on, the tap logs ACTIVATE_NFC and reveals the instructions. With NFC
                // off, it only opens the NFC settings and logs nothing.
                if (bridaviaEbtLibrary.isNfcEnabled()) {
                    actionHandlers[FirmwareUiEvent.ACTIVATE_NFC]?.invoke()
                    layoutEbtInstructions.visibility = View.VISIBLE
                } else {
                    openNfcSettings()
                }
            }
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Observers are tied to viewLifecycleOwner, so they are removed when the view is
            // destroyed and added again with the next view.
            preflightLiveData.observe(viewLifecycleOwner, LiveDataObserver { state ->
                when (state) {
                    // The update starts only when preflight succeeds and isReadyToScan() is true.
                    // Other states are ignored. The host must be an AppCompatActivity, or the cast
                    // throws.
                    UiState.Success -> if (isReadyToScan()) startBridaviaUpdate(requireActivity() as AppCompatActivity)
                    else -> {}
                }
            })
            deviceStatusLiveData.observe(viewLifecycleOwner) { deviceStatus ->
                binding.ivEbtDevice.setImageResource(deviceStatus)
            }
            // toInt drops any fractional part before the value reaches the progress bar.
            progressLiveData.observe(viewLifecycleOwner) { progress ->
                updateProgress(progress.toInt())
            }
            updateStateLiveData.observe(viewLifecycleOwner, LiveDataObserver { state ->
                renderUpdateStatus(state)
            })
            // The selected state of the info layout mirrors whether the library is ready.
            libraryReadyLiveData.observe(viewLifecycleOwner) { isReady ->
                binding.layoutRegisterEbtInfo.setSelected(isReady)
            }
            dismissedLiveData.observe(viewLifecycleOwner) { isDismissed ->
                if (isDismissed) {
                    Toast.makeText(requireContext(), getString(R.string.deregister_dismissed_message), Toast.LENGTH_SHORT).show()
                    resetForRetry()
                }
            }
        }
    }

    /**
     * API 24 (N) and above animate the bar; older versions lack the animated overload and jump
     * straight to the value.
     */
    private fun updateProgress(progress: Int) {
        with(binding.pbUpdatingTag) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setProgress(progress, true)
            } else {
                setProgress(progress)
            }
        }
    }

    /**
     * Restores the intro views and hides the progress group. It then starts a new update at once,
     * without another preflight, and logs TRY_AGAIN. It is reached from both the try-again button
     * and a dismissal, so a dismissal is also logged as TRY_AGAIN.
     */
    private fun resetForRetry() {
        with(binding) {
            ivRegisterResult.visibility = View.GONE
            layoutEbtText.root.visibility = View.VISIBLE
            layoutRegisterEbtInfo.root.visibility = View.VISIBLE
            updateProgressGroup.visibility = View.GONE
            toolbar.btnBack.visibility = View.GONE
            // The toolbar shows close rather than the back button that setupToolbar enabled in
            // onCreateView.
            toolbar.btnClose.visibility = View.VISIBLE
            // The cast throws if the host is not an AppCompatActivity.
            viewModel.startBridaviaUpdate(requireActivity() as AppCompatActivity)
            actionHandlers[FirmwareUiEvent.TRY_AGAIN]?.invoke()
        }
    }
}
