package com.velvalia.printercommon;

public final class R {
  private R() {}
}
