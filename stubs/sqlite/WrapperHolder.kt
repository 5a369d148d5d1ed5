// Stands in for androidx.sqlite's DBRefHolder (private there): the wrapper last made for the open helper's database.
package sqlite

class WrapperHolder {
    var wrapper: SqliteWrapper? = null
}
