// Stand-in for the ads SDK, which is not served here: ads are not shown in this build.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
