// Stand-in for the Google Mobile Ads SDK (pre-20 API) class of the same name: no ad ever fills.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
