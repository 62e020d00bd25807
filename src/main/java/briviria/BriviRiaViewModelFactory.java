/*
 * Builds BriviRiaViewModel instances from three providers: get pulls the comment repository, the
 * application and analytics on each call and hands them to the static create, which callers can
 * also use directly with ready values.
 */
package briviria;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.admin.comment.BriviRiaViewModel;
import com.ixrito.app.util.Analytics;

import comment.source.CommentRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BriviRiaViewModelFactory implements Factory<BriviRiaViewModel> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<Application> appProvider;

  private final Provider<Analytics> analyticsProvider;

  public BriviRiaViewModelFactory(Provider<CommentRepository> commentRepositoryProvider, Provider<Application> appProvider, Provider<Analytics> analyticsProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BriviRiaViewModel get() {
    // Each call reads the providers again and constructs a new view model, so sharing of the
    // dependencies depends only on how the providers were bound.
    return create(commentRepositoryProvider.get(), appProvider.get(), analyticsProvider.get());
  }

  public static BriviRiaViewModel create(CommentRepository commentRepository, Application app,
      Analytics analytics) {
    return new BriviRiaViewModel(commentRepository, app, analytics);
  }

}
