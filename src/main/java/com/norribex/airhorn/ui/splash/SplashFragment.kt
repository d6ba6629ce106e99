/*
 * Shows a text-only splash screen and logs a "splash_view" event through the activity-scoped
 * AdViewModel once its views are set up. It also pads the text view for the window insets.
 */
package com.norribex.airhorn.ui.splash

import ui.binding.TextItemBinding
import app.main.AdViewModel

import app.ui.fragment.BaseBindingFragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

class SplashFragment : BaseBindingFragment<TextItemBinding>() {

    private val viewModel: AdViewModel by activityViewModels()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): TextItemBinding {
        return TextItemBinding.inflate(inflater, parent, false)
    }

    override fun setUpViews() {

        AdViewModel.logEvent(viewModel, "splash_view")

        binding.apply {

            // Insets pad only the text view here, while IntroFragment pads its root view.
            applyWindowInsetsPadding(null, binding.text)

            // The ad start-up (MainActivity's AdStateCollectJob) moves off the splash when the
            // splash interstitial ends.
        }

    }
}
