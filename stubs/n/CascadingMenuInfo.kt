// Stands in for appcompat's CascadingMenuPopup.CascadingMenuInfo (package-private; R8 name): one menu's popup window.
package n

import o.DropdownPopup

class CascadingMenuInfo(@JvmField val window: DropdownPopup)
