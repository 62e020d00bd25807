package base;

import app.ads.XAdRepository;
import app.base.BaseViewModel;
import app.data.moderation.ModerationApi;
import notification.NotificationPermissionManager;
import app.repository2.UserLoader;

/**
 * Each setter writes one BaseViewModel field. Read the assignment to see which field it fills:
 * injectModerationRepository fills baseRepository, injectFeatureFlags fills permissionUtil,
 * injectAccountRepository fills userPrivateRepository, injectSettingsRepository fills xAdRepository.
 */
public final class BaseViewModel_MembersInjector<EVENT extends Enum<?>> {
    public static <EVENT extends Enum<?>> void injectModerationRepository(BaseViewModel<EVENT> baseViewModel, ModerationApi moderationApi) {
        baseViewModel.baseRepository = moderationApi;
    }

    public static <EVENT extends Enum<?>> void injectFeatureFlags(BaseViewModel<EVENT> baseViewModel, NotificationPermissionManager notificationPermissionManager) {
        baseViewModel.permissionUtil = notificationPermissionManager;
    }

    public static <EVENT extends Enum<?>> void injectAccountRepository(BaseViewModel<EVENT> baseViewModel, UserLoader userLoader) {
        baseViewModel.userPrivateRepository = userLoader;
    }

    public static <EVENT extends Enum<?>> void injectSettingsRepository(BaseViewModel<EVENT> baseViewModel, XAdRepository xAdRepository) {
        baseViewModel.xAdRepository = xAdRepository;
    }
}
