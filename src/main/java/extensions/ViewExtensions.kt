/*
 * Small view helpers: visibility toggles, a click shorthand, a paging trigger for lists, and a
 * locale switch.
 */
package extensions

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE rather than INVISIBLE, so the view also gives up its layout space.
    visibility = View.GONE
}

fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Calls [onLoadMore] when a downward scroll brings the last item of a LinearLayoutManager into view. */
fun RecyclerView.addLoadMoreListener(onLoadMore: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Upward scrolls and zero-distance layout callbacks are ignored; a list too short to
            // scroll never triggers.
            if (dy <= 0) return
            val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
            // Fires on every scroll step while the last item shows, so with 10 items and position
            // 9 visible it can run many times per gesture.
            if (lm.itemCount > 0 && lm.findLastVisibleItemPosition() >= lm.itemCount - 1) onLoadMore()
        }
    })
}

object LocaleUpdater {
    /** Sets the default locale and the context's resources to [languageCode]; returns the context wrapped. */
    @Suppress("DEPRECATION")
    fun updateLocale(context: Context, languageCode: String): ContextWrapper {
        val locale = Locale.forLanguageTag(languageCode)
        Locale.setDefault(locale)
        // A copy, so the context's own configuration object is not changed in place.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        // The returned wrapper carries the new locale even where updateConfiguration has no
        // effect.
        return ContextWrapper(context.createConfigurationContext(configuration))
    }
}
