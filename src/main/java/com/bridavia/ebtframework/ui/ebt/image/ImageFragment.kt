/*
 * Runs the screen that pushes an image update to an EBT device over NFC and reports each step to
 * an optional analytics listener. The view model is taken from the activity's store, so this
 * fragment shares it with its host. On each resume, `preflight` runs, and a successful preflight
 * result starts the update. The update status then drives `renderUpdateStatus`, which resets the
 * panels, shows progress text and ends on a result view. Each analytics event goes through
 * `actionsByState`, and each progress label goes through `labelsByStatus`.
 */
package com.bridavia.ebtframework.ui.ebt.image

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
import com.bridavia.ebtframework.ui.BridaviaImageEbtActivity
import com.bridavia.ebtlibrary.BridaviaEbtLibrary
import databinding.BagtagFragmentImageEbtBinding
import di.DependencyGraph
import utils.ViewUtils
import firmware.FirmwareStatus
import firmware.FirmwareUiEvent
import app.analytics5.EbtFramework
import app.analytics5.onAction
import app.analytics5.onStateChange
import app.analytics5.onViewAppear
import framework.R
import model.UiState
import model.UpdateStatus
import app.ui.BridaviaBaseFragment
import app.ui.BridaviaEbtViewModel
import livedata.LiveDataObserver

internal class ImageFragment : BridaviaBaseFragment() {

    /**
     * Read once when the fragment is constructed, and may be null. Every analytics lambda calls it
     * through `?.`, so events are dropped while there is no listener.
     */
    private val ebtManager = EbtFramework.getInstance().listener

