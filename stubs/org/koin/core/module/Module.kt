// Stand-in for the DI container's module (Koin): see README.md.
package org.koin.core.module

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import kotlin.reflect.KClass

class Module(private val createdAtStart: Boolean) {
    @JvmField val definitions = ArrayList<BeanDefinition<*>>()

    /**
     * Takes no qualifier or per-definition createdAtStart, both of which Koin's single accepts.
     */
    inline fun <reified T : Any> single(noinline definition: Definition<T>) = declare(T::class, Kind.Single, definition)

    inline fun <reified T : Any> factory(noinline definition: Definition<T>) = declare(T::class, Kind.Factory, definition)

    fun <T : Any> declare(type: KClass<T>, kind: Kind, definition: Definition<T>) =
        BeanDefinition(type, kind, createdAtStart, definition).also { definitions += it }
}
