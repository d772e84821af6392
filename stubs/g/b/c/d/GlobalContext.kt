// Stand-in for the DI container's global context (Koin): see README.md.
package g.b.c.d

/** Holds the started container application. */
interface b_2 {
    fun a(koinApplication: g.b.c.b_2)

    fun get(): g.b.c.a
}

class a : b_2 {
    private var koinApplication: g.b.c.b_2? = null

    override fun a(koinApplication: g.b.c.b_2) {
        this.koinApplication = koinApplication
    }

    override fun get() = koinApplication!!.a
}

/** The started context [a], guarded by the lock [b]. */
object c_2 {
    @JvmField var a: b_2? = null
    @JvmField val b = Any()
}
