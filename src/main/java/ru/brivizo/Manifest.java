/*
 * Holds the package-qualified C2D_MESSAGE permission name as a string constant.
 */
package ru.brivizo;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "tj.sahifa.belorussian.permission.C2D_MESSAGE";
  }
}
