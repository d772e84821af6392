/*
 * Chains tasks through the wrapped executor one at a time: each task's wrapper calls next() when
 * it ends, even by throwing, and active returns to null once the queue empties.
 */
package app.work.progress

import java.util.concurrent.Executor

/** Runs the tasks given to it one after another on [executor]. */
class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.addLast(Runnable {
            try {
                command.run()
            } finally {
                next()
            }
        })
        if (active == null) next()
    }

    @Synchronized
    private fun next() {
        active = tasks.removeFirstOrNull()?.also { executor.execute(it) }
    }
}
