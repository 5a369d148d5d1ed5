// Names the Firestore Logger stand-in logging.AppContainer as this code does.
package app.logging

typealias AppContainer = logging.AppContainer
