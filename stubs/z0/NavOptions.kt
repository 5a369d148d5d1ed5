// Stands in for Navigation's NavOptions as compiled code names it.
package z0

class NavOptions
