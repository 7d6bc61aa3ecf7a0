package pro.mynotes.ui.fragments.cards;

import h.c0.b.l;
import h.c0.c.i_2;
import h.v;

/**
 * Shared callback that unboxes its Number argument, ignores it, and always returns the same h.v.a
 * value.
 */
final class EmptyIntCallback extends i_2 implements l {
    public static final EmptyIntCallback INSTANCE = new EmptyIntCallback();

    EmptyIntCallback() {
        super(1);
    }

    @Override
    public Object F(Object num) {
        onIndexChanged(((Number) num).intValue());
        return v.a;
    }

    public final void onIndexChanged(int i2) {
    }
}
