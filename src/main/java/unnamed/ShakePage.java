/*
 * Base page for shake interaction. createView inflates the layout and caches the dice image, hint
 * text and system vibrator, which the other methods use, so it must run first. startShake hands
 * the ShakeDetector a ShakeStartListener. On a shake, that listener plays the animation, vibration
 * and sound, and later calls onShakeEnd, which subclasses override.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.R;

public class ShakePage extends ContextView {
    protected TextView hintText;
    protected ImageView diceImage;
    public ShakeDetector shakeController = null;
    protected Vibrator vibrator;

    public ShakePage(Context context, PageController controller) {
        super(context, controller);
    }

    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.shakebase_tab, null);
        diceImage = (ImageView) view.findViewById(R.id.shake_tab_image);
        // A vibrator stored here is needed by both vibrateAndPlaySound and ShakeFinishTask.
        vibrator = (Vibrator) context.getSystemService("vibrator");
        hintText = (TextView) view.findViewById(R.id.shake_tab_hint);
        return view;
    }

    public final void startShake() {
        // shakeController starts null and must be assigned before this call. It listens from here
        // on; a shake stops it when it starts.
        shakeController.setCallback(new ShakeStartListener(this));
        shakeController.start();
    }

    public void onShakeEnd() {
    }

    public final void playShakeAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_shake_anim);
        diceImage.startAnimation(animation);
    }

    public final void vibrateAndPlaySound() {
        // The pattern alternates off and on times with repeat -1, so it waits 500 ms, vibrates 200
        // ms, pauses 500 ms, vibrates 200 ms and plays once.
        vibrator.vibrate(new long[]{500, 200, 500, 200}, -1);
        MainService.playSound(R.raw.shake_audio);
    }

    @Override
    public void loadData(Object data) {
    }
}
