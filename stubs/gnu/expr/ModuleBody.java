// Stand-in for Kawa 1.x (no registry here serves it), written from this project's callers only.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

/**
 * A compiled module: its ModuleMethods call back into matchN, then applyN, with their selector. A
 * selector that a module does not serve matches, and is then refused for its number of arguments.
 */
public abstract class ModuleBody {
  public Object apply0(ModuleMethod method) throws Throwable {
    return applyN(method, new Object[0]);
  }

  public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
    return applyN(method, new Object[] {arg1});
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    return applyN(method, new Object[] {arg1, arg2});
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    return applyN(method, new Object[] {arg1, arg2, arg3, arg4});
  }

  public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
    // Throws IllegalArgumentException here; Kawa reports a wrong argument count with
    // WrongArguments.
    throw new IllegalArgumentException("wrong number of arguments (" + args.length + ") to " + method.name);
  }

  public int match0(ModuleMethod proc, CallContext context) {
    return 0;
  }

  public int match1(ModuleMethod proc, Object value1, CallContext context) {
    return 0;
  }

  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
    return 0;
  }

  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4,
      CallContext context) {
    return 0;
  }

  /**
   * Gives the context its consumer back, then throws the body's error, if any, unchecked.
   */
  public static void runCleanup(CallContext context, Throwable error, Consumer consumer) {
    context.consumer = consumer;
    if (error instanceof RuntimeException) {
      throw (RuntimeException) error;
    } else if (error instanceof Error) {
      throw (Error) error;
    } else if (error != null) {
      throw new RuntimeException(error);
    }
  }
}
