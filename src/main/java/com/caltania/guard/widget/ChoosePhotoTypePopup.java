/*
 * Pops up a photo-source chooser built from popup_choose_photo_type: the two text views forward
 * clicks to listeners supplied by the caller, and tapping the blank view v_kongbai dismisses the
 * popup. It appears with a fading wobble animation.
 */
package com.caltania.guard.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.caltania.guard.R;

import razerdp.basepopup.BasePopupWindow;

public class ChoosePhotoTypePopup extends BasePopupWindow implements View.OnClickListener {
    private Context context;

    private TextView tv_takePhoto;
    private TextView tv_choosePhoto;
    private View v_kongbai;

    public ChoosePhotoTypePopup(Activity context, View.OnClickListener takePhotoListener,
                                View.OnClickListener choosePhotoListener) {
        super(context);
        this.context = context;
        // These lookups need the layout from onCreatePopupView to be in place once super(context)
        // returns.
        tv_takePhoto = (TextView) findViewById(R.id.tv_takePhoto);
        tv_takePhoto.setOnClickListener(takePhotoListener);
        tv_choosePhoto = (TextView) findViewById(R.id.tv_choosePhoto);
        tv_choosePhoto.setOnClickListener(choosePhotoListener);
        v_kongbai = findViewById(R.id.v_kongbai);
        v_kongbai.setOnClickListener(this);
    }

    @Override
    protected Animation initShowAnimation() {
        // false lets each child keep its own interpolator, so the rotation's cycle interpolator is
        // not replaced by a shared one.
        AnimationSet set = new AnimationSet(false);
        Animation rotate = new RotateAnimation(0, 15, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // CycleInterpolator(5) swings the 0-to-15-degree rotation back and forth five times within
        // the 300 ms, pivoting on the view's centre.
        rotate.setInterpolator(new CycleInterpolator(5f));
        rotate.setDuration(300);
        set.addAnimation(getDefaultAlphaAnimation());
        set.addAnimation(rotate);
        return set;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_choose_photo_type);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // A tap on the blank area v_kongbai dismisses the popup.
        if (view == v_kongbai) {
            dismiss();
        }
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }
}
