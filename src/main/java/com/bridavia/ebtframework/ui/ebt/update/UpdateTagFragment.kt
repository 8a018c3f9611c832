/*
 * Drives the screen that updates an electronic bag tag over NFC: it shows the decoded label,
 * follows the update states pushed by a shared BridaviaViewModel, and offers follow-up actions.
 * Data flows one way, from the view model's LiveData into observer callbacks that rewrite the
 * binding's views, while button clicks call back into the view model, the navigation controller or
 * the host activity. Scanning starts in onResume and on each retry, and the library is reset in
 * onPause. State changes and user actions are also reported to an optional analytics listener, and
 * every such call is skipped when it is null.
 */
package com.bridavia.ebtframework.ui.ebt.update

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment.findNavController
import app.analytics.event.BridaviaAction
import app.analytics.event.BridaviaState
import app.analytics.event.BridaviaViewAppear
import app.analytics5.EbtFramework
import app.analytics5.onAction
import app.analytics5.onStateChange
import app.analytics5.onViewAppear
import app.analytics5.FlowListener
import framework.R
import databinding.BagtagFragmentUpdateEbtBinding
import app.ui.BridaviaBaseFragment
import app.ui.BridaviaViewModel
import model.UpdateStatus
import com.bridavia.ebtframework.ui.BridaviaUpdateEbtActivity
import com.bridavia.ebtlibrary.BridaviaEbtLibrary
import com.bridavia.ebtlibrary.model.DecodedLabelData
import util.DateFormatter
import utils.ViewUtils
import livedata.LiveDataObserver
import di.DependencyGraph

internal class UpdateTagFragment : BridaviaBaseFragment() {

    /**
     * Assigned in onCreateView. The click listeners and observers read it, so they must only be
     * set up after inflation.
     */
    private lateinit var binding: BagtagFragmentUpdateEbtBinding
    private lateinit var viewModel: BridaviaViewModel
    /**
     * Read once, when the fragment is constructed, from the EbtFramework singleton. A listener set
     * later is not seen by this instance.
     */
    private val analytics: FlowListener? = EbtFramework.getInstance().listener
    /**
     * Used only by the info button handler. It is assigned in onCreate, which runs before any
     * click can arrive.
     */
    private lateinit var bridaviaEbtLibrary: BridaviaEbtLibrary

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BagtagFragmentUpdateEbtBinding.inflate(inflater, container, false)
        // Lets data-bound expressions in the layout observe LiveData for as long as this fragment
        // lives.
        binding.lifecycleOwner = this
        // Runs right after inflation because the listeners need the freshly assigned binding.
        setClickListeners()
        setupToolbar(binding.toolbar, true, false, true)

