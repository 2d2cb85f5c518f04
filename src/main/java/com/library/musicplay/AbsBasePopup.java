/*
 * Wraps the layout in a full-window FrameLayout and hosts it in a Dialog. The Dialog is built on
 * the first show and reused for every later show. The dismissing flag is shared by dismiss, its
 * animator's end listener, onShow, isShowing and onDestroy, so a popup that is animating out
 * already counts as hidden and ignores a second dismiss. The destroyed subject turns true once, in
 * onDestroy, and ends every stream bound through bindToLifecycle. adjustInputMethod is read only
 * when the Dialog is built, so set it before the first show; gravity and width take effect at once
 * through applyLayout.
 */
package com.library.musicplay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.music.four.BasePresenter;
import com.music.four.BaseView;
import com.music.four.LifeTransformer;
import com.music.four.ViewUtils;

import java.lang.reflect.Constructor;

import butterknife.Unbinder;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Base of the app's popups (BasePopup is the app's subclass): the layout of getLayoutId() shown
 * in a dialog window over the host screen, dimming it. The constructor inflates the layout, binds
 * the popup's fields and click methods through its *_ViewBinding class (looked up by name, as
 * ButterKnife does), then runs initInjector, the presenter hook (initPresenter / attachView /
 * bindViews; afterwards the presenter gets this popup as its view), the view hook
 * (initView / onViewCreated) and initData. As in ActivityRef, the base version of each hook name
 * calls the next name.
 * <p>
 * Shown by showPopup / show / onShow / refresh (one call), closed by dismiss / dismissPopup.
 * onStart, onResume, onStop and onDestroy follow the host activity; onDestroy also unbinds.
 */
public abstract class AbsBasePopup<T extends BasePresenter> implements BaseView {

    /**
     * mContext and context both hold the constructor's argument; getContext, createDialog, the
     * keyboard lookup, getActivity and showToast all read mContext.
     */
    public Context mContext;
    public Context context;
    /**
     * Null unless a subclass sets it before attachPresenterView runs in the constructor (in
     * initInjector or initPresenter, for example); a presenter set later is not given this view.
     */
    public T presenter;

    /**
     * Null until the first onShow builds it with createDialog.
     */
    public Dialog dialog;
    /**
     * Fills the dialog window and paints the dim; its click listener is the outside-tap handler.
     */
    public FrameLayout rootLayout;
    public View contentView;
    public Unbinder unbinder;

    public int gravity = Gravity.CENTER;
    /**
     * WRAP_CONTENT here means the width from the layout XML is kept; see applyLayout.
     */
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public boolean outSideDismiss = true;
    public boolean backPressEnable = true;
    public boolean adjustInputMethod;
    /**
     * True only while a dismiss animation runs; a show or onDestroy in that time clears it, and
     * the animation's end then leaves the dialog as it is.
     */
    public boolean dismissing;
    /** The field that gets the focus (and the keyboard, when asked) each time the popup shows. */
    public EditText focusTarget;
    /**
     * Read on each show together with focusTarget; set both through focusEditText.
     */
    public boolean focusShowKeyboard;

    /**
     * Starts false, so bindToLifecycle's filter passes nothing until onDestroy emits true.
     */
    public final BehaviorSubject<Boolean> destroyed = BehaviorSubject.createDefault(false);

