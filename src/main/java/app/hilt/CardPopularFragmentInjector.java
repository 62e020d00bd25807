/*
 * Declares the injection method a component provides for CardPopularFragment.
 */
package app.hilt;

public interface CardPopularFragmentInjector {
    void injectFragment(CardPopularFragment object);
}
