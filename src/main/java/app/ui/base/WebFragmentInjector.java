/*
 * Injects a WebFragment; BaseHiltFragment casts its generated component to this type.
 */
package app.ui.base;

import com.ixrito.app.ui.feature.admin.web.WebFragment;

public interface WebFragmentInjector {
   void injectWebFragment(WebFragment fragment);
}
