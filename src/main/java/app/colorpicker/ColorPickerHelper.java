package app.colorpicker;

/** Type of ThemeSelector.colorPickerHelper; the palette needs no picker state. */
public class ColorPickerHelper {
}
