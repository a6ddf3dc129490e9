package di

import javax.inject.Qualifier

/** Qualifies the injected main-thread CoroutineDispatcher. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
