package app.appset.client

/** Options of the app-set-id client. */
class AppSetConfig
