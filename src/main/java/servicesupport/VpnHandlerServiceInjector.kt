package servicesupport

/** Marks the component that injects VpnHandlerService; ServiceComponentImpl implements it. */
interface VpnHandlerServiceInjector
