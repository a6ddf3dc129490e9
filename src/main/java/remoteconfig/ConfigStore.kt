package remoteconfig

/**
 * Built once by the singleton component (DependencyProvider id 3) and injected into the split,
 * app selection, subscription, FAQ and feedback screens, none of which keeps or calls it.
 */
class ConfigStore
