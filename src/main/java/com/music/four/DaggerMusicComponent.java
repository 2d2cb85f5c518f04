/*
 * Wires every screen's activity by hand from an AppComponent, in the same shape for each one. An
 * inject override calls a typed helper, which builds a new presenter from the AppComponent's
 * SongRemoteModel and SiteRequests, passes it to ActivityInjector.injectPresenter, and then
 * fetches the DaoSession and injects that too. The MusicS application object takes a different
 * path: MusicSInjector gets the remote model and a SongUrlPresenter. Each provision goes through
 * Checks.requireNonNullWithMessage before use. Nothing is cached, so every inject call asks the
 * AppComponent again. Instances come from ComponentBuilder, which must be given the AppComponent
 * before build.
 */
package com.music.four;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.library.musicplay.greendao.DaoSession;
import com.ss.four.SiteRequests;
import com.ss.four.app.MusicS;
import com.ss.four.ui.CloseActivity;
import com.ss.four.ui.FenleiActivity;
import com.ss.four.ui.LeaderActivity;
import com.ss.four.ui.MainActivity;
import com.ss.four.ui.MusicActivity;
import com.ss.four.ui.MusicManagerActivity;
import com.ss.four.ui.PlayActivity;
import com.ss.four.ui.RecommedActivity;
import com.ss.four.ui.SearchActivity;
import com.ss.four.ui.SendActivity;
import com.ss.four.ui.SettingActivity;
import com.ss.four.ui.SingerActivity;
import com.ss.four.ui.SonglistActivity;
import com.ss.four.ui.SonglistDetailsActivity;
import com.ss.four.ui.YtmSingerDetailsActivity;

public final class DaggerMusicComponent implements MusicComponent {
    /**
     * Single source of every provision here; set once by the constructor and never replaced, and
     * no provided object is kept alongside it.
     */
    public final AppComponent component;

    /**
     * Construction goes builder(), then setComponent, then build; build checks that setComponent
     * ran first.
     */
    public static ComponentBuilder builder(){
        return new ComponentBuilder();
    }

    /**
     * Public, so callers can skip ComponentBuilder; on that path nothing here checks appComponent,
     * and a null field only surfaces as a NullPointerException at the first component getter call.
     */
    public DaggerMusicComponent(AppComponent appComponent){
        this.component = appComponent;
    }

    /**
     * Each MusicComponent override is void and forwards to a helper that returns the same
     * activity; the returned value is dropped here.
     */
    @Override
    public void injectSetting(SettingActivity settingActivity) {
        injectSettingActivity(settingActivity);
    }

