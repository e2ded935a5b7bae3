package jp.sf.orangesignal.chart;

import jp.sf.orangesignal.chart.ui.MAType;
import jp.sf.orangesignal.chart.ui.UpDownColorType;

/**
 * チャートの設定を保持するクラスです。
 */
public class ChartSettings {

    /**
     * 数値を表示する小数点以下の桁数です。
     */
    public int precision = 2;

    /**
     * 画面を分割するかどうかです。
     */
    public boolean split;

    /**
     * トレースするかどうかです。
     */
    public boolean trace;

    /**
     * 詳細オプションを表示するかどうかです。
     */
    public boolean advancedOptions;

    /**
     * 上げ/下げの足の色です。
     */
    public UpDownColorType updownBarColors = UpDownColorType.GREEN_RED;

    /**
     * 上げ/下げの線の色です。
     */
    public UpDownColorType updownLineColors = UpDownColorType.GREEN_RED;

    /**
     * アンチウォッチの設定です。
     */
    public final AntiWatchSettings antiwatch = new AntiWatchSettings();

    /**
     * カギ足の設定です。
     */
    public final KagiSettings kagi = new KagiSettings();

    /**
     * ポイント アンド フィギュアの設定です。
     */
    public final PointFigureSettings pf = new PointFigureSettings();

    /**
     * 練行足の設定です。
     */
    public final RenkohSettings renkoh = new RenkohSettings();

    /**
     * アンチウォッチの設定を保持するクラスです。
     */
    public static class AntiWatchSettings {

        /**
         * 固定化するかどうかです。
         */
        public boolean fixed;

        /**
         * シグナルのマーカーを表示するかどうかです。
         */
        public boolean signalMarker;

        /**
         * 移動平均の種類です。
         */
        public MAType maType = MAType.SMA;

        /**
         * 移動平均の期間です。
         */
        public int maPeriod = 25;

    }

    /**
     * カギ足の設定を保持するクラスです。
     */
    public static class KagiSettings {

        /**
         * 固定化するかどうかです。
         */
        public boolean fixed;

        /**
         * 転換幅です。
         */
        public int rate = 1;

    }

    /**
     * ポイント アンド フィギュアの設定を保持するクラスです。
     */
    public static class PointFigureSettings {

        /**
         * 固定化するかどうかです。
         */
        public boolean fixed;

        /**
         * ポイントです。
         */
        public int point = 3;

        /**
         * 反転に必要なポイント数です。
         */
        public int reversal = 3;

    }

    /**
     * 練行足の設定を保持するクラスです。
     */
    public static class RenkohSettings {

        /**
         * 固定化するかどうかです。
         */
        public boolean fixed;

        /**
         * レートです。
         */
        public int rate = 3;

    }

}
