/*
 * Maps a provider key string to a WeatherProvider whose WeatherSource comes from the settings text
 * stored under that same key. For most keys that text goes through the forecast parser obtained
 * from ServiceLocator. Any thrown error becomes a kotlin Result failure, and a substitute source
 * is then chosen per key. "Here" and "apple" pick HereFallbackSource when ConnectionUtils reports
 * the device online and NullSource otherwise, while "NWS" and "wunlocked" fall back to
 * WundergroundSource(1) and the other parsed keys to NullSource. A null or unrecognised key gets a
 * plain ProviderBase.
 */
package app.weather;

import providers.ProviderBase;

import core.WeatherProvider;

import dwd.DwdProvider;

import settings.SettingsStore;

import fallback.HereFallbackSource;

import fallback.WundergroundSource;

import forecast.WeatherSource;

import stubs.NullSource;

import metno.MetnoProvider;

import nws.NwsProvider;

import tomorrow.TomorrowProvider;

import locator.ServiceLocator;

import accuweather.AccuWeatherSource;

import util.ConnectionUtils;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Declared final, so it cannot be subclassed; its one method is static and needs no instance.
 */
public final class ProviderFactory {

    /**
     * Builds the provider for the given key. Its source is parsed from the stored
     * settings; if parsing fails, a fallback source is used instead.
     */
    public static WeatherProvider forProvider(String str) {
        // Each holder is typed Object because it first gets the parser's raw return: on success
        // the parsed value itself, on failure a kotlin Result.Failure. A fallback source may then
        // replace it before the cast to WeatherSource.
        WeatherProvider weatherProvider;
        Object parse;
        Object parse2;
        Object parse3;
        Object parse4;
        Object parse5;
        Object parse6;
        Object parse7;
        Object parse8;
        Object parse9;
        Object parse10;
        Object parse11;
        Object parse12;
        // A null key skips the switch, since switching on a null String throws
        // NullPointerException, and goes straight to the default provider at the end.
        if (str != null) {
            // Matching is exact and case-sensitive: "Here", "Metno" and "NWS" are capitalised
            // while the other keys are lower case, so "here" or "nws" would reach the default
            // ProviderBase.
            switch (str) {
                case "Here":
                    // Each ProviderBase key passes its own constructor argument, for example 2
                    // here, 0 for accuweather, 8 for apple and 9 for wunlocked.
                    ProviderBase providerBase = new ProviderBase(2);
                    try {
                        // The settings string is read under the same key that selected this case.
                        // Any Throwable from the locator, the settings store or the parser is
                        // caught just below.
                        parse2 = ServiceLocator.getInstance().getForecastParser().parse(SettingsStore.getInstance().getString("Here"));
                    } catch (Throwable th) {
                        // createFailure wraps the throwable in a Result.Failure, so a single
                        // instanceof test can tell a failed parse from a successful one.
                        parse2 = ResultKt.createFailure(th);
                    }
                    // A successful parse keeps its value and is cast below; only a failure is
                    // replaced.
                    if (parse2 instanceof Result.Failure) {
                        // Connectivity is checked once, at build time: a parse failure while
                        // isOnline() returns false leaves this provider with a NullSource.
                        if (ConnectionUtils.isOnline()) {
                            parse2 = new HereFallbackSource();
                        } else {
                            parse2 = new NullSource();
                        }
                    }
                    // The parsed value and any fallback both reach the field through this cast, so
                    // a successful parse that is not a WeatherSource throws ClassCastException
                    // here.
                    providerBase.source = (WeatherSource) parse2;
                    weatherProvider = providerBase;
                    return weatherProvider;
                case "Metno":
                    MetnoProvider metnoProvider = new MetnoProvider();
                    try {
                        parse3 = ServiceLocator.getInstance().getForecastParser().parse(SettingsStore.getInstance().getString("Metno"));
                    } catch (Throwable th2) {
                        parse3 = ResultKt.createFailure(th2);
                    }
                    // Metno has no network-dependent fallback; any failure yields NullSource.
                    if (parse3 instanceof Result.Failure) {
                        parse3 = new NullSource();
                    }
                    metnoProvider.source = (WeatherSource) parse3;
                    return metnoProvider;
                case "NWS":
                    NwsProvider nwsProvider = new NwsProvider();
                    try {
                        parse4 = ServiceLocator.getInstance().getForecastParser().parse(SettingsStore.getInstance().getString("NWS"));
                    } catch (Throwable th3) {
                        parse4 = ResultKt.createFailure(th3);
                    }
                    if (parse4 instanceof Result.Failure) {
                        // NWS falls back to WundergroundSource(1) rather than NullSource, the same
                        // substitute used for "wunlocked".
                        parse4 = new WundergroundSource(1);
                    }
                    nwsProvider.source = (WeatherSource) parse4;
                    return nwsProvider;
                case "accuweather":
                    ProviderBase providerBase2 = new ProviderBase(0);
                    // accuweather never reads stored settings and always gets a new
                    // AccuWeatherSource(0), so parser failures cannot affect it.
                    providerBase2.source = new AccuWeatherSource(0);
                    return providerBase2;
                case "apple":
                    ProviderBase providerBase3 = new ProviderBase(8);
                    try {
                        parse5 = ServiceLocator.getInstance().getForecastParser().parse(SettingsStore.getInstance().getString("apple"));
                    } catch (Throwable th4) {
                        parse5 = ResultKt.createFailure(th4);
                    }
                    // Same online-dependent fallback as "Here", though the ProviderBase argument
                    // is 8.
                    if (parse5 instanceof Result.Failure) {
                        if (ConnectionUtils.isOnline()) {
                            parse5 = new HereFallbackSource();
                        } else {
                            parse5 = new NullSource();
                        }
                    }
                    providerBase3.source = (WeatherSource) parse5;
                    return providerBase3;
                case "dwd":
                    DwdProvider dwdProvider = new DwdProvider();
                    try {
                        parse6 = ServiceLocator.getInstance().getForecastParser().parse(SettingsStore.getInstance().getString("dwd"));
                    } catch (Throwable th5) {
                        parse6 = ResultKt.createFailure(th5);
                    }
                    if (parse6 instanceof Result.Failure) {
                        // Same parse-or-NullSource pattern as Metno, applied to a DwdProvider.
                        parse6 = new NullSource();
                    }
                    dwdProvider.source = (WeatherSource) parse6;
                    return dwdProvider;
                case "eccc":
                    ProviderBase providerBase4 = new ProviderBase(1);
                    try {
                        parse7 = ServiceLocator.getInstance().getForecastParser().parse(SettingsStore.getInstance().getString("eccc"));
                    } catch (Throwable th6) {
                        parse7 = ResultKt.createFailure(th6);
                    }
                    if (parse7 instanceof Result.Failure) {
                        // Only the ProviderBase argument (1) and the settings key differ from the
                        // other NullSource-fallback cases.
                        parse7 = new NullSource();
                    }
                    providerBase4.source = (WeatherSource) parse7;
                    return providerBase4;
                case "meteofrance":
                    ProviderBase providerBase5 = new ProviderBase(3);
                    try {
                        parse8 = ServiceLocator.getInstance().getForecastParser().parse(SettingsStore.getInstance().getString("meteofrance"));
                    } catch (Throwable th7) {
                        parse8 = ResultKt.createFailure(th7);
                    }
                    if (parse8 instanceof Result.Failure) {
                        parse8 = new NullSource();
                    }
                    providerBase5.source = (WeatherSource) parse8;
                    return providerBase5;
                case "meteomatics":
                    ProviderBase providerBase6 = new ProviderBase(4);
                    try {
                        parse9 = ServiceLocator.getInstance().getForecastParser().parse(SettingsStore.getInstance().getString("meteomatics"));
                    } catch (Throwable th8) {
                        parse9 = ResultKt.createFailure(th8);
                    }
                    if (parse9 instanceof Result.Failure) {
                        // Same as the eccc case, with argument 4 and key "meteomatics".
                        parse9 = new NullSource();
                    }
                    providerBase6.source = (WeatherSource) parse9;
                    return providerBase6;
                case "openweather":
                    ProviderBase providerBase7 = new ProviderBase(5);
                    try {
                        parse10 = ServiceLocator.getInstance().getForecastParser().parse(SettingsStore.getInstance().getString("openweather"));
                    } catch (Throwable th9) {
                        parse10 = ResultKt.createFailure(th9);
                    }
                    if (parse10 instanceof Result.Failure) {
                        parse10 = new NullSource();
                    }
                    providerBase7.source = (WeatherSource) parse10;
                    return providerBase7;
                case "tomorrowio":
                    // TomorrowProvider, like MetnoProvider, DwdProvider and NwsProvider, is built
                    // without a ProviderBase argument, yet gets its source through the same field
                    // assignment.
                    TomorrowProvider tomorrowProvider = new TomorrowProvider();
                    try {
                        parse11 = ServiceLocator.getInstance().getForecastParser().parse(SettingsStore.getInstance().getString("tomorrowio"));
                    } catch (Throwable th10) {
                        parse11 = ResultKt.createFailure(th10);
                    }
                    if (parse11 instanceof Result.Failure) {
                        parse11 = new NullSource();
                    }
                    tomorrowProvider.source = (WeatherSource) parse11;
                    return tomorrowProvider;
                case "weatherapi":
                    // weatherapi reads no settings and assigns no source, giving the same result
                    // as the default path at the end.
                    return new ProviderBase();
                case "weatherbitio":
                    ProviderBase providerBase8 = new ProviderBase(7);
                    try {
                        parse12 = ServiceLocator.getInstance().getForecastParser().parse(SettingsStore.getInstance().getString("weatherbitio"));
                    } catch (Throwable th11) {
                        parse12 = ResultKt.createFailure(th11);
                    }
                    if (parse12 instanceof Result.Failure) {
                        parse12 = new NullSource();
                    }
                    providerBase8.source = (WeatherSource) parse12;
                    return providerBase8;
                case "wunlocked":
                    ProviderBase providerBase9 = new ProviderBase(9);
                    try {
                        parse = ServiceLocator.getInstance().getForecastParser().parse(SettingsStore.getInstance().getString("wunlocked"));
                    } catch (Throwable th12) {
                        parse = ResultKt.createFailure(th12);
                    }
                    if (parse instanceof Result.Failure) {
                        // wunlocked shares the NWS fallback, WundergroundSource(1), instead of
                        // NullSource.
                        parse = new WundergroundSource(1);
                    }
                    providerBase9.source = (WeatherSource) parse;
                    return providerBase9;
            }
        }
        // Reached for a null key or any key not matched above; no settings are read and no source
        // is assigned.
        weatherProvider = new ProviderBase();
        return weatherProvider;
    }
}
