/*
 * Declares one accessor that returns a j_2 for element type T.
 */
package app.stream.fusion;

import sg.j_2;

public interface SourceProvider<T> {

    j_2<T> getSource();
}
