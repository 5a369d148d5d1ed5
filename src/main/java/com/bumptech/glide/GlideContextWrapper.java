/*
 * Carries the objects Glide shares across image loads, such as the engine, bitmap pool, memory
 * cache, decoder and module list, on top of an application context. Default request options are
 * built on the first request, then locked and cached under the object's monitor. The registry is
 * read from a holder made around the handler and is cast on each call.
 */
package com.bumptech.glide;

import holders.LazyValue;
import holders.ValueHolder;

import com.bumptech.glide.load.engine.Engine;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.request.RequestOptions;

import decode.ImageDecoder;

import app.adapter.CompositeHandler;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.recyclerview.widget.UpdateRescheduler;

import java.util.List;

import com.bumptech.glide.load.engine.cache.MemoryCache;

public final class GlideContextWrapper extends ContextWrapper {
    public static final GenericTransitionOptions<Object> defaultTransitionOptions = new GenericTransitionOptions<>();
    public final UpdateRescheduler updateRescheduler;
    public final Engine engine;
    public final ImageDecoder imageDecoder;
    public final BitmapPool bitmapPool;
    public final MemoryCache memoryCache;
    public final LazyValue registryHolder;
    public final int i;
    public RequestOptions defaultRequestOptions;
    public final ValueHolder valueHolder;
    public final List e;

    public GlideContextWrapper(Context context, Engine engine, CompositeHandler handler, BitmapPool bitmapPool, UpdateRescheduler updateRescheduler, MemoryCache memoryCache, List modules, ValueHolder valueHolder, ImageDecoder imageDecoder) {
        // Any context passed, such as an activity, is replaced by its application context, so the
        // wrapper keeps no reference to the caller's own context.
        super(context.getApplicationContext());
        this.engine = engine;
        this.bitmapPool = bitmapPool;
        this.updateRescheduler = updateRescheduler;
        this.e = modules;
        this.memoryCache = memoryCache;
        this.valueHolder = valueHolder;
        this.imageDecoder = imageDecoder;
        // Set to 4 whatever the arguments are.
        this.i = 4;
        this.registryHolder = new LazyValue(handler);
    }

    /**
     * Being synchronized, two threads' first calls cannot build two instances; every later call
     * returns the same object.
     */
    public final synchronized RequestOptions getDefaultRequestOptions() {
        if (defaultRequestOptions == null) {
            // The only effect of this call is a NullPointerException when updateRescheduler is null, raised before
            // any options are built.
            this.updateRescheduler.getClass();
            RequestOptions requestOptions = new RequestOptions();
            // Once locked, these shared defaults cannot be changed in place; a caller must clone
            // them first.
            requestOptions.lock();
            defaultRequestOptions = requestOptions;
        }
        return defaultRequestOptions;
    }

    public final GlideRegistry getRegistry() {
        // The cast throws ClassCastException if the holder yields anything other than GlideRegistry.
        return (GlideRegistry) registryHolder.get();
    }
}
