/*
 * Contract the fragment's component is cast to in BriviRiaBaseFragment.inject to populate a
 * BriviRiaFragment.
 */
package briviria;

import com.ixrito.app.ui.feature.admin.comment.BriviRiaFragment;

public interface BriviRiaInjector {
  void inject(BriviRiaFragment uncheckedFragment);
}
