package xg;

import mh.e_2;

import sg.f_2;

import vg.b_2;

import yg.d_2;

public abstract class a_2<T> extends f_2<T> {
    // Hands a fresh e_2 to L and returns the b_2 it captured
    public final b_2 K() {
        e_2 consumer = new e_2();
        L(consumer);
        return consumer.b;
    }

    /**
     * K reads the captured b_2 immediately after this returns.
     */
    public abstract void L(d_2<? super b_2> consumer);
}
