package pro.mynotes.ui.dialogs;

import android.content.ComponentCallbacks;

import h.c0.c.i_2;
import h.c0.c.l;

import pro.mynotes.managers.PreferencesManager;

/**
 * Resolves a PreferencesManager by class from the container reached through componentCallbacks.
 * LanguageFragment passes null for both the qualifier and the parameters.
 */
public final class PreferencesLazyInitializer extends i_2 implements h.c0.b.a {
    final ComponentCallbacks componentCallbacks;
    final k.a.c.k.a qualifier;
    final h.c0.b.a parameters;

    public PreferencesLazyInitializer(ComponentCallbacks componentCallbacks, k.a.c.k.a qualifier, h.c0.b.a parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object f() {
        ComponentCallbacks componentCallbacks = this.componentCallbacks;
        // Each call performs a fresh lookup with the stored qualifier and parameters.
        return k.a.a.b.a.a.a(componentCallbacks).c().i().g(l.a(PreferencesManager.class), this.qualifier, this.parameters);
    }
}
