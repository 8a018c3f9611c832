/*
 * Runs the firmware update screen: it shows progress while the update runs and then a success or
 * error result. onCreate takes the view model from the activity's store and the library from
 * DependencyGraph, onCreateView inflates the layout, and onViewCreated subscribes to the view
 * model's LiveData. onResume runs preflight, and a Success result starts the update once
 * isReadyToScan() allows it. Each UpdateStatus is then rendered as progress text or as a final
 * result. Every step is also reported to the framework listener through the actions map.
 */
package com.bridavia.ebtframework.ui.ebt.firmware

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
import app.analytics5.Drawable2
import app.analytics5.EbtFramework
import app.analytics5.onAction
import app.analytics5.onStateChange
import app.analytics5.onViewAppear
import app.analytics5.Strings as String
import databinding.BagtagFragmentFirmwareEbtBinding
import di.DependencyGraph
import firmware.FirmwareStatus
import firmware.FirmwareUiEvent
import livedata.LiveDataObserver
import app.ui.BridaviaBaseFragment
import app.ui.BridaviaEbtViewModel
import model.UiState
import model.UpdateStatus
import utils.ViewUtils
import com.bridavia.ebtframework.ui.BridaviaFirmwareEbtActivity
import com.bridavia.ebtlibrary.BridaviaEbtLibrary

internal class UpdateFirmwareFragment : BridaviaBaseFragment() {

    /**
     * Read once when the fragment is constructed and may be null. Every action calls it with ?.,
     * so with no listener the reporting does nothing and the screen still works.
     */
    private val flow = EbtFramework.getInstance().listener

    private lateinit var binding: BagtagFragmentFirmwareEbtBinding
    private lateinit var viewModel: BridaviaEbtViewModel
    private lateinit var bridaviaEbtLibrary: BridaviaEbtLibrary

