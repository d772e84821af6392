// Stand-in for the DI container (Koin), under the short names that MainApplication was compiled
// against: see README.md.
package g.b.c

import org.koin.core.logger.Logger
import java.util.Properties

/** The container: its scope registry [a], its properties [b] and its logger [c]. */
class a {
    @JvmField val a = g.b.c.k.c_2()
    @JvmField val b = PropertyRegistry()
    lateinit var c: Logger

    /** Loads the definitions of [modules] into the root scope. */
    fun b(modules: List<g.b.c.h.a>) {
        val definitions = a.a_4.getValue(g.b.c.l.b_2.d.a).c
        modules.forEach { definitions.addAll(it.definitions) }
    }

    /** Creates the instances that are marked to be created at start. */
    fun a() {
        val root = a.c()
        a.a_4.values.flatMap { it.c }.filter { it.createdAtStart }.forEach { root.a(it.types[0], null, null) }
    }

    inline fun <reified T : Any> get(): T = a.c().get()
}

class PropertyRegistry {
    private val values = HashMap<String, String>()

    fun a(properties: Properties) = properties.stringPropertyNames().forEach { values[it] = properties.getProperty(it) }
}

/** The container application. */
class b_2(@Suppress("UNUSED_PARAMETER") unused: Any?) {
    @JvmField val a = a()
}
