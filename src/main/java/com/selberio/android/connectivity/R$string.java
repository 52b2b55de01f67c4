/*
 * Integer resource identifiers for string resources; ServerInfo passes the three ws entries to
 * Resources.getString.
 */
package com.selberio.android.connectivity;

public final class R$string {
    public static final int app_name = 2131034150;
    public static final int wsPassword = 2131034303;
    public static final int wsURL = 2131034304;
    public static final int wsUsername = 2131034305;
}
