/*
 * Joins FusibleSource and c_2 into one subscriber type without adding methods.
 */
package app.stream.fusion;

import cm.c_2;

public interface FusibleSubscriber<T> extends FusibleSource<T>, c_2 {

}
