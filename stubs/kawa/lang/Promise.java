// Stand-in for Kawa 1.x (no registry here serves it), written from this project's callers only.
package kawa.lang;

import gnu.mapping.Procedure;

/**
 * A value computed by its thunk the first time it is forced, and kept.
 */
public class Promise {
  private Procedure thunk;
  private Object value;

  public Promise(Procedure thunk) {
    this.thunk = thunk;
  }

  public Object force() throws Throwable {
    if (thunk != null) {
      value = thunk.apply0();
      thunk = null;
    }
    return value;
  }
}
