/*
 * One permission name string, held as a compile-time constant.
 */
package com.garveren.voiceinfos.trial;

public final class PermissionNames {
  public static final String c2dMessagePermission = "com.garveren.voiceinfos.trial.permission.C2D_MESSAGE";
}
