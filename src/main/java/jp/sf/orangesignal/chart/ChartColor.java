package jp.sf.orangesignal.chart;

import java.awt.Color;

/**
 * チャートの描画に使う色の定数です。
 */
public abstract class ChartColor {

    /**
     * 白です。
     */
    public static final Color WHITE = Color.WHITE;

    /**
     * 緑です。
     */
    public static final Color GREEN = new Color(0, 200, 0);

    /**
     * 暗い緑です。
     */
    public static final Color DARK_GREEN = new Color(0, 100, 0);

    /**
     * 赤です。
     */
    public static final Color RED = new Color(255, 60, 60);

    /**
     * 暗い赤です。
     */
    public static final Color DARK_RED = new Color(160, 0, 0);

    /**
     * 青です。
     */
    public static final Color BLUE = new Color(60, 60, 255);

    /**
     * 暗い青です。
     */
    public static final Color DARK_BLUE = new Color(0, 0, 160);

}
