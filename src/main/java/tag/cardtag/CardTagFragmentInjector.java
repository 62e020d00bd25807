/*
 * Declares the hook through which the generated component injects a CardTagFragment.
 */
package tag.cardtag;

public interface CardTagFragmentInjector {
    void inject(CardTagFragment cardTagFragment);
}