    /**
     * CanIgnoreReturnValue lets Error Prone accept callers, such as the override above, that
     * discard the returned activity.
     */
    @CanIgnoreReturnValue
    public SettingActivity injectSettingActivity(SettingActivity settingActivity){
        // The presenter is built and injected before the DaoSession is fetched, so the
        // AppComponent getters run in the order SongRemoteModel, SiteRequests, DaoSession, and a
        // failing presenter provision stops injection before the DaoSession is requested.
        ActivityInjector.injectPresenter(settingActivity, createSettingPresenter());
        DaoSession daoSession = component.getDaoSession();

        // Placed between fetch and injection so ActivityInjector.injectDaoSession only receives a
        // value that has passed the check.
        Checks.requireNonNullWithMessage(daoSession, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDaoSession(settingActivity, daoSession);
        return settingActivity;
    }

    /**
     * Returns a new SettingPresenter on each call; the two provisions are fetched and checked in
     * constructor-argument order, model first.
     */
    public SettingPresenter createSettingPresenter(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");
        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");

        return new SettingPresenter(songRemoteModel, siteRequests);
    }


    @Override
    public void injectLeader(LeaderActivity leaderActivity) {
        injectLeaderActivity(leaderActivity);
    }


    /**
     * Same presenter-then-DaoSession order as the settings screen.
     */
    @CanIgnoreReturnValue
    public LeaderActivity injectLeaderActivity(LeaderActivity leaderActivity){
        ActivityInjector.injectPresenter(leaderActivity, createLeaderPresenter());
        DaoSession daoSession = component.getDaoSession();

        Checks.requireNonNullWithMessage(daoSession, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDaoSession(leaderActivity, daoSession);
        return leaderActivity;
    }

    /**
     * A LeaderPresenter built from the same two provisions; repeated calls make separate
     * presenters that may share whatever instances the AppComponent returns.
     */
    public LeaderPresenter createLeaderPresenter(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");
        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");

        return new LeaderPresenter(songRemoteModel, siteRequests);
    }


    @Override
    public void injectFenlei(FenleiActivity fenleiActivity) {
        injectFenleiActivity(fenleiActivity);
    }

    /**
     * Same sequence as the other screens, using FenleiPresenter.
     */
    @CanIgnoreReturnValue
    public FenleiActivity injectFenleiActivity(FenleiActivity fenleiActivity){
        ActivityInjector.injectPresenter(fenleiActivity, createFenleiPresenter());
        DaoSession daoSession = component.getDaoSession();

        Checks.requireNonNullWithMessage(daoSession, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDaoSession(fenleiActivity, daoSession);
        return fenleiActivity;

    }

    /**
     * Same construction pattern; a null SongRemoteModel fails here before the SiteRequests is
     * requested.
     */
    public FenleiPresenter createFenleiPresenter(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");

        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");

        return new FenleiPresenter(songRemoteModel, siteRequests);

    }




    @Override
    public void injectClose(CloseActivity closeActivity) {
        injectCloseActivity(closeActivity);
    }

    /**
     * The close screen's presenter is a ClosePresenter; injectPresenter receives it like any
     * other screen's presenter.
     */
    @CanIgnoreReturnValue
    public CloseActivity injectCloseActivity(CloseActivity closeActivity){
        ActivityInjector.injectPresenter(closeActivity, createClosePresenter());

        DaoSession daoSession = component.getDaoSession();
        Checks.requireNonNullWithMessage(daoSession, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDaoSession(closeActivity, daoSession);
        return closeActivity;

    }

    /**
     * Takes the same (SongRemoteModel, SiteRequests) pair as the named presenters.
     */
    public ClosePresenter createClosePresenter(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");
        MusicApiRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");

        return new ClosePresenter(songRemoteModel, siteRequests);
    }




    /**
     * Recommed screen; same override-to-helper forwarding.
     */
    @Override
    public void injectRecommed(RecommedActivity recommedActivity) {
        injectRecommedActivity(recommedActivity);
    }

    @CanIgnoreReturnValue
    public RecommedActivity injectRecommedActivity(RecommedActivity recommedActivity){
        // The presenter comes from createRecommendPresenter; the class is RecommendPresenter
        // although the screen is RecommedActivity.
        ActivityInjector.injectPresenter(recommedActivity, createRecommendPresenter());
        DaoSession daoSession = component.getDaoSession();

        Checks.requireNonNullWithMessage(daoSession, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDaoSession(recommedActivity, daoSession);
        return recommedActivity;
    }

    public RecommendPresenter createRecommendPresenter(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");
        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");
        return new RecommendPresenter(songRemoteModel, siteRequests);
    }

    @Override
    public void injectPlay(PlayActivity playActivity) {
        injectPlayActivity(playActivity);
    }

    /**
     * Play screen; its presenter is made fresh for each injection, like every other screen's here.
     */
    @CanIgnoreReturnValue
    public PlayActivity injectPlayActivity(PlayActivity playActivity){
        ActivityInjector.injectPresenter(playActivity, createPlayPresenter());
        DaoSession daoSession = component.getDaoSession();

        Checks.requireNonNullWithMessage(daoSession, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDaoSession(playActivity, daoSession);

        return playActivity;
    }

    /**
     * PlayPresenter takes the checked model first and the requests object second.
     */
    public PlayPresenter createPlayPresenter(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");

        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");

        return new PlayPresenter(songRemoteModel, siteRequests);
    }

    @Override
    public void injectSend(SendActivity sendActivity) {
        injectSendActivity(sendActivity);
    }

    /**
     * Send screen follows the shared order: presenter, then DaoSession check, then DaoSession
     * injection.
     */
    @CanIgnoreReturnValue
    public SendActivity injectSendActivity(SendActivity sendActivity){
        ActivityInjector.injectPresenter(sendActivity, createSendPresenter());
        DaoSession daoSession = component.getDaoSession();

        Checks.requireNonNullWithMessage(daoSession, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDaoSession(sendActivity, daoSession);
        return sendActivity;
    }


    /**
     * A new SendPresenter per call, so two SendActivity injections never share a presenter made
     * here.
     */
    public SendPresenter createSendPresenter(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");
        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");
        return new SendPresenter(songRemoteModel, siteRequests);
    }


    @Override
    public void injectMusic(MusicActivity musicActivity) {
        injectMusicActivity(musicActivity);
    }

    /**
     * The music screen's presenter value is a MusicContract, not a type named Presenter;
     * ActivityInjector.injectPresenter receives it all the same.
     */
    @CanIgnoreReturnValue
    public MusicActivity injectMusicActivity(MusicActivity musicActivity){
        ActivityInjector.injectPresenter(musicActivity, createMusicContract());
        DaoSession daoSession = component.getDaoSession();

        Checks.requireNonNullWithMessage(daoSession, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDaoSession(musicActivity, daoSession);
        return musicActivity;
    }

    /**
     * MusicContract is constructed here just like the presenters, from the checked SongRemoteModel
     * and SiteRequests.
     */
    public MusicContract createMusicContract(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");
        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");

        return new MusicContract(songRemoteModel, siteRequests);
    }


    @Override
    public void injectMusicManager(MusicManagerActivity musicManagerActivity) {
        injectMusicManagerActivity(musicManagerActivity);
    }

    /**
     * Manager screen; same sequence, with the presenter from createMusicManagerPresenter.
     */
    @CanIgnoreReturnValue
    public MusicManagerActivity injectMusicManagerActivity(MusicManagerActivity musicManagerActivity){
        ActivityInjector.injectPresenter(musicManagerActivity, createMusicManagerPresenter());
        DaoSession daoSession = component.getDaoSession();

        Checks.requireNonNullWithMessage(daoSession, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDaoSession(musicManagerActivity, daoSession);
        return musicManagerActivity;
    }

    /**
     * The manager screen gets a MusicManagerPresenter, distinct from the SongListPresenter in
     * createSongListPresenter and the SonglistDetailsPresenter in
     * createSonglistDetailsPresenter.
     */
    public MusicManagerPresenter createMusicManagerPresenter(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");
        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");

        return new MusicManagerPresenter(songRemoteModel, siteRequests);
    }


    /**
     * This override is named injectMainActivity, and a helper with that name and a MainActivity
     * parameter would clash with it whatever its return type, so the helper is
     * injectMainActivity2.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        injectMainActivity2(mainActivity);
    }

    /**
     * Main screen follows the shared order, with its presenter from createMainPresenter.
     */
    @CanIgnoreReturnValue
    public MainActivity injectMainActivity2(MainActivity mainActivity){
        ActivityInjector.injectPresenter(mainActivity, createMainPresenter());
        DaoSession daoSession = component.getDaoSession();

        Checks.requireNonNullWithMessage(daoSession, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDaoSession(mainActivity, daoSession);
        return mainActivity;
    }

    public MainPresenter createMainPresenter(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");
        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");

        return new MainPresenter(songRemoteModel, siteRequests);
    }

    @Override
    public void injectSearch(SearchActivity searchActivity) {
        injectSearchActivity(searchActivity);
    }

    /**
     * The search screen receives a SearchPresenter2 from createSearchPresenter2.
     */
    @CanIgnoreReturnValue
    public SearchActivity injectSearchActivity(SearchActivity searchActivity){
        ActivityInjector.injectPresenter(searchActivity, createSearchPresenter2());
        DaoSession daoSession = component.getDaoSession();

        Checks.requireNonNullWithMessage(daoSession, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDaoSession(searchActivity, daoSession);

        return searchActivity;
    }

    /**
     * Builds SearchPresenter2 from the same checked pair as the other screen presenters.
     */
    public SearchPresenter2 createSearchPresenter2(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");
        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");

        return new SearchPresenter2(songRemoteModel, siteRequests);
    }

    @Override
    public void injectSonglist(SonglistActivity songlistActivity) {
        injectSonglistActivity(songlistActivity);
    }

    /**
     * Songlist screen; the presenter comes from createSongListPresenter, so this helper and
     * injectSonglistDetailsActivity use different presenter types.
     */
    @CanIgnoreReturnValue
    public SonglistActivity injectSonglistActivity(SonglistActivity songlistActivity){
        ActivityInjector.injectPresenter(songlistActivity, createSongListPresenter());
        DaoSession daoSession = component.getDaoSession();

        Checks.requireNonNullWithMessage(daoSession, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDaoSession(songlistActivity, daoSession);

        return songlistActivity;
    }

    /**
     * SongListPresenter here; the details screen uses SonglistDetailsPresenter from
     * createSonglistDetailsPresenter.
     */
    public SongListPresenter createSongListPresenter(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");
        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");
        return new SongListPresenter(songRemoteModel, siteRequests);
    }

    @Override
    public void injectSonglistDetails(SonglistDetailsActivity songlistDetailsActivity) {
        injectSonglistDetailsActivity(songlistDetailsActivity);
    }
    /**
     * Details screen; same sequence with SonglistDetailsPresenter.
     */
    @CanIgnoreReturnValue
    public SonglistDetailsActivity injectSonglistDetailsActivity(SonglistDetailsActivity songlistDetailsActivity){
        ActivityInjector.injectPresenter(songlistDetailsActivity, createSonglistDetailsPresenter());
        DaoSession daoSession = component.getDaoSession();

        Checks.requireNonNullWithMessage(daoSession, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDaoSession(songlistDetailsActivity, daoSession);
        return songlistDetailsActivity;
    }
    /**
     * New SonglistDetailsPresenter per call, checked model first and requests second.
     */
    public SonglistDetailsPresenter createSonglistDetailsPresenter(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");

        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");
        return new SonglistDetailsPresenter(songRemoteModel, siteRequests);
    }

    @Override
    public void injectYtmSingerDetails(YtmSingerDetailsActivity ytmSingerDetailsActivity) {
        injectYtmSingerDetailsActivity(ytmSingerDetailsActivity);
    }

    /**
     * The YTM singer details screen uses createSingerPresenter2, and its DaoSession handling
     * matches the other screens.
     */
    @CanIgnoreReturnValue
    public YtmSingerDetailsActivity injectYtmSingerDetailsActivity(YtmSingerDetailsActivity ytmSingerDetailsActivity){
        ActivityInjector.injectPresenter(ytmSingerDetailsActivity, createSingerPresenter2());
        DaoSession daoSession = component.getDaoSession();

        Checks.requireNonNullWithMessage(daoSession, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDaoSession(ytmSingerDetailsActivity, daoSession);
        return ytmSingerDetailsActivity;
    }

    /**
     * The YTM singer details screen uses SingerPresenter2, while SingerActivity gets
     * SingerPresenter from createSingerPresenter.
     */
    public SingerPresenter2 createSingerPresenter2(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");
        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");
        return new SingerPresenter2(songRemoteModel, siteRequests);
    }

    @Override
    public void injectSinger(SingerActivity singerActivity) {
        injectSingerActivity(singerActivity);
    }

    /**
     * Singer screen; same presenter-then-DaoSession order.
     */
    @CanIgnoreReturnValue
    public SingerActivity injectSingerActivity(SingerActivity singerActivity){
        ActivityInjector.injectPresenter(singerActivity, createSingerPresenter());
        DaoSession daoSession = component.getDaoSession();

        Checks.requireNonNullWithMessage(daoSession, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDaoSession(singerActivity, daoSession);
        return singerActivity;
    }

    /**
     * Builds a SingerPresenter from the checked SongRemoteModel and SiteRequests.
     */
    public SingerPresenter createSingerPresenter(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");
        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");
        return new SingerPresenter(songRemoteModel, siteRequests);
    }

    /**
     * The application object is wired differently from the activities: it gets no presenter
     * through ActivityInjector and no DaoSession.
     */
    @Override
    public void injectMusicApp(MusicS musicApp) {
        injectMusicS(musicApp);
    }

    /**
     * getSongRemoteModel runs here and again inside createAfProvider, so one injection asks for
     * the model twice; whether both calls return the same object is up to the AppComponent. The
     * remote model is injected before the SongUrlPresenter is built.
     */
    @CanIgnoreReturnValue
    public MusicS injectMusicS(MusicS instance){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");
        MusicSInjector.injectRemoteModel(instance, songRemoteModel);
        MusicSInjector.injectSongUrlPresenter(instance, createAfProvider());
        return instance;
    }

    /**
     * Unlike the screen presenters, this one comes from SongUrlFactory.create and is typed on
     * SongRemoteModel; it still takes the checked model and SiteRequests in that order.
     */
    public SongUrlPresenter<SongRemoteModel> createAfProvider(){
        SongRemoteModel songRemoteModel = component.getSongRemoteModel();
        Checks.requireNonNullWithMessage(songRemoteModel, "Cannot return null from a non-@Nullable component method");

        SiteRequests siteRequests = component.getSiteRequests();
        Checks.requireNonNullWithMessage(siteRequests, "Cannot return null from a non-@Nullable component method");
        return SongUrlFactory.create(songRemoteModel, siteRequests);

    }


    /**
     * Mutable builder with a public field, so component can also be assigned directly, which skips
     * the check in setComponent.
     */
    public static final class ComponentBuilder {
        public AppComponent component;
        /**
         * Passes the argument to Checks.requireNonNull before storing it. Returns this for
         * chaining, and a later call replaces the earlier value.
         */
        public ComponentBuilder setComponent(AppComponent component) {
            Checks.requireNonNull(component);
            this.component = component;

            return this;
        }

        /**
         * Checks that component is set, then wraps it. Calling build twice gives two components
         * that share the same AppComponent.
         */
        public MusicComponent build(){
            Checks.checkBuilderRequirement(component, AppComponent.class);
            return new DaggerMusicComponent(component);
        }

        /**
         * Public no-arg constructor; builder() calls it.
         */
        public ComponentBuilder(){

        }
    }
}
