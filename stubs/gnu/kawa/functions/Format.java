// Stand-in for Kawa 1.x (no registry here serves it), written from this project's callers only.
package gnu.kawa.functions;

/**
 * Scheme's format, for the ~A directive.
 */
public class Format {
  /**
   * Formats args[arg] with the arguments after it: each ~A prints the next one.
   */
  public static String formatToString(int arg, Object... args) {
    String format = args[arg].toString();
    StringBuilder out = new StringBuilder();
    int next = arg + 1;
    int from = 0;
    // Only upper-case ~A is replaced; Kawa also takes ~a and ~S.
    for (int at; (at = format.indexOf("~A", from)) >= 0; from = at + 2) {
      out.append(format, from, at).append(args[next++]);
    }
    return out.append(format.substring(from)).toString();
  }
}
