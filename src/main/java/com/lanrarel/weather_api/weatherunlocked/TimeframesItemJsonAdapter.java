/*
 * Converts between JSON objects with snake_case keys and TimeframesItem instances using Moshi. The
 * constructor asks a Moshi instance for one child adapter per key, typed Float, String or Integer,
 * and keeps them in final fields that both directions reuse. fromJson walks the object's names and
 * matches each against OPTIONS to get an index. The switch uses that index to pick the child
 * adapter and the setter, and unmatched names are skipped. toJson writes all 41 keys in the same
 * order through the matching getters, so the order of OPTIONS, the case numbers and the field set
 * must be kept in step.
 */
package com.lanrarel.weather_api.weatherunlocked;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import java.io.IOException;

/**
 * Extends the raw JsonAdapter type, so fromJson returns Object and toJson accepts Object. Callers
 * get a TimeframesItem only after casting the result.
 */
public final class TimeframesItemJsonAdapter extends JsonAdapter {
    /**
     * Each of these fields holds the child adapter for one JSON key. It is resolved once in the
     * constructor and only read afterwards, so one instance can serve repeated fromJson and toJson
     * calls.
     */
    public final JsonAdapter cloudHighPctAdapter;
    public final JsonAdapter cloudLowPctAdapter;
    public final JsonAdapter cloudMidPctAdapter;
    public final JsonAdapter cloudTotalPctAdapter;
    public final JsonAdapter dateAdapter;
    public final JsonAdapter dewpointCAdapter;
    public final JsonAdapter dewpointFAdapter;
    public final JsonAdapter feelsLikeCAdapter;
    public final JsonAdapter feelsLikeFAdapter;
    public final JsonAdapter humidPctAdapter;
    public final JsonAdapter precipInAdapter;
    public final JsonAdapter precipMmAdapter;
    public final JsonAdapter probPrecipPctAdapter;
    public final JsonAdapter rainInAdapter;
    public final JsonAdapter rainMmAdapter;
    public final JsonAdapter slpInAdapter;
    public final JsonAdapter slpMbAdapter;
    public final JsonAdapter snowAccumCmAdapter;
    public final JsonAdapter snowAccumInAdapter;
    public final JsonAdapter snowInAdapter;
    public final JsonAdapter snowMmAdapter;
    public final JsonAdapter tempCAdapter;
    public final JsonAdapter tempFAdapter;
    public final JsonAdapter timeAdapter;
    public final JsonAdapter utcDateAdapter;
    public final JsonAdapter utcTimeAdapter;
    public final JsonAdapter visKmAdapter;
    public final JsonAdapter visMiAdapter;
    public final JsonAdapter windDirCompassAdapter;
    public final JsonAdapter windDirDegAdapter;
    public final JsonAdapter windGstKmhAdapter;
    public final JsonAdapter windGstKtsAdapter;
    public final JsonAdapter windGstMphAdapter;
    public final JsonAdapter windGstMsAdapter;
    public final JsonAdapter windSpdKmhAdapter;
    public final JsonAdapter windSpdKtsAdapter;
    public final JsonAdapter windSpdMphAdapter;
    public final JsonAdapter windSpdMsAdapter;
    public final JsonAdapter wxCodeAdapter;
    public final JsonAdapter wxDescAdapter;
    public final JsonAdapter wxIconAdapter;

    /**
     * selectName returns the position of a matched key in this list, and that position is the case
     * number in fromJson: "date" sits at index 4 and lands in case 4, which calls setDate.
     * Appending a key needs a new case 41. Inserting one in the middle shifts every later index,
     * so the cases must be renumbered to match or values reach the wrong setters.
     */
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of("cloud_high_pct", "cloud_low_pct", "cloud_mid_pct", "cloudtotal_pct", "date", "dewpoint_c", "dewpoint_f", "feelslike_c", "feelslike_f", "humid_pct", "precip_in", "precip_mm", "prob_precip_pct", "rain_in", "rain_mm", "slp_in", "slp_mb", "snow_accum_cm", "snow_accum_in", "snow_in", "snow_mm", "temp_c", "temp_f", "time", "utcdate", "utctime", "vis_km", "vis_mi", "winddir_compass", "winddir_deg", "windgst_kmh", "windgst_kts", "windgst_mph", "windgst_ms", "windspd_kmh", "windspd_kts", "windspd_mph", "windspd_ms", "wx_code", "wx_desc", "wx_icon");

