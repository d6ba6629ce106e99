package ads

import android.content.Context
import java.util.UUID

/** This install's user id, sent with the like calls (like status is per user); kept in SharedPreferences once init ran. */
object UserIdStore {
    @Volatile
    private var userId: String? = null

    fun init(context: Context) {
        val prefs = context.getSharedPreferences("prank_user", Context.MODE_PRIVATE)
        userId = prefs.getString("user_id", null) ?: user().also { prefs.edit().putString("user_id", it).apply() }
    }

    @JvmStatic
    fun user(): String = userId ?: synchronized(this) { userId ?: UUID.randomUUID().toString().also { userId = it } }
}
