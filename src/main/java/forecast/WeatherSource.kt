package forecast

/**
 * The source a weather provider is given besides its own service: read from the provider's stored
 * setting (ServiceLocator's forecast parser), or one of the fallback sources when that fails.
 */
open class WeatherSource
