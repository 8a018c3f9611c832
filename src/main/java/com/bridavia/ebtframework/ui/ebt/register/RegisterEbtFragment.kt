/*
 * Runs the EBT registration screen and turns the shared view model's live data into visible steps
 * and analytics events. The view model comes from the activity's store and the library from the
 * dependency graph. onStart asks for a preflight, and a successful preflight starts the update.
 * Each update status then swaps progress text until SUCCESS or ERROR shows a result with a close
 * or try-again button. Try-again and a dismissal both rebuild the starting layout and start the
 * update again, and onStop asks the view model to sync the library.
 */
package com.bridavia.ebtframework.ui.ebt.register

import app.analytics.event.BridaviaAction
import app.analytics.event.BridaviaState
import app.analytics.event.BridaviaViewAppear
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.BridaviaBaseFragment
import app.ui.BridaviaEbtViewModel
import com.bridavia.ebtframework.ui.BridaviaRegisterEbtActivity
import com.bridavia.ebtlibrary.BridaviaEbtLibrary
import databinding.BagtagFragmentRegisterEbtBinding
import di.DependencyGraph
import firmware.FirmwareUiEvent
import firmware.FirmwareStatus as TextStates
import app.analytics5.EbtFramework
import app.analytics5.onAction
import app.analytics5.onStateChange
import app.analytics5.onViewAppear
import app.analytics5.FlowListener
import framework.R
import model.UiState
import model.UpdateStatus
import livedata.LiveDataObserver
import utils.ViewUtils

internal class RegisterEbtFragment : BridaviaBaseFragment() {

    /**
     * Set in onCreateView, so it can be used only once a view exists.
     */
    private lateinit var binding: BagtagFragmentRegisterEbtBinding
    /**
     * Comes from the activity's ViewModelStore, so it is the same instance for anything else that
     * uses that store while the activity lives.
     */
    private lateinit var viewModel: BridaviaEbtViewModel
    private lateinit var bridaviaEbtLibrary: BridaviaEbtLibrary

    /** Optional analytics listener. */
    private val analytics: FlowListener? = EbtFramework.getInstance().listener

    /** Analytics calls fired for each UI event of the register flow. */
    private val actionCallbacks: Map<FirmwareUiEvent, () -> Unit?> = mapOf(
        FirmwareUiEvent.ON_APPEAR to { analytics?.onViewAppear(BridaviaViewAppear.REGISTER_EBT) },
        FirmwareUiEvent.EBT_CLOSE to { analytics?.onAction(BridaviaAction.REGISTER_EBT_CLOSE) },
        FirmwareUiEvent.TRY_AGAIN to { analytics?.onAction(BridaviaAction.REGISTER_EBT_BRIDAVIA_ERROR_TRY_AGAIN) },
        FirmwareUiEvent.ACTIVATE_NFC to { analytics?.onAction(BridaviaAction.REGISTER_EBT_ACTIVATE_NFC) },
        FirmwareUiEvent.CONNECTING to { analytics?.onStateChange(BridaviaState.EBT_REGISTER_CONNECTING) },
        FirmwareUiEvent.DEVICE_FOUND to { analytics?.onStateChange(BridaviaState.EBT_REGISTER_DEVICE_FOUND) },
        FirmwareUiEvent.SENDING to { analytics?.onStateChange(BridaviaState.EBT_REGISTER_SENDING) },
        FirmwareUiEvent.VERIFYING to { analytics?.onStateChange(BridaviaState.EBT_REGISTER_VERIFYING) },
        FirmwareUiEvent.SUCCESS to { analytics?.onStateChange(BridaviaState.EBT_REGISTER_SUCCESS) },
        FirmwareUiEvent.ERROR to { analytics?.onStateChange(BridaviaState.EBT_REGISTER_ERROR) }
    )

    /** Progress texts per state; states without an entry fall back to the connecting text. */
    private val textValues = mapOf(
        TextStates.DEVICE_FOUND to R.string.bridavia_register_device_found,
        TextStates.CONNECTING to R.string.bridavia_register_connecting,
        TextStates.UPDATING to R.string.bridavia_register_updating,
        TextStates.VERIFYING to R.string.bridavia_register_verifying,
        TextStates.SUCCESS to R.string.bridavia_register_success,
        TextStates.ERROR to R.string.bridavia_register_error
    ).withDefault { R.string.bridavia_register_connecting }

