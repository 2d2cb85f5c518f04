/*
 * Supplies fragments and popups with their dependencies: a Builder takes the AppComponent, and
 * each inject overload forwards to a typed inject method that sets a newly built presenter and,
 * for fragments, the component's DAO session. Every injection creates fresh presenters from the
 * component's song remote model and music API requests, so no presenter instance is shared between
 * two injected objects. build must be given an AppComponent before use.
 */
package com.music.four;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ss.four.ui.fragment.SearchResultFragment;
import com.ss.four.ui.fragment.YtSearchResultFragment;
import com.ss.four.ui.popup.AddToSonglistPopup;
import com.ss.four.ui.popup.CreateSonglistPopup;
import com.ss.four.ui.popup.EditPopup;

public final class ViewInjectorComponent implements ViewInjector {
  /**
   * Source of every dependency; its getters are called again on each injection rather than cached,
   * so whether repeated calls yield the same objects is up to the component.
   */
  public final AppComponent component;

  /**
   * Construction goes through the builder: call appComponent, then build.
   */
  public static Builder builder() {
    return new Builder();
  }

  public ViewInjectorComponent(AppComponent appComponent) {

    this.component = appComponent;
  }

  @Override
  public void inject(SearchFragment fragment) {
    injectSearchFragment(fragment);
  }

  @Override
  public void inject(SearchResultFragment fragment) {
    injectSearchResultFragment(fragment);
  }

  @Override
  public void inject(YtSearchResultFragment fragment) {
    injectYtSearchResultFragment(fragment);
  }

  @Override
  public void inject(CreateSonglistPopup fragment) {
    injectCreateSonglistPopup(fragment);
  }

  @Override
  public void inject(EditPopup fragment) {
    injectEditPopup(fragment);
  }

  @CanIgnoreReturnValue
  public final SearchFragment injectSearchFragment(SearchFragment instance) {
    // Fragments receive a presenter and then the DAO session through FragmentInjector, while
    // popups go through PopupInjector and receive only a presenter.
    FragmentInjector.injectPresenter(instance, createSearchPresenter());
    FragmentInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final EditPopup injectEditPopup(EditPopup instance) {
    PopupInjector.injectPresenter(instance, createPopupPresenter());
    return instance;
  }

  @Override
  public void inject(HistoryFragment fragment) {
    injectHistoryFragment(fragment);
  }

  @Override
  public void inject(AboutFragment fragment) {
    injectAboutFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final AboutFragment injectAboutFragment(AboutFragment instance) {
    // AboutFragment is paired with SettingPresenter, not a presenter named after it.
    FragmentInjector.injectPresenter(instance, createSettingPresenter());
    FragmentInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final CreateSonglistPopup injectCreateSonglistPopup(CreateSonglistPopup instance) {
    PopupInjector.injectPresenter(instance, createCreateSonglistPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  public final SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
    // SearchResultFragment, YtSearchResultFragment and HistoryFragment all take SearchPresenter2,
    // whereas SearchFragment takes SearchPresenter; each call still builds a separate instance.
    FragmentInjector.injectPresenter(instance, createSearchPresenter2());
    FragmentInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final YtSearchResultFragment injectYtSearchResultFragment(YtSearchResultFragment instance) {
    FragmentInjector.injectPresenter(instance, createSearchPresenter2());
    FragmentInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final HistoryFragment injectHistoryFragment(HistoryFragment instance) {
    FragmentInjector.injectPresenter(instance, createSearchPresenter2());
    FragmentInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(MusicListFragment fragment) {
    injectMusicListFragment(fragment);
  }

  @Override
  public void inject(SongListFragment fragment) {
    injectSongListFragment(fragment);
  }

  @Override
  public void inject(AddToSonglistPopup fragment) {
    injectAddToSonglistPopup(fragment);
  }

  @CanIgnoreReturnValue
  public final AddToSonglistPopup injectAddToSonglistPopup(AddToSonglistPopup instance) {
    // AddToSonglistPopup gets SongListPresenter, while SongListFragment below gets MusicPresenter,
    // so the presenter choice does not follow the class names.
    PopupInjector.injectPresenter(instance, createSongListPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  public final SongListFragment injectSongListFragment(SongListFragment instance) {
    FragmentInjector.injectPresenter(instance, createMusicPresenter());
    FragmentInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  public final MusicListFragment injectMusicListFragment(MusicListFragment instance) {
    FragmentInjector.injectPresenter(instance, createMusicListPresenter());
    FragmentInjector.injectSession(instance, Preconditions.checkNotNull(component.getDaoSession(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each create method builds its presenter from the same two component getters in the same order,
   * song remote model first and music API requests second; if a presenter constructor changes its
   * parameters, the matching call here must change with it.
   */
  public final SearchPresenter createSearchPresenter() {
    return new SearchPresenter(
        Preconditions.checkNotNull(component.getSongRemoteModel(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getMusicApiRequests(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public final SearchPresenter2 createSearchPresenter2() {
    return new SearchPresenter2(
        Preconditions.checkNotNull(component.getSongRemoteModel(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getMusicApiRequests(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public final MusicListPresenter createMusicListPresenter() {
    return new MusicListPresenter(
        Preconditions.checkNotNull(component.getSongRemoteModel(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getMusicApiRequests(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public final PopupPresenter createPopupPresenter() {
    return new PopupPresenter(
        Preconditions.checkNotNull(component.getSongRemoteModel(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getMusicApiRequests(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public final CreateSonglistPresenter createCreateSonglistPresenter() {
    return new CreateSonglistPresenter(
        Preconditions.checkNotNull(component.getSongRemoteModel(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getMusicApiRequests(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public final MusicPresenter createMusicPresenter() {
    return new MusicPresenter(
        Preconditions.checkNotNull(component.getSongRemoteModel(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getMusicApiRequests(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public final SongListPresenter createSongListPresenter() {
    return new SongListPresenter(
        Preconditions.checkNotNull(component.getSongRemoteModel(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getMusicApiRequests(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public final SettingPresenter createSettingPresenter() {
    return new SettingPresenter(
        Preconditions.checkNotNull(component.getSongRemoteModel(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getMusicApiRequests(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Mutable builder; build may be called more than once, and each call wraps the currently set
   * component in a new ViewInjectorComponent.
   */
  public static final class Builder {
    public AppComponent component;

    public Builder() {
    }

    public Builder appComponent(AppComponent component) {
      // The component is checked when set, and build checks the field again with checkNotNullSet,
      // passing AppComponent.class, which covers a builder whose appComponent was never called.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * build returns the ViewInjector interface, so callers see only the inject overloads; the
     * public injectX and createX methods are reachable only through a ViewInjectorComponent
     * reference.
     */
    public ViewInjector build() {
      Preconditions.checkNotNullSet(component, AppComponent.class);
      return new ViewInjectorComponent(component);
    }
  }
}
