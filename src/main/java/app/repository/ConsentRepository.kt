package app.repository

/**
 * Built by DependencyProvider (id 3); no file in the build calls a member of it yet.
 */
class ConsentRepository
