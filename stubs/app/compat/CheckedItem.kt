// Stands in for an unidentified library's item type, which the code only checks values against.
package app.compat

class CheckedItem
