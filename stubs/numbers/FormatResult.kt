// Stands in for ICU's MicroProps (internal there): what a formatting step hands on.
package numbers

class FormatResult
