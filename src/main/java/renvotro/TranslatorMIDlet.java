package renvotro;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * This is the main class of the application
 */
public class TranslatorMIDlet extends MIDlet {

/**
 * The current MIDlet instance's reference
 */
static TranslatorMIDlet instance;

/**
 * The SplashCanvas reference
 */
private SplashCanvas splashCanvas = new SplashCanvas();

/**
 * Creates a new instance of this MIDlet
 */
public TranslatorMIDlet() {

     // The static instance is what the other classes use to get the Display and to call quit.
     instance = this;

}

/**
 * This method is called by the system when application is being started or
 * being restarted from the pause state.
 */
@Override
public void startApp() {

    // The same splash canvas comes back when the application resumes from pause.
    Display.getDisplay(this).setCurrent(splashCanvas);

}

/**
 * This method is called by the system to pause the execution of the application.
 */
@Override
public void pauseApp() {
}

/**
 * This method is called by the system or the application to destroy the
 * application.
 */
@Override
public void destroyApp(boolean unconditional) {
}

/**
 * This method terminates the MIDlet and notifies the system that it is destroyed.
 */
public static void quit() {

    instance.destroyApp(true);
    instance.notifyDestroyed();
    // The reference is cleared after notifyDestroyed, so any later Display lookup through instance
    // would throw.
    instance = null;

}

}
