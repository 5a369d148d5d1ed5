// Stands in for Firebase Remote Config's fetch response (a Firebase backend: not served here).
package config

class ConfigResult
