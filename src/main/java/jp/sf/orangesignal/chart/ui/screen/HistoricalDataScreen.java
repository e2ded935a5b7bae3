/*
 * Shows the current dataset as read-only, tab-separated text in a scrollable text area. A dataset
 * switch or a settings change rebuilds the whole text from the dataset and the settings through
 * createText, while a period switch leaves it as it is. The first line is a header with date,
 * open, high, low, close and volume, followed by one line for each data point.
 */
package jp.sf.orangesignal.chart.ui.screen;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import jp.sf.orangesignal.chart.ChartSettings;
import jp.sf.orangesignal.chart.data.BasicChartDataset;
import jp.sf.orangesignal.chart.event.ChartEvent;
import jp.sf.orangesignal.chart.ui.Icons;
import jp.sf.orangesignal.chart.util.StringManager;
import jp.sf.orangesignal.ta.util.StringUtils;

/**
 * ヒストリカル データを表示するためのコンポーネントを保持するクラスです。
 * 
 */
public class HistoricalDataScreen extends ChartScreen {

	/**
	 * serialVersionUID です。
	 */
	private static final long serialVersionUID = 2858523354616362299L;

	/**
	 * 区切り文字です。
	 */
	private static final char SEPARATOR = '\t';

	/**
	 * ヒストリカル データを配置するテキストエリアです。
	 */
	private final JTextArea text = new JTextArea();

	/**
	 * ヒストリカル データ画面のインスタンスを構築します。
	 */
	public HistoricalDataScreen(Icons icons) {
		// Read-only, so the text area only displays data and can still be selected and copied.
		text.setEditable(false);

		final JScrollPane scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The text area becomes the scroll pane's view, and the scroll bars appear only when the
		// text is larger than the view.
		scrollPane.getViewport().add(text);

		setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
	}

	//------------------------------------------------------------ Implements of ChartListener
	public void datasetSwitch(ChartEvent e) {
		text.setText(createText((BasicChartDataset) e.getDataset(), e.getSettings()));
	}

	/**
	 * The text does not change on a period switch; it is rebuilt only by a dataset switch or a
	 * settings change.
	 */
	public void periodSwitch(ChartEvent e) {
	}

	public void settingChanged(ChartEvent e) {
		text.setText(createText((BasicChartDataset) e.getDataset(), e.getSettings()));
	}

	//----------------------------------------------------------------- Implements class method
	/**
	 * ヒストリカル データを表示する文字列を生成して返します。
	 * 
	 * @param dataset チャート データ
	 * @param settings チャートの設定
	 * @return ヒストリカル データを表示する文字列
	 */
	private String createText(BasicChartDataset dataset, ChartSettings settings) {
		// A null dataset or one with zero or fewer points shows only the "nodata" message, with no
		// header.
		if (dataset == null || dataset.getCount() <= 0) {
			return StringManager.getString("nodata");
		}

		StringBuilder sb = new StringBuilder();
		// ヘッダ
		sb.append(StringManager.getString("_date")).append(SEPARATOR);
		sb.append(StringManager.getString("_open")).append(SEPARATOR);
		sb.append(StringManager.getString("_high")).append(SEPARATOR);
		sb.append(StringManager.getString("_low")).append(SEPARATOR);
		sb.append(StringManager.getString("_close")).append(SEPARATOR);
		sb.append(StringManager.getString("_volume"));
		sb.append("\n");

		// One number format, taken from settings.precision, is used for all five numeric columns,
		// volume included.
		final String format = StringManager.getString("format.number", settings.precision);
		for (int i = 0, max = dataset.getCount(); i < max; i++) {
			sb.append(StringUtils.defaultString(String.format(StringManager.getString("format.date"), dataset.date[i])));
			sb.append(SEPARATOR);

			// A null value leaves its field empty, but the separator after it is always appended,
			// so columns stay aligned. For example, a null open gives
			// "date\t\thigh\tlow\tclose\tvolume".
			if (dataset.open[i] != null) {
				sb.append(StringUtils.defaultString(String.format(format, dataset.open[i].doubleValue())));
			}
			sb.append(SEPARATOR);

			if (dataset.high[i] != null) {
				sb.append(StringUtils.defaultString(String.format(format, dataset.high[i].doubleValue())));
			}
			sb.append(SEPARATOR);

			if (dataset.low[i] != null) {
				sb.append(StringUtils.defaultString(String.format(format, dataset.low[i].doubleValue())));
			}
			sb.append(SEPARATOR);

			if (dataset.close[i] != null) {
				sb.append(StringUtils.defaultString(String.format(format, dataset.close[i].doubleValue())));
			}
			sb.append(SEPARATOR);

			if (dataset.volume[i] != null) {
				// Volume is the last column, so no separator follows it; each row ends with a
				// newline instead.
				sb.append(StringUtils.defaultString(String.format(format, dataset.volume[i].doubleValue())));
			}

			sb.append("\n");
		}

		return sb.toString();
	}

}
