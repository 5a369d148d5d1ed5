// Stands in for an unidentified library's API 24 implementation, which the code only creates.
package platform

class Api24Impl
