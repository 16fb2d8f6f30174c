package app.task;

import core.Unit;
import functions.Function1;
import runtime.Intrinsics;
import runtime.Lambda;

/**
 * A stateless singleton consumer returning Unit; share INSTANCE instead of constructing.
 */
final class NoOpConsumer extends Lambda implements Function1 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    NoOpConsumer() {
        super(1);
    }

    /**
     * Ignores its argument, but throws if given null.
     */
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object o) {
        accept(o);
        return Unit.INSTANCE;
    }
}
