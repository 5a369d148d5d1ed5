/*
 * Concrete widget built from a context and a resource class, so the inherited buildLoader works on
 * it; each lifecycle hook is empty, and loadWidget, createIntentFilter, layoutId, widgetContext
 * and appWidgetProvider throw UnsupportedOperationException.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle

import slots.SlotEvent

import widgets.WidgetProviderInfo

class WidgetVariant(context: Context, resourceClass: Class<*>) : BaseWidget(context, resourceClass) {

    override fun refreshWidget() {
    }

    override fun clearWidget() {
    }

    override suspend fun loadWidget(appWidgetId: Int, options: Bundle?): Any? {
        throw UnsupportedOperationException()
    }

    override fun onLocationChanged() {
    }

    override fun createIntentFilter(): IntentFilter {
        throw UnsupportedOperationException()
    }

    override fun layoutId(): Int {
        throw UnsupportedOperationException()
    }

    override fun widgetContext(): Context {
        throw UnsupportedOperationException()
    }

    /**
     * Because bindRefreshIntent reads this, it throws on this class whenever views is non-null.
     */
    override val appWidgetProvider: WidgetProviderInfo
        get() = throw UnsupportedOperationException()

    override fun onWidgetUpdate() {
    }

    override fun onWidgetEnabled() {
    }

    override fun onSlotEvent(event: SlotEvent) {
    }

    override fun onWidgetDisabled() {
    }

    override fun updateAppWidget(
        widgetProvider: WidgetProviderInfo,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        launchBundle: Bundle?
    ) {
    }
}
