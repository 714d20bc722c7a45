package Templet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The one canvas of the app. It holds the main list and the SMS screen, draws the current one
 * between a top and a bottom ad bar and hands the phone's events on to it.
 */
public class MenuCanvas extends Canvas implements Runnable {

    public MIDlet AppMidlet;

    public int screenW;
    public int screenH;

    // The ad bars stand in for an ad service: a blank banner and a constant link, nothing is
    // fetched.
    public Image addImg;
    public String addURL1 = "http://localhost/ad";
    public int AdsHeightDisplacement = 0;

    public Image BackGround;
    public static Image back;

    public int MLScreen = 0;
    public int DetailScreen = 1;
    /**
     * Public because EmailCanvas.Back and the tests set it directly.
     */
    public int Currentscreen = MLScreen;

    SMSScreen smsScreen;

    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public MenuCanvas(MIDlet AppMidlet) {
        this.AppMidlet = AppMidlet;
        setFullScreenMode(true);
        screenW = getWidth();
        screenH = getHeight();
        try {
            back = Image.createImage("/res/back.png");
            addImg = Image.createImage("/res/add.png");
            BackGround = Image.createImage("/res/bg.png");
        } catch (IOException e) {
            System.out.println("LOAD EXCEPTION");
        }
        smsScreen = new SMSScreen(this);
        smsScreen.loadImages();
        // The menu bar is centred just above the bottom ad bar.
        Image MenuImage[] = smsScreen.MenuImage;
        // Centres three menu images with two gaps. Example: width 240, images 60 wide, gap 10
        // gives (240 - 180 - 20) / 2 = 20.
        smsScreen.StartPosXMenuItem = (screenW - MenuImage[0].getWidth() - MenuImage[1].getWidth() - MenuImage[2].getWidth() - 2 * smsScreen.MenuGapX) / 2;
        smsScreen.StartPosYMenuItem = screenH - addImg.getHeight() - MenuImage[0].getHeight();
        // Started last: its repaints call paint, which needs smsScreen and the images set above.
        new Thread(this).start();
    }

    public void run() {
        // SMSScreen.draw scrolls a long item by a step on each draw.
        while (true) {
            repaint();
            try {
                // About ten repaints a second, for as long as the MIDlet lives; the loop never
                // ends.
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void paint(Graphics g) {
        g.drawImage(BackGround, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(addImg, 0, -AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
        // AdsHeightDisplacement pushes both bars outward by the same amount, the top one up and
        // the bottom one down.
        g.drawImage(addImg, 0, screenH - addImg.getHeight() + AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
        if (Currentscreen == MLScreen) {
            drawList(g);
        } else {
            smsScreen.draw(g);
        }
    }

    int listRows() {
        // Example: height 320, ad bars 30 high, font 13 high gives (320 - 60) / 13 = 20 rows.
        return (screenH - 2 * addImg.getHeight()) / font.getHeight();
    }

    // The first row shown: the list scrolls so that the highlighted item stays in view.
    int firstRow() {
        if (SMSScreen.counter < listRows()) {
            return 0;
        }
        // Example: counter 25 with 20 rows gives 6, which puts item 25 on the last row shown.
        return SMSScreen.counter - listRows() + 1;
    }

    void drawList(Graphics g) {
        g.setFont(font);
        int y = addImg.getHeight();
        int first = firstRow();
        for (int i = first; i < first + listRows() && i < FullDetails.itemDetail.length; i++) {
            if (i == SMSScreen.counter) {
                g.setColor(246, 234, 46);
                g.fillRect(0, y, screenW, font.getHeight());
            }
            g.setColor(0, 0, 0);
            String number = (i + 1) + ". ";
            // Only the first row of each item is shown. Its width leaves room for the number and
            // the 2-pixel margin.
            g.drawString(number + SMSScreen.getTextRows(FullDetails.itemDetail[i], font, screenW - font.stringWidth(number) - 2)[0], 2, y, Graphics.TOP | Graphics.LEFT);
            y = y + font.getHeight();
        }
    }

    protected void keyPressed(int keyCode) {
        if (Currentscreen != MLScreen) {
            smsScreen.keyPressed(keyCode);
        } else if (keyCode == -1 || keyCode == -3) {
            SMSScreen.counter--;
            // Up from item 0 wraps to the last item; down from the last item wraps to 0.
            if (SMSScreen.counter < 0) SMSScreen.counter = FullDetails.itemDetail.length - 1;
        } else if (keyCode == -2 || keyCode == -4) {
            SMSScreen.counter++;
            if (SMSScreen.counter > FullDetails.itemDetail.length - 1) SMSScreen.counter = 0;
        } else if (keyCode == -5) {
            Currentscreen = DetailScreen;
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        if (Currentscreen != MLScreen) {
            smsScreen.pointerPressed(x, y);
        } else if (y > addImg.getHeight() && (y - addImg.getHeight()) / font.getHeight() < listRows()) {
            // a tap on a row opens that item
            SMSScreen.counter = firstRow() + (y - addImg.getHeight()) / font.getHeight();
            Currentscreen = DetailScreen;
        }
        repaint();
    }
}
