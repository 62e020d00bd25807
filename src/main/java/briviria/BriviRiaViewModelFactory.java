package briviria;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.admin.comment.BriviRiaViewModel;
import com.ixrito.app.util.Analytics;

import comment.source.CommentRepository;

import di.ViewModelModule;

public final class BriviRiaViewModelFactory implements ViewModelModule {

  /**
   * Builds the view model from its three dependencies; no instance is kept between calls.
   */
  public static BriviRiaViewModel create(CommentRepository commentRepository, Application app,
      Analytics analytics) {
    return new BriviRiaViewModel(commentRepository, app, analytics);
  }

}
