package di

import app.di.SingletonComponentImpl
import dagger.hilt.android.components.ServiceComponent
import servicesupport.VpnHandlerServiceInjector
import dagger.hilt.internal.GeneratedComponent

/** The component of a service; the service reaches the singleton providers through it. */
class ServiceComponentImpl(@JvmField val singletonComponent: SingletonComponentImpl) :
    ServiceComponent, GeneratedComponent, VpnHandlerServiceInjector