        analytics?.onViewAppear(BridaviaViewAppear.UPDATE_EBT)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The scan is restarted only when the base class allows it. onPause resets the library, so
        // a scan never survives leaving the foreground.
        if (isReadyToScan()) {
            // The host must be an AppCompatActivity, or this cast throws ClassCastException. The
            // same holds in showRetryState.
            viewModel.startNfcScan(requireActivity() as AppCompatActivity)
        }
    }

    /**
     * The library is reset whenever the screen leaves the foreground. onResume restarts the scan
     * only when isReadyToScan() allows it.
     */
    override fun onPause() {
        super.onPause()
        viewModel.resetLibrary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again for each new view.
        observeViewModel()
    }

    private fun setClickListeners() {
        binding.btnCheckInMoreBags.setOnClickListener {
            // The destination depends on the framework's current flow, which getNavigationAction
            // maps to a navigation action.
            val action = getNavigationAction(EbtFramework.getInstance().flow)
            findNavController(this).navigate(action)
            analytics?.onAction(BridaviaAction.UPDATE_EBT_CHECK_IN_MORE)
        }

        // The analytics event is sent first. The close request only reaches the host when it is a
        // BridaviaUpdateEbtActivity; otherwise the safe cast makes the click do nothing more.
        binding.btnCloseFramework.setOnClickListener {
            analytics?.onAction(BridaviaAction.UPDATE_EBT_CLOSE)

            (activity as? BridaviaUpdateEbtActivity)?.onCloseFramework()
        }

        // Retrying restarts the NFC scan and returns the screen to its pre-update layout.
        binding.btnTryAgain.setOnClickListener {
            showRetryState()
        }

        binding.layoutUpdateEbtInfo.infoButton.setOnClickListener {
            // With NFC on, the instructions are shown. With NFC off, the user is sent to the
            // system settings instead, and no analytics event is sent.
            if (bridaviaEbtLibrary.isNfcEnabled()) {
                analytics?.onAction(BridaviaAction.UPDATE_EBT_ACTIVATE_NFC)
                binding.layoutEbtInstructions.visibility = View.VISIBLE
            } else {
                openNfcSettings()
            }
        }
    }

    private fun observeViewModel() {
        // Each new decoded label rewrites the barcode section.
        viewModel.checkInInfo.observe(viewLifecycleOwner, Observer {
            renderLabelDataBarcode(it)
        })

        viewModel.updateState.observe(viewLifecycleOwner, LiveDataObserver {
            renderUpdateStatus(it)
        })

        viewModel.updateProgress.observe(viewLifecycleOwner, Observer {
            // The progress bar takes an Int, so the emitted value is converted before it is
            // applied.
            setUpdateProgress(it.toInt())
        })

        // A detected tag moves the user to the check-in destination.
        viewModel.nfcDetectedEvent.observe(viewLifecycleOwner, LiveDataObserver {
            findNavController(this).navigate(R.id.bridavia_check_in_destination)
        })

        // The info layout's selected state mirrors whether NFC is available, which lets the layout
        // style itself for either case.
        viewModel.nfcAvailable.observe(viewLifecycleOwner) { status ->
            binding.layoutUpdateEbtInfo.setSelected(status)
        }

        // Only true values react. They show a toast and the retry layout, which also restarts the
        // scan and logs a try-again action. False values are ignored.
        viewModel.loadingState.observe(viewLifecycleOwner) { status ->
            if (status) {
                Toast.makeText(requireContext(), "Device released too early", Toast.LENGTH_SHORT).show()
                showRetryState()
            }
        }
    }

    private fun setUpdateProgress(progress: Int) {
        // The animated setProgress(int, boolean) overload exists only from API 24 (N), so older
        // devices get the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.pbUpdatingTag.setProgress(progress, true)
        } else {
            binding.pbUpdatingTag.setProgress(progress)
        }
    }

    // Each flight segment holds the flight code at [0, 6), the date at [6, 9) and the destination at [13, 16).
    private fun renderLabelDataBarcode(label: DecodedLabelData) {
        binding.layoutBarcode.tvName.text = label.name
        binding.layoutBarcode.tvBookingProvider.text = label.bookingProvider

        // Segments are comma-separated. For example, "A,B" gives two segments and the two-flight
        // branch. Each segment must be at least 16 characters long, or substring throws.
        // Characters 9 to 12 are never read.
        val flightCodes = label.flightCodes.split(",")
        // Counts other than 1, 2 or 3 match no branch, so the barcode views keep whatever they
        // showed before.
        when(flightCodes.size) {
            // With one segment, the first row shows only the label's destination, and the
            // segment's code, destination and date fill the second row.
            1 -> {
                binding.layoutBarcode.labelFirst.text = getString(R.string.bridavia_label_first_flight)
                binding.layoutBarcode.tvFirstDestination.text = label.destination
                binding.layoutBarcode.labelSecond.text = getString(R.string.bridavia_label_second_flight)
                binding.layoutBarcode.tvSecondFlightCode.text = flightCodes[0].substring(0, 6)
                binding.layoutBarcode.tvSecondDestination.text = flightCodes[0].substring(13, 16)
                // The three date characters are formatted against the label's reference year and
                // month.
                binding.layoutBarcode.tvSecondFlightDate.text = DateFormatter.format(flightCodes[0].substring
                    (6, 9), label.referenceYear, label.referenceMonth)
                binding.layoutBarcode.layoutThird.visibility = View.GONE
            }

            2 -> {
                binding.layoutBarcode.labelFirst.text = getString(R.string.bridavia_label_first_flight)
                // This is hidden here but made visible again in the three-segment branch, because
                // a view reused from an earlier render may still carry either state.
                binding.layoutBarcode.tvFirstFlightCode.visibility = View.GONE
                binding.layoutBarcode.tvFirstDestination.text = label.destination
                binding.layoutBarcode.labelSecond.text = getString(R.string.bridavia_label_second_flight)
                binding.layoutBarcode.tvSecondFlightCode.text = flightCodes[0].substring(0, 6)
                binding.layoutBarcode.tvSecondDestination.text = flightCodes[0].substring(13, 16)
                binding.layoutBarcode.tvSecondFlightDate.text = DateFormatter.format(flightCodes[0].substring
                    (6, 9), label.referenceYear, label.referenceMonth)
                binding.layoutBarcode.labelThird.text = getString(R.string.bridavia_label_third_flight)
                binding.layoutBarcode.tvThirdFlightCode.text = flightCodes[1].substring(0, 6)
                binding.layoutBarcode.tvThirdDestination.text = flightCodes[1].substring(13, 16)
                binding.layoutBarcode.tvThirdFlightDate.text = DateFormatter.format(flightCodes[1].substring
                    (6, 9), label.referenceYear, label.referenceMonth)
                binding.layoutBarcode.layoutThird.visibility = View.VISIBLE
            }

            // With three segments, every row comes from a segment, and the label's own destination
            // is not shown.
            3 -> {
                binding.layoutBarcode.labelFirst.text = getString(R.string.bridavia_label_first_flight)
                binding.layoutBarcode.tvFirstFlightCode.visibility = View.VISIBLE
                binding.layoutBarcode.tvFirstFlightCode.text = flightCodes[0].substring(0, 6)
                binding.layoutBarcode.tvFirstDestination.text = flightCodes[0].substring(13, 16)
                binding.layoutBarcode.tvFirstFlightDate.text = DateFormatter.format(flightCodes[0].substring(6, 9),
                    label.referenceYear, label.referenceMonth)
                binding.layoutBarcode.labelSecond.text = getString(R.string.bridavia_label_second_flight)
                binding.layoutBarcode.tvSecondFlightCode.text = flightCodes[1].substring(0, 6)
                binding.layoutBarcode.tvSecondDestination.text = flightCodes[1].substring(13, 16)
                binding.layoutBarcode.tvSecondFlightDate.text = DateFormatter.format(flightCodes[1].substring(6, 9),
                    label.referenceYear, label.referenceMonth)
                binding.layoutBarcode.labelThird.text = getString(R.string.bridavia_label_third_flight)
                binding.layoutBarcode.tvThirdFlightCode.text = flightCodes[2].substring(0, 6)
                binding.layoutBarcode.tvThirdDestination.text = flightCodes[2].substring(13, 16)
                binding.layoutBarcode.tvThirdFlightDate.text = DateFormatter.format(flightCodes[2].substring(6, 9),
                    label.referenceYear, label.referenceMonth)
                binding.layoutBarcode.layoutThird.visibility = View.VISIBLE
            }
        }
    }

    private fun renderUpdateStatus(status: UpdateStatus) {
        // Every status first hides the instructions, result icon, info layout and retry button,
        // and shows the progress group. Each state therefore starts from the same base, whatever
        // the previous state left visible.
        binding.layoutEbtInstructions.visibility = View.GONE
        binding.ivUpdateResult.visibility = View.GONE
        binding.layoutUpdateEbtInfo.root.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE

        binding.updateProgressGroup.visibility = View.VISIBLE
        // The four in-progress states change only the progress text. SUCCESS and ERROR hand over
        // to showUpdateResult, which shows the result icon again.
        when (status) {
            UpdateStatus.NFC_DETECTED -> {
                analytics?.onStateChange(BridaviaState.EBT_UPDATE_DEVICE_FOUND)
                setProgressText(binding.tvUpdateProgress, getString(R.string.bridavia_update_nfc_detected))
            }
            UpdateStatus.CONNECTING -> {
                analytics?.onStateChange(BridaviaState.EBT_UPDATE_CONNECTING)
                setProgressText(binding.tvUpdateProgress, getString(R.string.bridavia_update_connecting))
            }
            UpdateStatus.UPDATING -> {
                analytics?.onStateChange(BridaviaState.EBT_UPDATE_SENDING)
                setProgressText(binding.tvUpdateProgress, getString(R.string.bridavia_update_sending))
            }
            UpdateStatus.VERIFYING -> {
                analytics?.onStateChange(BridaviaState.EBT_UPDATE_VERIFYING)
                setProgressText(binding.tvUpdateProgress, getString(R.string.bridavia_update_verify))
            }
            UpdateStatus.SUCCESS -> {
                analytics?.onStateChange(BridaviaState.EBT_UPDATE_SUCCESS)
                showUpdateResult(true)
            }
            UpdateStatus.ERROR -> {
                analytics?.onStateChange(BridaviaState.EBT_UPDATE_ERROR)
                showUpdateResult(false)
            }
        }
    }

    private fun showUpdateResult(success: Boolean) {
        // The icon is shown here because renderUpdateStatus hid it just before.
        binding.ivUpdateResult.visibility = View.VISIBLE
        // This clears all three buttons, so the error branch ends with the close button hidden.
        resetUpdateViews()
        // The bar is filled to 100 for success and error alike.
        setUpdateProgress(100)
        if (success) {
            binding.btnCheckInMoreBags.visibility = View.VISIBLE
            // Focus is requested on the check-in button and then on the close button, so that
            // screen readers announce the result actions.
            ViewUtils.requestAccessibilityFocus(binding.btnCheckInMoreBags)
            binding.btnCloseFramework.visibility = View.VISIBLE
            ViewUtils.requestAccessibilityFocus(binding.btnCloseFramework)
            binding.btnTryAgain.visibility = View.GONE
            binding.ivUpdateResult.setImageResource(R.drawable.bridavia_update_success_icon)
            binding.tvUpdateProgress.text = getString(R.string.bridavia_update_success)
        } else {
            // Only the retry button is offered after an error.
            binding.btnCheckInMoreBags.visibility = View.GONE
            binding.btnTryAgain.visibility = View.VISIBLE
            ViewUtils.requestAccessibilityFocus(binding.btnTryAgain)
            binding.ivUpdateResult.setImageResource(R.drawable.bridavia_update_error_icon)
            binding.tvUpdateProgress.text = getString(R.string.bridavia_update_error)
        }
    }

    /** Hides the buttons of an earlier result, so each outcome shows only its own. */
    private fun resetUpdateViews() {
        binding.btnCheckInMoreBags.visibility = View.GONE
        binding.btnCloseFramework.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
    }

    private fun showRetryState() {
        // This reverses the progress layout: the icon and progress group are hidden and the NFC
        // info layout is shown again, as before an update.
        binding.ivUpdateResult.visibility = View.GONE
        binding.layoutUpdateEbtInfo.root.visibility = View.VISIBLE
        binding.updateProgressGroup.visibility = View.GONE

        // The scan starts here directly, without the isReadyToScan check that onResume applies.
        viewModel.startNfcScan(requireActivity() as AppCompatActivity)

        // This is called both from the retry button and from a true loadingState value, so both
        // paths log the same try-again action.
        analytics?.onAction(BridaviaAction.UPDATE_EBT_BRIDAVIA_ERROR_TRY_AGAIN)
        // The bar is reset so the next update starts from zero.
        setUpdateProgress(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory and library come from the DependencyGraph singleton rather than being
        // created by this fragment.
        val viewModelFactory = DependencyGraph.instance.viewModelFactory
        val store = this.requireActivity().viewModelStore
        // Scoping to the activity's store shares one BridaviaViewModel with every fragment of this
        // activity, so scan and update state outlive navigation away from this screen. It must be
        // set here in onCreate, which runs before onCreateView, onViewCreated and onResume read
        // it.
        viewModel = ViewModelProvider(store, viewModelFactory)[BridaviaViewModel::class.java]

        bridaviaEbtLibrary = DependencyGraph.instance.library
    }
}
