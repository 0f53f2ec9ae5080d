package com.zalrozo.wanney.library;

public final class R {
  private R() {}

  public static final class color {
    public static int colorPrimary = 2131099710;
    public static int colorPrimaryDark = 2131099711;
    public static int transparent = 2131100466;

    private color() {
    }
  }

  public static final class string {
    public static int app_name = 2131886478;
    public static int permission_camera_cancel = 2131886797;
    public static int permission_camera_hint = 2131886798;
    public static int permission_camera_invalid = 2131886799;
    public static int permission_camera_to_setting = 2131886800;

    private string() {
    }
  }
}