    private lateinit var binding: BagtagFragmentImageEbtBinding
    private lateinit var viewModel: BridaviaEbtViewModel
    private lateinit var bridaviaEbtLibrary: BridaviaEbtLibrary

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = DependencyGraph.instance.viewModelFactory
        // Scoping to the activity's `viewModelStore` gives this fragment the same instance as its
        // host activity. That instance also survives the fragment being recreated.
        viewModel = ViewModelProvider(requireActivity().viewModelStore, factory)[BridaviaEbtViewModel::class.java]
        bridaviaEbtLibrary = DependencyGraph.instance.library
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BagtagFragmentImageEbtBinding.inflate(inflater, container, false)
        // Lets LiveData used in the layout's binding expressions follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        bindClickListeners()
        setupToolbar(
            binding.toolbar,
            canShowBack = true,
            canShowClose = false
        )
        // Runs on every view creation, so the appear event repeats when the view is rebuilt, not
        // once per fragment instance.
        actionsByState[FirmwareUiEvent.ON_APPEAR]?.invoke()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pairs with `preflight` in `onResume`: each pause and resume cycle syncs the library and
        // then reruns the preflight check.
        viewModel.syncLibrary()
    }

    override fun onResume() {
        super.onResume()
        // Rerunning preflight on each resume means that returning from the settings screen opened
        // at 94 yields a fresh preflight result. That result can then start the update through the
        // observer at 100.
        viewModel.preflight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to `viewLifecycleOwner`, so they are dropped with the view and
        // registered again for each new view. This avoids duplicate callbacks.
        observeViewModel()
    }

    private fun bindClickListeners() = with(binding) {
        btnCloseFramework.setOnClickListener {
            // The event is logged before the cast. If the host is not `BridaviaImageEbtActivity`,
            // the `as?` yields null and the event is logged but nothing finishes.
            actionsByState[FirmwareUiEvent.EBT_CLOSE]?.invoke()
            (activity as? BridaviaImageEbtActivity)?.finishWithResult()
        }
        btnTryAgain.setOnClickListener {
            // A retry restarts the update straight away through `showEbtTextState`, without
            // waiting for another preflight.
            showEbtTextState()
        }
        layoutRegisterEbtInfo.infoButton.setOnClickListener {
            // With NFC on, the instructions are revealed and an event is logged. With NFC off, the
            // user is sent to settings and no event is logged.
            if (bridaviaEbtLibrary.isNfcEnabled()) {
                actionsByState[FirmwareUiEvent.ACTIVATE_NFC]?.invoke()
                layoutEbtInstructions.visibility = View.VISIBLE
            } else {
                openNfcSettings()
            }
        }
    }

    private fun observeViewModel() {
        // Both conditions must hold. Any state other than `UiState.Success`, or a failed
        // `isReadyToScan`, leaves the update unstarted.
        viewModel.preflightLiveData.observe(viewLifecycleOwner, LiveDataObserver { state ->
            if (state == UiState.Success && isReadyToScan()) {
                viewModel.startUpdateWithBase64(requireActivity() as AppCompatActivity)
            }
        })

        viewModel.deviceStatusLiveData.observe(viewLifecycleOwner) { resId ->
            binding.firstIcon.setImageResource(resId)
        }

        viewModel.updateStateLiveData.observe(viewLifecycleOwner, LiveDataObserver { status ->
            renderUpdateStatus(status)
        })

        viewModel.progressLiveData.observe(viewLifecycleOwner) { progress ->
            setUpdateProgress(progress.toInt())
        }

        // Passes readiness into the included layout's binding rather than setting a view property
        // directly.
        viewModel.libraryReadyLiveData.observe(viewLifecycleOwner) { ready ->
            binding.layoutRegisterEbtInfo.setSelected(ready)
        }

        // Only `true` acts: it shows a toast and restarts the flow. `false` is ignored.
        viewModel.dismissedLiveData.observe(viewLifecycleOwner) { dismissed ->
            if (dismissed) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.firmware_cancel_message),
                    Toast.LENGTH_SHORT
                ).show()
                showEbtTextState()
            }
        }
    }

    /**
     * Every status first hides all panels and both toolbar buttons, so stale views never carry
     * over between steps. Even after SUCCESS or ERROR the toolbar stays hidden, leaving only the
     * result buttons.
     */
    private fun renderUpdateStatus(status: UpdateStatus) = with(binding) {
        layoutEbtInstructions.visibility = View.GONE
        ivRegisterResult.visibility = View.GONE
        layoutRegisterEbtInfo.root.visibility = View.GONE
        layoutEbtText.root.visibility = View.GONE
        btnTryAgain.visibility = View.GONE
        toolbar.btnBack.visibility = View.GONE
        toolbar.btnClose.visibility = View.GONE
        updateProgressGroup.visibility = View.VISIBLE
        // Update statuses map onto analytics events and labels that are not always the same name.
        // For example, UPDATING logs SENDING but shows the UPDATING label.
        when (status) {
            UpdateStatus.NFC_DETECTED -> {
                actionsByState[FirmwareUiEvent.DEVICE_FOUND]?.invoke()
                setProgressText(tvRegisterProgress, getString(labelsByStatus.getValue(FirmwareStatus.DEVICE_FOUND)))
            }

            UpdateStatus.CONNECTING -> {
                actionsByState[FirmwareUiEvent.CONNECTING]?.invoke()
                setProgressText(tvRegisterProgress, getString(labelsByStatus.getValue(FirmwareStatus.CONNECTING)))
            }

            UpdateStatus.UPDATING -> {
                actionsByState[FirmwareUiEvent.SENDING]?.invoke()
                setProgressText(tvRegisterProgress, getString(labelsByStatus.getValue(FirmwareStatus.UPDATING)))
            }

            UpdateStatus.VERIFYING -> {
                actionsByState[FirmwareUiEvent.VERIFYING]?.invoke()
                setProgressText(tvRegisterProgress, getString(labelsByStatus.getValue(FirmwareStatus.VERIFYING)))
            }

            UpdateStatus.SUCCESS -> {
                actionsByState[FirmwareUiEvent.SUCCESS]?.invoke()
                showRegisterResult(true)
            }

            UpdateStatus.ERROR -> {
                actionsByState[FirmwareUiEvent.ERROR]?.invoke()
                showRegisterResult(false)
            }
        }
    }

    /**
     * `resetProgress` clears the previous result's buttons before one is shown again. The bar is
     * then filled to 100 for both outcomes, including an error.
     */
    private fun showRegisterResult(success: Boolean) = with(binding) {
        ivRegisterResult.visibility = View.VISIBLE
        resetProgress()
        setUpdateProgress(100)
        if (success) {
            btnCloseFramework.visibility = View.VISIBLE
            ViewUtils.requestAccessibilityFocus(btnCloseFramework)
            btnTryAgain.visibility = View.GONE
            ivRegisterResult.setImageResource(R.drawable.ic_update_success)
            tvRegisterProgress.text = getString(labelsByStatus.getValue(FirmwareStatus.SUCCESS))
        } else {
            btnTryAgain.visibility = View.VISIBLE
            ViewUtils.requestAccessibilityFocus(btnTryAgain)
            ivRegisterResult.setImageResource(R.drawable.ic_update_error)
            tvRegisterProgress.text = getString(labelsByStatus.getValue(FirmwareStatus.ERROR))
        }
    }

    /** Hides the buttons of an earlier result, so each outcome shows only its own. */
    private fun resetProgress() {
        binding.btnCloseFramework.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
    }

    /**
     * The animated `setProgress(int, boolean)` exists only from API 24 (N). Older devices set the
     * value without animation, so a jump from 0 to 100 animates only on N and above.
     */
    private fun setUpdateProgress(progress: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.pbUpdatingTag.setProgress(progress, true)
        } else {
            binding.pbUpdatingTag.progress = progress
        }
    }

    /**
     * Returns to the instruction view, hides the progress group and leaves only the close button
     * in the toolbar. It then starts the update, logs TRY_AGAIN and resets the bar to 0. The
     * dismissal path at 129 also comes here, so a dismissal is logged as a try-again.
     */
    private fun showEbtTextState() {
        with(binding) {
            ivRegisterResult.visibility = View.GONE
            layoutEbtText.root.visibility = View.VISIBLE
            layoutRegisterEbtInfo.root.visibility = View.VISIBLE
            updateProgressGroup.visibility = View.GONE
            toolbar.btnBack.visibility = View.GONE
            toolbar.btnClose.visibility = View.VISIBLE
        }
        viewModel.startUpdateWithBase64(requireActivity() as AppCompatActivity)
        actionsByState[FirmwareUiEvent.TRY_AGAIN]?.invoke()
        setUpdateProgress(0)
    }

    /**
     * The lambdas run only when looked up, and they read `ebtManager`, which is declared earlier
     * and so is already set when this map is built. The value type is `Unit?` because each call is
     * made through `?.`. Callers use `?.invoke()`, so a missing key does nothing.
     */
    private val actionsByState = mapOf<FirmwareUiEvent, () -> Unit?>(
        FirmwareUiEvent.ON_APPEAR to { ebtManager?.onViewAppear(BridaviaViewAppear.UPDATE_IMAGE_EBT) },
        FirmwareUiEvent.EBT_CLOSE to { ebtManager?.onAction(BridaviaAction.UPDATE_IMAGE_EBT_CLOSE) },
        FirmwareUiEvent.TRY_AGAIN to { ebtManager?.onAction(BridaviaAction.UPDATE_IMAGE_EBT_BRIDAVIA_ERROR_TRY_AGAIN) },
        FirmwareUiEvent.ACTIVATE_NFC to { ebtManager?.onAction(BridaviaAction.UPDATE_IMAGE_EBT_ACTIVATE_NFC) },
        FirmwareUiEvent.CONNECTING to { ebtManager?.onStateChange(BridaviaState.EBT_UPDATE_IMAGE_CONNECTING) },
        FirmwareUiEvent.DEVICE_FOUND to { ebtManager?.onStateChange(BridaviaState.EBT_UPDATE_IMAGE_DEVICE_FOUND) },
        FirmwareUiEvent.SENDING to { ebtManager?.onStateChange(BridaviaState.EBT_UPDATE_IMAGE_SENDING) },
        FirmwareUiEvent.VERIFYING to { ebtManager?.onStateChange(BridaviaState.EBT_UPDATE_IMAGE_VERIFYING) },
        FirmwareUiEvent.SUCCESS to { ebtManager?.onStateChange(BridaviaState.EBT_UPDATE_IMAGE_SUCCESS) },
        FirmwareUiEvent.ERROR to { ebtManager?.onStateChange(BridaviaState.EBT_UPDATE_IMAGE_ERROR) }
    )

    /**
     * `withDefault` only affects `getValue`: a missing key gives `firmware_connecting` instead of
     * throwing. All six keys this fragment looks up are present, so this code never reaches the
     * default.
     */
    private val labelsByStatus = mapOf(
        FirmwareStatus.DEVICE_FOUND to R.string.firmware_device_found,
        FirmwareStatus.CONNECTING to R.string.firmware_connecting,
        FirmwareStatus.UPDATING to R.string.firmware_updating,
        FirmwareStatus.VERIFYING to R.string.firmware_verifying,
        FirmwareStatus.SUCCESS to R.string.firmware_success,
        FirmwareStatus.ERROR to R.string.firmware_error,
    ).withDefault { R.string.firmware_connecting }
}
