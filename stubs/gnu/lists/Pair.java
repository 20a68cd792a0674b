// Stand-in for Kawa 1.x (no registry here serves it), written from this project's callers only.
package gnu.lists;

/**
 * A list cell: car is its element, cdr the rest of the list.
 */
public class Pair extends LList {
  /**
   * Identity equality here; Kawa's Pair.equals compares elements.
   */
  Object car;
  Object cdr;

  public Pair(Object car, Object cdr) {
    this.car = car;
    this.cdr = cdr;
  }

  public static Pair make(Object car, Object cdr) {
    return new Pair(car, cdr);
  }

  public Object getCar() {
    return car;
  }

  public Object getCdr() {
    return cdr;
  }
}
