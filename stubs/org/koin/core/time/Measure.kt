// Stand-in for the DI container's timing helper (Koin): see README.md.
package org.koin.core.time

/** Runs [code] and returns how long it took in milliseconds. */
fun measureDuration(code: () -> Unit): Double {
    val start = System.nanoTime()
    code()
    return (System.nanoTime() - start) / 1e6
}
