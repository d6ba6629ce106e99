package com.norribex.airhorn.ui.splash

import ui.binding.NativeAdButtonBinding
import app.main.AdViewModel
import app.util.PreferenceHelper
import app.ads.list.ButtonClickListener

import base.BaseBindingFragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class IntroFragment : BaseBindingFragment<NativeAdButtonBinding>() {

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    private val viewModel: AdViewModel by activityViewModels()

    var screenName = "native_onboarding"

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return NativeAdButtonBinding.inflate(inflater, parent, false)
    }

    override fun setupView() {

        applyInsets(null, binding.root)

        val toolText: String
        val resId: Int
        // screenName is read again in onDestroyView, so the branch taken here decides the name
        // that releaseNativeAd receives.
        if (!preferenceHelper.isOnboardingDone()) {
            screenName = "native_comeback"
            resId = 2131755011
            toolText = "comeback_view"
        } else {
            toolText = "onboarding_view"
            resId = 2131755012
        }

        binding.apply {
            Glide.with(icon)
                .load(resId)
                .into(icon)

            viewModel.logScreenView(toolText)

            button.setOnClickListener(ButtonClickListener(binding, this@IntroFragment, 3))

            nativeAd.apply {
                this.setCallTextColor(2131100523)
                this.setCallBackgroundTint(2131100570)
                this.setPrimaryColor(2131100570)
                this.setBodyColor(2131100570)
            }

        }

        viewLifecycleOwner.lifecycleScope.launch {
            // nativeAd may be null, and then nothing is collected. A null emission hides the ad
            // view. collectLatest drops the work for an older ad when a newer one arrives, and the
            // view lifecycle scope stops collection when the view is destroyed.
            viewModel.nativeAd?.collectLatest { nativeAd ->
                binding.nativeAd.isVisible = nativeAd != null
                if (nativeAd != null) {
                    binding.nativeAd.setNativeAd(nativeAd)
                }
            }
        }

    }

    override fun onDestroyView() {
        // viewModel is scoped to the activity, so the ad outlives this view unless it is released
        // here each time the view is torn down.
        viewModel.releaseNativeAd("IntroFragment", screenName)
        super.onDestroyView()
    }
}
