package jp.sf.orangesignal.chart;

import java.awt.Component;
import java.awt.Container;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.sf.orangesignal.chart.data.BasicChartDataset;

/** Test data and component look-ups shared by the tests. */
public final class Fixtures {

    private Fixtures() {}

    /** Builds a dataset from rows "yyyy-MM-dd,open,high,low,close,volume"; an empty field is null. */
    public static BasicChartDataset dataset(String... rows) {
        BasicChartDataset dataset = new BasicChartDataset(rows.length);
        for (int i = 0; i < rows.length; i++) {
            String[] f = rows[i].split(",", -1);
            dataset.date[i] = date(f[0]);
            Number[][] columns = { dataset.open, dataset.high, dataset.low, dataset.close, dataset.volume };
            for (int c = 0; c < columns.length; c++) {
                columns[c][i] = f[c + 1].isEmpty() ? null : Double.valueOf(f[c + 1]);
            }
        }
        return dataset;
    }

    public static Date date(String text) {
        return Date.from(LocalDate.parse(text).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** Every component of the given type inside the container, in layout order. */
    public static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }
}
