/*
 * Loads an optional CSV price file and shows it in a window with the main chart screen, a mini
 * chart image of the latest bars and a column of tabbed side screens. Each side screen listens to
 * the main screen for events. When one of its controls changes, it reports back to this panel.
 * stateChanged has the reporting screen write its controls into the single shared settings object,
 * then sends a new ChartEvent to the main screen and to every side screen. The main screen must
 * exist before any side screen is added, because adding registers the side screen on it.
 */
package jp.sf.orangesignal.chart;

import java.awt.BorderLayout;
import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jp.sf.orangesignal.chart.data.BasicChartDataset;
import jp.sf.orangesignal.chart.event.ChartEvent;
import jp.sf.orangesignal.chart.ui.ChartScreenType;
import jp.sf.orangesignal.chart.ui.Icons;
import jp.sf.orangesignal.chart.ui.screen.AntiWatchSideScreen;
import jp.sf.orangesignal.chart.ui.screen.HistoricalDataScreen;
import jp.sf.orangesignal.chart.ui.screen.HistoricalDataSideScreen;
import jp.sf.orangesignal.chart.ui.screen.KagiSideScreen;
import jp.sf.orangesignal.chart.ui.screen.Option;
import jp.sf.orangesignal.chart.ui.screen.PointFigureSideScreen;
import jp.sf.orangesignal.chart.ui.screen.RenkohSideScreen;
import jp.sf.orangesignal.chart.ui.screen.SideScreen;
import jp.sf.orangesignal.chart.util.StringManager;

/**
 * 株価の日足を表示するウィンドウの内容です。
 * チャート画面とミニチャート、サイド画面を配置し、データセットと設定の変更を各画面へ通知します。
 */
public class ChartApplication extends JPanel implements ChangeListener {

    /**
     * serialVersionUID です。
     */
    private static final long serialVersionUID = 1L;

    /**
     * ミニチャートに表示する最新の足の数です。
     */
    private static final int MINI_CHART_PERIOD = 60;

    /**
     * 価格ファイルの 1 行の項目の数です。
     */
    private static final int FIELDS = 6;

    /**
     * チャートの設定です。
     */
    final ChartSettings settings = new ChartSettings();

    /**
     * データセットです。
     */
    private final BasicChartDataset dataset;

    /**
     * ヒストリカル データ画面です。
     */
    private final HistoricalDataScreen screen;

    /**
     * サイド画面のリストです。
     */
    private final List<SideScreen> sideScreens = new ArrayList<>();

    /**
     * 画面を構築し、各画面へデータセットの切り替えを通知します。
     * 
     * @param dataset データセット (データがない場合は null)
     */
    public ChartApplication(final BasicChartDataset dataset) {
        // BorderLayout lets the chart screen take the centre while the side column keeps its
        // preferred width on the east.
        super(new BorderLayout());
        this.dataset = dataset;

        final Icons icons = new Icons();
        // This must be assigned before the addSideScreen calls below, since each one registers its
        // side screen as a listener on this screen.
        screen = new HistoricalDataScreen(icons);
        screen.setScreenType(ChartScreenType.HISTORICAL_DATA);

        final JTabbedPane tabs = new JTabbedPane();
        // The tabs and the sideScreens list are filled in the same order, and that order is the
        // order in which side screens are notified.
        addSideScreen(tabs, "tab.option", new Option());
        addSideScreen(tabs, "tab.antiwatch", new AntiWatchSideScreen(icons));
        addSideScreen(tabs, "tab.kagi", new KagiSideScreen(icons));
        addSideScreen(tabs, "tab.pf", new PointFigureSideScreen(icons));
        addSideScreen(tabs, "tab.renkoh", new RenkohSideScreen(icons));
        addSideScreen(tabs, "tab.historical", new HistoricalDataSideScreen(icons));

        // A null dataset is treated as zero bars.
        final int count = (dataset == null) ? 0 : dataset.getCount();
        // With 250 bars the mini chart starts at 190 and covers 60 bars. With 40 bars it starts at
        // 0 and covers 40. With none it starts at 0 and gets a period of 1, so it is never passed
        // zero.
        final int start = Math.max(0, count - MINI_CHART_PERIOD);
        final MiniChart miniChart = new MiniChart();
        miniChart.setDataset(dataset, start, Math.max(1, count - start));

        final JPanel side = new JPanel(new BorderLayout());
        // The mini chart is rendered once, here, into a fixed 300x200 image; stateChanged does not
        // redraw it.
        side.add(new JLabel(new ImageIcon(miniChart.createBufferedImage(300, 200))), BorderLayout.NORTH);
        side.add(tabs, BorderLayout.CENTER);
        add(screen, BorderLayout.CENTER);
        add(side, BorderLayout.EAST);

        // Every event carries the same settings instance, so listeners always read the values most
        // recently saved into it.
        final ChartEvent e = new ChartEvent(this, dataset, settings);
        // The main screen is notified first, then the side screens in tab order.
        screen.datasetSwitch(e);
        for (SideScreen sideScreen : sideScreens) {
            sideScreen.datasetSwitch(e);
        }
    }

