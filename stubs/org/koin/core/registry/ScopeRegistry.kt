// Stand-in for the DI container's scope registry (Koin): see README.md.
package org.koin.core.registry

import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeDefinition

class ScopeRegistry {
    /** Scope definitions by name. */
    @JvmField val scopeDefinitions = HashMap<String, ScopeDefinition>()
    private var root: Scope? = null

    fun createRootScope() {
        root = Scope(scopeDefinitions.getValue(ScopeDefinition.ROOT_SCOPE_QUALIFIER.value))
    }

    val rootScope: Scope get() = root!!
}
