// Names ICU4J's VersionInfo as the code does.
package unicodeversion

typealias Version = com.ibm.icu.util.VersionInfo
