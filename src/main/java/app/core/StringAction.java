package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StringAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final StringAction INSTANCE = new StringAction();

    public StringAction() {
        super(1);
    }

    /**
     * Ignores its argument, of any type or null, and returns Unit.
     */
    @Override
    public final Unit invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
