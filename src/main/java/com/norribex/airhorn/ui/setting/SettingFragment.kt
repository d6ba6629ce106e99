/*
 * Wires the settings screen. The image, two items and four text rows each get a listener object
 * built from this fragment and an index, and a view event is logged when the fragment is created.
 * Listeners are set in setUpListeners and insets are applied in setUpViews, both on the current
 * binding.
 */
package com.norribex.airhorn.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import ui.binding.DetailsBinding
import app.ads.list.ButtonClickListener
import app.language.SettingActionHandler
import app.ui.fragment.BaseBindingFragment
import app.language.SettingItemClickListener
import extensions.onClick
import app.main.AdViewModel

class SettingFragment: BaseBindingFragment<DetailsBinding>() {
    private val viewModel by activityViewModels<AdViewModel>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DetailsBinding {
        return DetailsBinding.inflate(inflater,container,false)
    }
    override fun setUpListeners() {
        binding.apply {
            image.setOnClickListener(ButtonClickListener(this,this@SettingFragment, 2))
            // Rows that share a listener class differ here only in the index passed.
            authorText.setOnClickListener(SettingItemClickListener(this@SettingFragment, 0))
            ratingText.setOnClickListener(SettingItemClickListener(this@SettingFragment, 1))
            titleText.onClick(SettingActionHandler(this@SettingFragment,0))
            summaryText.onClick(SettingActionHandler(this@SettingFragment,1))
            dateText.onClick(SettingActionHandler(this@SettingFragment,2))
            subtitleText.onClick(SettingActionHandler(this@SettingFragment,3))


        }
    }

    override fun setUpViews() {
        binding.apply {
            applyWindowInsetsPadding(root, root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than setUpViews, so it fires once per fragment instance, not
        // on each view rebuild.
        AdViewModel.logEvent(viewModel, "setting_view")
    }

}
