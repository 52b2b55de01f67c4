// Stand-in for Fabric (crash-reporting service, not served): the base of the kits Fabric.with takes; no-op.
package io.fabric.sdk.android;

public abstract class Kit<T> {
}
