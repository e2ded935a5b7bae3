package jp.sf.orangesignal.chart.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * 画面に表示する文字列をリソースバンドルから取得するクラスです。
 * 
 */
public final class StringManager {

	/**
	 * 文字列を保持するリソースバンドルです。
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("jp.sf.orangesignal.chart.util.strings");

	/**
	 * インスタンス化できない事を強制します。
	 */
	private StringManager() {}

	/**
	 * 指定されたキーの文字列を返します。
	 * 
	 * @param key キー
	 * @return 文字列
	 */
	public static String getString(final String key) {
		// A key missing from the bundle throws MissingResourceException; it never gives null.
		return BUNDLE.getString(key);
	}

	/**
	 * 指定されたキーの文字列を書式として、引数を埋め込んだ文字列を返します。
	 * 
	 * @param key キー
	 * @param args 埋め込む引数
	 * @return 文字列
	 */
	public static String getString(final String key, final Object... args) {
		// The bundle text is read as a MessageFormat pattern, so a single quote in it must be
		// doubled to show.
		return MessageFormat.format(getString(key), args);
	}

}
