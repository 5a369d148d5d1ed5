package app.ui.settings

import android.content.Context

import androidx.preference.Preference

import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as OpenHelperCallback
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as ConfigHolder
import features.FeatureToggle
import prefcallbacks.PreferenceChangeHandler
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory
import sqliteimpl.FrameworkOpenHelper

class DatabaseConfigFactory(
    val context: Context
):
    PreferenceChangeHandler,
    OpenHelperFactory {
    /**
     * Rejects a null or empty name, such as "", before any helper is built.
     */
    override fun create(configuration: ConfigHolder): OpenHelper {
        val callback = configuration.callback as OpenHelperCallback
        val name = configuration.name as String?
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkOpenHelper(context, name, callback, true, true)
    }

    override fun onChange(
        preference: Preference,
        newValue: Any?,
    ): Boolean {
        // newValue must be a Boolean; null or any other type throws. Returning true lets the
        // preference save.
        FeatureToggle.setEnabled(context, newValue as Boolean)
        return true
    }
}
