package jp.sf.orangesignal.chart.ui;

import java.awt.Color;

import jp.sf.orangesignal.chart.ChartColor;
import jp.sf.orangesignal.chart.util.StringManager;

/**
 * 上げ/下げの色の組み合わせです。
 * 
 */
public enum UpDownColorType {

	/**
	 * 上げを緑、下げを赤で描画します。
	 */
	GREEN_RED("color.green_red", ChartColor.GREEN, ChartColor.DARK_GREEN, ChartColor.RED, ChartColor.DARK_RED),

	/**
	 * 上げを赤、下げを青で描画します。
	 */
	RED_BLUE("color.red_blue", ChartColor.RED, ChartColor.DARK_RED, ChartColor.BLUE, ChartColor.DARK_BLUE);

	/**
	 * 表示名のキーです。
	 */
	private final String key;

	/**
	 * 上げの塗りつぶしの色 1 です。
	 */
	private final Color upColor1;

	/**
	 * 上げの塗りつぶしの色 2 と線の色です。
	 */
	private final Color upColor2;

	/**
	 * 下げの塗りつぶしの色 1 です。
	 */
	private final Color downColor1;

	/**
	 * 下げの塗りつぶしの色 2 と線の色です。
	 */
	private final Color downColor2;

	/**
	 * 上げ/下げの色の組み合わせを構築します。
	 * 
	 * @param key 表示名のキー
	 * @param upColor1 上げの塗りつぶしの色 1
	 * @param upColor2 上げの塗りつぶしの色 2 と線の色
	 * @param downColor1 下げの塗りつぶしの色 1
	 * @param downColor2 下げの塗りつぶしの色 2 と線の色
	 */
	UpDownColorType(final String key, final Color upColor1, final Color upColor2, final Color downColor1, final Color downColor2) {
		// RED and DARK_RED mean down in GREEN_RED but up in RED_BLUE, so changing those constants
		// affects both pairs.
		this.key = key;
		this.upColor1 = upColor1;
		this.upColor2 = upColor2;
		this.downColor1 = downColor1;
		this.downColor2 = downColor2;
	}

	/**
	 * 上げの塗りつぶしの色 1 を返します。
	 * 
	 * @return 上げの塗りつぶしの色 1
	 */
	public Color getUpColor1() {
		return upColor1;
	}

	/**
	 * 上げの塗りつぶしの色 2 を返します。
	 * 
	 * @return 上げの塗りつぶしの色 2
	 */
	public Color getUpColor2() {
		return upColor2;
	}

	/**
	 * 下げの塗りつぶしの色 1 を返します。
	 * 
	 * @return 下げの塗りつぶしの色 1
	 */
	public Color getDownColor1() {
		return downColor1;
	}

	/**
	 * 下げの塗りつぶしの色 2 を返します。
	 * 
	 * @return 下げの塗りつぶしの色 2
	 */
	public Color getDownColor2() {
		return downColor2;
	}

	/**
	 * 上げの線の色を返します。
	 * 
	 * @return 上げの線の色
	 */
	public Color getUpLineColor() {
		// Returns the same colour as getUpColor2, so a direction's line and second fill cannot
		// differ.
		return upColor2;
	}

	/**
	 * 下げの線の色を返します。
	 * 
	 * @return 下げの線の色
	 */
	public Color getDownLineColor() {
		// Returns the same colour as getDownColor2.
		return downColor2;
	}

	/**
	 * 表示名を返します。
	 * 
	 * @return 表示名
	 */
	@Override
	public String toString() {
		// The name is looked up on each call rather than stored.
		return StringManager.getString(key);
	}

}
