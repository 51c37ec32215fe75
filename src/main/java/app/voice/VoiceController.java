package app.voice;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lw.innovativelauncher.R;

import ui.TintHelper;

/**
 * The voice assistant: a mic button that switches listening on and off (ActionClickListener 1),
 * pulsing while on, a greeting spoken when it starts, and a status view, hidden at first, whose tap
 * closes the assistant (ActionClickListener 0).
 */
public final class VoiceController {
    public final Activity activity;
    public final Context context;
    public boolean listening;
    public final ImageView micIcon;
    public final String micOffTint = "888888";
    public final String micOnTint = "00C853";
    public final ObjectAnimator pulseAnimator;
    public final View statusView;
    public TextToSpeech tts;

    public VoiceController(Activity activity) {
        this.activity = activity;
        this.context = activity;
        this.micIcon = new ImageView(activity);
        this.micIcon.setImageResource(R.drawable.mic_off);
        TintHelper.applyTint(new StringBuilder("#"), micOffTint, micIcon);
        this.micIcon.setOnClickListener(new ActionClickListener(this, 1));
        this.pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(micIcon,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f));
        this.pulseAnimator.setDuration(600);
        this.pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        TextView status = new TextView(activity);
        status.setText("Thanks for having me.");
        status.setVisibility(View.GONE);
        status.setOnClickListener(new ActionClickListener(this, 0));
        this.statusView = status;
        this.tts = new TextToSpeech(activity, null);
    }

    public static void startPulse(ObjectAnimator animator) {
        animator.start();
    }

    /** Ends what runs while listening (the pulse and any speech); the caller has switched the mic off. */
    public void stopListening() {
        pulseAnimator.cancel();
        micIcon.setScaleX(1f);
        micIcon.setScaleY(1f);
        if (tts != null) {
            tts.stop();
        }
    }

    /** Switches the mic off, hides the status and releases the speech engine. */
    public void close() {
        listening = false;
        micIcon.setImageResource(R.drawable.mic_off);
        TintHelper.applyTint(new StringBuilder("#"), micOffTint, micIcon);
        stopListening();
        statusView.setVisibility(View.GONE);
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }
}
