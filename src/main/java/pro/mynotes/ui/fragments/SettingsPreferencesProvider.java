/*
 * Lazily resolves the PreferencesManager for SettingsFragment. When invoked, it gets the
 * dependency container from the given ComponentCallbacks and looks the type up in the root scope
 * with the stored qualifier and parameters, which are null there.
 */
package pro.mynotes.ui.fragments;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import pro.mynotes.managers.PreferencesManager;

/**
 * Lazily resolves the {@link PreferencesManager} from the dependency container.
 */
public final class SettingsPreferencesProvider extends Lambda implements Function0 {

    public SettingsPreferencesProvider(final ComponentCallbacks componentCallbacks, final Qualifier qualifier, final Function0 parameters) {
        // Declares arity 0 to match Function0's empty argument list.
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;

    }

    private final ComponentCallbacks componentCallbacks;
    private final Qualifier qualifier;
    private final Function0 parameters;

    @Override
    public final Object invoke() {
        // The result is untyped, and the receiving Lazy's declared type supplies the cast.
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(
                Reflection.getOrCreateKotlinClass(PreferencesManager.class),
                qualifier, parameters
        );
    }

}
