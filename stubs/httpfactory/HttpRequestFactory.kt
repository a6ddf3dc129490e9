package httpfactory

/** Crashlytics' HTTP request factory. */
class HttpRequestFactory
