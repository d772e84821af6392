// Stand-in for the DI container's scope definition (Koin): see README.md.
package org.koin.core.scope

import org.koin.core.definition.BeanDefinition

class Qualifier(@JvmField val value: String)

class ScopeDefinition(val qualifier: Qualifier, val isRoot: Boolean, @JvmField val definitions: HashSet<BeanDefinition<*>>) {
    companion object {
        @JvmField val ROOT_SCOPE_QUALIFIER = Qualifier("-Root-")
    }
}
