package home

import com.norribex.airhorn.ui.home.HomeFragment

class ActivityViewModelLookup(private val fragment: HomeFragment, private val kind: Int) :
  () -> Any {
    override fun invoke(): Any {
        // kind 0 yields the activity's ViewModelStore, and any other value yields its
        // default creation extras.
        when (kind){
            0 ->{
                val storeProducer = fragment.requireActivity().viewModelStore
                return storeProducer
            }
            else ->{
                val extrasProducer = fragment.requireActivity().defaultViewModelCreationExtras
                return extrasProducer
            }
        }
    }
}
