/*
 * Defines one App Inventor screen for web browsing: a row of back, new-tab, forward, address box
 * and go controls, a favourites button and a WebViewer. run(CallContext) describes the screen. In
 * the REPL it creates components and registers events at once; otherwise it only queues component
 * descriptors, event pairs, handler bindings and a screen-property promise in per-form lists and
 * environments. $define then calls run, replays those queues in a fixed order and creates each
 * component into its named field before setting its properties. Afterwards dispatchEvent maps
 * incoming events to handlers bound by name, and BrowserFrame carries Scheme calls into these
 * methods by selector number.
 */
package valvadex.ai_adhu_ajithkumar.project;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * The form is both the Android screen and the Kawa module whose body is run(). The static and
 * instance fields below are the state shared by run, $define and the event handlers.
 */
public class browser extends Form implements Runnable {
  /**
   * Set to null at the start of run and to this instance by $define after run returns.
   */
  public static browser browser;
  /**
   * Parameterless ModuleMethods assigned on every constructor call, so they point at the frame of
   * the most recently built instance; they are null before any instance exists.
   */
  static ModuleMethod nullValueThunk = null;
  static ModuleMethod initUrlTextboxAltThunk = null;
  static ModuleMethod initGoButtonThunk = null;
  static ModuleMethod initGoButtonAltThunk = null;
  static ModuleMethod initFavsButtonThunk = null;
  static ModuleMethod initFavsButtonAltThunk = null;
  static ModuleMethod initWebViewerThunk = null;
  static ModuleMethod initWebViewerAltThunk = null;
  static ModuleMethod setScreenPropertiesThunk = null;
  static ModuleMethod initPrevButtonThunk = null;
  static ModuleMethod initPrevButtonAltThunk = null;
  static ModuleMethod initAddtabButtonThunk = null;
  static ModuleMethod initAddtabButtonAltThunk = null;
  static ModuleMethod initNextButtonThunk = null;
  static ModuleMethod initNextButtonAltThunk = null;
  static ModuleMethod initUrlTextboxThunk = null;
  /**
   * Each symbol is made through readResolve, which yields the interned symbol for the name, so
   * these match symbols created elsewhere under the same name.
   */
  static final SimpleSymbol lookupHandlerSym;
  static final SimpleSymbol dispatchEventSym;
  static final SimpleSymbol sendErrorSym;
  static final SimpleSymbol addToFormDoAfterCreationSym;
  static final SimpleSymbol addToGlobalVarsSym;
  static final SimpleSymbol addToComponentsSym;
  static final SimpleSymbol addToEventsSym;
  static final SimpleSymbol addToGlobalVarEnvironmentSym;
  static final SimpleSymbol isBoundInFormEnvironmentSym;
  static final SimpleSymbol lookupInFormEnvironmentSym;
  static final SimpleSymbol addToFormEnvironmentSym;
  static final SimpleSymbol androidLogFormSym;
  /**
   * Fully qualified class names, kept as FStrings, that $define hands to Invoke.make to
   * instantiate each component. The Repl variants are used on the REPL path.
   */
  static final FString webViewerType;
  static final SimpleSymbol usesLocationSym;
  static final SimpleSymbol ignoreSslErrorsSym;
  static final SimpleSymbol homeUrlSym;
  static final FString webViewerReplType;
  static final SimpleSymbol favsClickHandlerSym;
  static final SimpleSymbol textTypeSym;
  /**
   * One-element argument type lists, each holding the text type, passed beside the one-element
   * argument lists in the handler calls. The length of each type list matches its argument list.
   */
  static final PairWithPosition favsClickArgTypes;
  static final FString favsType;
  static final SimpleSymbol imageSym;
  /**
   * Size values handed to the Height and Width properties as numbers, used exactly as stored.
   */
  static final IntNum favsWidth;
  static final IntNum favsHeight;
  static final SimpleSymbol favsSym;
  static final FString favsReplType;
  static final SimpleSymbol goClickHandlerSym;
  static final PairWithPosition goToUrlArgTypes;
  static final SimpleSymbol goToUrlSym;
  static final FString goType;
  static final IntNum goWidth;
  static final IntNum goHeight;
  static final SimpleSymbol goSym;
  static final FString goReplType;
  static final SimpleSymbol gotFocusSym;
  static final SimpleSymbol urlTextboxGotFocusHandlerSym;
  static final FString urlTextboxType;
  static final SimpleSymbol hintSym;
  static final IntNum urlTextboxWidth;
  static final SimpleSymbol fontBoldSym;
  static final SimpleSymbol urlTextboxSym;
  static final FString urlTextboxReplType;
  static final SimpleSymbol nextClickHandlerSym;
  static final SimpleSymbol goForwardSym;
  static final FString nextType;
  static final IntNum nextWidth;
  static final IntNum nextHeight;
  static final SimpleSymbol nextSym;
  static final FString nextReplType;
  static final SimpleSymbol addtabClickHandlerSym;
  static final PairWithPosition addtabClickArgTypes;
  static final FString addtabType;
  static final IntNum addtabWidth;
  static final IntNum addtabHeight;
  static final SimpleSymbol addtabSym;
  static final FString addtabReplType;
  static final SimpleSymbol clickSym;
  static final SimpleSymbol prevClickHandlerSym;
  static final FString prevType;
  static final SimpleSymbol textSym;
  static final IntNum prevWidth;
  static final SimpleSymbol widthSym;
  static final SimpleSymbol numberTypeSym;
  static final IntNum prevHeight;
  static final SimpleSymbol heightSym;
  static final SimpleSymbol prevSym;
  static final FString prevReplType;
  static final FString horizontalArrangementType;
  static final SimpleSymbol horizontalArrangement2Sym;
  static final FString horizontalArrangementReplType;
  static final SimpleSymbol backPressedSym;
  static final SimpleSymbol backPressedHandlerSym;
  static final SimpleSymbol goBackSym;
  static final SimpleSymbol webViewer1Sym;
  static final SimpleSymbol booleanTypeSym;
  static final SimpleSymbol titleVisibleSym;
  static final SimpleSymbol titleSym;
  static final SimpleSymbol sizingSym;
  static final SimpleSymbol screenOrientationSym;
  static final SimpleSymbol openScreenAnimationSym;
  static final SimpleSymbol closeScreenAnimationSym;
  static final SimpleSymbol appNameSym;
  static final SimpleSymbol aboutScreenSym;
  static final SimpleSymbol theNullValueSym;
  static final SimpleSymbol getMessageSym;
  static final SimpleSymbol formNameSym;
  /**
   * Cleared to FALSE at the start of run.
   */
  public Boolean $Stdebug$Mnform$St;
  /**
   * $define fills the component fields through SlotSet by field name, so each field name has to
   * equal its component symbol, for example Prev for prevSym. Renaming a field breaks component
   * creation.
   */
  public Button Addtab;
  public Button Favs;
  public Button Go;
  public HorizontalArrangement HorizontalArrangement2;
  public Button Next;
  public Button Prev;
  public TextBox URLTextbox;
  public WebViewer WebViewer1;
  /**
   * Work queues filled by run and the addTo methods. Each addition conses onto the front, so the
   * lists hold entries newest first, and $define reverses the ones whose order matters.
   */
  public LList components$Mnto$Mncreate;
  public LList events$Mnto$Mnregister;
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Named environments: the form environment maps symbols to components, handlers and the form
   * itself, and the global one maps variables to their values.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  public Environment global$Mnvar$Mnenvironment;
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Scheme-callable wrappers around this form's methods, each built on BrowserFrame with the
   * selector number that frame switches on.
   */
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  public final ModuleMethod browser$BackPressed;
  public final ModuleMethod Prev$Click;
  public final ModuleMethod Addtab$Click;
  public final ModuleMethod Next$Click;
  public final ModuleMethod URLTextbox$GotFocus;
  public final ModuleMethod Go$Click;
  public final ModuleMethod Favs$Click;

