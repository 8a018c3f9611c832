/*
 * Lists past boarding passes in a RecyclerView, or an empty-state view in their place. Once the
 * view exists and the data store cache is not empty, onViewCreated creates PastBoardingPassService
 * and asks it for past passes, passing populateBoardingPass as the callback that builds the list
 * adapter. onStart and onStop then start and stop that service. showRecyclerView and
 * showEmptyState are public and switch between the two views, and a row tap posts a boarding pass
 * event through the host activity.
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
import app.binding.FragmentPastBoardingPassBinding
import app.boardingpassservice.PastBoardingPassService
import app.config2.AppDataStore
import app.flight.BoardingPass
import app.flight.FlightId
import app.ids.LayoutIds
import app.session.ActivityRestarter
import app.style.applyBackgroundStyle
import app.util.ContextUtilsKt.getDrawable
import format.BoardingPassEventKt.postBoardingPassEvent
import java.lang.ref.WeakReference

class PastBoardingPassFragment : Fragment() {

    /**
     * Set in onCreateView only when the fragment has a context; populateBoardingPass reads it.
     */
    private lateinit var safeContext: Context
    private lateinit var pastBoardingPassService: PastBoardingPassService

    private lateinit var safeActivity: AppCompatActivity
    private lateinit var boardingPassCardAdapter: BoardingPassListAdapter

    private var binding: FragmentPastBoardingPassBinding? = null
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

        binding = FragmentPastBoardingPassBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The service is created in onViewCreated, which runs before onStart, unless the cache was empty.
        if (::pastBoardingPassService.isInitialized) pastBoardingPassService.start()

    }

    override fun onStop() {
        super.onStop()
        if (::pastBoardingPassService.isInitialized) pastBoardingPassService.stop()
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
        pastBoardingPassService = PastBoardingPassService(WeakReference((this)))
        pastBoardingPassService.fetchPastBoardingPasses(this::populateBoardingPass)

    }

    /**
     * Builds a fresh adapter on every call; it uses requireBinding, so the callback must arrive
     * while the view exists.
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
        requireBinding.pastEmptyBoardingPassView.visibility = View.GONE
        requireBinding.recyclerView.visibility = View.VISIBLE
    }

    /** Hides the list, shows the empty view. */
    fun showEmptyState() {
        with(requireBinding) {
            recyclerView.visibility = View.GONE
            pastEmptyBoardingPassView.apply {
                visibility = View.VISIBLE

                // Page background style for the empty view.
                applyBackgroundStyle(this, "pageBg")
                // The heading label is shared with the upcoming tab; the content label is the
                // past-trips one.
                emptyIcon.setImageDrawable(getDrawable(context, LayoutIds.emptyBoardingPass))
                emptyHeadingText.text = AppDataStore.getLabel("tx_merciapps_boardingpass_unavailable")
                emptyContentText.text = AppDataStore.getLabel("tx_merciapps_past_boardingpass_unavailable")
            }
        }
    }

    private fun openPaxSelection(list: ArrayList<BoardingPass>) {
        // The cast throws if the fragment is detached or the host is not an AppCompatActivity.
        postBoardingPassEvent(activity as AppCompatActivity,list)
    }


}
