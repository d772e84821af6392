// Stand-in for Kotlin's unit value, as MainApplication was compiled against it: see README.md.
package e

object d_2 {
    @JvmField val a = this

    override fun toString() = "kotlin.Unit"
}
