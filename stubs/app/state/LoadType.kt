// Names Paging's LoadType (refresh, prepend, append) as the code does.
package app.state

typealias LoadType = androidx.paging.LoadType
