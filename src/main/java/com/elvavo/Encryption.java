/*
 * Exposes a native signing function from the library that is loaded when the class initialises.
 */
package com.elvavo;

import android.content.Context;

public class Encryption {

  static {
    System.loadLibrary("encryption");
  }

  public static native String getApiAuth(Context context, String api_path, String app_token);
}