    /**
     * Every call first hides the instructions, result, info, text, try-again and toolbar buttons
     * and shows the progress group. Only then does it fire the matching analytics event and pick
     * the text. For example, UPDATING logs SENDING and shows bridavia_register_updating. Each key
     * looked up here is present in textValues, so the default is not reached.
     */
    private fun renderUpdateStatus(updateStatus: UpdateStatus) {
        binding.layoutEbtInstructions.visibility = View.GONE
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutRegisterEbtInfo.root.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.GONE
        binding.updateProgressGroup.visibility = View.VISIBLE

        when (updateStatus) {
            UpdateStatus.NFC_DETECTED       -> {
                actionCallbacks[FirmwareUiEvent.DEVICE_FOUND]?.invoke()
                setProgressText(binding.tvRegisterProgress, getString(textValues.getValue(TextStates.DEVICE_FOUND)))
            }
            UpdateStatus.CONNECTING         ->  {
                actionCallbacks[FirmwareUiEvent.CONNECTING]?.invoke()
                setProgressText(binding.tvRegisterProgress, getString(textValues.getValue(TextStates.CONNECTING)))
            }
            UpdateStatus.UPDATING           ->  {
                actionCallbacks[FirmwareUiEvent.SENDING]?.invoke()
                setProgressText(binding.tvRegisterProgress, getString(textValues.getValue(TextStates.UPDATING)))
            }
            UpdateStatus.VERIFYING          -> {
                actionCallbacks[FirmwareUiEvent.VERIFYING]?.invoke()
                setProgressText(binding.tvRegisterProgress, getString(textValues.getValue(TextStates.VERIFYING)))
            }
            UpdateStatus.SUCCESS            -> {
                actionCallbacks[FirmwareUiEvent.SUCCESS]?.invoke()
                renderResult(true)
            }
            UpdateStatus.ERROR -> {
                actionCallbacks[FirmwareUiEvent.ERROR]?.invoke()
                renderResult(false)
            }
        }
    }

    /**
     * Both outcomes clear the earlier buttons and fill the bar to 100. Success then shows close
     * and failure shows try-again, and that button gets accessibility focus. The text is set
     * directly on tvRegisterProgress here, not through setProgressText.
     */
    private fun renderResult(success: Boolean) {
        binding.ivRegisterResult.visibility = View.VISIBLE
        resetProgressViews()
        setProgress(100)

        if (success) {
            binding.btnCloseFramework.visibility = View.VISIBLE
            ViewUtils.requestAccessibilityFocus(binding.btnCloseFramework)
            binding.btnTryAgain.visibility = View.GONE
            binding.ivRegisterResult.setImageResource(R.drawable.bridavia_ic_success)
            binding.tvRegisterProgress.text = getString(textValues.getValue(TextStates.SUCCESS))
        } else {
            binding.btnTryAgain.visibility = View.VISIBLE
            ViewUtils.requestAccessibilityFocus(binding.btnTryAgain)
            binding.ivRegisterResult.setImageResource(R.drawable.bridavia_ic_error)
            binding.tvRegisterProgress.text = getString(textValues.getValue(TextStates.ERROR))
        }
    }

    /** Hides the buttons of an earlier result, so each outcome shows only its own. */
    private fun resetProgressViews() {
        binding.btnCloseFramework.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
    }

