// Stands in for an unidentified library's table, which the code only creates.
package collection

class Table
