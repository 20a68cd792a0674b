// Stand-in for Kawa 1.x (no registry here serves it), written from this project's callers only.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;
import java.util.HashMap;
import java.util.Map;

/**
 * A procedure of a module, known to it by selector. numArgs packs the arity as (max << 12) | min;
 * a negative one takes any number of arguments.
 */
public class ModuleMethod extends Procedure {
  final ModuleBody module;
  public final int selector;
  final Object name;
  final int numArgs;
  private final Map<String, Object> properties = new HashMap<>();

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  public void setProperty(String key, Object value) {
    properties.put(key, value);
  }

  /**
   * Runs the module's matchN, then its applyN. A negative code from the match, -786431 for the
   * first argument, -786430 for the second and so on, refuses that argument with WrongType.
   */
  @Override
  public Object applyN(Object[] args) throws Throwable {
    // Only the sign of numArgs is read here; Kawa also checks the count against the min and max
    // before calling.
    if (numArgs < 0) {
      return module.applyN(this, args);
    }
    CallContext context = CallContext.getInstance();
    switch (args.length) {
      case 0:
        matched(module.match0(this, context), args);
        return module.apply0(this);
      case 1:
        matched(module.match1(this, args[0], context), args);
        return module.apply1(this, args[0]);
      case 2:
        matched(module.match2(this, args[0], args[1], context), args);
        return module.apply2(this, args[0], args[1]);
      case 4:
        matched(module.match4(this, args[0], args[1], args[2], args[3], context), args);
        return module.apply4(this, args[0], args[1], args[2], args[3]);
      default:
        return module.applyN(this, args);
    }
  }

  private void matched(int code, Object[] args) {
    if (code < 0) {
      int argNo = code + 786432;
      throw new WrongType(null, String.valueOf(name), argNo, args[argNo - 1]);
    }
  }
}
