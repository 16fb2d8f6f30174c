/*
 * Holds shared main-thread and IO schedulers and subscribes a Single with plain callback functions
 * instead of an observer. subscribeWithCallbacks moves the subscription onto one scheduler and the
 * delivery of results onto another. It then wires onSubscribe, onSuccess, onError and onFinally
 * around the stream and returns the observer as the Disposable.
 */
package app.task;

import kotlin.Unit;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.schedulers.Schedulers;

public final class RxSchedulers {

    private static final Scheduler mainScheduler = AndroidSchedulers.mainThread();
    private static final Scheduler ioScheduler;

    static {
        // Schedulers.io() is null-checked once in the static initializer, so a missing scheduler
        // fails when the class loads rather than at first use.
        Scheduler io = Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(io, "io()");
        ioScheduler = io;
    }
    private static final Function0<Unit> noOpStartAction = NoOpStartAction.INSTANCE;
    private static final Function0<Unit> noOpSubscribeAction = NoOpSubscribeAction.INSTANCE;
    private static final Function0<Unit> noOpFinallyAction = NoOpFinallyAction.INSTANCE;
    private static final Function1<Object, Unit> noOpConsumer = NoOpConsumer.INSTANCE;
    private static final Function0<Unit> noOpErrorAction = NoOpErrorAction.INSTANCE;

    /**
     * Subscribes to a single with specified callbacks.
     *
     * @param <T> type of the item emitted by the single
     * @param schedulerToObserveOn used to observe callbacks
     * @param schedulerToSubscribeOn used to subscribe to the single
     * @param onSubscribe invoked when subscribed
     * @param onFinally invoked after the subscription terminates or is disposed
     * @param onError invoked when error occurred
     * @param onSuccess invoked when item is emitted
     * @return the disposable for this subscription
     */
    public static final <T> Disposable subscribeWithCallbacks(Single<T> observable, Scheduler schedulerToObserveOn, Scheduler schedulerToSubscribeOn, Function0<Unit> onSubscribe, Function0<Unit> onFinally, Function0<Unit> onError, Function1<? super T, Unit> onSuccess) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Intrinsics.checkNotNullParameter(schedulerToObserveOn, "schedulerToObserveOn");
        Intrinsics.checkNotNullParameter(schedulerToSubscribeOn, "schedulerToSubscribeOn");
        Intrinsics.checkNotNullParameter(onSubscribe, "onSubscribe");
        Intrinsics.checkNotNullParameter(onFinally, "onFinally");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");

        // Adapts the argument-less onSubscribe into the one-argument form that doOnSubscribe
        // expects; the Disposable it receives is ignored.
        final class SubscribeAction extends Lambda implements Function1 {
            SubscribeAction() {
                super(1);
            }

            public final void accept(Disposable disposable) {
                onSubscribe.invoke();
            }

            @Override
            public Object invoke(Object o) {
                accept((Disposable) o);
                return Unit.INSTANCE;
            }
        }

        // subscribeOn picks the thread the Single's work starts on, and observeOn moves the later
        // signals, including onSuccess and onError below, onto the observe scheduler. For example,
        // io then main thread runs background work and delivers the result to the UI.
        Single<T> scheduled = observable.subscribeOn(schedulerToSubscribeOn).observeOn(schedulerToObserveOn);

        Function1 consumer = new SubscribeAction();
            // doOnSubscribe fires as soon as the chain is subscribed, before any result arrives.
            // doFinally runs onFinally once, either after onSuccess or onError has been delivered
            // or when the returned Disposable is disposed.
            DisposableSingleObserver<T> subscription = scheduled.doOnSubscribe(o -> {
                invokeConsumer(consumer, o);
            }).doFinally(() -> {
                invokeFinallyAction(onFinally);
            }).subscribeWith(new DisposableSingleObserver<T>() {
            @Override
            public void onSuccess(T t) {
            Intrinsics.checkNotNullParameter(t, "t");
            onSuccess.invoke(t);
        }

        @Override
        public void onError(Throwable e) {
            // The Throwable is only checked for null; onError takes no arguments, so the cause
            // does not reach the caller.
            Intrinsics.checkNotNullParameter(e, "e");
            onError.invoke();
        }
    });
        // subscribeWith returns the observer passed in, the DisposableSingleObserver above.
        Intrinsics.checkNotNullExpressionValue(subscription, "onSubscribe: () -> Unit \u2026\n            }\n        })");
        return subscription;
    }

    private static final void invokeConsumer(Function1 consumer, Object o) {
        Intrinsics.checkNotNullParameter(consumer, "$tmp0");
        consumer.invoke(o);
    }

    /**
     * Runs the caller's onFinally after checking that it is non-null.
     */
    private static final void invokeFinallyAction(Function0 onFinally) {
        Intrinsics.checkNotNullParameter(onFinally, "$onFinally");
        onFinally.invoke();
    }
}
