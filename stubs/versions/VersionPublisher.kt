// Stands in for Firebase platforminfo's DefaultUserAgentPublisher: publishes the registered library versions.
package versions

class VersionPublisher(val versions: Set<LibraryVersionEntry>, val registry: VersionRegistry?)
