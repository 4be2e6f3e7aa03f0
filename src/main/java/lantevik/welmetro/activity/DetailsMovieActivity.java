/*
 * Shows one movie in landscape. onCreate builds the movie from intent extras, then swaps in the
 * full record with the same stream_id from the data source when one exists. Poster, title, info
 * rows and buttons are filled from whichever record won. The favourite button toggles the
 * fav_movie entry and relabels itself through showFavorite, and play adds the movie to
 * recent_movie before starting the player.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import adapters.ItemAdapter;
import app.prefs.DataSourceFactory;
import callback.PlayerSelectListener;
import database.FavoritesDatabase;
import item.TitleItem;
import items.ItemMovies;
import base.ActivityWrapper;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.player.PlayerMovieActivity;
import lantevik.welmetro.activity.player.YouTubePlayerActivity;
import utils.NetworkUtils;

/**
 * Details of a movie (stream_id, stream_name, stream_icon, stream_rating): poster, name, its
 * facts (a tap shows one in full), favourite on/off, play, which also adds it to the recents, and its
 * trailer when the panel names one.
 */
public class DetailsMovieActivity extends ActivityWrapper {

    public ItemMovies movie;
    public FavoritesDatabase database;
    public TextView favButton;
    public final ArrayList<TitleItem> infoList = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_details_movie;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        NetworkUtils.prepareWindow(this);
        NetworkUtils.prepareDisplay(this);
        NetworkUtils.prepareSystemBars(this);
        findViewById(R.id.bg_image2).setBackgroundResource(NetworkUtils.getBackgroundResource(this));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        Intent intent = getIntent();
        String streamId = intent.getStringExtra("stream_id");
        // Fallback record with an empty categoryId, extension "mp4" and the default empty trailer;
        // it is used when the lookup below fails or finds no match.
        movie = new ItemMovies(intent.getStringExtra("stream_name"), streamId, intent.getStringExtra("stream_icon"),
                intent.getStringExtra("stream_rating"), "", "mp4");
        try {
            // A linear scan in which the first movie with an equal streamId replaces the fallback
            // and brings its own extension and trailer. For example, extras with stream_id "42"
            // pick the stored movie whose streamId is "42".
            for (ItemMovies item : new DataSourceFactory(this).getMovieItems()) {
                if (item.streamId.equals(streamId)) {
                    movie = item;
                    break;
                }
            }
        } catch (Exception e) {
            // A failing lookup is only logged, and the screen goes on with the fallback record.
            e.printStackTrace();
        }
        database = new FavoritesDatabase(this);

        ((TextView) findViewById(R.id.tv_title)).setText(movie.name);
        ImageView poster = findViewById(R.id.iv_poster);
        // The placeholder is set first, so a null or empty icon URL still shows the default
        // poster.
        poster.setImageResource(R.drawable.ic_poster);
        if (movie.streamIcon != null && !movie.streamIcon.isEmpty()) {
            Glide.with(poster).load(movie.streamIcon).placeholder(R.drawable.ic_poster).into(poster);
        }

        infoList.add(new TitleItem(getString(R.string.details_rating, movie.rating)));
        infoList.add(new TitleItem(getString(R.string.details_format, movie.extension)));
        RecyclerView info = findViewById(R.id.rv);
        // Orientation 1 is RecyclerView.VERTICAL, and false means the list is not reversed.
        info.setLayoutManager(new LinearLayoutManager(this, 1, false));
        info.setAdapter(new ItemAdapter(infoList, new PlayerSelectListener(this, 2, infoList), 74));

        favButton = findViewById(R.id.btn_fav);
        showFavorite();
        favButton.setOnClickListener(v -> {
            // The button reads the stored state on each tap instead of keeping a local flag, so it
            // stays correct if the favourite changed elsewhere.
            if (database.isFavorite("fav_movie", movie.streamId)) {
                database.removeFavorite("fav_movie", movie.streamId);
            } else {
                database.addToFavorite("fav_movie", movie, 0);
            }
            showFavorite();
        });
        findViewById(R.id.btn_play).setOnClickListener(v -> play());
        View trailer = findViewById(R.id.btn_trailer);
        // An empty trailer id, as the fallback record has, hides the button; the click listener is
        // set either way.
        trailer.setVisibility(movie.trailer.isEmpty() ? View.GONE : View.VISIBLE);
        trailer.setOnClickListener(v -> startActivity(new Intent(this, YouTubePlayerActivity.class).putExtra("video_id", movie.trailer)));
    }

    public final void showFavorite() {
        // Called after every toggle, so the label follows what the database holds.
        favButton.setText(database.isFavorite("fav_movie", movie.streamId) ? R.string.fav_remove : R.string.fav_add);
    }

    /** Plays the movie in the movie player and puts it first in the recents. */
    public final void play() {
        // Runs before startActivity, so the movie is already in the recents when the player opens.
        database.addToFavorite("recent_movie", movie, 20);
        Intent intent = new Intent(this, PlayerMovieActivity.class);
        intent.putExtra("stream_id", movie.streamId);
        intent.putExtra("stream_name", movie.name);
        // The extension comes from the chosen record, which means "mp4" for the fallback.
        intent.putExtra("container_extension", movie.extension);
        startActivity(intent);
    }
}
