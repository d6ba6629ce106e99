package listener

import loader.AdLoader

/** App-open load waterfall listener. */
interface AdLoadListener {
    fun onAdEvent(event: AdLoader?)
    fun onLoadError(error: Exception)
}
