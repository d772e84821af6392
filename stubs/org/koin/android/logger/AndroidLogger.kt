// Stand-in for the DI container's Android logger (Koin): see README.md.
package org.koin.android.logger

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class AndroidLogger(level: Level) : Logger(level) {
    override fun write(level: Level, message: String) {
        Log.println(intArrayOf(Log.DEBUG, Log.INFO, Log.ERROR)[level.ordinal], "[Koin]", message)
    }
}
