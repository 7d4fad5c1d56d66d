/*
 * Callbacks for an ad effect report: success with a total score, or failure with a message.
 */
package net.ralvarex.wall.sdk;

public interface IAdEffectNotifier {

	void onSuccessAdEffect(String adId, Integer totalScore);

	void onFailAdEffect(String adId, String msg);
}
