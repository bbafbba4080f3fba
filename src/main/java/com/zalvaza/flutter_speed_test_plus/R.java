package com.zalvaza.flutter_speed_test_plus;

public final class R {
  private R() {}
}
