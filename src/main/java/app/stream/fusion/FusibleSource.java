/*
 * Adds requestFusion, which takes an int mode and returns an int, to FusibleBase.
 */
package app.stream.fusion;

public interface FusibleSource<T> extends FusibleBase<T> {

    int requestFusion(int mode);
}
