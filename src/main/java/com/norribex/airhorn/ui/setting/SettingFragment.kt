package com.norribex.airhorn.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import ui.binding.DetailsBinding
import app.ads.list.ButtonClickListener
import app.language.SettingActionHandler
import settings.SettingBindingFragment
import app.language.SettingItemClickListener
import util.attach
import app.main.AdViewModel

class SettingFragment: SettingBindingFragment<DetailsBinding>() {
    private val viewModel by activityViewModels<AdViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DetailsBinding.inflate(inflater,container,false)
    }
    /**
     * The integer passed to each listener selects its action. Each index is used once per listener
     * type, so any change must keep button and index paired.
     */
    override fun bindListeners() {
        binding.apply {
            btnBack.setOnClickListener(ButtonClickListener(this,this@SettingFragment, 2))
            authorText.setOnClickListener(SettingItemClickListener(this@SettingFragment, 0))
            ratingText.setOnClickListener(SettingItemClickListener(this@SettingFragment, 1))
            btnContact.attach(SettingActionHandler(this@SettingFragment,0))
            btnVote.attach(SettingActionHandler(this@SettingFragment,1))
            btnShare.attach(SettingActionHandler(this@SettingFragment,2))
            btnLanguage.attach(SettingActionHandler(this@SettingFragment,3))


        }
    }

    override fun setupViews() {
        binding.apply {
            applyWindowInsetsPadding(root, root)
        }
    }

    /**
     * Logged in onCreate, so it fires once per fragment instance, not again each time the view is
     * recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.logEvent("setting_view")
    }

}
