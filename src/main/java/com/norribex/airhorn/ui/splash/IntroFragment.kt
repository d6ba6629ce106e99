/*
 * Shows an intro screen with an image, a button and a native ad slot, and picks onboarding or
 * comeback content by whether PreferenceHelper reports a first install. setUpViews chooses the
 * event name, image and placement key, then logs the event and loads the ad through the
 * activity-scoped AdViewModel. onDestroyView clears that same placement.
 */
package com.norribex.airhorn.ui.splash

import ui.binding.NativeAdButtonBinding
import app.main.AdViewModel
import app.prefs.PreferenceHelper
import app.ads.list.ButtonClickListener

import app.ads.list.HiltBaseFragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.bumptech.glide.Glide

import javax.inject.Inject


class IntroFragment : HiltBaseFragment<NativeAdButtonBinding>() {

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    private val viewModel: AdViewModel by activityViewModels()

    /**
     * Defaults to the onboarding placement, and setUpViews overwrites it only when this is not a
     * first install.
     */
    var placementKey = "native_onboarding"

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): NativeAdButtonBinding {
        return NativeAdButtonBinding.inflate(inflater, parent, false)
    }

    override fun setUpViews() {

        applyWindowInsetsPadding(null, binding.root)

        // These are declared without initializers, so Kotlin requires each branch below to assign
        // both exactly once.
        val eventName: String
        val resId: Int
        // placementKey is read again in onDestroyView, so the branch taken here decides the key
        // that clearNativeScreen receives.
        if (!preferenceHelper.isFirstInstall()) {
            placementKey = "native_comeback"
            resId = 2131755011
            eventName = "comeback_view"
        } else {
            eventName = "onboarding_view"
            resId = 2131755012
        }

        binding.apply {
            Glide.with(icon)
                .load(resId)
                .into(icon)

            AdViewModel.logEvent(viewModel, eventName)

            button.setOnClickListener(ButtonClickListener(binding, this@IntroFragment, 3))

            nativeAd.apply {
                this.setCallTextColor(2131100523)
                this.setCallBackgroundTint(2131100570)
                this.setPrimaryColor(2131100570)
                this.setBodyColor(2131100570)
            }

        }

        // Loads the "native_onboarding" / "native_comeback" ad into the slot; released in onDestroyView.
        viewModel.loadNativeAd(binding.nativeAd, placementKey, "IntroFragment")

    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView and passes the same caller tag and placementKey
        // that loadNativeAd received.
        viewModel.clearNativeScreen("IntroFragment", placementKey)
        super.onDestroyView()
    }
}
