// Stand-in for Kawa 1.x (no registry here serves it), written from this project's callers only.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

/**
 * field: an object and a field name give the value of that public field.
 */
public class SlotGet {
  public static final Procedure field = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws ReflectiveOperationException {
      return args[0].getClass().getField(args[1].toString()).get(args[0]);
    }
  };
}
