package app.base;

import app.data.moderation.ModerationApi;
import app.ads.XAdRepository;
import notification.NotificationPermissionManager;
import app.repository2.UserLoader;

/**
 * Each setter writes one BaseViewModel field. Read the assignment to see which field it fills:
 * setAnalytics fills baseRepository, setRenderer fills permissionUtil, setReporter fills
 * userPrivateRepository, setExecutor fills xAdRepository.
 */
public final class EventHandlerInjector<EVENT extends Enum<?>> {
    public static <EVENT extends Enum<?>> void setAnalytics(BaseViewModel<EVENT> baseViewModel, ModerationApi moderationApi) {
        baseViewModel.baseRepository = moderationApi;
    }

    public static <EVENT extends Enum<?>> void setRenderer(BaseViewModel<EVENT> baseViewModel, NotificationPermissionManager notificationPermissionManager) {
        baseViewModel.permissionUtil = notificationPermissionManager;
    }

    public static <EVENT extends Enum<?>> void setReporter(BaseViewModel<EVENT> baseViewModel, UserLoader userLoader) {
        baseViewModel.userPrivateRepository = userLoader;
    }

    public static <EVENT extends Enum<?>> void setExecutor(BaseViewModel<EVENT> baseViewModel, XAdRepository taskExecutor) {
        baseViewModel.xAdRepository = taskExecutor;
    }
}
