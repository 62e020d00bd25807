/*
 * Declares a single-method element test and adds it to the i_2 contract.
 */
package app.stream.fusion;

import sg.i_2;

public interface ElementPredicate<T> extends i_2<T> {

    boolean test(T value);
}
