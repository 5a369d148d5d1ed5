// Names Firebase Realtime Database's hardAssert stand-in database.Assertions as DispatchHolder's code does.
package trees

typealias Assertions = database.Assertions