  static {
    // Any failure while building the constants leaves through rethrow unchanged instead of being
    // wrapped.
    try {
      lookupHandlerSym = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchEventSym = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSym = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSym = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSym = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSym = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsSym = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSym = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSym = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSym = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSym = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSym = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      webViewerType = new FString("com.google.appinventor.components.runtime.WebViewer");
      usesLocationSym = (SimpleSymbol) new SimpleSymbol("UsesLocation").readResolve();
      ignoreSslErrorsSym = (SimpleSymbol) new SimpleSymbol("IgnoreSslErrors").readResolve();
      homeUrlSym = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
      webViewerReplType = new FString("com.google.appinventor.components.runtime.WebViewer");
      favsClickHandlerSym = (SimpleSymbol) new SimpleSymbol("Favs$Click").readResolve();
      textTypeSym = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      // Argument type list for the new-tab screen call. PairWithPosition also carries a source
      // position, which does not change the list's contents.
      favsClickArgTypes = PairWithPosition.make(textTypeSym, LList.Empty,
          "/tmp/1462534178197_0.46452325500222347-0/youngandroidproject/../src/valvadex/ai_sample_user/project/browser.yail",
          434255);
      favsType = new FString("com.google.appinventor.components.runtime.Button");
      imageSym = (SimpleSymbol) new SimpleSymbol("Image").readResolve();
      favsWidth = IntNum.make(-1008);
      favsHeight = IntNum.make(-1005);
      favsSym = (SimpleSymbol) new SimpleSymbol("Favs").readResolve();
      favsReplType = new FString("com.google.appinventor.components.runtime.Button");
      goClickHandlerSym = (SimpleSymbol) new SimpleSymbol("Go$Click").readResolve();
      goToUrlArgTypes = PairWithPosition.make(textTypeSym, LList.Empty,
          "/tmp/1462534178197_0.46452325500222347-0/youngandroidproject/../src/valvadex/ai_sample_user/project/browser.yail",
          372840);
      goToUrlSym = (SimpleSymbol) new SimpleSymbol("GoToUrl").readResolve();
      goType = new FString("com.google.appinventor.components.runtime.Button");
      goWidth = IntNum.make(-1012);
      goHeight = IntNum.make(-1008);
      goSym = (SimpleSymbol) new SimpleSymbol("Go").readResolve();
      goReplType = new FString("com.google.appinventor.components.runtime.Button");
      gotFocusSym = (SimpleSymbol) new SimpleSymbol("GotFocus").readResolve();
      urlTextboxGotFocusHandlerSym = (SimpleSymbol) new SimpleSymbol("URLTextbox$GotFocus").readResolve();
      urlTextboxType = new FString("com.google.appinventor.components.runtime.TextBox");
      hintSym = (SimpleSymbol) new SimpleSymbol("Hint").readResolve();
      urlTextboxWidth = IntNum.make(-1060);
      fontBoldSym = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
      urlTextboxSym = (SimpleSymbol) new SimpleSymbol("URLTextbox").readResolve();
      urlTextboxReplType = new FString("com.google.appinventor.components.runtime.TextBox");
      nextClickHandlerSym = (SimpleSymbol) new SimpleSymbol("Next$Click").readResolve();
      goForwardSym = (SimpleSymbol) new SimpleSymbol("GoForward").readResolve();
      nextType = new FString("com.google.appinventor.components.runtime.Button");
      nextWidth = IntNum.make(-1010);
      nextHeight = IntNum.make(-1008);
      nextSym = (SimpleSymbol) new SimpleSymbol("Next").readResolve();
      nextReplType = new FString("com.google.appinventor.components.runtime.Button");
      addtabClickHandlerSym = (SimpleSymbol) new SimpleSymbol("Addtab$Click").readResolve();
      addtabClickArgTypes = PairWithPosition.make(textTypeSym, LList.Empty,
          "/tmp/1462534178197_0.46452325500222347-0/youngandroidproject/../src/valvadex/ai_sample_user/project/browser.yail",
          213069);
      addtabType = new FString("com.google.appinventor.components.runtime.Button");
      addtabWidth = IntNum.make(-1010);
      addtabHeight = IntNum.make(-1008);
      addtabSym = (SimpleSymbol) new SimpleSymbol("Addtab").readResolve();
      addtabReplType = new FString("com.google.appinventor.components.runtime.Button");
      clickSym = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      prevClickHandlerSym = (SimpleSymbol) new SimpleSymbol("Prev$Click").readResolve();
      prevType = new FString("com.google.appinventor.components.runtime.Button");
      textSym = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      prevWidth = IntNum.make(-1010);
      widthSym = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      numberTypeSym = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      prevHeight = IntNum.make(-1008);
      heightSym = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      prevSym = (SimpleSymbol) new SimpleSymbol("Prev").readResolve();
      prevReplType = new FString("com.google.appinventor.components.runtime.Button");
      horizontalArrangementType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      horizontalArrangement2Sym = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement2").readResolve();
      horizontalArrangementReplType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      backPressedSym = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
      backPressedHandlerSym = (SimpleSymbol) new SimpleSymbol("browser$BackPressed").readResolve();
      goBackSym = (SimpleSymbol) new SimpleSymbol("GoBack").readResolve();
      webViewer1Sym = (SimpleSymbol) new SimpleSymbol("WebViewer1").readResolve();
      booleanTypeSym = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      titleVisibleSym = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
      titleSym = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      sizingSym = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
      screenOrientationSym = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
      openScreenAnimationSym = (SimpleSymbol) new SimpleSymbol("OpenScreenAnimation").readResolve();
      closeScreenAnimationSym = (SimpleSymbol) new SimpleSymbol("CloseScreenAnimation").readResolve();
      appNameSym = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      aboutScreenSym = (SimpleSymbol) new SimpleSymbol("AboutScreen").readResolve();
      theNullValueSym = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSym = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      formNameSym = (SimpleSymbol) new SimpleSymbol("browser").readResolve();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Describes the screen. Each component gets the same steps in order: clear its field, create or
   * queue it, then bind its handler and register or queue its event. The order of components here
   * becomes their creation order in $define, so a container must come before the components it
   * holds.
   */
  public final void run(CallContext context) throws Throwable {
    Consumer consumer = context.consumer;
    // Loads the runtime module and runs its body before any runtime call below. A module object
    // that is not Runnable surfaces as a WrongType.
    Object o = require.find("com.google.youngandroid.runtime");
    Runnable runnable;
    try {
      runnable = (Runnable) o;
    } catch (ClassCastException e) {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, o);
    }
    runnable.run();
    $Stdebug$Mnform$St = Boolean.FALSE;
    // The form environment is named after the form symbol and the global one gets a -global-vars
    // suffix, which keeps the two sets of bindings apart.
    form$Mnenvironment = Environment.make(misc.symbol$To$String(formNameSym));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(formNameSym), "-global-vars");
    global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    // Cleared here; $define sets it back to this after run finishes.
    browser = null;
    form$Mnname$Mnsymbol = formNameSym;
    // Resetting the queues means a second run starts from empty lists instead of appending to the
    // earlier run's entries.
    events$Mnto$Mnregister = LList.Empty;
    components$Mnto$Mncreate = LList.Empty;
    global$Mnvars$Mnto$Mncreate = LList.Empty;
    form$Mndo$Mnafter$Mncreation = LList.Empty;
    Object o1 = require.find("com.google.youngandroid.runtime");
    Runnable runnable1;
    try {
      runnable1 = (Runnable) o1;
    } catch (ClassCastException e) {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, o1);
    }
    runnable1.run();
    // In the REPL everything is applied at once; otherwise it is queued for $define
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(formNameSym, aboutScreenSym, "You can browse here..", textTypeSym);
      runtime.setAndCoerceProperty$Ex(formNameSym, appNameSym, "project", textTypeSym);
      runtime.setAndCoerceProperty$Ex(formNameSym, closeScreenAnimationSym, "fade", textTypeSym);
      runtime.setAndCoerceProperty$Ex(formNameSym, openScreenAnimationSym, "slidehorizontal", textTypeSym);
      runtime.setAndCoerceProperty$Ex(formNameSym, screenOrientationSym, "sensor", textTypeSym);
      runtime.setAndCoerceProperty$Ex(formNameSym, sizingSym, "Responsive", textTypeSym);
      runtime.setAndCoerceProperty$Ex(formNameSym, titleSym, "Browser", textTypeSym);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(formNameSym, titleVisibleSym, Boolean.FALSE, booleanTypeSym),
          consumer);
    } else {
      // Outside the REPL the screen properties are wrapped in a Promise. $define forces it after
      // setting global variables and before creating any component.
      addToFormDoAfterCreation(new Promise(setScreenPropertiesThunk));
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The handler ModuleMethod is bound under the name that dispatchEvent will later compute for
      // this form's BackPressed event.
      runtime.addToCurrentFormEnvironment(backPressedHandlerSym, browser$BackPressed);
    } else {
      addToFormEnvironment(backPressedHandlerSym, browser$BackPressed);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In the REPL the event is registered at once with the runtime's current form. Otherwise the
      // pair is queued, and $define registers it with this form.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "browser",
          "BackPressed");
    } else {
      addToEvents(formNameSym, backPressedSym);
    }
    HorizontalArrangement2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // HorizontalArrangement2 takes FALSE as its init thunk, which $define treats as having no
      // properties to set.
      Values.writeValues(runtime.addComponentWithinRepl(formNameSym, horizontalArrangementReplType,
          horizontalArrangement2Sym, Boolean.FALSE), consumer);
    } else {
      addToComponents(formNameSym, horizontalArrangementType, horizontalArrangement2Sym, Boolean.FALSE);
    }
    Prev = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The REPL path uses the plain init thunk and the queued path the Alt one; both set the same
      // height, width and text.
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement2Sym, prevReplType, prevSym,
          initPrevButtonThunk), consumer);
    } else {
      addToComponents(horizontalArrangement2Sym, prevType, prevSym, initPrevButtonAltThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(prevClickHandlerSym, Prev$Click);
    } else {
      addToFormEnvironment(prevClickHandlerSym, Prev$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Prev",
          "Click");
    } else {
      addToEvents(prevSym, clickSym);
    }
    Addtab = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement2Sym, addtabReplType, addtabSym,
          initAddtabButtonThunk), consumer);
    } else {
      addToComponents(horizontalArrangement2Sym, addtabType, addtabSym, initAddtabButtonAltThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(addtabClickHandlerSym, Addtab$Click);
    } else {
      addToFormEnvironment(addtabClickHandlerSym, Addtab$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Addtab",
          "Click");
    } else {
      addToEvents(addtabSym, clickSym);
    }
    Next = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement2Sym, nextReplType, nextSym,
          initNextButtonThunk), consumer);
    } else {
      addToComponents(horizontalArrangement2Sym, nextType, nextSym, initNextButtonAltThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(nextClickHandlerSym, Next$Click);
    } else {
      addToFormEnvironment(nextClickHandlerSym, Next$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Next",
          "Click");
    } else {
      addToEvents(nextSym, clickSym);
    }
    URLTextbox = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement2Sym, urlTextboxReplType,
          urlTextboxSym, initUrlTextboxThunk), consumer);
    } else {
      addToComponents(horizontalArrangement2Sym, urlTextboxType, urlTextboxSym, initUrlTextboxAltThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(urlTextboxGotFocusHandlerSym, URLTextbox$GotFocus);
    } else {
      addToFormEnvironment(urlTextboxGotFocusHandlerSym, URLTextbox$GotFocus);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
          "URLTextbox", "GotFocus");
    } else {
      addToEvents(urlTextboxSym, gotFocusSym);
    }
    Go = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement2Sym, goReplType, goSym,
          initGoButtonThunk), consumer);
    } else {
      addToComponents(horizontalArrangement2Sym, goType, goSym, initGoButtonAltThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(goClickHandlerSym, Go$Click);
    } else {
      addToFormEnvironment(goClickHandlerSym, Go$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Go",
          "Click");
    } else {
      addToEvents(goSym, clickSym);
    }
    Favs = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Favs and WebViewer1 are placed in the form itself rather than inside
      // HorizontalArrangement2.
      Values.writeValues(runtime.addComponentWithinRepl(formNameSym, favsReplType, favsSym, initFavsButtonThunk),
          consumer);
    } else {
      addToComponents(formNameSym, favsType, favsSym, initFavsButtonAltThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(favsClickHandlerSym, Favs$Click);
    } else {
      addToFormEnvironment(favsClickHandlerSym, Favs$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Favs",
          "Click");
    } else {
      addToEvents(favsSym, clickSym);
    }
    // WebViewer1 gets no handler of its own; the back, forward and go handlers reach it through
    // its symbol when they run.
    WebViewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formNameSym, webViewerReplType, webViewer1Sym,
          initWebViewerThunk), consumer);
    } else {
      addToComponents(formNameSym, webViewerType, webViewer1Sym, initWebViewerAltThunk);
    }
    // Called once every queue entry and REPL step for this screen is in place.
    runtime.initRuntime();
  }

  /**
   * run queues this as a Promise outside the REPL, and $define forces it. Returns the result of
   * the last property set.
   */
  static Object setScreenProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(formNameSym, aboutScreenSym, "You can browse here..", textTypeSym);
    runtime.setAndCoerceProperty$Ex(formNameSym, appNameSym, "project", textTypeSym);
    runtime.setAndCoerceProperty$Ex(formNameSym, closeScreenAnimationSym, "fade", textTypeSym);
    runtime.setAndCoerceProperty$Ex(formNameSym, openScreenAnimationSym, "slidehorizontal", textTypeSym);
    runtime.setAndCoerceProperty$Ex(formNameSym, screenOrientationSym, "sensor", textTypeSym);
    runtime.setAndCoerceProperty$Ex(formNameSym, sizingSym, "Responsive", textTypeSym);
    runtime.setAndCoerceProperty$Ex(formNameSym, titleSym, "Browser", textTypeSym);
    return runtime.setAndCoerceProperty$Ex(formNameSym, titleVisibleSym, Boolean.FALSE, booleanTypeSym);
  }

  /**
   * Back key handler: points the runtime at this form, then calls GoBack on WebViewer1 with no
   * arguments, the same action as Prev$Click.
   */
  public Object browser$BackPressed() throws Throwable {
    runtime.setThisForm();
    return runtime.callComponentMethod(webViewer1Sym, goBackSym, LList.Empty, LList.Empty);
  }

  /**
   * Sets the back button's height, width and its < label; the value returned is that of the final
   * property set.
   */
  static Object initPrevButton() throws Throwable {
    runtime.setAndCoerceProperty$Ex(prevSym, heightSym, prevHeight, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(prevSym, widthSym, prevWidth, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(prevSym, textSym, "<", textTypeSym);
  }

  /**
   * Queued-path twin of initPrevButton with identical values. A change to one has to be repeated
   * in the other for the REPL and the built app to match.
   */
  static Object initPrevButtonAlt() throws Throwable {
    runtime.setAndCoerceProperty$Ex(prevSym, heightSym, prevHeight, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(prevSym, widthSym, prevWidth, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(prevSym, textSym, "<", textTypeSym);
  }

  public Object Prev$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callComponentMethod(webViewer1Sym, goBackSym, LList.Empty, LList.Empty);
  }

  /**
   * New-tab button: same pattern as the back button, with its own size values and a + label.
   */
  static Object initAddtabButton() throws Throwable {
    runtime.setAndCoerceProperty$Ex(addtabSym, heightSym, addtabHeight, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(addtabSym, widthSym, addtabWidth, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(addtabSym, textSym, "+", textTypeSym);
  }

  /**
   * Queued-path twin of initAddtabButton with identical values.
   */
  static Object initAddtabButtonAlt() throws Throwable {
    runtime.setAndCoerceProperty$Ex(addtabSym, heightSym, addtabHeight, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(addtabSym, widthSym, addtabWidth, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(addtabSym, textSym, "+", textTypeSym);
  }

  /**
   * Opens the screen named Newtab through the open-another-screen primitive. The one-element
   * argument list matches the one-entry type list addtabClickArgTypes.
   */
  public Object Addtab$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Newtab"), addtabClickArgTypes,
        "open another screen");
  }

  /**
   * Forward button with its own size values and a > label.
   */
  static Object initNextButton() throws Throwable {
    runtime.setAndCoerceProperty$Ex(nextSym, heightSym, nextHeight, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(nextSym, widthSym, nextWidth, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(nextSym, textSym, ">", textTypeSym);
  }

  static Object initNextButtonAlt() throws Throwable {
    runtime.setAndCoerceProperty$Ex(nextSym, heightSym, nextHeight, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(nextSym, widthSym, nextWidth, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(nextSym, textSym, ">", textTypeSym);
  }

  /**
   * Forward counterpart of Prev$Click: calls GoForward on WebViewer1.
   */
  public Object Next$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callComponentMethod(webViewer1Sym, goForwardSym, LList.Empty, LList.Empty);
  }

  /**
   * Bold text, a width value and a hint for the address box.
   */
  static Object initUrlTextbox() throws Throwable {
    runtime.setAndCoerceProperty$Ex(urlTextboxSym, fontBoldSym, Boolean.TRUE, booleanTypeSym);
    runtime.setAndCoerceProperty$Ex(urlTextboxSym, widthSym, urlTextboxWidth, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(urlTextboxSym, hintSym, "Enter your Web Address...", textTypeSym);
  }

  static Object initUrlTextboxAlt() throws Throwable {
    runtime.setAndCoerceProperty$Ex(urlTextboxSym, fontBoldSym, Boolean.TRUE, booleanTypeSym);
    runtime.setAndCoerceProperty$Ex(urlTextboxSym, widthSym, urlTextboxWidth, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(urlTextboxSym, hintSym, "Enter your Web Address...", textTypeSym);
  }

  /**
   * Each time the box gains focus, its Text is replaced by a fixed URL prefix, so any text typed
   * earlier is discarded.
   */
  public Object URLTextbox$GotFocus() throws Throwable {
    runtime.setThisForm();
    return runtime.setAndCoerceProperty$Ex(urlTextboxSym, textSym, "http://www.", textTypeSym);
  }

  /**
   * Go button with its own size values and a Go! label.
   */
  static Object initGoButton() throws Throwable {
    runtime.setAndCoerceProperty$Ex(goSym, heightSym, goHeight, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(goSym, widthSym, goWidth, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(goSym, textSym, "Go!", textTypeSym);
  }

  static Object initGoButtonAlt() throws Throwable {
    runtime.setAndCoerceProperty$Ex(goSym, heightSym, goHeight, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(goSym, widthSym, goWidth, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(goSym, textSym, "Go!", textTypeSym);
  }

  /**
   * Reads the address box's Text at click time and passes it as the sole argument, typed as text,
   * to WebViewer1's GoToUrl.
   */
  public Object Go$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callComponentMethod(webViewer1Sym, goToUrlSym,
        LList.list1(runtime.getProperty$1(urlTextboxSym, textSym)), goToUrlArgTypes);
  }

  /**
   * Favs shows the fav-icon.png image instead of a text label.
   */
  static Object initFavsButton() throws Throwable {
    runtime.setAndCoerceProperty$Ex(favsSym, fontBoldSym, Boolean.TRUE, booleanTypeSym);
    runtime.setAndCoerceProperty$Ex(favsSym, heightSym, favsHeight, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(favsSym, widthSym, favsWidth, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(favsSym, imageSym, "fav-icon.png", textTypeSym);
  }

  static Object initFavsButtonAlt() throws Throwable {
    runtime.setAndCoerceProperty$Ex(favsSym, fontBoldSym, Boolean.TRUE, booleanTypeSym);
    runtime.setAndCoerceProperty$Ex(favsSym, heightSym, favsHeight, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(favsSym, widthSym, favsWidth, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(favsSym, imageSym, "fav-icon.png", textTypeSym);
  }

  /**
   * Opens the screen named Sitelist, in the same way Addtab$Click opens Newtab.
   */
  public Object Favs$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Sitelist"), favsClickArgTypes,
        "open another screen");
  }

  /**
   * Sets WebViewer1's home page to a fixed address, keeps SSL errors from being ignored and
   * enables location use.
   */
  static Object initWebViewer() throws Throwable {
    runtime.setAndCoerceProperty$Ex(webViewer1Sym, homeUrlSym, "https://www.google.com", textTypeSym);
    runtime.setAndCoerceProperty$Ex(webViewer1Sym, ignoreSslErrorsSym, Boolean.FALSE, booleanTypeSym);
    return runtime.setAndCoerceProperty$Ex(webViewer1Sym, usesLocationSym, Boolean.TRUE, booleanTypeSym);
  }

  /**
   * Queued-path twin of initWebViewer with identical values.
   */
  static Object initWebViewerAlt() throws Throwable {
    runtime.setAndCoerceProperty$Ex(webViewer1Sym, homeUrlSym, "https://www.google.com", textTypeSym);
    runtime.setAndCoerceProperty$Ex(webViewer1Sym, ignoreSslErrorsSym, Boolean.FALSE, booleanTypeSym);
    return runtime.setAndCoerceProperty$Ex(webViewer1Sym, usesLocationSym, Boolean.TRUE, booleanTypeSym);
  }

  public void androidLogForm(Object message) {}

  /**
   * Binds name in the form environment; a later call for the same name replaces the earlier value.
   * Precondition: run has already created form$Mnenvironment.
   */
  public void addToFormEnvironment(Symbol name, Object object) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, form$Mnenvironment, object));
    form$Mnenvironment.put(name, object);
  }

  /**
   * Returns defaultValue when the environment is null or the name is unbound, so lookups before
   * run() do not throw.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    // For example, with Prev bound to its Button, looking up Prev returns that Button, while
    // looking up an unbound symbol with a default of FALSE returns FALSE.
    return form$Mnenvironment != null && form$Mnenvironment.isBound(name) ? form$Mnenvironment.get(name)
        : defaultValue;
  }

  /**
   * Requires run to have created the form environment. dispatchEvent relies on this check to
   * choose between running a handler and unregistering the event.
   */
  public boolean isBoundInFormEnvironment(Symbol name) {
    return form$Mnenvironment.isBound(name);
  }

  /**
   * Same as addToFormEnvironment, but for the global variable environment; $define uses it to
   * store each evaluated global value.
   */
  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, global$Mnvar$Mnenvironment,
        object));
    global$Mnvar$Mnenvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName) {
    // Queues a (component . event) pair. $define registers these in list order, which is newest
    // first.
    events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), events$Mnto$Mnregister);
  }

  /**
   * Queues a four-element descriptor of container, type, name and init thunk. $define reads these
   * positions with car, cadr, caddr and cadddr, so the order of the four values is fixed.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName,
      Object initThunk) {
    components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName,
        initThunk), components$Mnto$Mncreate);
  }

  /**
   * Queues a (variable thunk) pair; $define applies the thunk and stores its result.
   */
  public void addToGlobalVars(Object var, Object valThunk) {
    global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), global$Mnvars$Mnto$Mncreate);
  }

  /**
   * $define forces each entry with misc.force, so a Promise such as the screen-property one is
   * evaluated there.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
  }

  public void sendError(Object error) {
    // Forwards the error's string form to RetValManager, or null for a null error.
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * Shows an alert with the exception's message and an End Application button, titled with the
   * YailRuntimeError error type or, for any other exception, Runtime Error.
   */
  public void processException(Object ex) {
    try {
      // The message comes from calling the getMessage part of ex through the Scheme named-part
      // lookup, so ex is not cast first.
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSym));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
          ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
          "End Application");
    } catch (Throwable thrown) {
      // A failure while reporting leaves through rethrow unwrapped.
      throw rethrow(thrown);
    }
  }

  /**
   * Runs a handler only when the registered name still maps to this very component. For Prev's
   * Click, the name Prev is looked up, compared by identity with the firing component, and
   * Prev$Click is then applied to the event arguments. Returns true only if the handler finished
   * without throwing.
   */
  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName,
      Object[] args) {
    boolean handled = false;
    SimpleSymbol registeredSymbol = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(registeredSymbol)) {
      // The comparison is by identity, so an object bound under the name but distinct from the
      // sender gets no handler call, and the method returns false.
      if (lookupInFormEnvironment(registeredSymbol) == componentObject) {
        Object handler = lookupHandler(registeredComponentName, eventName);
        try {
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          handled = true;
        } catch (Throwable exception) {
          androidLogForm(exception.getMessage());
          exception.printStackTrace();
          processException(exception);
        }
      }
    } else {
      // A name no longer bound in the form environment has its delegation removed, so later events
      // for it stop arriving here.
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    }
    return handled;
  }

  /**
   * Builds the full event name from the component and event names with
   * EventDispatcher.makeFullEventName, then looks up that symbol, getting FALSE when no handler is
   * bound. run binds handlers under names such as Prev$Click, which this lookup has to produce.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null
        ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
  }

  /**
   * Builds the live screen from run's queues in this order: events, global variables,
   * after-creation thunks, component creation, property thunks and then component initialization.
   * A YailRuntimeError in the later stages is shown through processException, while other
   * throwables propagate.
   */
  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        // Exceptions thrown by run are logged and reported, and $define still goes on with
        // whatever run queued before it failed.
        run();
      } catch (Exception exception) {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      browser = this;
      // Binding the form under its own symbol lets components whose container is the form symbol,
      // such as HorizontalArrangement2, find this form as their container.
      addToFormEnvironment(formNameSym, this);
      Pair pair;
      // This list is not reversed, so events are registered newest first.
      for (Object o = events$Mnto$Mnregister; o != LList.Empty; o = pair.getCdr()) {
        try {
          pair = (Pair) o;
        } catch (ClassCastException e) {
          throw new WrongType(e, "arg0", -2, o);
        }
        Object eventInfo = pair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String name = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, name, eventName == null ? null : eventName.toString());
      }
      try {
        // Added after anything run queued, so the reverse below puts it at the end; its thunk
        // makes the value Java null.
        addToGlobalVars(theNullValueSym, nullValueThunk);
        LList varValPairs = lists.reverse(global$Mnvars$Mnto$Mncreate);
        Pair varPair;
        for (Object o = varValPairs; o != LList.Empty; o = varPair.getCdr()) {
          try {
            varPair = (Pair) o;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, o);
          }
          Object varVal = varPair.getCar();
          Object var = lists.car.apply1(varVal);
          Object valThunk = lists.cadr.apply1(varVal);
          Symbol symbol;
          try {
            symbol = (Symbol) var;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 0, var);
          }
          // The thunk runs now, and its result, not the thunk itself, is stored under the
          // variable.
          addToGlobalVarEnvironment(symbol, Scheme.applyToArgs.apply1(valThunk));
        }
        Pair thunkPair;
        // Reversed so that thunks run in queue order. Outside the REPL this forces the
        // screen-property promise before any component exists.
        for (Object o = lists.reverse(form$Mndo$Mnafter$Mncreation); o != LList.Empty; o = thunkPair.getCdr()) {
          try {
            thunkPair = (Pair) o;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, o);
          }
          misc.force(thunkPair.getCar());
        }
        // Reversing restores declaration order. run queues HorizontalArrangement2 first and
        // WebViewer1 last, so the consed list starts with WebViewer1 and this one starts with
        // HorizontalArrangement2, which is then created before the buttons placed inside it.
        LList componentDescriptors = lists.reverse(components$Mnto$Mncreate);
        Pair createPair;
        for (Object o = componentDescriptors; o != LList.Empty; o = createPair.getCdr()) {
          try {
            createPair = (Pair) o;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, o);
          }
          Object componentInfo = createPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol symbol;
          try {
            symbol = (Symbol) containerName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          }
          // The container lookup uses the one-argument form, so a container not yet created comes
          // back as FALSE; the declaration order above prevents that for these components.
          Object componentContainer = lookupInFormEnvironment(symbol);
          // Constructs the component from its class name string and its container object.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // Stores the new object in the public field named by the component symbol, then binds
          // the same object in the form environment for later container lookups and for
          // dispatchEvent.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol nameSymbol;
          try {
            nameSymbol = (Symbol) componentName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          }
          addToFormEnvironment(nameSymbol, componentObject);
        }
        Pair initPair;
        // Second pass: property thunks run only after every component exists, and a FALSE thunk,
        // as for HorizontalArrangement2, is skipped.
        for (Object o = componentDescriptors; o != LList.Empty; o = initPair.getCdr()) {
          try {
            initPair = (Pair) o;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, o);
          }
          Object componentInfo = initPair.getCar();
          Object initThunk = lists.cadddr.apply1(componentInfo);
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        Pair callInitPair;
        // Third pass: reads each component back from its field and calls callInitialize on it once
        // all properties are set.
        for (Object o = componentDescriptors; o != LList.Empty; o = callInitPair.getCdr()) {
          try {
            callInitPair = (Pair) o;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, o);
          }
          Object componentInfo = callInitPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
      } catch (YailRuntimeError exception) {
        processException(exception);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Joins symbol names into one symbol; for example, Prev and Click give PrevClick. The names are
   * consed onto a list in reverse, reversed back in place, and string-append is applied to them. A
   * non-symbol argument raises a WrongType for symbol->string.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
    LList names = LList.Empty;
    Object rest = LList.makeList(argsArray, 0);
    while (rest != LList.Empty) {
      Pair pair;
      try {
        pair = (Pair) rest;
      } catch (ClassCastException e) {
        throw new WrongType(e, "arg0", -2, rest);
      }
      rest = pair.getCdr();
      Object car = pair.getCar();
      Symbol symbol;
      try {
        symbol = (Symbol) car;
      } catch (ClassCastException e) {
        throw new WrongType(e, "symbol->string", 1, car);
      }
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    CharSequence sequence;
    try {
      sequence = (CharSequence) appended;
    } catch (ClassCastException e) {
      throw new WrongType(e, "string->symbol", 1, appended);
    }
    return misc.string$To$Symbol(sequence);
  }

  /**
   * Thunk body for *the-null-value*, whose global value is therefore Java null.
   */
  static Object nullValue() {
    return null;
  }

  /**
   * Registers the module, creates the frame that carries calls back to this instance, and builds
   * one ModuleMethod for each selector that BrowserFrame handles.
   */
  public browser() {
    ModuleInfo.register(this);
    BrowserFrame frame = new BrowserFrame();
    // Set before any ModuleMethod is created, so the frame points at this form before any of its
    // ModuleMethods exists.
    frame.$main = this;
    android$Mnlog$Mnform = new ModuleMethod(frame, 1, androidLogFormSym, 4097);
    add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, addToFormEnvironmentSym, 8194);
    lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, lookupInFormEnvironmentSym, 8193);
    is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, isBoundInFormEnvironmentSym, 4097);
    add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, addToGlobalVarEnvironmentSym, 8194);
    add$Mnto$Mnevents = new ModuleMethod(frame, 7, addToEventsSym, 8194);
    add$Mnto$Mncomponents = new ModuleMethod(frame, 8, addToComponentsSym, 16388);
    add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, addToGlobalVarsSym, 8194);
    add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, addToFormDoAfterCreationSym, 4097);
    send$Mnerror = new ModuleMethod(frame, 11, sendErrorSym, 4097);
    process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
    dispatchEvent = new ModuleMethod(frame, 13, dispatchEventSym, 16388);
    lookup$Mnhandler = new ModuleMethod(frame, 14, lookupHandlerSym, 8194);
    nullValueThunk = new ModuleMethod(frame, 15, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime8241787824357287889.scm:542");
    $define = new ModuleMethod(frame, 16, "$define", 0);
    setScreenPropertiesThunk = new ModuleMethod(frame, 17, null, 0);
    browser$BackPressed = new ModuleMethod(frame, 18, backPressedHandlerSym, 0);
    initPrevButtonThunk = new ModuleMethod(frame, 19, null, 0);
    initPrevButtonAltThunk = new ModuleMethod(frame, 20, null, 0);
    Prev$Click = new ModuleMethod(frame, 21, prevClickHandlerSym, 0);
    initAddtabButtonThunk = new ModuleMethod(frame, 22, null, 0);
    initAddtabButtonAltThunk = new ModuleMethod(frame, 23, null, 0);
    Addtab$Click = new ModuleMethod(frame, 24, addtabClickHandlerSym, 0);
    initNextButtonThunk = new ModuleMethod(frame, 25, null, 0);
    initNextButtonAltThunk = new ModuleMethod(frame, 26, null, 0);
    Next$Click = new ModuleMethod(frame, 27, nextClickHandlerSym, 0);
    initUrlTextboxThunk = new ModuleMethod(frame, 28, null, 0);
    initUrlTextboxAltThunk = new ModuleMethod(frame, 29, null, 0);
    URLTextbox$GotFocus = new ModuleMethod(frame, 30, urlTextboxGotFocusHandlerSym, 0);
    initGoButtonThunk = new ModuleMethod(frame, 31, null, 0);
    initGoButtonAltThunk = new ModuleMethod(frame, 32, null, 0);
    Go$Click = new ModuleMethod(frame, 33, goClickHandlerSym, 0);
    initFavsButtonThunk = new ModuleMethod(frame, 34, null, 0);
    initFavsButtonAltThunk = new ModuleMethod(frame, 35, null, 0);
    Favs$Click = new ModuleMethod(frame, 36, favsClickHandlerSym, 0);
    initWebViewerThunk = new ModuleMethod(frame, 37, null, 0);
    initWebViewerAltThunk = new ModuleMethod(frame, 38, null, 0);
  }

  /**
   * One-argument lookup with FALSE as the default. $define and dispatchEvent use it and compare
   * its result against FALSE or against the sender.
   */
  public Object lookupInFormEnvironment(Symbol symbol) {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  /**
   * Runnable entry point. While run(context) executes, the context's consumer is swapped for a
   * VoidConsumer, so values written in the REPL branches are discarded. The saved consumer and any
   * thrown error are then handed to ModuleBody.runCleanup.
   */
  @Override
  public void run() {
    CallContext context = CallContext.getInstance();
    Consumer consumer = context.consumer;
    context.consumer = VoidConsumer.instance;
    Throwable error;
    try {
      run(context);
      error = null;
    } catch (Throwable thrown) {
      error = thrown;
    }
    ModuleBody.runCleanup(context, error, consumer);
  }

  /**
   * Throws any Throwable as unchecked through a generic cast. The declared RuntimeException return
   * lets callers write throw rethrow(...), so the compiler sees that the branch ends there.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
