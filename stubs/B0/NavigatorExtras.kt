// Stands in for Navigation's Navigator.Extras as compiled code names it.
package B0

class NavigatorExtras