    /**
     * サイド画面をタブへ追加し、チャート画面のイベントと変更を受け取るように登録します。
     * 
     * @param tabs タブ
     * @param key タブの名前のキー
     * @param sideScreen サイド画面
     */
    private void addSideScreen(final JTabbedPane tabs, final String key, final SideScreen sideScreen) {
        tabs.addTab(StringManager.getString(key), sideScreen);
        screen.addChartScreenListener(sideScreen);
        sideScreen.addChangeListener(this);
        sideScreens.add(sideScreen);
    }

    /**
     * 変更されたサイド画面を設定へ保存し、各画面へ設定の変更を通知します。
     * 
     * @param e 変更イベント
     */
    public void stateChanged(final ChangeEvent e) {
        ((SideScreen) e.getSource()).save(settings);
        // The reporting side screen has already written its controls into settings, so every
        // listener below sees the new values, including the screen that changed.
        final ChartEvent event = new ChartEvent(this, dataset, settings);
        screen.settingChanged(event);
        for (SideScreen sideScreen : sideScreens) {
            // The advanced-options flag is pushed to each side screen before its settingChanged
            // call, so a screen can lay itself out before it reacts.
            sideScreen.setVisibleAdvancedOptions(settings.advancedOptions);
            sideScreen.settingChanged(event);
        }
    }

    /**
     * 見出し行に続く "date,open,high,low,close,volume" の行を読み込みます。空の項目は null になります。
     * 
     * @param reader 価格ファイル
     * @return データセット
     * @throws IOException 読み込めない場合
     * @throws IllegalArgumentException 解析できない行がある場合
     */
    static BasicChartDataset read(final BufferedReader reader) throws IOException {
        // All lines are read before parsing so that the dataset can be created with the exact row
        // count.
        final List<String[]> rows = new ArrayList<>();
        // The first line is discarded as a header; an empty file returns null here and produces an
        // empty dataset.
        reader.readLine();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            // A limit of -1 keeps trailing empty fields, so a line ending in a comma yields six
            // fields with an empty volume instead of five fields, which would be rejected.
            rows.add(line.split(",", -1));
        }

        final BasicChartDataset dataset = new BasicChartDataset(rows.size());
        // These arrays follow the file's column order after the date, so values[j] takes fields[j
        // + 1].
        final Number[][] values = { dataset.open, dataset.high, dataset.low, dataset.close, dataset.volume };
        for (int i = 0; i < rows.size(); i++) {
            final String[] fields = rows.get(i);
            try {
                if (fields.length != FIELDS) {
                    throw new IllegalArgumentException(StringManager.getString("error.fields", FIELDS));
                }
                // The date must be an ISO local date; it becomes midnight in the system default
                // time zone.
                dataset.date[i] = Date.from(LocalDate.parse(fields[0]).atStartOfDay(ZoneId.systemDefault()).toInstant());
                for (int j = 0; j < values.length; j++) {
                    // An empty field stores null as a missing value; a non-numeric one throws
                    // NumberFormatException, which the catch below turns into a line-numbered
                    // error.
                    values[j][i] = fields[j + 1].isEmpty() ? null : Double.valueOf(fields[j + 1]);
                }
            } catch (RuntimeException e) {
                // The header is line 1.
                throw new IllegalArgumentException(StringManager.getString("error.line", String.valueOf(i + 2), e.getMessage()), e);
            }
        }
        return dataset;
    }

    /**
     * 引数の価格ファイルを読み込み、ウィンドウを表示します。引数がない場合はデータなしで表示します。
     * 
     * @param args 価格ファイルのパス
     */
    public static void main(final String[] args) {
        // null stays when no path is given, and the constructor shows the no-data state.
        BasicChartDataset dataset = null;
        if (args.length > 0) {
            // try-with-resources closes the file even when parsing fails; this reader decodes
            // UTF-8.
            try (BufferedReader reader = Files.newBufferedReader(Paths.get(args[0]))) {
                dataset = read(reader);
            } catch (IOException | IllegalArgumentException e) {
                // For I/O failures toString keeps the exception class name, while parse errors
                // already carry a message naming the line.
                final String reason = (e instanceof IOException) ? e.toString() : e.getMessage();
                System.err.println(StringManager.getString("error.read", args[0], reason));
                // The program exits with status 1 before any window is created.
                System.exit(1);
            }
        }

        // The lambda needs an effectively final variable, and dataset is reassigned above.
        final BasicChartDataset loaded = dataset;
        // The frame and all its components are built on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            final JFrame frame = new JFrame(StringManager.getString("title"));
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(new ChartApplication(loaded));
            frame.setSize(960, 640);
            frame.setVisible(true);
        });
    }

}