    public TimeframesItemJsonAdapter(Moshi moshi) {
        // Adapters for these fields are built for the boxed Float type, as fromJson casts each
        // result to Float, so a JSON null reaches the setter as null.
        Class<Float> floatClass = Float.class;
        // Each call passes an empty annotation set, so Moshi supplies its plain adapter for the
        // type, and labels the lookup with the JSON key that field serves.
        this.cloudHighPctAdapter = moshi.adapter(floatClass, Collections.emptySet(), "cloud_high_pct");
        this.cloudLowPctAdapter = moshi.adapter(floatClass, Collections.emptySet(), "cloud_low_pct");
        this.cloudMidPctAdapter = moshi.adapter(floatClass, Collections.emptySet(), "cloud_mid_pct");
        this.cloudTotalPctAdapter = moshi.adapter(floatClass, Collections.emptySet(), "cloudtotal_pct");
        this.dateAdapter = moshi.adapter(String.class, Collections.emptySet(), "date");
        this.dewpointCAdapter = moshi.adapter(floatClass, Collections.emptySet(), "dewpoint_c");
        this.dewpointFAdapter = moshi.adapter(floatClass, Collections.emptySet(), "dewpoint_f");
        this.feelsLikeCAdapter = moshi.adapter(floatClass, Collections.emptySet(), "feelslike_c");
        this.feelsLikeFAdapter = moshi.adapter(floatClass, Collections.emptySet(), "feelslike_f");
        this.humidPctAdapter = moshi.adapter(floatClass, Collections.emptySet(), "humid_pct");
        this.precipInAdapter = moshi.adapter(floatClass, Collections.emptySet(), "precip_in");
        this.precipMmAdapter = moshi.adapter(floatClass, Collections.emptySet(), "precip_mm");
        // prob_precip_pct is read as a String although the other percentages are Float. Moshi's
        // String adapter reads with nextString, which also accepts a JSON number, so 40 arrives as
        // the text "40".
        this.probPrecipPctAdapter = moshi.adapter(String.class, Collections.emptySet(), "prob_precip_pct");
        this.rainInAdapter = moshi.adapter(floatClass, Collections.emptySet(), "rain_in");
        this.rainMmAdapter = moshi.adapter(floatClass, Collections.emptySet(), "rain_mm");
        this.slpInAdapter = moshi.adapter(floatClass, Collections.emptySet(), "slp_in");
        this.slpMbAdapter = moshi.adapter(floatClass, Collections.emptySet(), "slp_mb");
        this.snowAccumCmAdapter = moshi.adapter(floatClass, Collections.emptySet(), "snow_accum_cm");
        this.snowAccumInAdapter = moshi.adapter(floatClass, Collections.emptySet(), "snow_accum_in");
        this.snowInAdapter = moshi.adapter(floatClass, Collections.emptySet(), "snow_in");
        this.snowMmAdapter = moshi.adapter(floatClass, Collections.emptySet(), "snow_mm");
        this.tempCAdapter = moshi.adapter(floatClass, Collections.emptySet(), "temp_c");
        this.tempFAdapter = moshi.adapter(floatClass, Collections.emptySet(), "temp_f");
        // time, utctime and wx_code use the boxed Integer type, while date and utcdate stay as
        // Strings. A time is kept as a number and a date as text.
        Class<Integer> intClass = Integer.class;
        // The Integer adapter reads with nextInt, which rejects a number with a fraction. A time
        // of 1.5 makes fromJson throw JsonDataException, while 600 is stored as 600.
        this.timeAdapter = moshi.adapter(intClass, Collections.emptySet(), "time");
        this.utcDateAdapter = moshi.adapter(String.class, Collections.emptySet(), "utcdate");
        this.utcTimeAdapter = moshi.adapter(intClass, Collections.emptySet(), "utctime");
        this.visKmAdapter = moshi.adapter(floatClass, Collections.emptySet(), "vis_km");
        this.visMiAdapter = moshi.adapter(floatClass, Collections.emptySet(), "vis_mi");
        // Wind direction has two separate properties, winddir_compass as text and winddir_deg as a
        // Float. Nothing here derives one from the other.
        this.windDirCompassAdapter = moshi.adapter(String.class, Collections.emptySet(), "winddir_compass");
        this.windDirDegAdapter = moshi.adapter(floatClass, Collections.emptySet(), "winddir_deg");
        this.windGstKmhAdapter = moshi.adapter(floatClass, Collections.emptySet(), "windgst_kmh");
        this.windGstKtsAdapter = moshi.adapter(floatClass, Collections.emptySet(), "windgst_kts");
        this.windGstMphAdapter = moshi.adapter(floatClass, Collections.emptySet(), "windgst_mph");
        this.windGstMsAdapter = moshi.adapter(floatClass, Collections.emptySet(), "windgst_ms");
        this.windSpdKmhAdapter = moshi.adapter(floatClass, Collections.emptySet(), "windspd_kmh");
        this.windSpdKtsAdapter = moshi.adapter(floatClass, Collections.emptySet(), "windspd_kts");
        this.windSpdMphAdapter = moshi.adapter(floatClass, Collections.emptySet(), "windspd_mph");
        this.windSpdMsAdapter = moshi.adapter(floatClass, Collections.emptySet(), "windspd_ms");
        this.wxCodeAdapter = moshi.adapter(intClass, Collections.emptySet(), "wx_code");
        this.wxDescAdapter = moshi.adapter(String.class, Collections.emptySet(), "wx_desc");
        this.wxIconAdapter = moshi.adapter(String.class, Collections.emptySet(), "wx_icon");
    }

