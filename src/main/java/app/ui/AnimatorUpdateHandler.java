/*
 * Applies each animator frame to one target, chosen by kind; the target must be of the type that
 * branch casts to, or the cast throws. Most branches read getAnimatedValue as a Float or an
 * Integer, so the animator must produce that value type. Kinds 1 and 6 ignore the animated value
 * and only prompt the target.
 */
package app.ui;

import M3.s_2;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.quadadex.cart.CartUtil;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.mukesh.OtpView;
import com.suke.widget.SwitchButton;

import app.handlers.g_2;

import z7.l_2;

/**
 * Animator update listener shared by several views.
 *
 * `kind` selects which target is updated.
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 0: {
                // The value acts as a scale factor: at 0.5 the text size set is half the view's
                // text size, and the alpha is (int) 127.5 = 127 out of 255.
                float fraction = (Float) animator.getAnimatedValue();
                OtpView otp = (OtpView) target;
                otp.J.setTextSize(fraction * otp.getTextSize());
                otp.J.setAlpha((int) (255.0f * fraction));
                otp.postInvalidate();
                break;
            }
            case 1: {
                s_2 sv = (s_2) target;
                U3.e_2 listener = sv.O;
                if (listener != null) {
                    // The animated value is not used here; the call passes what sv.c.a() returns,
                    // and only when the listener is set.
                    listener.p(sv.c.a());
                }
                break;
            }
            case 2: {
                int value = (Integer) animator.getAnimatedValue();
                ((CollapsingToolbarLayout) target).setScrimAlpha(value);
                break;
            }
            case 3: {
                float startX = (Float) animator.getAnimatedValue();
                SwitchButton sb = (SwitchButton) target;
                int v = sb.j0;
                // States 1, 3 and 4 blend g0's fields between i0 and h0 by the animated value,
                // with state 1 leaving g0.a unchanged. State 5 derives a fraction from g0.a
                // instead, and any other state only redraws.
                if (v == 1 || v == 3 || v == 4) {
                    sb.g0.c = (Integer) sb.l0.evaluate(startX, sb.h0.c, sb.i0.c);
                    sb.g0.d = CartUtil.lerp(sb.i0.d, sb.h0.d, startX, sb.h0.d);
                    if (sb.j0 != 1) {
                        sb.g0.a = CartUtil.lerp(sb.i0.a, sb.h0.a, startX, sb.h0.a);
                    }
                    sb.g0.b = (Integer) sb.l0.evaluate(startX, sb.h0.b, sb.i0.b);
                } else if (v == 5) {
                    sb.g0.a = CartUtil.lerp(sb.i0.a, sb.h0.a, startX, sb.h0.a);
                    // frac places g0.a between c0 and d0: with c0 = 10, d0 = 50 and g0.a = 30 it
                    // is 0.5, and the two colours and g0.d are then set from that fraction.
                    float frac = (sb.g0.a - sb.c0) / (sb.d0 - sb.c0);
                    sb.g0.b = (Integer) sb.l0.evaluate(frac, sb.N, sb.O);
                    sb.g0.d = sb.A * frac;
                    sb.g0.c = (Integer) sb.l0.evaluate(frac, 0, sb.Q);
                }
                // The redraw is requested for every state, including those that changed nothing.
                sb.postInvalidate();
                break;
            }
            case 4: {
                float slideOffset = (Float) animator.getAnimatedValue();
                g_2 drawable = ((BottomSheetBehavior) target).K;
                if (drawable != null) {
                    drawable.o(slideOffset);
                }
                break;
            }
            case 5: {
                float scale = (Float) animator.getAnimatedValue();
                TextView tv = (TextView) target;
                // The same factor on both axes keeps the view's proportions; 1.2 enlarges it by 20
                // percent around its pivot.
                tv.setScaleX(scale);
                tv.setScaleY(scale);
                break;
            }
            case 6: {
                n7.d_2 d = (n7.d_2) target;
                d.invalidateSelf();
                break;
            }
            case 7: {
                int value = (Integer) animator.getAnimatedValue();
                ((TabLayout) target).scrollTo(value, 0);
                break;
            }
            case 8: {
                float progress = (Float) animator.getAnimatedValue();
                TextInputLayout til = (TextInputLayout) target;
                til.X0.p(progress);
                break;
            }
            default: {
                int value = (Integer) animator.getAnimatedValue();
                l_2 v = (l_2) target;
                // The default branch covers every kind from 9 up, and negative kinds. It stores
                // the value before invalidating so the next draw uses it.
                v.x0 = value;
                v.invalidate();
                break;
            }
        }
    }
}
