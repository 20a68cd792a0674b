// Stand-in for App Inventor's result channel to the live companion: nothing is sent; each error goes to Android's log.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

/**
 * The results that the live companion reads.
 */
public class RetValManager {
  public static void sendError(String error) {
    Log.e("RetValManager", error);
  }
}
