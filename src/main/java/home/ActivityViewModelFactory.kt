/*
 * Each time it is invoked, it hands back the hosting activity's default ViewModel factory;
 * requireActivity throws when the fragment is detached.
 */
package home

import androidx.lifecycle.ViewModelProvider
import com.norribex.airhorn.ui.home.HomeFragment

class ActivityViewModelFactory(private val fragment: HomeFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val factoryPromise = fragment.requireActivity().defaultViewModelProviderFactory
        return factoryPromise

    }
}
