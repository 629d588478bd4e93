package com.quarilin.common.unitypluginpackage;

public final class R {
  private R() {}

  public static final class xml {
    public static final int monetization_backup_rule = 0x7f0e0001;

    public static final int network_security_config = 0x7f0e0002;

    private xml() {}
  }
}
