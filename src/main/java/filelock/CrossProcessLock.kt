package filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * An exclusive lock shared by all instances with the same name in this process. When a process lock is
 * requested, a lock on the file "<name>.lck" in the lock directory is taken as well.
 */
class CrossProcessLock(name: String, lockDir: File?, private val processLock: Boolean) {
    private val lockFile: File?
    private val threadLock: Lock
    private var lockChannel: FileChannel? = null

    init {
        lockFile = if(lockDir == null) {
            null
        } else {
            File(lockDir, "$name.lck")
        }
        // All instances with the same name share one ReentrantLock, so they exclude each other
        // across threads in this process.
        threadLock = obtainLock(name)
    }

    /**
     * Takes the in-process lock first, then the file lock if requested, blocking until each is
     * held. If the file lock cannot be taken, only the thread lock is held and lockChannel is
     * null.
     */
    fun lock(processLock: Boolean = this.processLock) {
        threadLock.lock()
        if(processLock) {
            try {
                val lf = lockFile ?: throw IOException("No lock directory was provided.")
                lf.parentFile?.mkdirs()
                val channel = FileOutputStream(lf).channel
                try {
                    channel.lock()
                } catch (ex: IOException) {
                    channel.close()
                    throw ex
                }
                lockChannel = channel
            } catch (ex: IOException) {
                lockChannel = null
            }
        }
    }

    fun unlock() {
        try {
            lockChannel?.close()
        } catch(ex: IOException) {
            // a failure to close the lock file is ignored
        }
        // Released after the file channel is closed, the reverse of the order used in lock().
        threadLock.unlock()
    }

    companion object {
        private val lockRegistry = HashMap<String, Lock>()

        private fun obtainLock(key: String): Lock {
            // Synchronized so that two threads asking for the same name always receive the same
            // lock instance.
            synchronized(lockRegistry) {
                var lock = lockRegistry[key]
                if (lock == null) {
                    lock = ReentrantLock()
                    lockRegistry[key] = lock
                }
                return lock
            }
        }
    }
}
