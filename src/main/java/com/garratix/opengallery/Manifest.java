/*
 * Holds the permission name string as a constant in a nested permission class.
 */
package com.garratix.opengallery;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.garratix.opengallery.permission.C2D_MESSAGE";
  }
}
