// Stand-in for WorkManager's scheduling, in this process only: see README.md.
package androidx.work

import android.content.Context
import android.util.Log
import c.x.r.r.p.b_2
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class PeriodicWorkRequest private constructor(val workerClass: Class<out Worker>, val intervalMillis: Long, val inputData: Data) {
    class Builder(private val workerClass: Class<out Worker>, repeatInterval: Long, unit: TimeUnit) {
        private val intervalMillis = unit.toMillis(repeatInterval)
        private var inputData = Data(emptyMap())

        fun setInputData(inputData: Data) = apply { this.inputData = inputData }

        fun build() = PeriodicWorkRequest(workerClass, intervalMillis, inputData)
    }
}

enum class ExistingPeriodicWorkPolicy { KEEP }

class WorkManager private constructor(private val context: Context) {
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private val taskExecutor = b_2(scheduler)
    private val names = HashSet<String>()

    /** Runs [request] now and then once a period, unless work of that name is enqueued already. */
    @Synchronized
    fun enqueueUniquePeriodicWork(uniqueWorkName: String, existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy, request: PeriodicWorkRequest) {
        if (!names.add(uniqueWorkName)) return
        // Unlike the library, the interval is not raised to its 15-minute minimum, nothing
        // outlasts the process, and a RETRY result from doWork is only logged, with no backoff.
        scheduler.scheduleAtFixedRate({ taskExecutor.a.execute { run(request) } }, 0, request.intervalMillis, TimeUnit.MILLISECONDS)
    }

    /** A failed run is logged; the next one runs all the same. */
    private fun run(request: PeriodicWorkRequest) {
        val name = request.workerClass.simpleName
        try {
            val worker = request.workerClass.getConstructor(Context::class.java, WorkerParameters::class.java)
                .newInstance(context, WorkerParameters(request.inputData))
            Log.i(TAG, "$name: ${worker.doWork()}")
        } catch (e: Exception) {
            Log.e(TAG, "$name failed", e)
        }
    }

    companion object {
        private val TAG = c.x.i.e("WorkManager")
        private var instance: WorkManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context) = instance ?: WorkManager(context.applicationContext).also { instance = it }
    }
}
