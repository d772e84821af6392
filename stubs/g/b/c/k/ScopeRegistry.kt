// Stand-in for the DI container's scope registry (Koin): see README.md.
package g.b.c.k

import org.koin.core.scope.Scope

class c_2 {
    /** Scope definitions by name. */
    @JvmField val a_4 = HashMap<String, g.b.c.l.b_2>()
    private var root: Scope? = null

    /** Creates the root scope over the root scope definition. */
    fun a() {
        root = Scope(a_4.getValue(g.b.c.l.b_2.d.a))
    }

    fun c(): Scope = root!!
}
