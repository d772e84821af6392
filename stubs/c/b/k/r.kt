// Stand-in for the Kotlin helpers that MainApplication was compiled against: see README.md.
@file:JvmName("r")

package c.b.k

import org.koin.dsl.module
import java.io.Closeable

fun <T> L0(element: T): List<T> = listOf(element)

fun <T> L1(elements: Array<T>): List<T> = elements.asList()

/** A module built from [declaration]; [override] and [mask] are not used. */
fun U0(createdAtStart: Boolean, override: Boolean, declaration: (g.b.c.h.a) -> Unit, mask: Int) =
    module(createdAtStart, declaration)

fun <T> A(array: Array<T>, element: T) = element in array

/** Closes [closeable]; a failure to close is added to [error] when there is one. */
fun t(closeable: Closeable?, error: Throwable?) =
    try { closeable?.close() } catch (closeError: Throwable) { error?.addSuppressed(closeError) ?: throw closeError }

/** Runs [block] and returns how long it took in milliseconds. */
fun R0(block: () -> Unit): Double {
    val start = System.nanoTime()
    block()
    return (System.nanoTime() - start) / 1e6
}

fun v(iterable: Iterable<*>, default: Int) = if (iterable is Collection<*>) iterable.size else default
