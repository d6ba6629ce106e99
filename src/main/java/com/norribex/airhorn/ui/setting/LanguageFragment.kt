package com.norribex.airhorn.ui.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import base.BackPressCallback
import ui.binding.FragmentAdBinding
import com.norribex.airhorn.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import preference.PreferenceHelper
import app.language.LanguageAdapter
import settings.LanguageBindingFragment
import app.language.LanguageConfirmListener
import app.main.AdViewModel
import kotlin.time.Duration.Companion.milliseconds

class LanguageFragment : LanguageBindingFragment<FragmentAdBinding>() {

    private val viewModel by activityViewModels<AdViewModel>()
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentAdBinding.inflate(inflater,container,false)
    }

    lateinit var preferenceHelper: PreferenceHelper
    internal var adapter: LanguageAdapter? = null
    private val sourceKey = "native_language"
    override fun setupViews() {
        // The adapter field outlives the view, so the adapter is built only once. A recreated view
        // reuses it and keeps the user's current selection instead of resetting it to the saved
        // language.
        if (adapter == null) {
            val currentLanguage = preferenceHelper.currentLanguage()
            adapter = LanguageAdapter(
                PreferenceHelper.languages.toCollection(ArrayList())
            ).apply { selectedLanguage = currentLanguage }
        }
        binding.apply {

            applyWindowInsetsPadding(root, root)
            recyclerView.adapter = adapter
            // indexOf gives -1 when the saved language is not in the language list.
            recyclerView.scrollToPosition(
                PreferenceHelper.languages.indexOf(
                    preferenceHelper.currentLanguage()
                )
            )
            // INVISIBLE rather than GONE keeps the back button's layout space during first launch.
            btnBack.visibility = if (this@LanguageFragment.preferenceHelper.isFirstLaunch) View.INVISIBLE else View.VISIBLE
            if (preferenceHelper.isFirstLaunch) {
                viewModel.logEvent("ob_language_view")
            }
            btnBack.setOnClickListener(LanguageConfirmListener(this, this@LanguageFragment, 0))
            btnNext.setOnClickListener(LanguageConfirmListener(this, this@LanguageFragment, 1))
            adView.setBackgroundNative(R.drawable.ic_top_native_xml)
            // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
            // recreated views don't stack callbacks.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
                BackPressCallback(this@LanguageFragment, 1))
            viewLifecycleOwner.lifecycleScope.launch {
                if (preferenceHelper.isFirstLaunch) {
                    // The 300 ms wait applies only on first launch. Later visits start loading the
                    // ad immediately.
                    delay(300.milliseconds)
                }
                val adConfig = viewModel.getConfig()
                adView.setAdViewModel(viewModel, "LanguageFragment")
                adView.loadNative(
                    "language",
                    sourceKey,
                    viewModel.getConfig()?.getAdPlacement("native_language"),
                    adConfig?.isDebug == true
                )
            }
        }
    }

    /**
     * The adapter is detached before super, and the native ad is cleared with the same screen name
     * and source key used to load it.
     */
    override fun onDestroyView() {
        binding.apply {
            recyclerView.adapter = null
        }
        viewModel.clearNativeScreen("LanguageFragment", sourceKey)
        super.onDestroyView()
    }

}
