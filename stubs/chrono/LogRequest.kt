// Stands in for an unidentified library's log request, which the code only creates.
package chrono

interface LogRequest
