// Names appcompat's MenuBuilder as the code does.
package menu

typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder
