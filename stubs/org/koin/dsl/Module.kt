// Stand-in for the DI container's module language (Koin): see README.md.
package org.koin.dsl

import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import kotlin.reflect.KClass

/** [override] is not used. */
fun module(createdAtStart: Boolean = false, override: Boolean = false, moduleDeclaration: Module.() -> Unit) =
    Module(createdAtStart).apply(moduleDeclaration)

/** Makes the definition serve [type] too. */
infix fun <T : Any> BeanDefinition<T>.bind(type: KClass<*>) = apply { types += type }
