/*
 * Routes Kawa procedure calls on the browser form's ModuleMethod objects to the matching browser
 * methods, choosing the target by the selector number the browser constructor gave each
 * ModuleMethod. For each arity, a matchN method checks argument types and, when they fit, stores
 * the arguments, the procedure and the argument count in the CallContext. The applyN method of the
 * same arity casts the arguments and calls the form through $main, or calls a static browser
 * method for the parameterless initializer thunks. A failed cast becomes a WrongType naming the
 * Scheme procedure and the argument position, procedures with no Java result return Values.empty,
 * and unknown selectors fall through to ModuleBody.
 */
package valvadex.ai_adhu_ajithkumar.project;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class BrowserFrame extends ModuleBody {
  /**
   * Form instance that receives every non-static call. The browser constructor assigns it right
   * after creating this frame, and each $main case dereferences it, so it must be set before any
   * ModuleMethod built on this frame is invoked.
   */
  browser $main;

  /**
   * One-argument calls. Selector 3 also appears in apply2, because the same lookup procedure takes
   * one or two arguments; this path uses the form's FALSE default.
   */
  @Override
  public Object apply1(ModuleMethod method, Object arg) throws Throwable {
    Object result;
    switch (method.selector) {
      case 1:
        $main.androidLogForm(arg);
        result = Values.empty;
        break;
      case 3:
        {
          Symbol symbol;
          try {
            // The cast is wrapped so that a non-symbol argument is reported as a WrongType for
            // lookup-in-form-environment, argument 1, rather than as a bare ClassCastException.
            symbol = (Symbol) arg;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, arg);
          }
          result = $main.lookupInFormEnvironment(symbol);
          break;
        }
      case 5:
        {
          Symbol symbol;
          try {
            symbol = (Symbol) arg;
          } catch (ClassCastException e) {
            throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
          }
          // The primitive boolean is boxed into the shared Boolean constants because apply1 must
          // return an Object.
          result = $main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
          break;
        }
      case 10:
        $main.addToFormDoAfterCreation(arg);
        result = Values.empty;
        break;
      case 11:
        $main.sendError(arg);
        result = Values.empty;
        break;
      case 12:
        // processException takes any Object here; match1 admits only a Throwable for selector 12,
        // so calls routed through the match step arrive with one.
        $main.processException(arg);
        result = Values.empty;
        break;
      default:
        // Selectors not listed here, including those handled only at other arities, go to
        // ModuleBody's own apply1.
        result = super.apply1(method, arg);
        break;
    }
    return result;
  }

  /**
   * Accepts a one-argument call when the selector is known here and the argument has the type its
   * apply1 case casts to. A return of 0 means accepted, and the context then holds the argument,
   * the procedure and pc = 1.
   */
  @Override
  public int match1(ModuleMethod proc, Object value1, CallContext context) {
    // Starts as the rejection code and is set to 0 only on an accepted branch. A non-Symbol for
    // selectors 3 and 5, or a non-Throwable for 12, therefore leaves the call rejected.
    int code = -786431;
    switch (proc.selector) {
      case 1:
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        code = 0;
        break;
      case 3:
        if (value1 instanceof Symbol) {
          context.value1 = value1;
          context.proc = proc;
          context.pc = 1;
          code = 0;
        }
        break;
      case 5:
        if (value1 instanceof Symbol) {
          context.value1 = value1;
          context.proc = proc;
          context.pc = 1;
          code = 0;
        }
        break;
      case 10:
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        code = 0;
        break;
      case 11:
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        code = 0;
        break;
      case 12:
        if (value1 instanceof Throwable) {
          context.value1 = value1;
          context.proc = proc;
          context.pc = 1;
          code = 0;
        }
        break;
      default:
        code = super.match1(proc, value1, context);
        break;
    }
    return code;
  }

  /**
   * Two-argument calls. For selectors 2, 3 and 6 only the first argument is type-checked, because
   * the second is any value to bind or the default to return.
   */
  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    Object result;
    switch (method.selector) {
      case 2:
        {
          Symbol symbol;
          try {
            symbol = (Symbol) arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 1, arg1);
          }
          $main.addToFormEnvironment(symbol, arg2);
          result = Values.empty;
          break;
        }
      case 3:
        {
          Symbol symbol;
          try {
            symbol = (Symbol) arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
          }
          // Explicit-default lookup: if the symbol is unbound, arg2 comes back unchanged. For
          // example, calling it with an unbound name and a default of 0 returns 0.
          result = $main.lookupInFormEnvironment(symbol, arg2);
          break;
        }
      case 6:
        {
          Symbol symbol;
          try {
            symbol = (Symbol) arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
          }
          $main.addToGlobalVarEnvironment(symbol, arg2);
          result = Values.empty;
          break;
        }
      case 7:
        // addToEvents and addToGlobalVars accept untyped values and only queue them for $define.
        $main.addToEvents(arg1, arg2);
        result = Values.empty;
        break;
      case 9:
        $main.addToGlobalVars(arg1, arg2);
        result = Values.empty;
        break;
      case 14:
        // Returns the handler procedure bound under the full event name, or Boolean.FALSE when
        // none is bound.
        result = $main.lookupHandler(arg1, arg2);
        break;
      default:
        result = super.apply2(method, arg1, arg2);
        break;
    }
    return result;
  }

  /**
   * Unlike match1, code starts at 0, so each guarded case must set the rejection code itself
   * before breaking out; the cases without a guard accept any values.
   */
  @Override
  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
    int code = 0;
    switch (proc.selector) {
      case 2:
        if (!(value1 instanceof Symbol)) {
          code = -786431;
          break;
        }
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        // pc records the argument count, here 2, alongside the stored values.
        context.pc = 2;
        break;
      case 3:
        if (!(value1 instanceof Symbol)) {
          code = -786431;
          break;
        }
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        break;
      case 6:
        if (!(value1 instanceof Symbol)) {
          code = -786431;
          break;
        }
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        break;
      case 7:
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        break;
      case 9:
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        break;
      case 14:
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        break;
      default:
        code = super.match2(proc, value1, value2, context);
        break;
    }
    return code;
  }

  /**
   * Four-argument calls: the component descriptor queue and the event dispatch entry point.
   */
  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    Object result;
    switch (method.selector) {
      case 8:
        // The four values become one descriptor in the form's component queue. No types are
        // checked here because $define casts the container and the name later.
        $main.addToComponents(arg1, arg2, arg3, arg4);
        result = Values.empty;
        break;
      case 13:
        {
          Component component;
          try {
            component = (Component) arg1;
          } catch (ClassCastException e) {
            // Each argument is cast on its own so that the WrongType carries the dispatchEvent
            // name and the argument's position, 1 to 4.
            throw new WrongType(e, "dispatchEvent", 1, arg1);
          }
          String componentName;
          try {
            componentName = (String) arg2;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 2, arg2);
          }
          String eventName;
          try {
            eventName = (String) arg3;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 3, arg3);
          }
          Object[] args;
          try {
            args = (Object[]) arg4;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 4, arg4);
          }
          // Boxed like the other boolean results; TRUE means a handler was found and ran without
          // throwing.
          result = $main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
          break;
        }
      default:
        result = super.apply4(method, arg1, arg2, arg3, arg4);
        break;
    }
    return result;
  }

  /**
   * Checks dispatchEvent's arguments in order as Component, String, String and Object[]. Selector
   * 8 accepts any four values.
   */
  @Override
  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4,
      CallContext context) {
    int code = 0;
    switch (proc.selector) {
      case 8:
        context.value1 = value1;
        context.value2 = value2;
        context.value3 = value3;
        context.value4 = value4;
        context.proc = proc;
        context.pc = 4;
        break;
      case 13:
        // The first failing argument decides the result: the codes -786431 to -786428 go with
        // arguments 1 to 4. A bad third argument, for example, returns -786429 after value1 and
        // value2 have already been written into the context.
        if (!(value1 instanceof Component)) {
          code = -786431;
          break;
        }
        context.value1 = value1;
        if (!(value2 instanceof String)) {
          code = -786430;
          break;
        }
        context.value2 = value2;
        if (!(value3 instanceof String)) {
          code = -786429;
          break;
        }
        context.value3 = value3;
        if (!(value4 instanceof Object[])) {
          code = -786428;
          break;
        }
        context.value4 = value4;
        context.proc = proc;
        context.pc = 4;
        break;
      default:
        code = super.match4(proc, value1, value2, value3, value4, context);
        break;
    }
    return code;
  }

  /**
   * Parameterless calls. The initializer thunks, nullValue and setScreenProperties are static
   * browser methods that do not touch $main, while $define and the event handlers run on the form
   * instance.
   */
  @Override
  public Object apply0(ModuleMethod method) throws Throwable {
    Object result;
    switch (method.selector) {
      case 15:
        // Yields Java null; $define stores it as the value of *the-null-value* in the global
        // variable environment.
        result = browser.nullValue();
        break;
      case 16:
        // $define returns void, so the Scheme caller receives Values.empty.
        $main.$define();
        result = Values.empty;
        break;
      case 17:
        result = browser.setScreenProperties();
        break;
      case 18:
        result = $main.browser$BackPressed();
        break;
      case 19:
        result = browser.initPrevButton();
        break;
      case 20:
        result = browser.initPrevButtonAlt();
        break;
      case 21:
        result = $main.Prev$Click();
        break;
      case 22:
        result = browser.initAddtabButton();
        break;
      case 23:
        result = browser.initAddtabButtonAlt();
        break;
      case 24:
        result = $main.Addtab$Click();
        break;
      case 25:
        result = browser.initNextButton();
        break;
      case 26:
        result = browser.initNextButtonAlt();
        break;
      case 27:
        result = $main.Next$Click();
        break;
      case 28:
        result = browser.initUrlTextbox();
        break;
      case 29:
        result = browser.initUrlTextboxAlt();
        break;
      case 30:
        result = $main.URLTextbox$GotFocus();
        break;
      case 31:
        result = browser.initGoButton();
        break;
      case 32:
        result = browser.initGoButtonAlt();
        break;
      case 33:
        result = $main.Go$Click();
        break;
      case 34:
        result = browser.initFavsButton();
        break;
      case 35:
        result = browser.initFavsButtonAlt();
        break;
      case 36:
        result = $main.Favs$Click();
        break;
      case 37:
        result = browser.initWebViewer();
        break;
      case 38:
        result = browser.initWebViewerAlt();
        break;
      default:
        result = super.apply0(method);
        break;
    }
    return result;
  }

  /**
   * There are no arguments to check, so each listed selector from 15 to 38 is accepted with code 0
   * and pc = 0; any other selector goes to ModuleBody.
   */
  @Override
  public int match0(ModuleMethod proc, CallContext context) {
    int code = 0;
    switch (proc.selector) {
      case 15:
        context.proc = proc;
        context.pc = 0;
        break;
      case 16:
        context.proc = proc;
        context.pc = 0;
        break;
      case 17:
        context.proc = proc;
        context.pc = 0;
        break;
      case 18:
        context.proc = proc;
        context.pc = 0;
        break;
      case 19:
        context.proc = proc;
        context.pc = 0;
        break;
      case 20:
        context.proc = proc;
        context.pc = 0;
        break;
      case 21:
        context.proc = proc;
        context.pc = 0;
        break;
      case 22:
        context.proc = proc;
        context.pc = 0;
        break;
      case 23:
        context.proc = proc;
        context.pc = 0;
        break;
      case 24:
        context.proc = proc;
        context.pc = 0;
        break;
      case 25:
        context.proc = proc;
        context.pc = 0;
        break;
      case 26:
        context.proc = proc;
        context.pc = 0;
        break;
      case 27:
        context.proc = proc;
        context.pc = 0;
        break;
      case 28:
        context.proc = proc;
        context.pc = 0;
        break;
      case 29:
        context.proc = proc;
        context.pc = 0;
        break;
      case 30:
        context.proc = proc;
        context.pc = 0;
        break;
      case 31:
        context.proc = proc;
        context.pc = 0;
        break;
      case 32:
        context.proc = proc;
        context.pc = 0;
        break;
      case 33:
        context.proc = proc;
        context.pc = 0;
        break;
      case 34:
        context.proc = proc;
        context.pc = 0;
        break;
      case 35:
        context.proc = proc;
        context.pc = 0;
        break;
      case 36:
        context.proc = proc;
        context.pc = 0;
        break;
      case 37:
        context.proc = proc;
        context.pc = 0;
        break;
      case 38:
        context.proc = proc;
        context.pc = 0;
        break;
      default:
        code = super.match0(proc, context);
        break;
    }
    return code;
  }
}
