/*
 * Plugs GlideConfiguration into Glide's startup. Glide builds this class with a Context and then
 * calls applyOptions and registerComponents on it. Each call goes straight to the single
 * GlideConfiguration instance made in the constructor. The class also supplies the factory that
 * makes Glide's request managers GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.github.norlelin.imageloader.glide.GlideConfiguration;

import java.util.Collections;
import java.util.Set;

/**
 * Hooks the app's {@link GlideConfiguration} module into Glide. Written by hand in the form
 * Glide's annotation processor generates (no annotation processor runs in this build); Glide loads
 * it by name.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once per instance, so options and components come from the same GlideConfiguration.
     */
    private final GlideConfiguration appGlideModule;

    /**
     * The context argument is not used, because GlideConfiguration takes no arguments.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new GlideConfiguration();
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.github.norlelin.imageloader.glide.GlideConfiguration");
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    /**
     * Empty, so no manifest-declared module is skipped when manifest parsing is on.
     */
    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
