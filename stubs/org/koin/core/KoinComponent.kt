// Stand-in for the DI container's component and start steps (Koin): see README.md.
package org.koin.core

import g.b.c.d.c_2

interface KoinComponent

inline fun <reified T : Any> KoinComponent.inject() = lazy { c_2.a!!.get().get<T>() }

class `KoinApplication$modules$duration$1`(private val app: g.b.c.b_2, private val modules: List<g.b.c.h.a>) : () -> Unit {
    override fun invoke() = app.a.b(modules)
}

class `KoinApplication$modules$duration$2`(private val app: g.b.c.b_2) : () -> Unit {
    override fun invoke() = app.a.a.a()
}

class `KoinApplication$createEagerInstances$duration$1`(private val app: g.b.c.b_2) : () -> Unit {
    override fun invoke() = app.a.a()
}
