// Stands in for ICU4J's NumberFormatter.UnitWidth under the name the code uses: the styles of a unit's name.
package app.currency;

public enum NameStyle { NARROW, SHORT, FULL_NAME, ISO_CODE }
