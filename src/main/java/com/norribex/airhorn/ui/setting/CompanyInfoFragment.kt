/*
 * Shows one of two HTML pages bundled in the app's assets inside a web view and sets the heading
 * to match. The page is picked from the page type in the navigation arguments, and all of the work
 * happens in setUpViews.
 */
package com.norribex.airhorn.ui.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.fragment.BaseBindingFragment
import ui.binding.WebPageBinding
import com.norribex.airhorn.R
import app.ads.list.ButtonClickListener
import settings.CompanyInfoArgs

class CompanyInfoFragment : BaseBindingFragment<WebPageBinding>() {
    /**
     * Read lazily, so the arguments are parsed only when setUpViews first asks for the page type.
     */
    private val navArgs by navArgs<CompanyInfoArgs>()
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebPageBinding {
        return WebPageBinding.inflate(inflater,container, false)
    }

    override fun setUpViews() {
        binding.apply {
            applyWindowInsetsPadding(root, root)
            webView.settings.javaScriptEnabled = true
            // The page type is the key that SettingItemClickListener sends. Any other value shows the
            // terms-of-use page.
            val isPrivacyPolicy = navArgs.pageType == getString(R.string.info_privacy_policy_key)
            if (isPrivacyPolicy) {
                webView.loadUrl("file:///android_asset/privacy_policy.html")
                title.text = getString(R.string.privacy_policy)
            } else {
                webView.loadUrl("file:///android_asset/term_of_use.html")
                title.text = getString(R.string.eula)
            }
            // Same listener class as the image on the settings screen, but this screen passes 1
            // where that one passes 2.
            image.setOnClickListener(ButtonClickListener(this,this@CompanyInfoFragment, 1))
        }
    }
}
