/*
 * Lists upcoming boarding passes in a RecyclerView, or an empty-state view in their place. Once
 * the view exists and the data store cache is not empty, onViewCreated creates
 * UpcomingBoardingPassService and asks it for upcoming passes, passing populateBoardingPass as the
 * callback that builds the adapter. onStart and onStop then start and stop that service.
 * showRecyclerView, showEmptyState and refreshList are public: the first two switch views,
 * refreshList redraws the current adapter, and a row tap posts a boarding pass event through the
 * host activity.
 */
package app.boardingpass2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentUpcomingBoardingPassBinding
import app.boardingpassservice.UpcomingBoardingPassService
import app.config2.AppDataStore
import app.flight.BoardingPass
import app.flight.FlightId
import app.ids.LayoutIds
import app.session.ActivityRestarter
import app.style.applyBackgroundStyle
import app.util.ContextUtilsKt.getDrawable
import format.BoardingPassEventKt.postBoardingPassEvent
import java.lang.ref.WeakReference

class UpcomingBoardingPassFragment : Fragment() {

    /**
     * Set in onCreateView only when the fragment has a context; populateBoardingPass reads it.
     */
    private lateinit var safeContext: Context
    private lateinit var upcomingBoardingPassService: UpcomingBoardingPassService

    private lateinit var safeActivity: AppCompatActivity
    /**
     * Nullable so that refreshList does nothing until the first fetch result has arrived.
     */
    private var boardingPassCardAdapter: BoardingPassListAdapter? = null

    private var binding: FragmentUpcomingBoardingPassBinding? = null
    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        context?.let {
            safeContext = it
        }

        activity?.let {
            safeActivity = it as AppCompatActivity
        }

        binding = FragmentUpcomingBoardingPassBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The service is created in onViewCreated, which runs before onStart, unless the cache was empty.
        if (::upcomingBoardingPassService.isInitialized) upcomingBoardingPassService.start()

    }

    override fun onStop() {
        super.onStop()
        if (::upcomingBoardingPassService.isInitialized) upcomingBoardingPassService.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With an empty cache the service is never created, which is why onStart and onStop check
        // isInitialized.
        if (AppDataStore.isCacheEmpty()) {
            ActivityRestarter.restart(safeActivity)
            return
        }

        // A new service is made each time a view is created, replacing the one built for any
        // earlier view.
        upcomingBoardingPassService = UpcomingBoardingPassService(WeakReference((this)))
        upcomingBoardingPassService.fetchUpcomingBoardingPasses(this::populateBoardingPass)

    }

    /**
     * Builds a fresh adapter on every call, so refreshList then acts on the newest one;
     * requireBinding means the callback must arrive while the view exists.
     */
    private fun populateBoardingPass(list: List<FlightId>) {
        boardingPassCardAdapter = BoardingPassListAdapter(
            safeContext,
            list
        ) { paxIds -> openPaxSelection(paxIds) }
        requireBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        requireBinding.recyclerView.adapter = boardingPassCardAdapter
    }

    /** Keeps the list, hides the empty view. */
    fun showRecyclerView() {
        // Both visibilities are set, so the result is the same whichever view was showing before.
        requireBinding.upcomingEmptyBoardingPassView.visibility = View.GONE
        requireBinding.recyclerView.visibility = View.VISIBLE
    }

    /** Hides the list, shows the empty view. */
    fun showEmptyState() {
        with(requireBinding) {
            recyclerView.visibility = View.GONE
            upcomingEmptyBoardingPassView.apply {
                visibility = View.VISIBLE

                // Page background style for the empty view.
                applyBackgroundStyle(this, "pageBg")

                // Icon and labels are set again on every call.
                emptyIcon.setImageDrawable(getDrawable(context, LayoutIds.emptyBoardingPass))
                emptyHeadingText.text = AppDataStore.getLabel("tx_merciapps_boardingpass_unavailable")
                // The heading label is shared with the past tab; this content label is specific to
                // upcoming passes.
                emptyContentText.text = AppDataStore.getLabel("tx_merciapps_boardingpass_not_generated")
            }
        }
    }

    fun refreshList() {
        // Notifies for every row, with no item-level change ranges.
        boardingPassCardAdapter?.notifyDataSetChanged()
    }

    private fun openPaxSelection(list: ArrayList<BoardingPass>) {
        // The cast throws if the fragment is detached or the host is not an AppCompatActivity.
        postBoardingPassEvent(activity as AppCompatActivity ,list)

    }
}
