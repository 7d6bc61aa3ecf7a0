package pro.mynotes.ui.fragments;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import pro.mynotes.managers.PreferencesManager;

/**
 * Lazily resolves the {@link PreferencesManager} from the dependency container.
 */
public final class SettingsPreferencesProvider extends Lambda implements Function0 {

    public SettingsPreferencesProvider(final ComponentCallbacks componentCallbacks, final k.a.c.k.a qualifier, final Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;

    }

    private final ComponentCallbacks componentCallbacks;
    private final k.a.c.k.a qualifier;
    private final Function0 parameters;

    @Override
    public final Object invoke() {
        final ComponentCallbacks callbacks = componentCallbacks;
        return k.a.a.b.a.a.a(callbacks).c().i().g(
                Reflection.getOrCreateKotlinClass(PreferencesManager.class),
                qualifier, parameters
        );
    }

}
