package valvadex.ai_adhu_ajithkumar.project;

import com.google.appinventor.components.runtime.Form;

/**
 * The screen Newtab, opened from browser; its own components are not part of this code.
 */
public class Newtab extends Form {}