    /**
     * Looked up with ?.invoke(), so an event with no entry does nothing. All ten events used in
     * this class have an entry.
     */
    private val actions: Map<FirmwareUiEvent, () -> Unit> = buildMap {
        put(FirmwareUiEvent.ON_APPEAR) { flow?.onViewAppear(BridaviaViewAppear.UPDATE_FIRMWARE_EBT) }
        put(FirmwareUiEvent.EBT_CLOSE) { flow?.onAction(BridaviaAction.UPDATE_FIRMWARE_EBT_CLOSE) }
        put(FirmwareUiEvent.TRY_AGAIN) { flow?.onAction(BridaviaAction.UPDATE_FIRMWARE_EBT_BRIDAVIA_ERROR_TRY_AGAIN) }
        put(FirmwareUiEvent.ACTIVATE_NFC) { flow?.onAction(BridaviaAction.UPDATE_FIRMWARE_EBT_ACTIVATE_NFC) }
        put(FirmwareUiEvent.CONNECTING) { flow?.onStateChange(BridaviaState.EBT_UPDATE_FIRMWARE_CONNECTING) }
        put(FirmwareUiEvent.DEVICE_FOUND) { flow?.onStateChange(BridaviaState.EBT_UPDATE_FIRMWARE_DEVICE_FOUND) }
        put(FirmwareUiEvent.SENDING) { flow?.onStateChange(BridaviaState.EBT_UPDATE_FIRMWARE_SENDING) }
        put(FirmwareUiEvent.VERIFYING) { flow?.onStateChange(BridaviaState.EBT_UPDATE_FIRMWARE_VERIFYING) }
        put(FirmwareUiEvent.SUCCESS) { flow?.onStateChange(BridaviaState.EBT_UPDATE_FIRMWARE_SUCCESS) }
        put(FirmwareUiEvent.ERROR) { flow?.onStateChange(BridaviaState.EBT_UPDATE_FIRMWARE_ERROR) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = DependencyGraph.instance.viewModelFactory
        // Scoped to the activity's ViewModelStore, so the same instance outlives view recreation
        // and is shared with other fragments of that activity.
        viewModel = ViewModelProvider(requireActivity().viewModelStore, factory).get(BridaviaEbtViewModel::class.java)
        bridaviaEbtLibrary = DependencyGraph.instance.library
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BagtagFragmentFirmwareEbtBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout observe LiveData for as long as this
        // fragment is alive.
        binding.lifecycleOwner = this

        setupClickListeners()
        setupToolbar(binding.toolbar, true, false)
        // Reported each time the view is created, not once per fragment instance.
        actions[FirmwareUiEvent.ON_APPEAR]?.invoke()

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pairs with preflight in onResume, so each time the screen returns to the foreground
        // preflight runs again.
        viewModel.syncLibrary()
    }

    override fun onResume() {
        super.onResume()
        // Its result arrives through preflightLiveData. The observer is already registered,
        // because onViewCreated runs before onResume.
        viewModel.preflight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun showResult(success: Boolean) {
        binding.ivRegisterResult.apply {
            visibility = View.VISIBLE
        }
        clearStatusViews()
        // The bar is filled to 100 for both success and failure.
        setProgress(100)
        if (success) {
            binding.btnCloseFramework.apply {
                visibility = View.VISIBLE
            }
            ViewUtils.animateIn(binding.btnCloseFramework)
            binding.btnTryAgain.visibility = View.GONE
            binding.ivRegisterResult.setImageResource(Drawable2.ic_firmware_success)
            // getValue normally throws for a missing key, but withDefault makes it return the
            // connecting text instead. SUCCESS and ERROR have their own entries.
            binding.tvRegisterProgress.text = getString(statusTextIds.getValue(FirmwareStatus.SUCCESS))
        } else {
            binding.btnTryAgain.apply {
                visibility = View.VISIBLE
            }
            ViewUtils.animateIn(binding.btnTryAgain)
            binding.ivRegisterResult.setImageResource(Drawable2.ic_firmware_error)
            binding.tvRegisterProgress.text = getString(statusTextIds.getValue(FirmwareStatus.ERROR))
        }
    }

    /** Hides the buttons of an earlier result, so each outcome shows only its own. */
    private fun clearStatusViews() {
        binding.btnCloseFramework.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
    }

    private fun renderUpdateStatus(status: UpdateStatus) {
        // Hides the instructions, the result image, the info and text blocks, and both toolbar
        // buttons, so only the progress group is visible and the user cannot back out mid-update.
        // showResult shows the result image again for the final states.
        binding.layoutEbtInstructions.visibility = View.GONE
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutRegisterEbtInfo.root.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.GONE
        binding.updateProgressGroup.visibility = View.VISIBLE
        when (status) {
            UpdateStatus.NFC_DETECTED -> {
                actions[FirmwareUiEvent.DEVICE_FOUND]?.invoke()
                setProgressText(
                    binding.tvRegisterProgress,
                    getString(statusTextIds.getValue(FirmwareStatus.DEVICE_FOUND))
                )
            }

            UpdateStatus.CONNECTING -> {
                actions[FirmwareUiEvent.CONNECTING]?.invoke()
                setProgressText(
                    binding.tvRegisterProgress,
                    getString(statusTextIds.getValue(FirmwareStatus.CONNECTING))
                )
            }

            UpdateStatus.UPDATING -> {
                // The UPDATING status is reported to the listener as the SENDING state.
                actions[FirmwareUiEvent.SENDING]?.invoke()
                setProgressText(
                    binding.tvRegisterProgress,
                    getString(statusTextIds.getValue(FirmwareStatus.UPDATING))
                )
            }

            UpdateStatus.VERIFYING -> {
                actions[FirmwareUiEvent.VERIFYING]?.invoke()
                setProgressText(
                    binding.tvRegisterProgress,
                    getString(statusTextIds.getValue(FirmwareStatus.VERIFYING))
                )
            }

            UpdateStatus.SUCCESS -> {
                actions[FirmwareUiEvent.SUCCESS]?.invoke()
                // The final states report first and then switch to the result view.
                showResult(true)
            }

            UpdateStatus.ERROR -> {
                actions[FirmwareUiEvent.ERROR]?.invoke()
                showResult(false)
            }
        }
    }

    private fun setupClickListeners() {
        // The close event is reported even when the host is not BridaviaFirmwareEbtActivity. In
        // that case the safe cast yields null and the screen stays open.
        binding.btnCloseFramework.setOnClickListener {
            actions[FirmwareUiEvent.EBT_CLOSE]?.invoke()
            (activity as? BridaviaFirmwareEbtActivity)?.finishWithResult()
        }

        binding.btnTryAgain.setOnClickListener {
            resetForRetry()
        }

        binding.layoutRegisterEbtInfo.infoButton.setOnClickListener {
            // Without NFC support the base fragment opens the NFC settings instead of showing
            // instructions.
            if (bridaviaEbtLibrary.isNfcAvailable()) {
                actions[FirmwareUiEvent.ACTIVATE_NFC]?.invoke()
                // Stays visible only until the next update status, because renderUpdateStatus
                // hides it again.
                binding.layoutEbtInstructions.visibility = View.VISIBLE
            } else {
                openNfcSettings()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.preflightLiveData.observe(viewLifecycleOwner, LiveDataObserver { state ->
            when (state) {
                // A successful preflight starts the update only when isReadyToScan() allows
                // it. Other states are ignored.
                UiState.Success -> if (isReadyToScan()) {
                    // The cast throws if the host activity is not an AppCompatActivity.
                    viewModel.startFirmwareUpdate(requireActivity() as AppCompatActivity)
                }

                else -> Unit
            }
        })

        // The emitted value is used directly as a drawable resource id.
        viewModel.deviceStatusLiveData.observe(viewLifecycleOwner) { status ->
            binding.ivEbtIcon.setImageResource(status)
        }

        viewModel.updateStateLiveData.observe(viewLifecycleOwner, LiveDataObserver { state ->
            renderUpdateStatus(state)
        })

        // toInt() truncates any fractional part. For example, a progress of 42.7 is shown as 42.
        viewModel.progressLiveData.observe(viewLifecycleOwner) { progress ->
            setProgress(progress.toInt())
        }

        // Library readiness becomes the selected state of the info layout.
        viewModel.libraryReadyLiveData.observe(viewLifecycleOwner) { isLibraryReady ->
            binding.layoutRegisterEbtInfo.setSelected(isLibraryReady)
        }

        viewModel.dismissedLiveData.observe(viewLifecycleOwner) { dismissed ->
            if (dismissed) {
                // A dismissal shows a toast and then restarts the update through resetForRetry. A
                // false value is ignored.
                Toast.makeText(
                    requireContext(),
                    getString(String.firmware_update_dismissed),
                    Toast.LENGTH_SHORT
                ).show()
                resetForRetry()
            }
        }
    }

    private fun setProgress(progress: Int) {
        // The animated setProgress(int, boolean) overload exists only from API 24. Older devices
        // jump straight to the new value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.pbUpdatingTag.setProgress(progress, true)
        } else {
            binding.pbUpdatingTag.setProgress(progress)
        }
    }

    /**
     * Shared by the try-again button and the dismissal observer. It restores the view that was
     * shown before the update started, with close visible and back hidden in the toolbar. It then
     * calls startFirmwareUpdate directly, without waiting for preflight.
     */
    private fun resetForRetry() {
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.VISIBLE
        binding.layoutRegisterEbtInfo.root.visibility = View.VISIBLE
        binding.updateProgressGroup.visibility = View.GONE
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.VISIBLE
        viewModel.startFirmwareUpdate(requireActivity() as AppCompatActivity)
        // Reported after the restart is requested. The bar is then reset to 0 so the new run
        // starts from empty.
        actions[FirmwareUiEvent.TRY_AGAIN]?.invoke()
        setProgress(0)
    }

}
