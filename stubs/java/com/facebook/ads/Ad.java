// Stand-in for the Audience Network SDK class of the same name: no ad ever fills.
package com.facebook.ads;

public interface Ad {
}
