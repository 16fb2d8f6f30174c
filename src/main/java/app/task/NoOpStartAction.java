/*
 * Provides a shared zero-argument function that does nothing and returns Unit, for use as a no-op
 * start action.
 */
package app.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpStartAction extends Lambda implements Function0 {
    public static final NoOpStartAction INSTANCE = new NoOpStartAction();

    NoOpStartAction() {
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
