/*
 * Abstract contract for turning a peer's certificate chain into a cleaned list for a hostname,
 * failing with SSLPeerUnverifiedException. The nested Companion, held in a static field, obtains a
 * concrete cleaner by asking the current Platform to build one from an X509TrustManager.
 */
package com.music.four;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * 证书链清理器
 */
public abstract class CertificateChainCleaner {
    public static final Companion Companion = new Companion(null);

    /**
     * 清理证书
     */
    public abstract List<Certificate> clean(List<? extends Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException;

    /**
     * 构建证书清理
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this overload only delegates to the no-argument
         * constructor.
         */
        public Companion(ConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final CertificateChainCleaner get(X509TrustManager trustManager) {
            NullChecks.checkNotNullParameter(trustManager, "trustManager");
            return Platform.Companion.get().buildCertificateChainCleaner(trustManager);
        }
    }
}
