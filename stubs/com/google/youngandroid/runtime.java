// Stand-in for App Inventor's YAIL runtime, a Kawa module (no registry here serves it), written from this project's callers only.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import kawa.standard.Scheme;

/**
 * What a screen's blocks call: components named by symbols bound in the current form, their
 * properties and methods with values coerced to the 'text, 'number or 'boolean type named, and
 * opening another screen.
 */
public class runtime extends ModuleBody implements Runnable {
  /**
   * True while the live companion drives the form, which applies each declaration at once.
   */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  public static Object $Stthis$Mnform$St;
  public static final ModuleMethod open$Mnanother$Mnscreen = new ModuleMethod(new runtime(), 1,
      "open-another-screen", 4097);

  /**
   * The module's definitions are static members, so its body has nothing left to run.
   */
  @Override
  public void run() {}

  /**
   * open-another-screen, the module's one procedure: the current form opens the screen named.
   */
  @Override
  public Object apply1(ModuleMethod method, Object screenName) {
    ((Form) $Stthis$Mnform$St).openAnotherScreen(screenName.toString());
    return Values.empty;
  }

  /**
   * Makes the screen in front the current form.
   */
  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  /**
   * Readies the runtime for the screen being declared, which becomes the current form.
   */
  public static void initRuntime() {
    setThisForm();
  }

  public static Object setAndCoerceProperty$Ex(Object component, Object propName, Object value, Object type)
      throws Throwable {
    return callComponentMethod(component, propName, LList.list1(value), LList.list1(type));
  }

  public static Object getProperty$1(Object component, Object propName) throws Throwable {
    return callComponentMethod(component, propName, LList.Empty, LList.Empty);
  }

  /**
   * Calls the component's method of that name with the arguments coerced to their types. A symbol
   * names the component bound to it in the current form.
   */
  public static Object callComponentMethod(Object component, Object methodName, Object args, Object types)
      throws Throwable {
    Object target = component instanceof Symbol ? callForm("lookupInFormEnvironment", component) : component;
    return call(target, methodName, coerce(args, types, methodName.toString()));
  }

  public static Object callYailPrimitive(Object primitive, Object args, Object types, Object codeBlocksName)
      throws Throwable {
    return ((Procedure) primitive).applyN(coerce(args, types, codeBlocksName.toString()));
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
    callForm("addToFormEnvironment", name, value);
  }

  /**
   * Makes the component at once inside its container of the current form, binds it there under
   * its name and runs its init thunk, if it has one.
   */
  public static Object addComponentWithinRepl(Object containerName, Object type, Object componentName,
      Object initThunk) throws Throwable {
    Object component = Invoke.make.apply2(type, callForm("lookupInFormEnvironment", containerName));
    callForm("addToFormEnvironment", componentName, component);
    if (initThunk != Boolean.FALSE) {
      Scheme.applyToArgs.apply1(initThunk);
    }
    return component;
  }

  private static Object callForm(String method, Object... args) throws Throwable {
    return call($Stthis$Mnform$St, method, args);
  }

  private static Object call(Object target, Object method, Object[] args) throws Throwable {
    return ((Procedure) GetNamedPart.getNamedPart.apply2(target, method)).applyN(args);
  }

  /**
   * The values coerced to the types named; one that cannot be refuses the operation with a
   * YailRuntimeError.
   */
  static Object[] coerce(Object values, Object types, String operation) {
    Object[] coerced = ((LList) values).toArray();
    Object[] typeNames = ((LList) types).toArray();
    for (int i = 0; i < coerced.length; i++) {
      Object value = coerced[i];
      coerced[i] = coerce(value, typeNames[i].toString());
      if (coerced[i] == null) {
        throw new YailRuntimeError("The operation " + operation + " cannot accept the argument " + value + " as "
            + typeNames[i], "Bad arguments to " + operation);
      }
    }
    return coerced;
  }

  /**
   * The value as the type named, or null when it cannot be one.
   */
  private static Object coerce(Object value, String type) {
    switch (type) {
      case "text":
        return value instanceof CharSequence || value instanceof Number || value instanceof Boolean
            ? value.toString() : null;
      case "number":
        try {
          return value instanceof CharSequence ? Double.valueOf(value.toString().trim())
              : value instanceof Number ? value : null;
        } catch (NumberFormatException e) {
          return null;
        }
      case "boolean":
        return value instanceof Boolean ? value : null;
      // This stub refuses every other type name, whereas YAIL's runtime also accepts types such as
      // 'any, which passes the value through unchanged.
      default:
        return null;
    }
  }
}
