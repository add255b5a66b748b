package start

import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the phone: it creates the content providers the manifest declares before
 * Application.onCreate, as Android does (Firebase's init provider among them), which Robolectric
 * leaves out unless its test environment is asked to (reset after each test, as sandboxes are
 * shared); and its network reaches only this machine, from before the app starts.
 */
class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private var environment: Any? = null

    init {
        keepCallsOnThisMachine()
        // The phone's default handler logs a crash of a thread; without one, Crashlytics' handler ends
        // the JVM. Firebase's own threads fail here where the host lacks its parts (its sessions
        // service is bound without a messenger), and those failures are logged, not fatal; a crash on
        // the app's main thread is logged with its stack.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: ${if (thread.name.startsWith("Firebase")) e else e.stackTraceToString()}") }
        }
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        environment = (sandbox as AndroidSandbox).testEnvironment
        installContentProviders(true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        answerOnTheMainThread(sandbox.robolectricClassLoader)
    }

    /**
     * The whole-app tests get sandboxes of their own (a configuration that differs from plain
     * Robolectric's by one class name that exists nowhere), so a plain test never loads their
     * libraries first, as below.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquireClass("start.WholeAppSandbox").build()

    /**
     * Retrofit picks its platform once, by the VM's name: on the phone (Dalvik) its callbacks come
     * on the main thread, where the app's LiveData resources take them.
     */
    private fun answerOnTheMainThread(loader: ClassLoader) {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, loader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        installContentProviders(false)
        super.finallyAfterTest(method)
    }

    private fun installContentProviders(install: Boolean) {
        environment?.let {
            it.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(it, install)
        }
    }

    companion object {
        private var proxyPort = 0

        /**
         * Every outside address goes through a loopback proxy that refuses each request, so no library
         * (Firebase, Play services) calls out; loopback addresses (the stand-ins) are reached directly,
         * as the JVM's default http.nonProxyHosts leaves them out of the proxy.
         */
        @Synchronized
        fun keepCallsOnThisMachine() {
            if (proxyPort == 0) {
                val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
                proxyPort = server.localPort
                Thread({
                    while (true) {
                        runCatching {
                            server.accept().use { socket ->
                                val reader = BufferedReader(InputStreamReader(socket.getInputStream()))
                                while (!reader.readLine().isNullOrEmpty()) Unit
                                socket.getOutputStream().write(
                                    "HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray()
                                )
                            }
                        }
                    }
                }, "refusing-proxy").apply { isDaemon = true }.start()
            }
            for (scheme in listOf("http", "https")) {
                System.setProperty("$scheme.proxyHost", "127.0.0.1")
                System.setProperty("$scheme.proxyPort", proxyPort.toString())
            }
        }
    }
}
