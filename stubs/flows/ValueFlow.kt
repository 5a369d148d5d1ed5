// Names kotlinx.coroutines' Flow as the code does.
package flows

typealias ValueFlow<T> = kotlinx.coroutines.flow.Flow<T>
