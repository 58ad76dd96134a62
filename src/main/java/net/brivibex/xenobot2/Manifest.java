package net.brivibex.xenobot2;

public final class Manifest
{

  /* Permissions from the Android manifest. */
  public static final class permission {

    /**
     * Must equal the permission name declared in the Android manifest.
     */
    public static final String C2D_MESSAGE = "net.brivibex.xenobot2.permission.C2D_MESSAGE";
  }
}
