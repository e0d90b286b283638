/*
 * Declares read-only views of homepage settings that implementations supply: main-entry routing,
 * badge counts, feature switches, the top bar, text labels and polling. All getters except
 * getPollConfig are marked @NonNull. The top bar is available both as a current value and as an
 * Observable stream, for callers that need to react when it changes.
 */
package com.meituan.qcs.r.module.homepage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import rx.Observable;

public interface IHomePageConfig {

    @NonNull
    MainEntryConfig getMainEntry();

    @NonNull
    BadgeCounts getCounts();

    @NonNull
    FeatureSwitches getFeatureSwitches();

    @NonNull
    TopBarInfo getTopBar();

    @NonNull
    PageLabels getStrings();

    @NonNull
    Observable<TopBarInfo> getTopBarStream();

    PollConfig getPollConfig();


    interface MainEntryConfig {
        boolean isReady();

        String getUrl();

        boolean isEnabled();
        boolean isVisibleEntry();

        Intent getIntent();

        /** The home page runs as a Flutter page. */
        boolean isFloating();

        boolean isNewFeedbackEnabled();
    }

    interface TopBarInfo {
        boolean isVisible();
        @Nullable
        String getText();
    }

    interface BadgeCounts {
        int getUnreadCount();
        int getPendingCount();
        int getTotalCount();
    }

    interface FeatureSwitches {
        int getMaxItems();

        int getRefreshSeconds();

        boolean isOrderEnabled();
        boolean isCarpoolEnabled();

        boolean isEnabled();
        boolean isAbnormalProblemEnabled();

        int getBannerInterval();
        /** Seconds before the cancel dialog dismisses itself. */
        int getCancelDialogDuration();

        boolean isDarkMode();

        boolean isTipVisible();
    }

    interface PageLabels {
        String getTitle();

        String getSubtitle();

        String getButtonText();

        String getBaseUrl();
        String getScheme();
    }

    interface PollConfig {
        int getPollIntervalSeconds();
    }

}
