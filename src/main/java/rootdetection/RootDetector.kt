package rootdetection

import android.content.Context
import android.os.Build
import java.io.File

/** Tells whether the device looks rooted: a build signed with test keys, or an su binary on a usual path. */
class RootDetector(private val context: Context) {

    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"
    )

    fun isRooted(): Boolean {
        val tags = Build.TAGS
        if (tags != null && tags.contains("test-keys")) return true
        return suPaths.any { File(it).exists() }
    }
}
