package app.di

/** The providers name the singleton component AppComponent; it is SingletonComponentImpl. */
typealias AppComponent = SingletonComponentImpl
