// Stand-in for WorkManager's constraint-tracking worker, with the members c.x.r.s.a uses: see README.md.
package androidx.work.impl.workers

import androidx.work.Worker
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException

class ConstraintTrackingWorker {
    /** Guards [j_2] and what is done on it. */
    @JvmField val i_2 = Any()

    /** Set when the constraints stopped holding while the inner work ran. */
    @Volatile @JvmField var j_2 = false

    /** The result: the inner work's, or a retry. */
    @JvmField val k = SettableFuture<Worker.Result>()

    fun i() = k.complete(Worker.Result.retry())
}

class SettableFuture<V> : CompletableFuture<V>(), d.b.b.a.a.a<V> {
    /** Completes as the completed [future] did. */
    fun m(future: d.b.b.a.a.a<out V>) = try {
        complete(future.get())
    } catch (e: ExecutionException) {
        completeExceptionally(e.cause!!)
    }
}
