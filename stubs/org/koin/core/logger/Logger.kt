// Stand-in for the DI container's logger (Koin): see README.md.
package org.koin.core.logger

/**
 * No NONE level here, unlike Koin's.
 */
enum class Level { DEBUG, INFO, ERROR }

/** Writes the messages at [level] and above. */
abstract class Logger(private val level: Level) {
    fun isAt(level: Level) = this.level <= level

    fun debug(message: String) = log(Level.DEBUG, message)

    fun info(message: String) = log(Level.INFO, message)

    fun error(message: String) = log(Level.ERROR, message)

    private fun log(level: Level, message: String) {
        if (isAt(level)) write(level, message)
    }

    abstract fun write(level: Level, message: String)
}
