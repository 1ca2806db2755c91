package coroutine

/** Per-thread loops for resumes run in place: while one runs, later ones are queued behind it. */
object ThreadLoops {
    /**
     * Each thread gets its own Loop, so queues and use counts are never shared between threads.
     */
    private val loops = ThreadLocal.withInitial { Loop() }

    fun current(): Loop = loops.get()

    class Loop {
        private var uses = 0
        private val queue = ArrayDeque<Runnable>()

        fun isUnconfinedActive() = uses > 0

        fun enqueueUnconfined(task: Runnable) = queue.addLast(task)

        // Only unconfined uses are counted: nothing else runs on these loops.
        fun incrementUse(unconfined: Boolean) {
            if (unconfined) uses++
        }

        fun decrementUse(unconfined: Boolean) {
            if (unconfined) uses--
        }

        /** Runs the next queued resume; false when none is left. */
        fun runNextUnconfined(): Boolean {
            val task = queue.removeFirstOrNull() ?: return false
            // A task may enqueue more tasks. Those run on later calls, behind any already queued.
            task.run()
            return true
        }
    }
}
