package home

import com.norribex.airhorn.ui.home.HomeFragment

class ActivityViewModelLookup(private val `$this_activityViewModels`: HomeFragment, private val `$ownerProducer`: Int) :
  () -> Any {
    override fun invoke(): Any {
        // `$ownerProducer` 0 yields the activity's ViewModelStore, and any other value yields its
        // default creation extras.
        when (`$ownerProducer`){
            0 ->{
                val storeProducer = `$this_activityViewModels`.requireActivity().viewModelStore
                return storeProducer
            }
            else ->{
                val extrasProducer = `$this_activityViewModels`.requireActivity().defaultViewModelCreationExtras
                return extrasProducer
            }
        }
    }
}
