// Stands in for the two lists paging-runtime's differ compares (not served).
package app.state

class DiffRequest(val previousList: PaddedListSnapshot, val newList: PaddedListSnapshot)
