package app.task;

import core.Unit;
import functions.Function0;
import runtime.Lambda;

/**
 * A stateless singleton that does nothing and returns Unit; share INSTANCE instead of
 * constructing.
 */
final class NoOpSubscribeAction extends Lambda implements Function0 {
    public static final NoOpSubscribeAction INSTANCE = new NoOpSubscribeAction();

    NoOpSubscribeAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
