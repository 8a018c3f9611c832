package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.jwt.JwtDecoder
import app.repository.DcsRepository
import app.ui.BridaviaEbtViewModel
import app.ui.BridaviaViewModel
import com.bridavia.ebtlibrary.BridaviaEbtLibrary

/** What the bag-tag screens take from the framework: the library and their view models. */
interface FrameworkComponent {
    val library: BridaviaEbtLibrary

    val viewModelFactory: ViewModelFactory

    /** Makes the bag-tag screens' view models, each over the one library. */
    class ViewModelFactory(private val library: BridaviaEbtLibrary) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            BridaviaViewModel::class.java -> BridaviaViewModel(library, DcsRepository(), JwtDecoder())
            BridaviaEbtViewModel::class.java -> BridaviaEbtViewModel(library)
            else -> throw IllegalArgumentException("Unknown view model ${modelClass.name}")
        } as T
    }
}
