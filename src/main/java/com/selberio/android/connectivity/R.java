package com.selberio.android.connectivity;

public final class R {
}
