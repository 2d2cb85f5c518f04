/*
 * toGreenDao maps each constant by its name, so these names must exactly match greenDAO's
 * constants or valueOf throws.
 */
package com.music.four;

/**
 * Whether a session keeps one object per row (Session) or none (None); greenDAO's
 * IdentityScopeType under the name the tree uses.
 */
public enum IdentityScopeType {
    Session, None;

    /**
     * For example, Session becomes greenDAO's Session.
     */
    public org.greenrobot.greendao.identityscope.IdentityScopeType toGreenDao() {
        return org.greenrobot.greendao.identityscope.IdentityScopeType.valueOf(name());
    }
}
