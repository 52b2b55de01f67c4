// Stand-in for Fabric (crash-reporting service, not served): keeps the kits it is given and reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric singleton;

    private final Kit<?>[] kits;

    private Fabric(Kit<?>[] kits) {
        this.kits = kits;
    }

    /** The first call sets up the kits; later calls return the same instance. */
    public static synchronized Fabric with(Context context, Kit<?>... kits) {
        if (singleton == null) {
            singleton = new Fabric(kits);
        }
        return singleton;
    }
}
