/*
 * Contract the fragment's component is cast to in TagBaseFragment.inject to populate a
 * TagFragment.
 */
package app.tag;

import com.ixrito.app.ui.feature.tag.TagFragment;

public interface TagFragmentInjector {
  void inject(TagFragment uncheckedFragment);
}
