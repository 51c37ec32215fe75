/*
 * Creates every child view in the constructor, nests them in two layers and hands each out through
 * a getter. Nothing here sets sizes, positions, text or listeners, so whoever receives the views
 * configures them. All fields are final, so the tree stays fixed for the object's life.
 */
package app.music;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The music player's views. The song-list back view and the base view fill this layout; the base
 * view holds the buttons, the seek bar and the texts, which the home builder sizes and places.
 */
public final class MusicPlayerView extends RelativeLayout {
    /**
     * Each field is assigned once in the constructor, so a getter returns the same instance on
     * every call and changes a caller makes to it persist.
     */
    private final RelativeLayout musicBaseView;
    private final RelativeLayout musicSongListBackView;
    private final RelativeLayout albumButtonView;
    private final RelativeLayout songsListButtonView;
    private final RelativeLayout previousButtonView;
    private final RelativeLayout playButtonView;
    private final RelativeLayout nextButtonView;
    private final SeekBar seekBarView;
    private final TextView songNameView;
    private final TextView singerNameView;
    private final TextView songStartTimeView;
    private final TextView songEndTimeView;

    public MusicPlayerView(Context context) {
        super(context);
        musicSongListBackView = new RelativeLayout(context);
        musicBaseView = new RelativeLayout(context);
        albumButtonView = new RelativeLayout(context);
        songsListButtonView = new RelativeLayout(context);
        previousButtonView = new RelativeLayout(context);
        playButtonView = new RelativeLayout(context);
        nextButtonView = new RelativeLayout(context);
        seekBarView = new SeekBar(context);
        songNameView = new TextView(context);
        singerNameView = new TextView(context);
        songStartTimeView = new TextView(context);
        songEndTimeView = new TextView(context);

        // The song-list back view is added first, so the base view, added after it, is drawn on
        // top of it where they overlap.
        addView(musicSongListBackView);
        addView(musicBaseView);
        // These children are added without layout parameters, so they all sit at the base view's
        // top-left corner until someone gives them RelativeLayout rules.
        musicBaseView.addView(albumButtonView);
        musicBaseView.addView(songNameView);
        musicBaseView.addView(singerNameView);
        musicBaseView.addView(songsListButtonView);
        musicBaseView.addView(previousButtonView);
        musicBaseView.addView(playButtonView);
        musicBaseView.addView(nextButtonView);
        musicBaseView.addView(seekBarView);
        musicBaseView.addView(songStartTimeView);
        musicBaseView.addView(songEndTimeView);
    }

    /**
     * Returns the live child, so the layout and text a caller sets on it show in the player.
     */
    public final RelativeLayout getMusicBaseView() {
        return musicBaseView;
    }

    public final RelativeLayout getMusicSongListBackView() {
        return musicSongListBackView;
    }

    public final RelativeLayout getAlbumButtonView() {
        return albumButtonView;
    }

    public final RelativeLayout getSongsListButtonView() {
        return songsListButtonView;
    }

    public final RelativeLayout getPreviousButtonView() {
        return previousButtonView;
    }

    public final RelativeLayout getPlayButtonView() {
        return playButtonView;
    }

    public final RelativeLayout getNextButtonView() {
        return nextButtonView;
    }

    public final SeekBar getSeekBarView() {
        return seekBarView;
    }

    public final TextView getSongNameView() {
        return songNameView;
    }

    public final TextView getSingerNameView() {
        return singerNameView;
    }

    public final TextView getSongStartTimeView() {
        return songStartTimeView;
    }

    public final TextView getSongEndTimeView() {
        return songEndTimeView;
    }
}
