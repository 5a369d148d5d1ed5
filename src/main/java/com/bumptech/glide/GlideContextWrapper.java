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

/**
 * Holds only the application context of the Context passed in, never the Context itself.
 */
public final class GlideContextWrapper extends ContextWrapper {
    public static final GenericTransitionOptions<Object> k = new GenericTransitionOptions<>();
    public final UpdateRescheduler d;
    public final Engine a;
    public final ImageDecoder h;
    public final BitmapPool c;
    public final MemoryCache f;
    public final LazyValue b;
    public final int i;
    public RequestOptions j;
    public final ValueHolder g;
    public final List e;

    public GlideContextWrapper(Context context, Engine engine, CompositeHandler handler, BitmapPool registry, UpdateRescheduler bitmapPool, MemoryCache resourceCache, List modules, ValueHolder encoderRegistry, ImageDecoder requestTracker) {
        super(context.getApplicationContext());
        this.a = engine;
        this.c = registry;
        this.d = bitmapPool;
        this.e = modules;
        this.f = resourceCache;
        this.g = encoderRegistry;
        this.h = requestTracker;
        this.i = 4;
        this.b = new LazyValue(handler);
    }

    /**
     * Synchronized so that concurrent first calls create one RequestOptions. Later calls return
     * that same instance.
     */
    public final synchronized RequestOptions a() {
        if (j == null) {
            // The only effect of this call is a NullPointerException when d is null, raised before
            // any options are built.
            this.d.getClass();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.lock();
            j = requestOptions;
        }
        return j;
    }

    public final GlideRegistry b() {
        // The cast throws ClassCastException if the holder yields anything other than GlideRegistry.
        return (GlideRegistry) b.get();
    }
}
