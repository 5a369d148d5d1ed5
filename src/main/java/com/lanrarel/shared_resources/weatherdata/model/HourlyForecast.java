package com.lanrarel.shared_resources.weatherdata.model;

import java.time.ZonedDateTime;

/** The forecast for one hour, kept as JSON in hr_forecasts.hrforecastblob. */
public class HourlyForecast {
    /**
     * Null until set. The wind and temperature fields may be null too.
     */
    public ZonedDateTime date;

    /** Its temperature (°F and °C), weather in words and icon, wind (mph, km/h, from degrees). */
    public Float highF;
    public Float highC;
    public String condition;
    public String icon;
    public Float windMph;
    public Float windKph;
    public Integer windDegrees;

    /** The hour's wind speeds and chance of precipitation (%), as its provider gives them. */
    public Extras extras = new Extras();

    /**
     * The provider's own values, next to the top-level wind fields. pop is in percent.
     */
    public static class Extras {
        public Float windMph;
        public Float windKph;
        public Integer pop;
    }
}
