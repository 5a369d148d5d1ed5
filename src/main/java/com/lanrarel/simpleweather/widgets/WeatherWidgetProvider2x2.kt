package com.lanrarel.simpleweather.widgets

import app.settings.WidgetSize
import widgets.WidgetProviderInfo

/** The 2x2 weather widget. */
class WeatherWidgetProvider2x2 : WidgetProviderInfo(WidgetSize.Widget2x2)
