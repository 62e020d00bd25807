/*
 * Declares the injection method a component provides for HomePopularFragment2.
 */
package app.hilt;

public interface HiltActivityInjector {
    void injectActivity(HomePopularFragment2 object);
}
