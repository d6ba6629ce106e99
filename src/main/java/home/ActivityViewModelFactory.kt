package home

import androidx.lifecycle.ViewModelProvider
import com.norribex.airhorn.ui.home.HomeFragment

class ActivityViewModelFactory(private val `$this_activityViewModels`: HomeFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws when the fragment is not attached to an activity.
        val factoryPromise = `$this_activityViewModels`.requireActivity().defaultViewModelProviderFactory
        return factoryPromise

    }
}
