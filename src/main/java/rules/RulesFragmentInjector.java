package rules;

import com.ixrito.app.ui.feature.rules.RulesFragment;

/**
 * BaseUiFragment casts its fragment component to this type to inject RulesFragment.
 */
public interface RulesFragmentInjector {
  void injectRulesFragment(RulesFragment rulesFragment);
}
