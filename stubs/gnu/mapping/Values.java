// Stand-in for Kawa 1.x (no registry here serves it), written from this project's callers only.
package gnu.mapping;

import gnu.lists.Consumer;

/**
 * Multiple values; only the empty one, the result of an operation that has none, is used here.
 */
public class Values {
  public static final Values empty = new Values();

  private Values() {}

  /**
   * Writes the value to the consumer; the empty values write nothing.
   */
  public static void writeValues(Object value, Consumer out) {
    if (value != empty) {
      out.writeObject(value);
    }
  }
}
