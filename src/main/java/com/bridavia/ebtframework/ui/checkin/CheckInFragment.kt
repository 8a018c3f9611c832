/*
 * Lists the eligible bags reported by the shared view model as one button per bag, and turns a tap
 * into a check-in request. onCreate obtains the activity-scoped view model and starts the
 * eligibility lookup. onViewCreated then observes two of the view model's live values for the life
 * of the view: flightState fills the bag list and bridaviaStatus reports the check-in outcome. A
 * Success outcome leads to the tag-update action, and an Error shows a failure text.
 */
package com.bridavia.ebtframework.ui.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment.findNavController
import app.analytics.event.BridaviaAction
import app.analytics.event.BridaviaViewAppear
import app.analytics5.EbtFramework
import app.analytics5.FlowListener
import app.analytics5.onAction
import app.analytics5.onViewAppear
import app.model.Bag
import app.model.FlightState
import app.ui.BridaviaBaseFragment
import app.ui.BridaviaViewModel
import di.DependencyGraph
import framework.R
import livedata.LiveDataObserver
import model.UiState

/**
 * The check-in screen of the update flow: the bags of the boarding passes the framework was
 * started with. A bag tapped is checked in, and once its label data is in, the flow goes on to
 * write it to the bag tag.
 */
internal class CheckInFragment : BridaviaBaseFragment() {

    /**
     * It is set in onCreate, before onViewCreated reads it.
     */
    private lateinit var viewModel: BridaviaViewModel
    /**
     * This is read once, when the fragment is constructed. When the framework has no listener,
     * every analytics call below is skipped through the safe call.
     */
    private val analytics: FlowListener? = EbtFramework.getInstance().listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity's view model, shared with the login and update screens
        val factory = DependencyGraph.instance.viewModelFactory
        viewModel = ViewModelProvider(requireActivity().viewModelStore, factory)[BridaviaViewModel::class.java]
        // This runs on each onCreate of the fragment, so each new instance asks again. The answer
        // comes back through flightState.
        viewModel.eligible()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is reported each time the view is created, so returning from the back stack reports
        // the screen again.
        analytics?.onViewAppear(BridaviaViewAppear.CHECK_IN)
        return inflater.inflate(R.layout.bridavia_fragment_check_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val status = view.findViewById<TextView>(R.id.tvCheckInStatus)
        val bags = view.findViewById<LinearLayout>(R.id.layoutBags)
        // Each state clears the buttons first, so a reload never leaves old bags beside new ones.
        // Loading and Error leave the list empty.
        viewModel.flightState.observe(viewLifecycleOwner) { state ->
            bags.removeAllViews()
            when (state) {
                FlightState.Loading -> status.setText(R.string.bridavia_check_in_loading)
                FlightState.Error -> status.setText(R.string.bridavia_check_in_error)
                is FlightState.Success -> {
                    // All trips' bags form one list in trip order, and a trip with null bags adds
                    // none. For example, a trip with 2 bags plus a trip with null bags gives two
                    // buttons.
                    val eligibleBags = state.trips.flatMap { it.bags.orEmpty() }
                    status.setText(if (eligibleBags.isEmpty()) R.string.bridavia_check_in_no_bags else R.string.bridavia_check_in_choose_bag)
                    eligibleBags.forEach { bag ->
                        bags.addView(Button(requireContext()).apply {
                            // The bag's two lines fill the placeholders of the label string.
                            text = getString(R.string.bridavia_check_in_bag, bag.lineOne, bag.lineTwo)
                            setOnClickListener { checkIn(bag) }
                        })
                    }
                }
            }
        }
        viewModel.bridaviaStatus.observe(viewLifecycleOwner, LiveDataObserver { state ->
            when (state) {
                UiState.Loading -> status.setText(R.string.bridavia_check_in_checking_in)
                // Success navigates only when isAllowedToNavigate() returns true. Otherwise the
                // status text stays as it was.
                UiState.Success -> if (isAllowedToNavigate()) findNavController(this).navigate(R.id.action_update_tag)
                UiState.Error -> status.setText(R.string.bridavia_check_in_failed)
            }
        })
    }

    private fun checkIn(bag: Bag) {
        analytics?.onAction(BridaviaAction.CHECK_IN_BAG)
        // The bag is stored before checkIn because checkIn takes no argument and works from the
        // view model's state.
        viewModel.setBag(bag)
        viewModel.checkIn()
    }
}
