package j6

/** No location was found. */
object LocationNotFound : LocationResult()
