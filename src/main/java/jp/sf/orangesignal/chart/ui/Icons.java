package jp.sf.orangesignal.chart.ui;

/**
 * 各画面で共有するアイコンを保持するクラスです。
 * 値のキャンバスは文字だけを描画するため、現在保持するアイコンはありません。
 * 
 */
public class Icons {
}