    /**
     * Builds a TimeframesItem from one JSON object and sets only the properties whose keys appear.
     * An absent key leaves that property as the new TimeframesItem holds it after construction.
     */
    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        TimeframesItem timeframesItem = new TimeframesItem();
        // beginObject throws JsonDataException unless the next token opens an object, so a JSON
        // null or array in this position fails instead of yielding an empty item.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // On a match selectName consumes the name and returns its index. On no match it
            // returns -1 and leaves the name unread.
            switch (jsonReader.selectName(OPTIONS)) {
                case -1:
                    // Both skips are needed. skipName drops the unmatched name and skipValue drops
                    // its value, whether scalar, array or nested object, so the next hasNext and
                    // selectName see the following name. Without them an extra key would misalign
                    // the loop.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // Each case reads the value with the child adapter of the same type and casts
                    // it to the type the setter takes. If a key repeats within one object, each
                    // occurrence calls the setter again, so the last value wins.
                    timeframesItem.setCloudHighPct((Float) this.cloudHighPctAdapter.fromJson(jsonReader));
                    break;
                case 1:
                    timeframesItem.setCloudLowPct((Float) this.cloudLowPctAdapter.fromJson(jsonReader));
                    break;
                case 2:
                    timeframesItem.setCloudMidPct((Float) this.cloudMidPctAdapter.fromJson(jsonReader));
                    break;
                case 3:
                    timeframesItem.setCloudTotalPct((Float) this.cloudTotalPctAdapter.fromJson(jsonReader));
                    break;
                case 4:
                    timeframesItem.setDate((String) this.dateAdapter.fromJson(jsonReader));
                    break;
                case 5:
                    timeframesItem.setDewpointC((Float) this.dewpointCAdapter.fromJson(jsonReader));
                    break;
                case 6:
                    timeframesItem.setDewpointF((Float) this.dewpointFAdapter.fromJson(jsonReader));
                    break;
                case 7:
                    timeframesItem.setFeelsLikeC((Float) this.feelsLikeCAdapter.fromJson(jsonReader));
                    break;
                case 8:
                    timeframesItem.setFeelsLikeF((Float) this.feelsLikeFAdapter.fromJson(jsonReader));
                    break;
                case 9:
                    timeframesItem.setHumidPct((Float) this.humidPctAdapter.fromJson(jsonReader));
                    break;
                case 10:
                    timeframesItem.setPrecipIn((Float) this.precipInAdapter.fromJson(jsonReader));
                    break;
                case 11:
                    timeframesItem.setPrecipMm((Float) this.precipMmAdapter.fromJson(jsonReader));
                    break;
                case 12:
                    // The cast is to String, matching the String adapter chosen for
                    // prob_precip_pct in the constructor. Changing one without the other fails
                    // with ClassCastException at run time.
                    timeframesItem.setProbPrecipPct((String) this.probPrecipPctAdapter.fromJson(jsonReader));
                    break;
                case 13:
                    timeframesItem.setRainIn((Float) this.rainInAdapter.fromJson(jsonReader));
                    break;
                case 14:
                    timeframesItem.setRainMm((Float) this.rainMmAdapter.fromJson(jsonReader));
                    break;
                case 15:
                    timeframesItem.setSlpIn((Float) this.slpInAdapter.fromJson(jsonReader));
                    break;
                case 16:
                    timeframesItem.setSlpMb((Float) this.slpMbAdapter.fromJson(jsonReader));
                    break;
                case 17:
                    timeframesItem.setSnowAccumCm((Float) this.snowAccumCmAdapter.fromJson(jsonReader));
                    break;
                case 18:
                    timeframesItem.setSnowAccumIn((Float) this.snowAccumInAdapter.fromJson(jsonReader));
                    break;
                case 19:
                    timeframesItem.setSnowIn((Float) this.snowInAdapter.fromJson(jsonReader));
                    break;
                case 20:
                    timeframesItem.setSnowMm((Float) this.snowMmAdapter.fromJson(jsonReader));
                    break;
                case 21:
                    timeframesItem.setTempC((Float) this.tempCAdapter.fromJson(jsonReader));
                    break;
                case 22:
                    timeframesItem.setTempF((Float) this.tempFAdapter.fromJson(jsonReader));
                    break;
                case 23:
                    // time and utctime go through Integer adapters, so a JSON null leaves the
                    // property null rather than 0.
                    timeframesItem.setTime((Integer) this.timeAdapter.fromJson(jsonReader));
                    break;
                case 24:
                    timeframesItem.setUtcDate((String) this.utcDateAdapter.fromJson(jsonReader));
                    break;
                case 25:
                    timeframesItem.setUtcTime((Integer) this.utcTimeAdapter.fromJson(jsonReader));
                    break;
                case 26:
                    timeframesItem.setVisKm((Float) this.visKmAdapter.fromJson(jsonReader));
                    break;
                case 27:
                    timeframesItem.setVisMi((Float) this.visMiAdapter.fromJson(jsonReader));
                    break;
                case 28:
                    timeframesItem.setWindDirCompass((String) this.windDirCompassAdapter.fromJson(jsonReader));
                    break;
                case 29:
                    timeframesItem.setWindDirDeg((Float) this.windDirDegAdapter.fromJson(jsonReader));
                    break;
                case 30:
                    timeframesItem.setWindGstKmh((Float) this.windGstKmhAdapter.fromJson(jsonReader));
                    break;
                case 31:
                    timeframesItem.setWindGstKts((Float) this.windGstKtsAdapter.fromJson(jsonReader));
                    break;
                case 32:
                    timeframesItem.setWindGstMph((Float) this.windGstMphAdapter.fromJson(jsonReader));
                    break;
                case 33:
                    timeframesItem.setWindGstMs((Float) this.windGstMsAdapter.fromJson(jsonReader));
                    break;
                case 34:
                    // The wind speed and gust properties are each filled only from their own key,
                    // with no conversion between km/h, knots, mph and m/s here.
                    timeframesItem.setWindSpdKmh((Float) this.windSpdKmhAdapter.fromJson(jsonReader));
                    break;
                case 35:
                    timeframesItem.setWindSpdKts((Float) this.windSpdKtsAdapter.fromJson(jsonReader));
                    break;
                case 36:
                    timeframesItem.setWindSpdMph((Float) this.windSpdMphAdapter.fromJson(jsonReader));
                    break;
                case 37:
                    timeframesItem.setWindSpdMs((Float) this.windSpdMsAdapter.fromJson(jsonReader));
                    break;
                case 38:
                    timeframesItem.setWxCode((Integer) this.wxCodeAdapter.fromJson(jsonReader));
                    break;
                case 39:
                    timeframesItem.setWxDesc((String) this.wxDescAdapter.fromJson(jsonReader));
                    break;
                case 40:
                    timeframesItem.setWxIcon((String) this.wxIconAdapter.fromJson(jsonReader));
                    break;
            }
        }
        // endObject consumes the closing brace. Without it, a reader walking an enclosing array
        // would still be positioned inside this object when it reads the next element.
        jsonReader.endObject();
        return timeframesItem;
    }

    /**
     * Writes one JSON object with every key in OPTIONS order, whichever keys the source JSON held.
     * Keys that fromJson skipped are not reproduced.
     */
    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        // obj must be a non-null TimeframesItem. Any other type throws ClassCastException here,
        // and null passes the cast but fails at the first getter call.
        TimeframesItem timeframesItem = (TimeframesItem) obj;
        jsonWriter.beginObject();
        // Each name call is followed by exactly one value write. A null property is passed to its
        // child adapter, and Moshi's JsonWriter then emits null or drops the name as well,
        // depending on its serializeNulls setting.
        jsonWriter.name("cloud_high_pct");
        this.cloudHighPctAdapter.toJson(jsonWriter, timeframesItem.getCloudHighPct());
        jsonWriter.name("cloud_low_pct");
        this.cloudLowPctAdapter.toJson(jsonWriter, timeframesItem.getCloudLowPct());
        jsonWriter.name("cloud_mid_pct");
        this.cloudMidPctAdapter.toJson(jsonWriter, timeframesItem.getCloudMidPct());
        jsonWriter.name("cloudtotal_pct");
        this.cloudTotalPctAdapter.toJson(jsonWriter, timeframesItem.getCloudTotalPct());
        jsonWriter.name("date");
        this.dateAdapter.toJson(jsonWriter, timeframesItem.getDate());
        jsonWriter.name("dewpoint_c");
        this.dewpointCAdapter.toJson(jsonWriter, timeframesItem.getDewpointC());
        jsonWriter.name("dewpoint_f");
        this.dewpointFAdapter.toJson(jsonWriter, timeframesItem.getDewpointF());
        jsonWriter.name("feelslike_c");
        this.feelsLikeCAdapter.toJson(jsonWriter, timeframesItem.getFeelsLikeC());
        jsonWriter.name("feelslike_f");
        this.feelsLikeFAdapter.toJson(jsonWriter, timeframesItem.getFeelsLikeF());
        jsonWriter.name("humid_pct");
        this.humidPctAdapter.toJson(jsonWriter, timeframesItem.getHumidPct());
        jsonWriter.name("precip_in");
        this.precipInAdapter.toJson(jsonWriter, timeframesItem.getPrecipIn());
        jsonWriter.name("precip_mm");
        this.precipMmAdapter.toJson(jsonWriter, timeframesItem.getPrecipMm());
        jsonWriter.name("prob_precip_pct");
        this.probPrecipPctAdapter.toJson(jsonWriter, timeframesItem.getProbPrecipPct());
        jsonWriter.name("rain_in");
        this.rainInAdapter.toJson(jsonWriter, timeframesItem.getRainIn());
        jsonWriter.name("rain_mm");
        this.rainMmAdapter.toJson(jsonWriter, timeframesItem.getRainMm());
        jsonWriter.name("slp_in");
        this.slpInAdapter.toJson(jsonWriter, timeframesItem.getSlpIn());
        jsonWriter.name("slp_mb");
        this.slpMbAdapter.toJson(jsonWriter, timeframesItem.getSlpMb());
        jsonWriter.name("snow_accum_cm");
        this.snowAccumCmAdapter.toJson(jsonWriter, timeframesItem.getSnowAccumCm());
        jsonWriter.name("snow_accum_in");
        this.snowAccumInAdapter.toJson(jsonWriter, timeframesItem.getSnowAccumIn());
        jsonWriter.name("snow_in");
        this.snowInAdapter.toJson(jsonWriter, timeframesItem.getSnowIn());
        jsonWriter.name("snow_mm");
        this.snowMmAdapter.toJson(jsonWriter, timeframesItem.getSnowMm());
        jsonWriter.name("temp_c");
        this.tempCAdapter.toJson(jsonWriter, timeframesItem.getTempC());
        jsonWriter.name("temp_f");
        this.tempFAdapter.toJson(jsonWriter, timeframesItem.getTempF());
        // time and utctime are written back as JSON integers by their Integer adapters.
        jsonWriter.name("time");
        this.timeAdapter.toJson(jsonWriter, timeframesItem.getTime());
        jsonWriter.name("utcdate");
        this.utcDateAdapter.toJson(jsonWriter, timeframesItem.getUtcDate());
        jsonWriter.name("utctime");
        this.utcTimeAdapter.toJson(jsonWriter, timeframesItem.getUtcTime());
        jsonWriter.name("vis_km");
        this.visKmAdapter.toJson(jsonWriter, timeframesItem.getVisKm());
        jsonWriter.name("vis_mi");
        this.visMiAdapter.toJson(jsonWriter, timeframesItem.getVisMi());
        jsonWriter.name("winddir_compass");
        this.windDirCompassAdapter.toJson(jsonWriter, timeframesItem.getWindDirCompass());
        jsonWriter.name("winddir_deg");
        this.windDirDegAdapter.toJson(jsonWriter, timeframesItem.getWindDirDeg());
        jsonWriter.name("windgst_kmh");
        this.windGstKmhAdapter.toJson(jsonWriter, timeframesItem.getWindGstKmh());
        jsonWriter.name("windgst_kts");
        this.windGstKtsAdapter.toJson(jsonWriter, timeframesItem.getWindGstKts());
        jsonWriter.name("windgst_mph");
        this.windGstMphAdapter.toJson(jsonWriter, timeframesItem.getWindGstMph());
        jsonWriter.name("windgst_ms");
        this.windGstMsAdapter.toJson(jsonWriter, timeframesItem.getWindGstMs());
        jsonWriter.name("windspd_kmh");
        this.windSpdKmhAdapter.toJson(jsonWriter, timeframesItem.getWindSpdKmh());
        jsonWriter.name("windspd_kts");
        this.windSpdKtsAdapter.toJson(jsonWriter, timeframesItem.getWindSpdKts());
        jsonWriter.name("windspd_mph");
        this.windSpdMphAdapter.toJson(jsonWriter, timeframesItem.getWindSpdMph());
        jsonWriter.name("windspd_ms");
        this.windSpdMsAdapter.toJson(jsonWriter, timeframesItem.getWindSpdMs());
        // wx_code, wx_desc and wx_icon are the last three keys and match cases 38 to 40 in
        // fromJson, so the read and write orders line up key for key.
        jsonWriter.name("wx_code");
        this.wxCodeAdapter.toJson(jsonWriter, timeframesItem.getWxCode());
        jsonWriter.name("wx_desc");
        this.wxDescAdapter.toJson(jsonWriter, timeframesItem.getWxDesc());
        jsonWriter.name("wx_icon");
        this.wxIconAdapter.toJson(jsonWriter, timeframesItem.getWxIcon());
        // endObject closes the object opened above. Moshi requires every written name to have a
        // value by this point, which the name and value pairs above ensure.
        jsonWriter.endObject();
    }
}
