// Stand-in for Kawa 1.x (no registry here serves it), written from this project's callers only.
package gnu.mapping;

/**
 * An argument refused by a procedure, naming the procedure and the argument's position.
 */
public class WrongType extends RuntimeException {
  public WrongType(ClassCastException cause, String procname, int argNo, Object argValue) {
    super("Argument #" + argNo + " (" + argValue + ") to '" + procname + "' has wrong type", cause);
  }
}
