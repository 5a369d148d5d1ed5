// Stands in for Firebase platforminfo's DefaultUserAgentPublisher: publishes the registered library versions.
package versions

class VersionPublisher(versions: Set<LibraryVersionEntry>, registry: VersionRegistry?)
