/*
 * Declares the permission name string used for cloud-to-device messages.
 */
package com.melvotia.metalsound;

public final class Manifest {

  public static final class permission {

    public static final String C2D_MESSAGE = "com.melvotia.metalsound.permission.C2D_MESSAGE";
  }
}
