/*
 * Runs the settings screen's actions as a click callback. Modes 0 to 2 need a context; if the
 * fragment has none, they do nothing. Each external intent is guarded, so a missing app ends in a
 * toast or a printed stack trace instead of a crash.
 */
package app.language

import com.norribex.airhorn.R
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.ui.fragment.navigateToLanguage
import com.norribex.airhorn.ui.setting.SettingFragment

/**
 * Mode 0 emails support, 1 opens the store listing, 2 shares the listing link, and any other value
 * opens the language screen (navigateToLanguage's global action).
 */
class SettingActionHandler(
    val fragment: SettingFragment,
    val mode : Int) : (View) -> Unit {

    /**
     * Mode is fixed at construction, so one handler instance serves one button.
     */
    override fun invoke(v : View) {
        when(mode) {
            0 -> {
                // The context is the receiver here, so getString, packageManager and startActivity
                // all resolve against it.
                fragment.context?.apply {
                    val appName = getString(R.string.app_name)
                    val email = getString(R.string.company_email_support)

                    val emailIntent = Intent(Intent.ACTION_VIEW)
                    // The mailto URI carries the app name as subject, an empty body, and the
                    // support address as recipient.
                    emailIntent.data = Uri.parse("mailto:?SUBJECT=$appName&body=&to=$email")
                    try {
                        // If no app can handle the mailto intent, a toast is shown instead.
                        if (emailIntent.resolveActivity(packageManager) == null) throw ActivityNotFoundException()
                        this.startActivity(Intent.createChooser(emailIntent, "Send mail"))
                    }catch (exception: ActivityNotFoundException) {
                        Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show()
                    }
                }

            }
            1 -> {
                fragment.context?.apply {
                    val uri =
                        Uri.parse("market://details?id=${packageName}")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    // NO_HISTORY keeps the store page out of the back stack. NEW_DOCUMENT together
                    // with MULTIPLE_TASK opens it as a separate task.
                    goToMarket.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY
                                or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    )
                    try {
                        // The market scheme targets an installed store app directly.
                        startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                        // no store app, fall back to the web page
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                        "http://play.google.com/store/apps/details?id=${packageName}"
                                    )
                                )
                            )
                        } catch (e2: ActivityNotFoundException) {
                            // Reached only when neither the store app nor a browser can open the
                            // listing.
                            Toast.makeText(this, "Your device is not supported!", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

            }
            2 -> {

                fragment.context?.apply {
                    // The app name is read through the fragment here, while mode 0 reads it
                    // through the context.
                    val appName = fragment.getString(R.string.app_name)

                    try {

                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName)

                        // Only the listing link is shared, with the app name as subject.
                        val shareMessage = "https://play.google.com/store/apps/details?id=${packageName}".trimIndent()

                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)

                        // The chooser offers every app that accepts plain text. Any exception is
                        // caught and only its stack trace printed, with no message to the user.
                        startActivity(Intent.createChooser(shareIntent, "Choose one"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> fragment.navigateToLanguage()
        }
    }
}
