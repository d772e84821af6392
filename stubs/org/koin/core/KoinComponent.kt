// Stand-in for the DI container's component and start steps (Koin): see README.md.
package org.koin.core

import org.koin.core.context.KoinContextHandler
import org.koin.core.module.Module

/**
 * Koin's KoinComponent supplies getKoin(); this stub's interface is empty.
 */
interface KoinComponent

inline fun <reified T : Any> KoinComponent.inject() = lazy { KoinContextHandler.context!!.get().get<T>() }

class `KoinApplication$modules$duration$1`(private val app: KoinApplication, private val modules: List<Module>) : () -> Unit {
    override fun invoke() = app.koin.loadModules(modules)
}

class `KoinApplication$modules$duration$2`(private val app: KoinApplication) : () -> Unit {
    override fun invoke() = app.koin.scopeRegistry.createRootScope()
}

class `KoinApplication$createEagerInstances$duration$1`(private val app: KoinApplication) : () -> Unit {
    override fun invoke() = app.koin.createEagerInstances()
}
