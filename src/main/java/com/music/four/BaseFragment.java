/*
 * Runs a fixed chain of overridable steps once the fragment's view exists, so a subclass overrides
 * one named hook instead of the framework callbacks. In each hook group the base version only
 * forwards to the next name, so overriding a link without calling super cuts off every link after
 * it. bindPresenter reads the presenter field, so whatever fills it during injection has to run
 * before it.
 */
package com.music.four;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.library.musicplay.greendao.DaoSession;
import com.ss.four.app.TApplication;

/**
 * Base of every page fragment. Once its view exists a fragment runs, in this order: injection
 * (the hook inject, whose base version injects this fragment through the ViewInjector),
 * bindPresenter (the presenter gets this fragment as its view), the view hook
 * (onViewCreated(View) / initView / onViewCreatedInit / onViewClick), initData, the load hook
 * (onVisibleReload / loadIfPending / refreshData / onViewAttached / refreshVersion / loadData),
 * then showBanner. The content view comes from
 * onCreateView(inflater, container) / createView / createBindingView / createContentView. As in
 * ActivityRef, the base version of each hook name calls the next name.
 * <p>
 * The injected presenter is presenter and basePresenter; the injector is viewInjector and
 * presenterHolder.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * presenter and basePresenter are meant to name one object; setPresenter keeps them equal, but
     * writing either field directly lets them differ.
     */
    public P presenter;
    public P basePresenter;

    /**
     * initInjector always gives viewInjector and presenterHolder the same injector.
     */
    public ViewInjector viewInjector;
    public ViewInjector presenterHolder;

    public DaoSession daoSession;

    public void setPresenter(P presenter) {
        this.presenter = presenter;
        this.basePresenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Forwards into the two-argument chain ending at createContentView, which returns null.
        // With a null view the framework never calls onViewCreated, so no later hook runs unless a
        // subclass supplies a view.
        return onCreateView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection comes first so that bindPresenter and the view and data hooks see injected
        // fields instead of nulls.
        initInjector();
        bindPresenter();
        onViewCreated(view);
        initData();
        // The load chain runs on every view creation, including each time the view is recreated,
        // not once per fragment.
        onVisibleReload();
        showBanner();
    }

    /**
     * Builds the injector from the application's component, then runs the injection hook.
     */
    public void initInjector() {
        // A new injector is built on every view creation, so injection is repeated when the view
        // is recreated.
        ViewInjectorComponent.Builder builder = ViewInjectorComponent.builder();
        // The cast requires the application object to be a TApplication; any other type throws
        // ClassCastException here.
        builder.appComponent(((TApplication) BaseApplication.getInstance()).getAppComponent());
        viewInjector = builder.build();
        presenterHolder = viewInjector;
        inject();
    }

    // ---- content view hook

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return createBindingView(inflater, container);
    }

    public View createBindingView(LayoutInflater inflater, ViewGroup container) {
        return createContentView(inflater, container);
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    // ---- injection hook

    public void inject() {
        // Uses viewInjector, which initInjector assigns immediately before calling this hook.
        ActivityInjector.injectMembers(viewInjector, this);
    }

    // ---- presenter

    @SuppressWarnings("unchecked")
    public void bindPresenter() {
        // A fragment with no presenter skips binding instead of failing.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    // ---- view hook

    public void onViewCreated(View view) {
        initView(view);
    }

    public void initView(View view) {
        onViewCreatedInit(view);
    }

    public void onViewCreatedInit(View view) {
        onViewClick(view);
    }

    /**
     * Empty end of the view chain; the base onViewCreated(View) reaches it through initView and
     * onViewCreatedInit.
     */
    public void onViewClick(View view) {
    }

    public void initData() {
    }

    // ---- load hook

    public void onVisibleReload() {
        loadIfPending();
    }

    public void loadIfPending() {
        refreshData();
    }

    public void refreshData() {
        onViewAttached();
    }

    public void onViewAttached() {
        refreshVersion();
    }

    public void refreshVersion() {
        loadData();
    }

    /**
     * Empty end of the load chain, reached from onVisibleReload through four forwarding hooks.
     */
    public void loadData() {
    }

    public void showBanner() {
    }

    // ---- settings view names

    public void setTitle(String title) {
    }

    /** SettingView.showVersion reaches a fragment as its title. */
    public void showVersion(String version) {
        // With the empty base setTitle the version is dropped unless a subclass overrides setTitle
        // or showVersion.
        setTitle(version);
    }

    // ---- BaseView (bindToLifecycle / bindLifecycle are BaseView's, bound to this lifecycle)

    @Override
    public void showMessage(String message) {
        // getContext() is null once the fragment is detached, so a late message is dropped instead
        // of building a Toast without a context.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String message) {
        showMessage(message);
    }
}
