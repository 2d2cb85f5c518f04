/*
 * Adds rewarded-ad events beyond BaseAdListener's: show failure with code and message, recorded
 * impression, and earned reward.
 */
package com.music.four;

public interface RewardAdListener extends BaseAdListener {

    // フルスクリーンコンテンツの表示に失敗したとき。
    void onAdFailedToShow(int errorCode, String errorMsg);

    // 指定されたフルスクリーンコンテンツがデバイス上に表示され、広告インプレッションが記録されたとき。
    void onAdImpression();

    // 広告表示中にユーザーが報酬を獲得したとき
    void onUserEarnedReward();

}
