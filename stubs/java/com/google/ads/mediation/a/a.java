/* Stand-in for the Google ads mediation adapter that b and c hand to their listeners: shows no ad. */
package com.google.ads.mediation.a;

public class a {
}
