package app.coroutines

import measurement.MeasurementClient

/** Holds the measurement client that the Report*Action bodies call. */
class MeasurementApi internal constructor(internal val measurementClient: MeasurementClient)
