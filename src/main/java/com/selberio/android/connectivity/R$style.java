/*
 * Integer resource identifiers for the two app theme styles.
 */
package com.selberio.android.connectivity;

public final class R$style {
    public static final int AppBaseTheme = 2131361792;
    public static final int AppTheme = 2131361856;
}
