/*
 * Shows one text entry from FullDetails.itemDetail, picked by the static counter, word-wrapped
 * below a row of three menu images and between two ad strips, and scrolls it upward when it is too
 * tall. Key and pointer input move selectedMenu over slots 0 to MaxMenuItem + 1. Slots 0 and
 * MaxMenuItem + 1 are the top and bottom ad strips, and slots 1 to 3 are the menu images. The OK
 * action then steps counter back or forward, opens the ad URL, or hands the text to an
 * EmailCanvas. loadImages must run before draw or any tap on the menu, since both read the image
 * arrays.
 */
package Templet;

import EmailPakage.EmailCanvas;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class SMSScreen {

    /**
     * Supplies screen size, the ad image and its displacement, the midlet, the ad URL and the
     * current-screen switch used throughout.
     */
    public MenuCanvas GC;

    int button_down;

    int MenuGapX = 10;

    /**
     * Scroll offset in pixels, subtracted from the start y of overflowing text; it grows by 5 per
     * frame and is reset to a negative value to restart the scroll.
     */
    int ReduceHieghtBy;

    /**
     * Static, so the text last handed to the email screen stays visible to any other instance.
     */
    static String SMSToBeShared;

    /**
     * Static index into FullDetails.itemDetail, kept in 0 to 29 by the OK handler and shared by
     * all instances.
     */
    static int counter = 0;

    String number;
    String message1;
    String phoneNumber;
    String message;

    String sms;
    String sms1;

    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    int y;

    int global_y = 45;

    int i = 0;
    MIDlet midlet;


    int MaxMenuItem = 3;

    int StartPosXMenuItem = 0;
    int StartPosYMenuItem = 0;

    /**
     * Slot 0 is the top ad strip, 1 to 3 are the menu images and MaxMenuItem + 1 is the bottom ad
     * strip; it starts on the middle image.
     */
    int selectedMenu = 2;

    /**
     * Index 0 enables the top ad slot and index 1 the bottom one; both widen the range that
     * navigation cycles through.
     */
    boolean isAsdOn[] = {true, true};
    int selectedMenuMinValue;
    int selectedMenuMaxValue;

    /**
     * Entry i holds the image for slot i + 1, and drawMenuItem and calculateSelectionitem both lay
     * the images out left to right from these widths.
     */
    Image MenuImage[] = new Image[MaxMenuItem];
    Image MenuImageSelected[] = new Image[MaxMenuItem];

    Image EmailMenuImage[] = new Image[EmailCanvas.MaxMenuItem];
    Image EmailMenuImageSelected[] = new Image[EmailCanvas.MaxMenuItem];

    public SMSScreen(MenuCanvas GC) {
        this.GC = GC;
        selectedMenuMinMaxValue();
    }

    /**
     * With both ads on, the range is 0 to 4, and with both off it is 1 to 3. Only the constructor
     * calls this, so later changes to isAsdOn need another call.
     */
    void selectedMenuMinMaxValue() {
        if (isAsdOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }

        if (isAsdOn[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * Files are named by slot number, for example "/res/sms/2.png" and "/res/sms/2s.png" for slot
     * 2. An IOException ends loading at that point, and later entries stay null.
     */
    void loadImages() {
        try {
            for (int i = 0; i < MaxMenuItem; i++) {
                System.out.println("Loading " + i);
                MenuImage[i] = Image.createImage("/res/sms/" + (i + 1) + ".png");
                MenuImageSelected[i] = Image.createImage("/res/sms/" + (i + 1) + "s.png");
            }

            for (int i = 0; i < EmailCanvas.MaxMenuItem; i++) {
                System.out.println("EmailMenuImage " + i);
                EmailMenuImage[i] = Image.createImage("/res/email/" + (i + 1) + ".png");
                EmailMenuImageSelected[i] = Image.createImage("/res/email/" + (i + 1) + "s.png");
                // size ends as the height of the last email image and is subtracted from the free
                // text height in draw.
                size = EmailMenuImage[i].getHeight();
            }
        } catch (IOException e) {
            System.out.println("LOAD EXCEPTION");
        }
    }
    private int textY;
    private int quotLasty;

    private int size;


    /**
     * Text fits when rows times font height is at most screenH minus two ad heights minus size.
     * For example, screenH 320, ad height 50 and size 20 leave 200 pixels, which is 15 rows of a
     * 13-pixel font.
     */
    public void draw(Graphics g) {

        drawMenuItem(g);
        g.setFont(font);



        g.setColor(0,0,0);
        String textRows[] = getTextRows(FullDetails.itemDetail[counter], font, GC.screenW);
        // With ad height 50 and AdsHeightDisplacement 10, non-scrolling text starts at y = 50 - 5
        // + 10 = 55.
        textY = GC.addImg.getHeight() - GC.AdsHeightDisplacement / 2 + 10;
        i = 0;



        if ((textRows.length) * font.getHeight() <= GC.screenH - 2 * GC.addImg.getHeight() - size) {

              g.setFont(font);
            while (i < textRows.length) {
                g.drawString(textRows[i], 2, textY, 0);
                textY = textY + font.getHeight();
                i++;
           }
         }

          else if ((textRows.length) * font.getHeight() > GC.screenH - 2 * GC.addImg.getHeight() - size) {

            // text taller than the free area: scroll it inside a clipped region
            textY = GC.addImg.getHeight() / 2 + 10 - ReduceHieghtBy;
            i = 0;

          g.setClip(0, GC.addImg.getHeight() - GC.AdsHeightDisplacement, GC.screenW, GC.screenH - 2 * GC.addImg.getHeight() - size);
            while (i < textRows.length) {

                g.drawString(textRows[i], 2, textY, 0);
                textY = textY + font.getHeight();
                i++;

                System.out.println("Helllooo" + GC.addImg.getHeight());
            }

          // After the loop textY is the bottom of the last row, so the text keeps moving up 5
          // pixels per frame while that bottom is below y = 0.
          if (textY > 0) {
                ReduceHieghtBy = ReduceHieghtBy + 5;
           }
            // Once the text has scrolled past the top of the text area, the offset becomes
            // negative and the text restarts lower down. With screenH 320 and ad height 50 this
            // gives -213 + 55 = -158. This check runs after the previous one, so its value wins
            // when both apply.
            if (textY < GC.addImg.getHeight() - GC.AdsHeightDisplacement) {
              ReduceHieghtBy = (-2 * GC.screenH / 3 + (GC.addImg.getHeight() + 5));
               }
        }






      // Restores the full clip so the ad bars and back image drawn next are not cut to the text
      // area.
      g.setClip(0, 0, GC.screenW, GC.screenH);
      g.setFont(font);
        quotLasty = y;
        drawAdd(g);
        drawBack(g);
    }

    /**
     * Slots 1 to 3 map to image indexes 0 to 2; the selected slot uses its "s" variant.
     */
    private void drawMenuItem(Graphics g) {
        int menuXPosition = StartPosXMenuItem;
        for (int i = 0; i < MaxMenuItem; i++) {
            if (selectedMenu == i + 1) {
                g.drawImage(MenuImageSelected[i], menuXPosition, StartPosYMenuItem, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(MenuImage[i], menuXPosition, StartPosYMenuItem, Graphics.TOP | Graphics.LEFT);
            }
            menuXPosition = menuXPosition + MenuImage[i].getWidth() + MenuGapX;
        }
    }

    /**
     * Marks a selected ad strip with a 2-pixel yellow bar along its inner edge, at the top for
     * slot 0 and at the bottom for slot MaxMenuItem + 1.
     */
    private void drawAdd(Graphics g) {
        try {
            if (isAsdOn[0] && selectedMenu == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, GC.addImg.getHeight() - GC.AdsHeightDisplacement, GC.screenW, 2);
            }
            if (isAsdOn[1] && selectedMenu == MaxMenuItem + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, GC.screenH - GC.addImg.getHeight() - 2 + GC.AdsHeightDisplacement, GC.screenW, 2);

            }
        } catch (Exception e) {
        }

    }

    /**
     * Anchored to the bottom-right corner, which calculateSelectionitem treats as the back button.
     */
    void drawBack(Graphics g) {
        g.drawImage(MenuCanvas.back, GC.screenW - MenuCanvas.back.getWidth(), GC.screenH - MenuCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }


    protected void keyPressed(int keyCode) {

        // device key codes: soft keys, fire and the directional keys
        switch (keyCode) {
            case -7:
                HandleSoftRight();
                break;
            case -6:
                HandleSoftLeft();
                break;
            case -5:
                HandelOKKey();
                break;
            case -4:
                HandleRight();
                break;
            case -3:
                HandleLeft();
                break;
            case -2:
               HandleDown();
                break;
            case -1:
                HandleUp();
                break;
            default:
                break;
        }
    }

    /**
     * Up and Left both move back and wrap from the minimum to the maximum. With both ads on,
     * pressing Up on slot 0 gives slot 4.
     */
    private void HandleUp() {
        selectedMenu--;
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }

    /**
     * Down and Right both move forward and wrap from the maximum to the minimum, so slot 4 goes to
     * slot 0.
     */
    private void HandleDown() {
        selectedMenu++;
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
    }

    private void HandleLeft() {
        selectedMenu--;
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }

    private void HandleRight() {
        selectedMenu++;
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }



    }

    /**
     * Each test below reads selectedMenu separately, but the slot values do not overlap, so at
     * most one action runs per press.
     */
    private void HandelOKKey() {
        if (selectedMenu == 0) {
            try {
                GC.AppMidlet.platformRequest(GC.addURL1);
            } catch (Exception ee) {
                System.out.println("Add");
            }
        }
        if (selectedMenu == MaxMenuItem + 1) {
            try {
                GC.AppMidlet.platformRequest(GC.addURL1);
            } catch (Exception ee) {
                System.out.println("Add");
            }
        }

        // Copies the current entry to SMSToBeShared and passes it with a fixed subject and closing
        // line to a new EmailCanvas. The current screen and GC are passed along, then the new
        // canvas is made the displayed screen.
        if (selectedMenu == 2) {
           SMSToBeShared = FullDetails.itemDetail[counter];

            String Subject = "Mirja Ghalib ki Shayari";
            String MessageEndLine = "Ishq ka sufiayana Andaj";
            EmailCanvas emailCanvas = new EmailCanvas(ApplicationMidlet.navratriSMSGreetings);
            emailCanvas.PassText(SMSToBeShared, MessageEndLine, Subject);
            emailCanvas.EmailInfo(GC.Currentscreen, GC, ApplicationMidlet.navratriSMSGreetings);
            emailCanvas.PassImages(GC.BackGround, EmailMenuImage, EmailMenuImageSelected);
            Display.getDisplay(ApplicationMidlet.navratriSMSGreetings).setCurrent(emailCanvas);
        }

        if (selectedMenu == 1) {
            counter--;
            // Wraps backward so entry 0 goes to 29; the forward branch below wraps 29 to 0.
            if (counter < 0) counter = 29;
            System.out.print("Counter :" + counter);
        }

          if (selectedMenu == 3) {
            counter++;
            if (counter > 29) counter = 0;
            System.out.print("Counter :" + counter);
        }

    }

    private void HandleSoftLeft() {
    }

    /**
     * Returns to the screen held in GC.MLScreen; a tap on the back image does the same.
     */
    private void HandleSoftRight() {
        GC.Currentscreen = GC.MLScreen;
    }

    void calculateSelectionitem(int x, int y) {

        // A tap on the bottom strip counts as slot MaxMenuItem + 1 unless it falls inside the back
        // image's corner; taps on the back image are handled further down.
        if ((x > 0 && x < GC.screenW && y > GC.screenH - GC.addImg.getHeight() && y < GC.screenH - MenuCanvas.back.getHeight())
                || (x > 0 && x < GC.screenW - MenuCanvas.back.getWidth() && y > GC.screenH - GC.addImg.getHeight() && y < GC.screenH)) {
            selectedMenu = MaxMenuItem + 1;
            keyPressed(-5);

        } else if (x > 0 && x < GC.screenW && y > 0 && y < GC.addImg.getHeight()) {
            selectedMenu = 0;
            keyPressed(-5);

        } else if (x > GC.screenW - MenuCanvas.back.getWidth() && y > GC.screenH - MenuCanvas.back.getHeight()) {
            GC.Currentscreen = GC.MLScreen;
        } else if (x > StartPosXMenuItem && x < StartPosXMenuItem + MenuImage[0].getWidth() && y > StartPosYMenuItem && y < StartPosYMenuItem + MenuImage[0].getHeight()) {
            selectedMenu = 1;
            keyPressed(-5);
        } else if (x > StartPosXMenuItem + MenuImage[0].getWidth() + MenuGapX && x < StartPosXMenuItem + MenuImage[0].getWidth() + MenuGapX + MenuImage[1].getWidth() && y > StartPosYMenuItem && y < StartPosYMenuItem + MenuImage[1].getHeight()) {
            selectedMenu = 2;
            keyPressed(-5);
        } else if (x > StartPosXMenuItem + MenuImage[0].getWidth() + MenuImage[1].getWidth() + 2 * MenuGapX && x < StartPosXMenuItem + MenuImage[0].getWidth() + MenuImage[1].getWidth() + MenuImage[2].getWidth() + 2 * MenuGapX && y > StartPosYMenuItem && y < StartPosYMenuItem + MenuImage[2].getHeight()) {
             System.out.println("Selected Menu :" + selectedMenu);
            selectedMenu = 3;
            keyPressed(-5);
        }

    }

    protected void pointerPressed(int x, int y) {
        calculateSelectionitem(x, y);
    }

    protected void pointerReleased(int x, int y) {
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Splits text at single spaces into rows no wider than width, measured with font. A single
     * word wider than width stays whole on its own row. Empty text gives an empty array.
     */
    public static String[] getTextRows(String text, Font font, int width) {

        char spaceChar = ' ';
        String charAfterSpace = "";

        // a "!" right after a space forces a line break and is skipped
        String lineBreakMarker="!";


        Vector rowsVector = new Vector();
        StringBuffer currentRowText = new StringBuffer();
        int prevIndex = 0;
        // With no space at all, the whole text becomes one token.
        int currIndex = text.indexOf(spaceChar);



        if (currIndex == -1){
                currIndex = text.length();

        }

        int rowWidth = 0;
        int tokenWidth = 0;
        int whitespaceWidth = font.stringWidth(" ");
        String currentToken = null;

        // Each time no further space is found, currIndex is set to text.length(), so the loop ends
        // only through the break below.
        while (currIndex != -1) {
            currentToken = text.substring(prevIndex, currIndex);

            // The character after the space is read only when at least three more characters
            // follow. Otherwise no break is forced.
            if (currIndex < text.length() - 3) {
              charAfterSpace = text.substring(currIndex+1,currIndex+2);}
            else charAfterSpace = "";

             tokenWidth = font.stringWidth(currentToken);
            rowWidth += tokenWidth;

            // Words are joined by one space, so the width of a space is counted from the second
            // word of a row onward.
            if (currentRowText.length() > 0) {
                rowWidth += whitespaceWidth;
            }

            // A row is closed when adding the token would exceed width and the row already holds
            // something. A forced break appends the token to the closing row, or to a row of its
            // own where it does not fit, while a width break moves the token to the new row.
            if ((currentRowText.length() > 0 && rowWidth > width ) || lineBreakMarker.equalsIgnoreCase(charAfterSpace)) {
                if(lineBreakMarker.equalsIgnoreCase(charAfterSpace)) {
                    if (currentRowText.length() > 0 && rowWidth > width) {
                        rowsVector.addElement(currentRowText.toString());
                        currentRowText.setLength(0);
                    }
                    if (currentRowText.length() > 0) currentRowText.append(spaceChar);
                    currentRowText.append(currentToken);
                }
                rowsVector.addElement(currentRowText.toString());
                currentRowText.setLength(0);
                if(!lineBreakMarker.equalsIgnoreCase(charAfterSpace)) {
                    currentRowText.append(currentToken);
                }
                // After a width break the new row's width starts from the token just placed, without a
                // leading space; after a forced break the new row is empty.
                rowWidth = lineBreakMarker.equalsIgnoreCase(charAfterSpace) ? 0 : tokenWidth;
            } else {

                if (currentRowText.length() > 0) {
                    currentRowText.append(spaceChar);
                }
                currentRowText.append(currentToken);
            }




            if (currIndex == text.length())
                break;

            // Skips both the space and the "!" marker. For example, "ab cd !ef gh" yields the rows
            // "ab cd" and "ef gh".
            if(lineBreakMarker.equalsIgnoreCase(charAfterSpace)) {
                    prevIndex= currIndex+2;
            }
            else {
                prevIndex = currIndex + 1;
            }
            currIndex = text.indexOf(spaceChar, prevIndex);


            if (currIndex == -1) {
                currIndex = text.length();
            }
        }

        // Flushes the last row, which has not been added yet because rows are only added when a
        // break occurs.
        if (currentRowText.length() > 0) {
            rowsVector.addElement(currentRowText.toString());
        }

        String[] rowsArray = new String[rowsVector.size()];
        rowsVector.copyInto(rowsArray);

        return rowsArray;

    }


}
