/*
 * Zero-argument function that looks up PreferencesManager in Koin's root scope. It reaches the
 * Koin instance through the given ComponentCallbacks and passes on the optional qualifier and
 * parameter supplier. LanguageFragment hands it to a Kotlin Lazy, which calls invoke once and
 * keeps the result.
 */
package pro.mynotes.ui.dialogs;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import pro.mynotes.managers.PreferencesManager;

public final class PreferencesLazyInitializer extends Lambda implements Function0 {
    final ComponentCallbacks componentCallbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public PreferencesLazyInitializer(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // A null qualifier and null parameters, as LanguageFragment passes, select the unqualified
        // definition with no parameters.
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PreferencesManager.class), this.qualifier, this.parameters);
    }
}
