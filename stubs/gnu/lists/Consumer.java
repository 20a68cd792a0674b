// Stand-in for Kawa 1.x (no registry here serves it), written from this project's callers only.
package gnu.lists;

/**
 * Where values are written.
 */
public interface Consumer {
  void writeObject(Object value);
}
