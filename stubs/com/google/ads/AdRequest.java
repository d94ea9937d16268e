// Stand-in for the old AdMob banner SDK, which no registry here serves: only what MainActivity
// calls. It serves no ads and uses no network.
package com.google.ads;

public class AdRequest {
}
