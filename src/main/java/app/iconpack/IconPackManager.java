package app.iconpack;

/** Icon pack by number: pack 0 is the system icons, which take no colour; the other packs do. */
public final class IconPackManager {
    public final boolean supportsColor;

    private IconPackManager(int packNo) {
        this.supportsColor = packNo > 0;
    }

    public static IconPackManager get(int packNo) {
        return new IconPackManager(packNo);
    }
}
