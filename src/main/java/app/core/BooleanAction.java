/*
 * A one-argument Kotlin function that unboxes its argument as a Boolean, discards the value and
 * returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final BooleanAction INSTANCE = new BooleanAction();

    public BooleanAction() {
        super(1);
    }

    /**
     * A non-Boolean argument fails with ClassCastException, and null fails with
     * NullPointerException.
     */
    @Override
    public final Unit invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
