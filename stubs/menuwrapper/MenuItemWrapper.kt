// Names appcompat's MenuItemWrapperICS as the code does.
package menuwrapper

typealias MenuItemWrapper = androidx.appcompat.view.menu.MenuItemWrapperICS
