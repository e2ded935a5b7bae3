/*
 * Holds shared AWT fonts, each built once at class load from a face name looked up through
 * StringManager, all in plain style at 10 or 12 points.
 */
package jp.sf.orangesignal.chart;

import java.awt.Font;

import jp.sf.orangesignal.chart.util.StringManager;

public abstract class FontConstants {

    public static final Font FONT_GUI = new Font(StringManager.getString("font.gui"), Font.PLAIN, 10); 
    
    public static final Font FONT_INDEX = new Font(StringManager.getString("font.value"), Font.PLAIN, 12);
    
    public static final Font FONT_INDEX_SMALL = new Font(StringManager.getString("font.value"), Font.PLAIN, 10);

    public static final Font FONT_MESSAGE = new Font(StringManager.getString("font.message"), Font.PLAIN, 12);
    
}
