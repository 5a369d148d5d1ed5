// Stands in for an unidentified library's entry value, which the code only hands on.
package support

class EntryValue
