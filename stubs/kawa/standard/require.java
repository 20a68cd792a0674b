// Stand-in for Kawa 1.x (no registry here serves it), written from this project's callers only.
package kawa.standard;

import gnu.expr.ModuleInfo;

/**
 * Finds a module's instance by its class name, making and registering it the first time.
 */
public class require {
  public static Object find(String className) throws ReflectiveOperationException {
    Object module = ModuleInfo.instances.get(className);
    if (module == null) {
      module = Class.forName(className).getConstructor().newInstance();
      ModuleInfo.register(module);
    }
    return module;
  }
}
