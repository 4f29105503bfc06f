package app.core;

public final class StringAction extends z8.j_2 implements y8.l_2 {
    public static final StringAction INSTANCE = new StringAction();

    public StringAction() {
        super(1);
    }

    /**
     * Ignores its argument, of any type or null, and returns n8.n.a.
     */
    @Override
    public final Object e(Object obj) {
        return n8.n.a;
    }
}
