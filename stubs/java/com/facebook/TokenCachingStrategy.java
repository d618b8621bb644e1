/* Stand-in for the Facebook SDK 3.x TokenCachingStrategy: a type only. */
package com.facebook;

public abstract class TokenCachingStrategy {
}
