package loader

/** Result of loading one placement's unit list: the loaded ad object, or the last failure. */
interface LoadResultListener {
    fun onLoaded(placement: String?, ad: Any)
    fun onLoadFailed(error: String)
}

data class AdLoadFailure(val message: String, val code: Int)
