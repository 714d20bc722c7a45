package Templet;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {

    /**
     * Set in the constructor so that code outside the MIDlet, such as the tests, can reach its
     * Display.
     */
    public static ApplicationMidlet navratriSMSGreetings;

    MenuCanvas GC;

    public ApplicationMidlet() {
        navratriSMSGreetings = this;
    }

    protected void startApp() {
        // startApp runs again after a pause, so the one canvas is kept.
        if (GC == null) {
            GC = new MenuCanvas(this);
        }
        Display.getDisplay(this).setCurrent(GC);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
