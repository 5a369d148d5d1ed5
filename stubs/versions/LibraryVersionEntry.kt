// Stands in for Firebase platforminfo's LibraryVersion: a library name and its version.
package versions

class LibraryVersionEntry
