/* Stand-in for the Crashlytics kit handed to Fabric: reports no crash. */
package com.crashlytics.android;

public class Crashlytics {
}
