// Stand-in for the DI container's definitions (Koin): see README.md.
package org.koin.core.definition

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

typealias Definition<T> = Scope.(DefinitionParameters) -> T

enum class Kind { Single, Factory }

/** How to make an instance of [types], the first of them the declared one. */
class BeanDefinition<T : Any>(type: KClass<T>, val kind: Kind, val createdAtStart: Boolean, val definition: Definition<T>) {
    /**
     * Identity equality here; Koin compares type, qualifier and scope.
     */
    val types = mutableListOf<KClass<*>>(type)
}
