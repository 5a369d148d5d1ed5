package com.lanrarel.simpleweather.widgets

import app.settings.WidgetSize
import widgets.WidgetProviderInfo

/** The 4x1 weather widget. */
class WeatherWidgetProvider4x1 : WidgetProviderInfo(WidgetSize.Widget4x1)
