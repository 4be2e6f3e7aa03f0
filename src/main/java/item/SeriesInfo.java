/*
 * Holds only the series name, which DetailsSeriesActivity copies from its ItemSeries.
 */
package item;

/**
 * The series shown on the details screen.
 */
public class SeriesInfo {

    public String name;

    public SeriesInfo(String name) {
        this.name = name;
    }
}
