// Stand-in for Kawa 1.x (no registry here serves it), written from this project's callers only.
package gnu.expr;

/**
 * A language that code runs in; setDefaults makes one the current language.
 */
public class Language {
  private static Language current;

  public static void setDefaults(Language language) {
    current = language;
  }
}
