package icons

/** The weather icon providers the app can draw its icons with. */
class IconProviders
