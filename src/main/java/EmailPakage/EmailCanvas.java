/*
 * Shows an item's subject, text and end line as wrapped rows over a background, with a bar of menu
 * images along the bottom edge that keys or taps move through. The creator must call PassText,
 * EmailInfo and PassImages before the canvas is shown, because paint, Send and Back read the
 * fields they set. Send hands a mailto request with the encoded subject and body to the platform.
 * Back restores the saved screen number on the given MenuCanvas and shows that canvas again.
 */
package EmailPakage;

import Templet.MenuCanvas;
import Templet.SMSScreen;

import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Shares an item by email: shows the subject, the text and its end line, and hands them to the
 * phone's mail client.
 */
public class EmailCanvas extends Canvas {

    // Menu item 1 sends, 2 goes back.
    public static int MaxMenuItem = 2;

    /**
     * One-based index of the highlighted menu image, kept between 1 and MaxMenuItem.
     */
    int selectedMenu = 1;

    /**
     * Pixels between neighbouring menu images, used by both paint and pointerPressed so that
     * drawing and hit areas line up.
     */
    int MenuGapX = 10;

    MIDlet midlet;
    MenuCanvas GC;
    int ReturnScreen;

    String Text;
    String EndLine;
    String Subject;

    Image BackGround;
    Image MenuImage[];
    Image MenuImageSelected[];

    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public EmailCanvas(MIDlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    public void PassText(String Text, String EndLine, String Subject) {
        this.Text = Text;
        this.EndLine = EndLine;
        this.Subject = Subject;
    }

    public void EmailInfo(int ReturnScreen, MenuCanvas GC, MIDlet midlet) {
        this.ReturnScreen = ReturnScreen;
        this.GC = GC;
        this.midlet = midlet;
    }

    public void PassImages(Image BackGround, Image MenuImage[], Image MenuImageSelected[]) {
        this.BackGround = BackGround;
        this.MenuImage = MenuImage;
        this.MenuImageSelected = MenuImageSelected;
    }

    protected void paint(Graphics g) {
        g.drawImage(BackGround, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setFont(font);
        g.setColor(0, 0, 0);
        // Joining the three parts with " ! " makes getTextRows start each part on a new row; the
        // rows are then stacked one font height apart from y 2.
        String rows[] = SMSScreen.getTextRows(Subject + " ! " + Text + " ! " + EndLine, font, getWidth());
        for (int i = 0; i < rows.length; i++) {
            g.drawString(rows[i], 2, 2 + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        int menuXPosition = 0;
        for (int i = 0; i < MaxMenuItem; i++) {
            if (selectedMenu == i + 1) {
                g.drawImage(MenuImageSelected[i], menuXPosition, getHeight() - MenuImage[i].getHeight(), Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(MenuImage[i], menuXPosition, getHeight() - MenuImage[i].getHeight(), Graphics.TOP | Graphics.LEFT);
            }
            // Images sit left to right from x 0, each bottom-aligned; both arrays need at least
            // MaxMenuItem entries.
            menuXPosition = menuXPosition + MenuImage[i].getWidth() + MenuGapX;
        }
    }

    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case -7:
                Back();
                break;
            case -5:
                if (selectedMenu == 1) {
                    Send();
                } else {
                    Back();
                }
                break;
            case -4:
            case -2:
                // Next and previous wrap round: from 2, next gives 3, which is past MaxMenuItem,
                // so it becomes 1.
                selectedMenu++;
                if (selectedMenu > MaxMenuItem) selectedMenu = 1;
                break;
            case -3:
            case -1:
                selectedMenu--;
                if (selectedMenu < 1) selectedMenu = MaxMenuItem;
                break;
            default:
                break;
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        int menuXPosition = 0;
        for (int i = 0; i < MaxMenuItem; i++) {
            // Strict comparisons leave the image edges and the gaps between images without a hit.
            if (x > menuXPosition && x < menuXPosition + MenuImage[i].getWidth() && y > getHeight() - MenuImage[i].getHeight()) {
                selectedMenu = i + 1;
                // Reuses the fire-key path, which acts on the selection just set and repaints.
                keyPressed(-5);
            }
            menuXPosition = menuXPosition + MenuImage[i].getWidth() + MenuGapX;
        }
    }

    void Send() {
        // A failed request is only logged.
        try {
            // The body is the text and the end line joined by CR LF, which encode sends as %0D%0A.
            midlet.platformRequest("mailto:?subject=" + encode(Subject) + "&body=" + encode(Text + "\r\n" + EndLine));
        } catch (Exception e) {
            System.out.println("Email");
        }
    }

    void Back() {
        // Currentscreen is set before the canvas is shown, so its first paint already draws the
        // saved screen.
        GC.Currentscreen = ReturnScreen;
        Display.getDisplay(midlet).setCurrent(GC);
    }

    // Percent-encodes the UTF-8 bytes of s, leaving only the unreserved characters as they are.
    static String encode(String s) {
        byte bytes[];
        try {
            bytes = s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = s.getBytes();
        }
        String hex = "0123456789ABCDEF";
        StringBuffer encoded = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a negative byte into 0 to 255, so c >> 4 and c & 15 both index the
            // 16-character table; a comma, 0x2C, becomes %2C and a space becomes %20.
            int c = bytes[i] & 0xFF;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-_.~".indexOf(c) >= 0) {
                encoded.append((char) c);
            } else {
                encoded.append('%').append(hex.charAt(c >> 4)).append(hex.charAt(c & 15));
            }
        }
        return encoded.toString();
    }
}
