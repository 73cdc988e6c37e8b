// Stand-in for Facebook's ad SDK Ad: the type listeners are told about.
package com.facebook.ads;

public interface Ad {
}
