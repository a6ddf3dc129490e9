package app.logging

/** The logger a parser reports its errors to. */
interface SdkLogger
