package pro.mynotes.ui.fragments.cards;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared callback that unboxes its Number argument, ignores it, and always returns the same Unit.INSTANCE
 * value.
 */
final class EmptyIntCallback extends Lambda implements Function1 {
    public static final EmptyIntCallback INSTANCE = new EmptyIntCallback();

    EmptyIntCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object num) {
        onIndexChanged(((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void onIndexChanged(int position) {
    }
}
