/*
 * Holds one series as five public strings set by the constructor. DetailsSeriesActivity builds one
 * from intent extras, with an empty categoryId, and stores it in recents and favourites.
 */
package items;

/**
 * A series: the panel's series_id, name, cover, rating and category_id.
 */
public class ItemSeries {

    public String seriesId;
    public String name;
    public String cover;
    public String rating;
    public String categoryId;

    public ItemSeries(String seriesId, String name, String cover, String rating, String categoryId) {
        this.seriesId = seriesId;
        this.name = name;
        this.cover = cover;
        this.rating = rating;
        this.categoryId = categoryId;
    }
}
