// Stand-in for the DI container (Koin): see README.md.
package org.koin.core

import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.ScopeDefinition
import java.util.Properties

class Koin {
    @JvmField val scopeRegistry = ScopeRegistry()
    @JvmField val propertyRegistry = PropertyRegistry()
    lateinit var logger: Logger

    /** Loads the definitions of [modules] into the root scope. */
    fun loadModules(modules: List<Module>) {
        val definitions = scopeRegistry.scopeDefinitions.getValue(ScopeDefinition.ROOT_SCOPE_QUALIFIER.value).definitions
        // Unlike Koin, a second definition of the same type is added with no
        // DefinitionOverrideException.
        modules.forEach { definitions.addAll(it.definitions) }
    }

    fun createEagerInstances() {
        val root = scopeRegistry.rootScope
        scopeRegistry.scopeDefinitions.values.flatMap { it.definitions }.filter { it.createdAtStart }
            .forEach { root.get(it.types[0], null, null) }
    }

    inline fun <reified T : Any> get(): T = scopeRegistry.rootScope.get()
}

class PropertyRegistry {
    private val values = Properties()

    fun saveProperties(properties: Properties) = values.putAll(properties)
}

class KoinApplication {
    @JvmField val koin = Koin()
}
