// Stand-in for App Inventor's component runtime (no registry here serves it), written from this project's callers only.
package com.google.appinventor.components.runtime;

import android.view.View;

/**
 * A part of a screen, shown by an Android view; a container's view holds those of its parts.
 */
public interface Component {
  View getView();
}
