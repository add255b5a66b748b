// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel's ViewModelInject (not in any served version).
package androidx.hilt.lifecycle

@Target(AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
annotation class ViewModelInject
