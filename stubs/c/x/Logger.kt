// Stand-in for WorkManager's logger and progress updater types, under the short names that the
// first commit's c.x files were compiled against: see README.md.
package c.x

/** Updates the progress of running work. */
interface l

object i {
    /** The log tag for [tag]. */
    @JvmStatic
    fun e(tag: String) = "WM-$tag"
}
