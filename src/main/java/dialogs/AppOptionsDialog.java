package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lw.innovativelauncher.Launcher;

/** The options of one app: its label as title and "App info", which opens the app's details screen. */
public final class AppOptionsDialog {
    /** AlertDialog theme (1 is AlertDialog.THEME_TRADITIONAL). */
    public final int theme;

    public AppOptionsDialog(int theme) {
        this.theme = theme;
    }

    public Dialog withApp(String packageName, String className, Object label) {
        return new AlertDialog.Builder(Launcher.instance, theme)
                .setTitle(String.valueOf(label))
                .setItems(new CharSequence[] {"App info"}, (dialog, which) -> Launcher.instance.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName))))
                .create();
    }
}
