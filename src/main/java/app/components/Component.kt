package app.components

/** A part registered with the library's component container. */
interface Component
