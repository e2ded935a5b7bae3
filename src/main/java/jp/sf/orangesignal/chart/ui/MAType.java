package jp.sf.orangesignal.chart.ui;

import jp.sf.orangesignal.chart.util.StringManager;

/**
 * 移動平均の種類です。
 * 
 */
public enum MAType {

	/**
	 * 単純移動平均です。
	 */
	SMA("matype.sma"),

	/**
	 * 指数平滑移動平均です。
	 */
	EMA("matype.ema");

	/**
	 * 表示名のキーです。
	 */
	private final String key;

	/**
	 * 移動平均の種類を構築します。
	 * 
	 * @param key 表示名のキー
	 */
	MAType(final String key) {
		this.key = key;
	}

	/**
	 * 表示名を返します。
	 * 
	 * @return 表示名
	 */
	@Override
	public String toString() {
		// The display name comes from toString, so a combo box built from values() shows it.
		return StringManager.getString(key);
	}

}
