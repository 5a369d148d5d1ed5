package j6

/** The result of setup's location step. */
sealed class LocationResult