    /**
     * Both dependencies are resolved here, before any view exists, so the listeners and observers
     * set up later can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = DependencyGraph.instance.viewModelFactory
        viewModel = ViewModelProvider(requireActivity().viewModelStore, factory)[BridaviaEbtViewModel::class.java]
        bridaviaEbtLibrary = DependencyGraph.instance.library
    }

    /**
     * The binding is inflated without attaching it to the container and uses the fragment as its
     * lifecycle owner. The toolbar shows back and hides close. ON_APPEAR is logged each time the
     * view is created, including when returning from the back stack.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BagtagFragmentRegisterEbtBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        bindClickListeners()

        setupToolbar(binding.toolbar, canShowBack = true, canShowClose = false)

        actionCallbacks[FirmwareUiEvent.ON_APPEAR]?.invoke()
        return binding.root
    }

    private fun bindClickListeners() {
        binding.btnCloseFramework.setOnClickListener {
            // The close event is logged even when the host is not a BridaviaRegisterEbtActivity and
            // nothing finishes.
            actionCallbacks[FirmwareUiEvent.EBT_CLOSE]?.invoke()
            (activity as? BridaviaRegisterEbtActivity)?.finishWithResult()
        }

        binding.btnTryAgain.setOnClickListener {
            showRetryState()
        }

        // NFC on logs ACTIVATE_NFC and reveals the instructions. NFC off opens the settings and
        // logs nothing.
        binding.layoutRegisterEbtInfo.infoButton.setOnClickListener {
            if (bridaviaEbtLibrary.isNfcEnabled()) {
                actionCallbacks[FirmwareUiEvent.ACTIVATE_NFC]?.invoke()
                binding.layoutEbtInstructions.visibility = View.VISIBLE
            } else {
                openNfcSettings()
            }
        }
    }

    /**
     * Restores the pre-scan layout: text and info visible, progress hidden, and the toolbar's
     * close button instead of back. It restarts the update and resets the bar to 0. The cast
     * throws if the host is not an AppCompatActivity. Because the dismissal observer also calls
     * this, a dismissal logs TRY_AGAIN too.
     */
    private fun showRetryState() {
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.VISIBLE
        binding.layoutRegisterEbtInfo.root.visibility = View.VISIBLE
        binding.updateProgressGroup.visibility = View.GONE
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.VISIBLE

        viewModel.startBridaviaUpdate(requireActivity() as AppCompatActivity)
        actionCallbacks[FirmwareUiEvent.TRY_AGAIN]?.invoke()
        setProgress(0)
    }

    /**
     * Each start asks for a fresh preflight, whose result arrives through preflightLiveData.
     */
    override fun onStart() {
        super.onStart()
        viewModel.preflight()
    }

    /**
     * Runs on every stop, including when the user briefly leaves for the NFC settings.
     */
    override fun onStop() {
        super.onStop()
        viewModel.syncLibrary()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are removed when the view is destroyed
     * and added again when it is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
            viewModel.preflightLiveData.observe(viewLifecycleOwner, LiveDataObserver {
                // The update starts only once preflight succeeds and isReadyToScan() holds.
                // Preflight runs on every onStart, so returning to the screen can start the update
                // again.
                if (it == UiState.Success && isReadyToScan()) {
                    viewModel.startBridaviaUpdate(requireActivity() as AppCompatActivity)
                }
            })

            // The value is used as a drawable resource id for the device status icon.
            viewModel.deviceStatusLiveData.observe(viewLifecycleOwner) {
                binding.ivDeviceStatus.setImageResource(it)
            }
            // Every update status is sent to renderUpdateStatus, which rebuilds visibility from
            // scratch each time.
            viewModel.updateStateLiveData.observe(viewLifecycleOwner, LiveDataObserver(::renderUpdateStatus))
            // The value is converted with toInt before it reaches the bar.
            viewModel.progressLiveData.observe(viewLifecycleOwner) {
                setProgress(it.toInt())
            }

            // The library-ready flag drives the selected state of the info layout.
            viewModel.libraryReadyLiveData.observe(viewLifecycleOwner) {
                binding.layoutRegisterEbtInfo.setSelected(it)
            }

            // Only a true value reacts: it shows the cancelled toast, then resets the layout and
            // restarts the update through showRetryState.
            viewModel.dismissedLiveData.observe(viewLifecycleOwner) { isDismissed ->
                if (isDismissed) {
                    Toast.makeText(requireContext(), getString(R.string.bridavia_register_cancelled), Toast.LENGTH_SHORT).show()
                    showRetryState()
                }
            }
    }

    /**
     * On API 24 and above the bar animates to the new value; older versions set it at once. The
     * code here passes 0 at restart and 100 at a result, plus whatever the progress live data
     * carries.
     */
    private fun setProgress(progress: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.pbUpdatingTag.setProgress(progress, true)
        } else
            binding.pbUpdatingTag.progress =progress
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
