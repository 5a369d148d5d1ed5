// Names the R8 unboxed-enum ordinal stand-in app.enums.OperandInfo as CompositeHandler's code does.
package enums

typealias IntEnums = app.enums.OperandInfo
