// Stand-in for WorkManager's worker: see README.md.
package androidx.work

import android.content.Context

abstract class Worker(val applicationContext: Context, private val workerParams: WorkerParameters) {
    val inputData get() = workerParams.inputData

    /** Runs on the WorkManager's serial executor. */
    abstract fun doWork(): Result

    /**
     * No failure() here, unlike the library's Result, which also offers failure.
     */
    enum class Result {
        SUCCESS, RETRY;

        companion object {
            @JvmStatic fun success() = SUCCESS

            @JvmStatic fun retry() = RETRY
        }
    }
}

class WorkerParameters(val inputData: Data)

class Data(private val values: Map<String, Any?>) {
    fun getString(key: String) = values[key] as String?
}

fun workDataOf(vararg pairs: Pair<String, Any?>) = Data(mapOf(*pairs))
