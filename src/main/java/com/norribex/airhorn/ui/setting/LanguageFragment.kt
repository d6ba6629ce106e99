/*
 * Lets the user pick an app language from a list, with skip and confirm buttons and a native ad.
 * On first install the skip button is hidden, an onboarding view event is logged and the ad load
 * waits 300 ms. The adapter is held on the fragment, so the selection survives when only the view
 * is rebuilt. onDestroyView detaches the adapter and clears this screen's native ad.
 */
package com.norribex.airhorn.ui.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import base.BackPressCallback
import ui.binding.FragmentAdBinding
import com.norribex.airhorn.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.prefs.PreferenceHelper
import app.language.LanguageAdapter
import app.ads.list.HiltBaseFragment
import app.language.LanguageAdLoader
import app.language.LanguageConfirmListener
import app.main.AdViewModel
import kotlin.time.Duration.Companion.milliseconds

class LanguageFragment : HiltBaseFragment<FragmentAdBinding>() {

    /**
     * Kept as the Lazy itself rather than delegated, so callers read it through value.
     */
    internal val viewModel = activityViewModels<AdViewModel>()
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAdBinding {
        return FragmentAdBinding.inflate(inflater,container,false)
    }

    lateinit var preferenceHelper: PreferenceHelper
    /**
     * Created once per fragment instance. Later view rebuilds reuse it, keeping its current
     * selection.
     */
    internal var adapter: LanguageAdapter? = null
    internal val placementKey = "native_language"
    override fun setUpViews() {
        if (adapter == null) {
            val currentLanguage = preferenceHelper.currentLanguage()
            adapter = LanguageAdapter(
                PreferenceHelper.languages.toCollection(ArrayList())
            ).apply { selectedLanguage = currentLanguage }
        }
        binding.apply {

            applyWindowInsetsPadding(root, root)
            recyclerView.adapter = adapter
            recyclerView.scrollToPosition(
                PreferenceHelper.languages.indexOf(
                    preferenceHelper.currentLanguage()
                )
            )
            // INVISIBLE rather than GONE, so the button still holds its place in the layout.
            skipButton.visibility = if (this@LanguageFragment.preferenceHelper.isFirstInstall()) View.INVISIBLE else View.VISIBLE
            if (preferenceHelper.isFirstInstall()) {
                AdViewModel.logEvent(viewModel.value, "ob_language_view")
            }
            skipButton.setOnClickListener(LanguageConfirmListener(this, this@LanguageFragment, 0))
            confirmButton.setOnClickListener(LanguageConfirmListener(this, this@LanguageFragment, 1))
            nativeMediaView.setBackgroundNative(R.drawable.ic_top_native_xml)
            // Bound to viewLifecycleOwner, so the callback is removed with the view and rebuilt
            // views do not stack extra callbacks.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
                BackPressCallback(this@LanguageFragment, 1))
            // Runs on the view's lifecycle, so leaving the screen during the delay cancels the ad
            // load.
            viewLifecycleOwner.lifecycleScope.launch {
                if (preferenceHelper.isFirstInstall()) {
                    delay(300.milliseconds)
                }
                LanguageAdLoader(this@LanguageFragment)()
            }
        }
    }

    override fun onDestroyView() {
        binding.apply {
            // Detaching lets the old RecyclerView be released while the adapter field stays for
            // the next view.
            recyclerView.adapter = null
        }
        viewModel.value.clearNativeScreen("LanguageFragment", placementKey)
        super.onDestroyView()
    }

}
