package app.passenger

import androidx.fragment.app.Fragment
import app.callbacks.DialogCallbacks

/**
 * The passenger page FlowNavigator.openPassengerFragment opens. Nothing in the app opens it and
 * nothing tells what it shows, so it is an empty page.
 */
class PassengerFragment : Fragment() {

    companion object {
        fun newInstance(callbacks: DialogCallbacks): PassengerFragment = PassengerFragment()
    }
}
