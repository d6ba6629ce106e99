package listener

import app.nativeads.AppOpenAdLoader

/** App-open load waterfall listener. */
interface AdLoadListener {
    fun onAdLoaded(loader: AppOpenAdLoader?)
    fun onLoadError(error: Exception)
}
