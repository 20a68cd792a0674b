// Stand-in for App Inventor's component runtime (no registry here serves it), written from this project's callers only.
package com.google.appinventor.components.runtime;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Hands the events that components raise to the forms that registered them, by event name.
 */
public class EventDispatcher {
  /**
   * For each event name, the forms registered for it and the component name each registered.
   */
  private static final Map<String, Set<SimpleImmutableEntry<HandlesEventDispatching, String>>> registry =
      new HashMap<>();

  public static void registerEventForDelegation(HandlesEventDispatching form, String componentName,
      String eventName) {
    registry.computeIfAbsent(eventName, name -> new LinkedHashSet<>()).add(new SimpleImmutableEntry<>(form,
        componentName));
  }

  public static void unregisterEventForDelegation(HandlesEventDispatching form, String componentName,
      String eventName) {
    registry.getOrDefault(eventName, Set.of()).remove(new SimpleImmutableEntry<>(form, componentName));
  }

  /**
   * Raises the event with every form registered for it; true when one of them handled it.
   */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    boolean handled = false;
    for (SimpleImmutableEntry<HandlesEventDispatching, String> entry : new ArrayList<>(
        registry.getOrDefault(eventName, Set.of()))) {
      handled |= entry.getKey().dispatchEvent(component, entry.getValue(), eventName, args);
    }
    return handled;
  }

  /**
   * Go and Click give Go$Click.
   */
  public static String makeFullEventName(String componentName, String eventName) {
    return componentName + "$" + eventName;
  }
}
