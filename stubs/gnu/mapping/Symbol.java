// Stand-in for Kawa 1.x (no registry here serves it), written from this project's callers only.
package gnu.mapping;

/**
 * A name that Scheme code compares by identity.
 */
public abstract class Symbol {
  final String name;

  Symbol(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
