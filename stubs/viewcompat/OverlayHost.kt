// Stands in for AndroidX's ViewOverlayImpl (package-private there).
package viewcompat

interface OverlayHost
