// Stand-in for the DI container's scope definition (Koin): see README.md.
package g.b.c.l

import org.koin.core.definition.BeanDefinition

class Qualifier(@JvmField val a: String)

/** A scope named by [qualifier], with its definitions [c]. */
class b_2(val qualifier: Qualifier, val isRoot: Boolean, @JvmField val c: HashSet<BeanDefinition<*>>) {
    companion object {
        @JvmField val d = Qualifier("-Root-")
    }
}
