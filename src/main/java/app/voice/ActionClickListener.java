/*
 * Routes clicks on voice-panel views to a VoiceController according to an action code fixed at
 * construction. Code 0 closes the controller. Code 1 toggles listening, swapping the mic icon and
 * its tint and starting the pulse when switched on. Code 3 shows the status view, code 2 does
 * nothing, and any other code hides it.
 */
package app.voice;

import android.Manifest;
import android.content.pm.PackageManager;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lw.innovativelauncher.Launcher;
import com.lw.innovativelauncher.R;

import ui.TintHelper;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final VoiceController owner;

    public ActionClickListener(VoiceController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Breaks out of the switch instead of returning, so only this case reaches the
                // close call after it.
                break;
            case 1:
                VoiceController voiceController = this.owner;
                // A second tap while listening turns it off, clearing the flag before
                // stopListening runs.
                if (voiceController.listening) {
                    voiceController.listening = false;
                    voiceController.micIcon.setImageDrawable(Launcher.instance.getResources().getDrawable(R.drawable.mic_off));
                    TintHelper.applyTint(new StringBuilder("#"), voiceController.micOffTint, voiceController.micIcon);
                    voiceController.stopListening();
                    return;
                }
                // The permission request does not block, so listening is switched on below whether
                // or not access is granted yet.
                if (ContextCompat.checkSelfPermission(voiceController.context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(voiceController.activity, new String[]{Manifest.permission.RECORD_AUDIO}, 23);
                }
                TextToSpeech textToSpeech = voiceController.tts;
                if (textToSpeech != null) {
                    // QUEUE_FLUSH drops any speech still queued before this greeting.
                    textToSpeech.speak("Thanks for having me.", TextToSpeech.QUEUE_FLUSH, null);
                }
                voiceController.listening = true;
                voiceController.micIcon.setImageDrawable(Launcher.instance.getResources().getDrawable(R.drawable.mic_on));
                TintHelper.applyTint(new StringBuilder("#"), voiceController.micOnTint, voiceController.micIcon);
                VoiceController.startPulse(voiceController.pulseAnimator);
                return;
            case 2:
                return;
            case 3:
                this.owner.statusView.setVisibility(View.VISIBLE);
                return;
            default:
                this.owner.statusView.setVisibility(View.GONE);
                return;
        }
        this.owner.close();
    }
}
