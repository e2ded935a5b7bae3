/*
 * Stand-in: this class belongs to the maker's separate technical-analysis library, which can't be
 * had here. Only the member this program calls is written, from its caller.
 */
package jp.sf.orangesignal.ta.util;

/**
 * 文字列のユーティリティです。
 * 
 */
public abstract class StringUtils {

	/**
	 * 文字列が null の場合は空文字列を、それ以外はそのまま返します。
	 * 
	 * @param str 文字列
	 * @return null でない文字列
	 */
	public static String defaultString(final String str) {
		return (str == null) ? "" : str;
	}

}
