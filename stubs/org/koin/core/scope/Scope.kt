// Stand-in for the DI container's scope (Koin): see README.md.
package org.koin.core.scope

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.parameter.DefinitionParameters
import kotlin.reflect.KClass

class Scope(private val scopeDefinition: ScopeDefinition) {
    private val singles = HashMap<BeanDefinition<*>, Any>()

    /** The instance of [type], made with [parameters]; this app names no qualifier. */
    @Synchronized
    fun get(type: KClass<*>, qualifier: Any?, parameters: (() -> DefinitionParameters)?): Any {
        // Koin throws NoBeanDefFoundException here; this throws IllegalStateException.
        val bean = scopeDefinition.definitions.firstOrNull { type in it.types }
            ?: throw IllegalStateException("No definition found for ${type.qualifiedName}")
        val create = { bean.definition(this, parameters?.invoke() ?: DefinitionParameters()) }
        return if (bean.kind == Kind.Single) singles.getOrPut(bean, create) else create()
    }

    inline fun <reified T : Any> get() = get(T::class, null, null) as T
}
