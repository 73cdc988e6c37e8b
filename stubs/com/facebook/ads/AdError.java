// Stand-in for Facebook's ad SDK AdError: never made here, since loading never fails.
package com.facebook.ads;

public class AdError {
}
