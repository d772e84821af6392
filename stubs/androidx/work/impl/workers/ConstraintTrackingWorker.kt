// Stand-in for WorkManager's constraint-tracking worker: see README.md.
package androidx.work.impl.workers

import androidx.work.Worker
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/**
 * A plain class here; the library's worker extends ListenableWorker and takes a context and worker
 * parameters.
 */
class ConstraintTrackingWorker {
    /** Guards [j_2] and what is done on it. */
    @JvmField val i_2 = Any()

    /** Set when the constraints stopped holding while the inner work ran. */
    @Volatile @JvmField var j_2 = false

    /** The result: the inner work's, or a retry. */
    @JvmField val k = SettableFuture<Worker.Result>()

    fun i() = k.complete(Worker.Result.retry())
}

class SettableFuture<V> : CompletableFuture<V>(), ListenableFuture<V> {
    override fun addListener(listener: Runnable, executor: Executor) {
        whenCompleteAsync({ _, _ -> listener.run() }, executor)
    }

    /** Completes as the completed [future] did. */
    fun m(future: ListenableFuture<out V>) = try {
        complete(future.get())
    } catch (e: ExecutionException) {
        completeExceptionally(e.cause!!)
    }
}
