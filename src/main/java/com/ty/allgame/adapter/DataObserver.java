/*
 * Declares observer registration and removal, plus callbacks for data increase and decrease.
 */
package com.ty.allgame.adapter;

public interface DataObserver<T> {

    void register(DataObserver<T> observer);

    void unregister(DataObserver<T> observer);

    void onDataIncreased(T data);

    void onDataDeceased(T data);
}
