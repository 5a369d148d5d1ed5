// Stands in for Firebase Remote Config's config container (a Firebase backend: not served here).
package config

class ConfigUpdate
