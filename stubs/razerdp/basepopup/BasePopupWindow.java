package razerdp.basepopup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Stand-in for the razerdp BasePopupWindow library, which no registry serves: a full-screen
 * android.widget.PopupWindow over the activity, built from onCreatePopupView().
 */
public abstract class BasePopupWindow extends PopupWindow {

    private final Activity activity;

    public BasePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(onCreatePopupView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dismiss() here is the plain PopupWindow one, so no exit animation plays,
                    // unlike the library's BasePopupWindow, which can animate its dismissal.
                    dismiss();
                }
            });
        }
    }

    protected abstract Animation initShowAnimation();

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public abstract View getClickToDismissView();

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(activity).inflate(layoutId, null);
    }

    protected Animation getDefaultAlphaAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    public void showPopupWindow() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        View animaView = initAnimaView() != null ? initAnimaView() : getContentView();
        animaView.startAnimation(initShowAnimation());
    }
}
