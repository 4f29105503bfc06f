package app.core;

public final class BooleanAction extends z8.j_2 implements y8.l_2 {
    public static final BooleanAction INSTANCE = new BooleanAction();

    public BooleanAction() {
        super(1);
    }

    /**
     * The cast throws on null or non-Boolean input; otherwise the value is ignored.
     */
    @Override
    public final Object e(Object obj) {
        ((Boolean) obj).booleanValue();
        return n8.n.a;
    }
}
