// Stand-in for the Xiaomi ad mediation SDK, which no registry serves: only the members that
// the project calls. See README.md.
package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * The reward that a watched video earns.
 */
public class MMAdReward {
}
