// Stands in for Firebase Performance's Dagger module (not served), which the code only receives.
package modules

class ModuleSpec
