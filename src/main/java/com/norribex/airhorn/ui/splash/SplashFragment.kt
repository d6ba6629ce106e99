package com.norribex.airhorn.ui.splash

import ui.binding.TextItemBinding
import app.main.AdViewModel

import base.SplashBaseFragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding

class SplashFragment : SplashBaseFragment<TextItemBinding>() {

    private val viewModel: AdViewModel by activityViewModels()

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return TextItemBinding.inflate(inflater, parent, false)
    }

    override fun setupView() {

        // This runs on every setupView, so a recreated view logs splash_view again.
        viewModel.logScreenView("splash_view")

        binding.apply {

            applyInsets(null, binding.text)

            // AdViewModel is shared with other fragments of the activity, so they see the state
            // this call sets.
            viewModel.onSplashStarted()
        }

    }
}
