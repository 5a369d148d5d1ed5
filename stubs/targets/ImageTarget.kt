// Stands in for an unidentified library's image target, which the code only receives.
package targets

interface ImageTarget
