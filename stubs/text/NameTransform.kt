// Names the name/alias transform as the code does: the one interface app.format.NameResolver.
package text

typealias NameTransform = app.format.NameResolver
