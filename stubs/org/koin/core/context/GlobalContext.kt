// Stand-in for the DI container's global context (Koin): see README.md.
package org.koin.core.context

import org.koin.core.Koin
import org.koin.core.KoinApplication

interface KoinContext {
    fun register(koinApplication: KoinApplication)

    fun get(): Koin
}

class GlobalContext : KoinContext {
    private var koinApplication: KoinApplication? = null

    override fun register(koinApplication: KoinApplication) {
        this.koinApplication = koinApplication
    }

    /**
     * Unregistered, this throws NullPointerException, where Koin throws IllegalStateException.
     */
    override fun get() = koinApplication!!.koin
}

object KoinContextHandler {
    @JvmField var context: KoinContext? = null
    @JvmField val lock = Any()
}
