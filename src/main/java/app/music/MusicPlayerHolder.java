package app.music;

/** Holds the launcher's music player for the home builder. */
public final class MusicPlayerHolder {
    public MusicPlayerView player;

    public MusicPlayerHolder(MusicPlayerView player) {
        this.player = player;
    }
}
