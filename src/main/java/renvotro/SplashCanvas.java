package renvotro;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * A canvas for displaying the splash image and a second screen with text
 */

public class SplashCanvas extends Canvas {

/*
 * The image to be displayed
 */
private Image splashImage;

/**
 * The screen's width in pixels
 */
private int screenWidth = 0;

/**
 * The screen's height in pixels
 */
private int screenHeight = 0;

/**
 * Indicates whether the class is displaying the splash image or the
 * information text
 */
private boolean showingSplash = true;

/**
 * Creates a new instance of this class
 */
public SplashCanvas() {

    // The size is captured once in the constructor and is not updated later.
    screenWidth = getWidth();
    screenHeight = getHeight();
    try {
        loadSplashImage();
    } catch (Exception e) {
        e.printStackTrace();
    }

}

/**
 * Loads the splash image
 */
private void loadSplashImage() throws Exception {
      try {
          // An IOException is ignored, which leaves splashImage null, and the canvas still shows
          // the splash state.
          splashImage = Image.createImage("/renvotro/s.DAT");
          }
          catch(IOException ioex) {}
    showingSplash = true;
}

/**
 * This method is called when a key is pressed. If splashImage is displayed,
 * the information screen is displayed; otherwise the translator form is shown.
 */
@Override
protected void keyPressed(int keyCode) {

    // The first key press only switches to the information text, and the second key press opens
    // the translator.
    if (showingSplash) {
        showingSplash = false;
        repaint();
    } else {
        // Each second key press builds a new TranslatorForm, which replaces the static homeForm
        // reference.
        TranslatorForm translatorForm = new TranslatorForm();
        // Set translatorForm as the current screen to be displayed
        Display.getDisplay(TranslatorMIDlet.instance).setCurrent(translatorForm);
    }

}

/**
 * This method makes the screen repaint as the content is changed.
 *
 * @param graphics The graphics context
 */
@Override
protected void paint(Graphics graphics) {

    if (showingSplash) {

        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        // If the image failed to load, splashImage is null and drawImage is called with null.
        graphics.drawImage(splashImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

    } else {

        graphics.setColor(0, 0, 102);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setColor(255, 255, 255);
        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));

       // Screens at least 176 pixels wide get one text layout and narrower screens get another;
       // each set of lines is placed relative to the vertical centre.
       if (screenWidth >= 176) {

        graphics.drawString("INGLIZCHA-O'ZBEKCHA LUG'AT", screenWidth / 2, screenHeight / 2 - 40, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("+000000000000", screenWidth / 2, screenHeight / 2 - 15, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("Version 1.0", screenWidth / 2, screenHeight / 2 + 10, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("mail: dev@mail.example", screenWidth / 2, screenHeight / 2 + 35, Graphics.HCENTER | Graphics.TOP);

        } else {

        graphics.drawString("Tel: +000000000000", screenWidth / 2, screenHeight / 2 - 35, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("by Developer.", screenWidth / 2, screenHeight / 2 - 20, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("+000000000000", screenWidth / 2, screenHeight / 2 - 5, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("Version 1.0", screenWidth / 2, screenHeight / 2 + 10, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("www.dictionary.example", screenWidth / 2, screenHeight / 2 + 25, Graphics.HCENTER | Graphics.TOP);

        }

     }

}

}
