// Stand-in for the ad SDK's Ad type, which is not available here: no ad service is reached.
package com.google.ads;

public interface Ad {
}
