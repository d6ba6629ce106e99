package app.ads.list

import androidx.fragment.app.Fragment

/** Hilt's generated injector of the screens on HiltBaseFragment: implemented by app.di.FragmentComponentImpl. */
interface CategoryDetailFragmentInjector {
    fun inject(fragment: Fragment)
}
