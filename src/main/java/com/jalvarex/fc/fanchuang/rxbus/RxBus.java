/*
 * Pairs send with subscribe over one shared subject. subscribe filters events by class, and
 * unSubcribe disposes every subscription taken through this bus at once.
 */
package com.jalvarex.fc.fanchuang.rxbus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. An event sent is handed, on the sender's thread, to every subscriber of its type.
 */
public class RxBus {
    private static final RxBus instance = new RxBus();
    /**
     * Serialized, so sends from several threads reach subscribers one at a time; a publish subject
     * gives a subscriber only the events sent after it subscribed.
     */
    private final Subject<Object> bus = PublishSubject.<Object>create().toSerialized();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public static RxBus getInstance() {
        return instance;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public <T> Disposable subscribe(Class<T> type, Consumer<T> next) {
        // ofType matches by instance, so a subclass event also reaches subscribers of its
        // superclass.
        Disposable d = bus.ofType(type).subscribe(next);
        subscriptions.add(d);
        return d;
    }

    /** ends every subscription */
    public void unSubcribe() {
        subscriptions.clear();
    }
}
