package com.music.four;

import com.library.musicplay.greendao.DaoSession;

/**
 * Member injection for fragments: the presenter goes into every field the fragments read it by,
 * the DaoSession into daoSession.
 */
public final class FragmentInjector {

    private FragmentInjector() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void injectPresenter(BaseFragment fragment, Object presenter) {
        fragment.setPresenter((BasePresenter) presenter);
    }

    public static void injectSession(BaseFragment fragment, DaoSession daoSession) {
        fragment.daoSession = daoSession;
    }
}
