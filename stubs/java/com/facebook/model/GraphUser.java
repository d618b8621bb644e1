/* Stand-in for the Facebook SDK 3.x GraphUser: a type only. */
package com.facebook.model;

public interface GraphUser {
}
