/*
 * Boots the app once in a headless MicroEmulator, then drives its one MenuCanvas through the
 * emulator's display with key codes and taps. It checks the screen number, the shared item
 * position and the URLs the app asks the device to open. All tests share that canvas and the
 * static SMSScreen.counter, so a reset before each test puts them back on the main list at item 0.
 * Platform requests are caught as emulator messages and matched by their text.
 */
package Templet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import EmailPakage.EmailCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/** Starts the MIDlet in MicroEmulator, headless, and drives its MenuCanvas as the phone does. */
public class ApplicationMidletTest {

    /**
     * Filled from the emulator's message thread and read by the test thread; Vector's methods are
     * synchronized.
     */
    static Vector messages = new Vector();
    static MenuCanvas GC;
    static int startScreen;

    @BeforeClass
    public static void startMidlet() throws Exception {
        // MicroEmulator reports a platformRequest as a message to these listeners.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.addElement(text);
            }
        });
        Headless.main(new String[] {"--usesystemclassloader", "Templet.ApplicationMidlet"});
        // The constructor sets the static MIDlet field, but the canvas only becomes current after
        // startApp, so this polls until both are there.
        while (current() == null) {
            Thread.sleep(20);
        }
        GC = (MenuCanvas) current();
        // Saved before any test changes it, so startsOnMainList sees the screen the app opened on.
        startScreen = GC.Currentscreen;
    }

    static Displayable current() {
        return ApplicationMidlet.navratriSMSGreetings == null ? null : Display.getDisplay(ApplicationMidlet.navratriSMSGreetings).getCurrent();
    }

    // Events go through MicroEmulator's display, which queues them; a call queued after them
    // runs once they are handled.
    static void key(int keyCode) throws InterruptedException {
        MIDletBridge.getMIDletAccess(ApplicationMidlet.navratriSMSGreetings).getDisplayAccess().keyPressed(keyCode);
        handled();
    }

    static void tap(int x, int y) throws InterruptedException {
        MIDletBridge.getMIDletAccess(ApplicationMidlet.navratriSMSGreetings).getDisplayAccess().pointerPressed(x, y);
        handled();
    }

    static void handled() throws InterruptedException {
        final Vector done = new Vector();
        // The done vector serves as a flag that is set on the event thread and polled here every 5
        // ms; it is final so that the anonymous class can reach it.
        Display.getDisplay(ApplicationMidlet.navratriSMSGreetings).callSerially(new Runnable() {
            public void run() {
                done.addElement(this);
            }
        });
        while (done.isEmpty()) {
            Thread.sleep(5);
        }
    }

    static void assertRequested(String url) throws InterruptedException {
        // Polls up to 100 times at 20 ms each, about two seconds, because the request message may
        // arrive after the key has been handled.
        for (int i = 0; i < 100 && !messages.contains("MIDlet requests that the device handle the following URL: " + url); i++) {
            Thread.sleep(20);
        }
        assertTrue(messages.toString(), messages.contains("MIDlet requests that the device handle the following URL: " + url));
    }

    @Before
    public void onMainList() {
        GC.Currentscreen = GC.MLScreen;
        SMSScreen.counter = 0;
        // Also resets the SMS screen's highlighted item to 2, so that the key sequences below
        // start from the same place.
        GC.smsScreen.selectedMenu = 2;
    }

    @Test
    public void startsOnMainList() {
        assertEquals(GC.MLScreen, startScreen);
    }

    @Test
    public void mainListMovesWithWrapAndOpensHighlightedItem() throws InterruptedException {
        // With 30 items, up from 0 wraps to 29; two downs then go from 29 to 0 to 1.
        key(-1);
        assertEquals(29, SMSScreen.counter);
        key(-2);
        key(-4);
        assertEquals(1, SMSScreen.counter);
        key(-5);
        assertEquals(GC.DetailScreen, GC.Currentscreen);
        assertEquals(1, SMSScreen.counter);

        GC.Currentscreen = GC.MLScreen;
        // Counter 1 is inside the visible rows, so firstRow is 0; a tap 3 font heights plus 1
        // below the top bar falls in row 3, which opens item 3.
        tap(10, GC.addImg.getHeight() + 3 * GC.font.getHeight() + 1);
        assertEquals(GC.DetailScreen, GC.Currentscreen);
        assertEquals(3, SMSScreen.counter);
    }

    @Test
    public void previousAndNextWrapByKeysAndTaps() throws InterruptedException {
        key(-5);
        key(-3);
        key(-5);
        assertEquals(29, SMSScreen.counter);
        key(-4);
        key(-4);
        key(-5);
        assertEquals(0, SMSScreen.counter);

        SMSScreen sms = GC.smsScreen;
        // Taps the leftmost menu image, then the point mirrored across the centre, since
        // MenuCanvas centres the menu bar.
        tap(sms.StartPosXMenuItem + 5, sms.StartPosYMenuItem + 5);
        assertEquals(29, SMSScreen.counter);
        tap(GC.screenW - sms.StartPosXMenuItem - 5, sms.StartPosYMenuItem + 5);
        assertEquals(0, SMSScreen.counter);
    }

    @Test
    public void softRightAndBackImageReturnToMainList() throws InterruptedException {
        SMSScreen.counter = 7;
        key(-5);
        key(-7);
        assertEquals(GC.MLScreen, GC.Currentscreen);
        key(-5);
        // A tap at the bottom-right corner is expected to act as back and to keep the item
        // position.
        tap(GC.screenW - 2, GC.screenH - 2);
        assertEquals(GC.MLScreen, GC.Currentscreen);
        assertEquals(7, SMSScreen.counter);
    }

    @Test
    public void fireOnAdBarOpensAdLink() throws InterruptedException {
        key(-5);
        key(-1);
        key(-1);
        // Cleared so that only the request caused by the next key can match.
        messages.removeAllElements();
        key(-5);
        assertRequested(GC.addURL1);
    }

    @Test
    public void shareSendsItemByEmailAndComesBack() throws InterruptedException {
        SMSScreen.counter = 12;
        key(-5);
        key(-5);
        assertTrue(current() instanceof EmailCanvas);
        key(-5);
        // Spaces, the comma and "!" in item 12 are percent-encoded, and the CR LF between the text
        // and the end line becomes %0D%0A.
        assertRequested("mailto:?subject=Mirja%20Ghalib%20ki%20Shayari&body=A%20single%20glance%2C%20and%20all%20was%20won%20%21%20a%20single%20word%2C%20and%20all%20undone%0D%0AIshq%20ka%20sufiayana%20Andaj");
        key(-7);
        assertEquals(GC, current());
        assertEquals(GC.DetailScreen, GC.Currentscreen);
        assertEquals(12, SMSScreen.counter);
    }

    @Test
    public void textRowsBreakAtWidthAndAtMarks() {
        String word = "abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyz";
        assertArrayEquals(new String[] {"first line", "second line is long enough to fill", "the row and wrap"},
                SMSScreen.getTextRows("first line ! second line is long enough to fill the row and wrap", GC.font, 176));
        assertArrayEquals(new String[] {"one two three", "four"}, SMSScreen.getTextRows("one two three ! four", GC.font, 176));
        // At width 70 the first part wraps, yet the " ! " still starts "and" on its own row.
        assertArrayEquals(new String[] {"the night is", "long", "and"}, SMSScreen.getTextRows("the night is long ! and", GC.font, 70));
        assertArrayEquals(new String[] {"w", "ab"}, SMSScreen.getTextRows("w ! ab", GC.font, 176));
        // A word wider than the row is expected on a row of its own, unbroken.
        assertArrayEquals(new String[] {"ab", word}, SMSScreen.getTextRows("ab " + word, GC.font, 176));
    }

    @Test
    public void itemAsTallAsFreeAreaIsDrawn() {
        // The screen height is set so that item 0's rows fill the area between the ad bars and
        // the menu bar exactly, whatever the font's height.
        int savedH = GC.screenH;
        // screenH is changed only for this draw and is restored before the checks; the image keeps
        // the real height.
        GC.screenH = 2 * GC.addImg.getHeight() + GC.smsScreen.EmailMenuImage[0].getHeight()
                + SMSScreen.getTextRows(FullDetails.itemDetail[0], GC.font, GC.screenW).length * GC.font.getHeight();
        Image screen = Image.createImage(GC.screenW, savedH);
        GC.smsScreen.draw(screen.getGraphics());
        GC.screenH = savedH;
        int firstRow[] = new int[GC.screenW * GC.font.getHeight()];
        screen.getRGB(firstRow, 0, GC.screenW, 0, 30, GC.screenW, GC.font.getHeight());
        int dark = 0;
        for (int i = 0; i < firstRow.length; i++) {
            // A pixel whose low byte, the blue channel, is under 0x80 counts as dark, that is, as
            // drawn text.
            if ((firstRow[i] & 0xFF) < 0x80) dark++;
        }
        assertTrue(dark > 0);
    }

    @Test
    public void tapOnAdBarMarksThatBar() throws InterruptedException {
        key(-5);
        tap(10, 5);
        // The top ad bar is selection 0 and the bottom one is MaxMenuItem + 1, one step past the
        // menu images on each side.
        assertEquals(0, GC.smsScreen.selectedMenu);
        tap(10, GC.screenH - 5);
        assertEquals(GC.smsScreen.MaxMenuItem + 1, GC.smsScreen.selectedMenu);
    }
}
