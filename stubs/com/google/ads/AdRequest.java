// Stand-in for the ad SDK's request, which is not available here: it carries nothing.
package com.google.ads;

public class AdRequest {
	/**
	 * No constants here, unlike the SDK's error codes.
	 */
	public enum ErrorCode {
	}
}
