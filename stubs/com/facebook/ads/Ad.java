/*
 * Stand-in for the ad service's SDK, which can't be had here (see README): it serves no ads.
 * An ad that a listener is told about.
 */
package com.facebook.ads;

public interface Ad {
}
