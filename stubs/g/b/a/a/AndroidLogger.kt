// Stand-in for the DI container's Android logger (Koin): see README.md.
package g.b.a.a

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class a(level: Level) : Logger(level) {
    override fun write(level: Level, message: String) {
        Log.println(intArrayOf(Log.DEBUG, Log.INFO, Log.ERROR)[level.ordinal], "[Koin]", message)
    }
}
