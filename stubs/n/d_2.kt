// Stands in for appcompat's CascadingMenuPopup.CascadingMenuInfo (package-private; R8 name): one menu's popup window.
package n

import o.K_2

class d_2(@JvmField val a: K_2)
