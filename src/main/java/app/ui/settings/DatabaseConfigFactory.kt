/*
 * Builds SQLite open helpers for named databases and also acts as a preference change handler that
 * forwards a boolean setting to FeatureToggle.
 */
package app.ui.settings

import android.content.Context

import androidx.preference.Preference

import androidx.sqlite.db.SupportSQLiteOpenHelper
import features.FeatureToggle
import prefcallbacks.PreferenceChangeHandler
import sqliteimpl.FrameworkOpenHelper

class DatabaseConfigFactory(
    val context: Context
):
    PreferenceChangeHandler,
    SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val callback = configuration.callback
        val name = configuration.name
        // An empty name is treated the same as null.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkOpenHelper(context, name, callback, true, true)
    }

    override fun onChange(
        preference: Preference,
        newValue: Any?,
    ): Boolean {
        // newValue must be a non-null Boolean or the cast throws; returning true accepts every
        // change.
        FeatureToggle.setEnabled(context, newValue as Boolean)
        return true
    }
}
