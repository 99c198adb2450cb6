package com.welnero.drawing;

public final class R {
  private R() {}
}
