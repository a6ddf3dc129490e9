package di

import javax.inject.Qualifier

/** Qualifies the injected IO CoroutineDispatcher. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