    public AbsBasePopup(Context context) {
        this.mContext = context;
        this.context = context;
        rootLayout = new FrameLayout(context);
        // 0x80000000 is black at alpha 0x80, half opaque, behind the content.
        rootLayout.setBackgroundColor(0x80000000);
        rootLayout.setOnClickListener(v -> {
            if (outSideDismiss) {
                dismiss();
            }
        });
        // Inflated with rootLayout as the parent but not attached, so the XML's layout_*
        // attributes become FrameLayout params that applyLayout can then edit.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), rootLayout, false);
        // A tap on the content itself must not count as a tap outside.
        contentView.setClickable(true);
        rootLayout.addView(contentView);
        // Runs before the subclass hooks, so a setGravity or setWidth call in initView applies its
        // value over these defaults.
        applyLayout();
        // Binding comes before every hook, so bound fields and click methods can already be used
        // in initInjector.
        unbinder = bindViewBinding(this, contentView);
        initInjector();
        initPresenter();
        // Must follow initPresenter, so that a presenter assigned in that hook is attached.
        attachPresenterView();
        initView(contentView);
        initData();
        // Only a context that is a LifecycleOwner drives onStart, onResume, onStop and onDestroy;
        // with any other context, onDestroy and its unbinding run only when the caller invokes
        // them.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_START) {
                    onStart();
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    onResume();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    onStop();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    onDestroy();
                }
            });
        }
    }

    /**
     * Finds TargetClass_ViewBinding for the popup's class or its nearest superclass that has one
     * and constructs it with (target, source). Returns Unbinder.EMPTY when there is none.
     */
    public static Unbinder bindViewBinding(Object target, View source) {
        Class<?> cls = target.getClass();
        while (cls != null && cls != Object.class) {
            Class<?> bindingClass;
            try {
                // Searches with the target class's own loader; initialize is true, so the binding
                // class's static initializer runs.
                bindingClass = Class.forName(cls.getName() + "_ViewBinding", true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                // No binding for this class: try the superclass. If popup B extends A and only
                // A_ViewBinding exists, the second pass finds it.
                cls = cls.getSuperclass();
                continue;
            }
            try {
                // The constructor's parameter type is the class whose name matched, so a subclass
                // instance such as B is accepted as the target for A's binding.
                Constructor<?> constructor = bindingClass.getConstructor(cls, View.class);
                return (Unbinder) constructor.newInstance(target, source);
            } catch (java.lang.reflect.InvocationTargetException e) {
                // Unwraps an error thrown inside the binding's constructor, so a runtime exception
                // reaches the caller as itself.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException("Unable to bind " + cls.getName(), cause);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to bind " + cls.getName(), e);
            }
        }
        // Reached when no class below Object has a binding; onDestroy then skips unbinding.
        return Unbinder.EMPTY;
    }

    /**
     * Resource id of the layout that the constructor inflates before any hook runs.
     */
    public abstract int getLayoutId();

    /**
     * First hook after binding, and the earliest place to assign presenter.
     */
    public void initInjector() {
    }

    // ---- presenter hook: initPresenter / attachView / bindViews

    public void initPresenter() {
        attachView();
    }

    public void attachView() {
        bindViews();
    }

    /**
     * Last link of the presenter chain: an override of initPresenter or attachView that does not
     * call super leaves the later names unrun.
     */
    public void bindViews() {
    }

    @SuppressWarnings("unchecked")
    public void attachPresenterView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    // ---- view hook: initView / onViewCreated

    public void initView(View view) {
        onViewCreated(view);
    }

    /**
     * End of the view chain, called with the inflated layout; the same rule on super applies as
     * for bindViews.
     */
    public void onViewCreated(View contentView) {
    }

    /**
     * Runs last in the constructor, after the views and the presenter are ready.
     */
    public void initData() {
    }

    // ---- settings

    public void applyLayout() {
        // Normally the params that inflation generated from the XML; the null branch builds fresh
        // ones from the current width.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.gravity = gravity;
        // Only a value other than WRAP_CONTENT replaces the XML width: setWidth(600) makes
        // lp.width 600 and setWidth(MATCH_PARENT) fills the window.
        if (width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.width = width;
        }
        // Setting the params again requests a new layout, so a change after the popup is shown
        // moves the content at once.
        contentView.setLayoutParams(lp);
    }

    public void setPopupGravity(int gravity) {
        this.gravity = gravity;
        applyLayout();
    }

    /**
     * Same as setPopupGravity.
     */
    public void setGravity(int gravity) {
        setPopupGravity(gravity);
    }

    public void setWidth(int width) {
        this.width = width;
        applyLayout();
    }

    /** Whether a tap outside the content closes the popup. */
    public void setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
    }

    /** Whether the back key closes the popup. */
    public void setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
    }

    /** Neither an outside tap nor back closes a popup that is not cancelable. */
    public void setCancelable(boolean cancelable) {
        // Sets both flags to the same value.
        setOutSideDismiss(cancelable);
        setBackPressEnable(cancelable);
    }

    /** The dialog window has no fade of its own to switch: nothing to set. */
    public void setFadeEnabled(boolean fadeEnabled) {
    }

    /** The dimmed background always covers the whole window: nothing to set. */
    public void setAlignBackground(boolean alignBackground) {
    }

    /**
     * Each show puts the focus on this field, and opens the keyboard for it when showKeyboard.
     */
    public void focusEditText(EditText editText, boolean showKeyboard) {
        this.focusTarget = editText;
        this.focusShowKeyboard = showKeyboard;
    }

    /** The window resizes for the soft keyboard. */
    public void setAdjustInputMethod(boolean adjustInputMethod) {
        this.adjustInputMethod = adjustInputMethod;
    }

    // ---- showing

    public Dialog createDialog() {
        // Theme_Translucent_NoTitleBar gives a see-through dialog with no title, so rootLayout's
        // dim is the only background.
        Dialog d = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // onDispatchKeyEvent sees each key first; returning true skips the Dialog's own
                // handling, back included.
                if (onDispatchKeyEvent(event)) {
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }

            @Override
            public void onBackPressed() {
                // Back goes to the popup's onBackPressed, so backPressEnable and any dismiss
                // animation decide what happens.
                AbsBasePopup.this.onBackPressed();
            }
        };
        // The Dialog never cancels itself; every close goes through dismiss or onDestroy.
        d.setCancelable(false);
        // MATCH_PARENT makes rootLayout cover the whole window, so a tap anywhere outside
        // contentView reaches its click listener.
        d.setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = d.getWindow();
        if (window != null) {
            // With a transparent window background and a full-size window, rootLayout's dim
            // reaches every edge of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (adjustInputMethod) {
                // Only takes effect if adjustInputMethod was set before this Dialog was built.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        return d;
    }

    public void onShow() {
        Activity activity = getActivity();
        // Returns without showing when the host activity is finishing or destroyed; a context with
        // no activity (null) still shows.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        // Cleared before the isShowing test: if a dismiss animation is running, the dialog is
        // still showing, so show() is skipped and the animation's end leaves the popup open.
        dismissing = false;
        // A popup already on screen gets nothing more from show or refresh: no focus, no keyboard,
        // no animator.
        if (!dialog.isShowing()) {
            dialog.show();
            if (focusTarget != null) {
                focusTarget.requestFocus();
                if (focusShowKeyboard) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // SHOW_IMPLICIT asks for the keyboard without forcing it.
                        imm.showSoftInput(focusTarget, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
            // Started only after dialog.show(), so the animated views are already attached to a
            // window.
            Animator animator = onCreateShowAnimator();
            if (animator != null) {
                animator.start();
            }
        }
    }

    public void showPopup() {
        onShow();
    }

    public void show() {
        onShow();
    }

    public void refresh() {
        onShow();
    }

    public boolean isShowing() {
        // False while a dismiss animation runs, even though the Dialog itself is still showing.
        return dialog != null && dialog.isShowing() && !dismissing;
    }

    public void dismiss() {
        // No Dialog yet, already hidden, or already animating out: nothing to do, so repeated
        // calls start only one animator.
        if (dialog == null || !dialog.isShowing() || dismissing) {
            return;
        }
        Animator animator = onCreateDismissAnimator();
        // Without an animator the Dialog closes at once and dismissing stays false.
        if (animator == null) {
            dialog.dismiss();
            return;
        }
        dismissing = true;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Checks dismissing again: an onShow or onDestroy during the animation has cleared
                // it, and then this listener does not dismiss.
                if (dismissing && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dismissing = false;
            }
        });
        animator.start();
    }

    public void dismissPopup() {
        dismiss();
    }

    /**
     * A subclass can override either this name or createShowAnimator; both return null by default,
     * meaning no animation.
     */
    public Animator onCreateShowAnimator() {
        return createShowAnimator();
    }

    public Animator createShowAnimator() {
        return null;
    }

    /**
     * Same pair for closing: override this or createHideAnimator; null closes at once.
     */
    public Animator onCreateDismissAnimator() {
        return createHideAnimator();
    }

    public Animator createHideAnimator() {
        return null;
    }

    /** Returns true when the popup consumed the key. */
    public boolean onDispatchKeyEvent(KeyEvent keyEvent) {
        // By default no key is consumed, so every key goes on to the Dialog.
        return false;
    }

    public void onBackPressed() {
        // When backPressEnable is false, back does nothing, since the Dialog is not cancelable
        // either.
        if (backPressEnable) {
            dismiss();
        }
    }

    // ---- host lifecycle

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        // Emitted first, so bound streams end before the Dialog goes away.
        destroyed.onNext(true);
        // Clearing the flag stops a running dismiss animation's end listener from dismissing a
        // second time.
        dismissing = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Unbinds only once: unbinder is set to null afterwards, so a second onDestroy skips this
        // block.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException ignored) {
            }
            // An IllegalStateException thrown by unbind is ignored; either way the reference is
            // dropped.
            unbinder = null;
        }
    }

    // ---- access

    public View getContentView() {
        return contentView;
    }

    /**
     * Same view as getContentView.
     */
    public View getDisplayView() {
        return contentView;
    }

    public Context getContext() {
        return mContext;
    }

    public Activity getActivity() {
        // May be null when mContext is not an activity; onShow treats null as fit for showing.
        return ViewUtils.getActivity(mContext);
    }

    public void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    // ---- BaseView

    /**
     * A popup's streams end when it is destroyed (with its host screen).
     */
    @Override
    public <X> LifeTransformer<X> bindToLifecycle() {
        // Only the true emission passes the filter; a BehaviorSubject replays its latest value, so
        // a stream bound after destruction gets true at once.
        return new LifeTransformer<>(destroyed.filter(d -> d));
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
