// Names ICU's PatternStringParser.parseToPatternInfo as the code does: the app's own app.util3.parsePattern.
package patterns

import app.util3.parsePattern
import util.PatternRecord

object PatternParser {
    fun parse(pattern: String?): PatternRecord = parsePattern(pattern!!)
}
