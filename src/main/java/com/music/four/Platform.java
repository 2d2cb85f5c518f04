/*
 * Adapts OkHttp's platform certificate chain cleaner to the tree's CertificateChainCleaner type;
 * Companion holds one shared Platform.
 */
package com.music.four;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * The platform CertificateChainCleaner asks for a cleaner; the cleaning itself is OkHttp's, from
 * okhttp3's own Platform.
 */
public class Platform {
    public static final Companion Companion = new Companion();

    /**
     * Builds OkHttp's cleaner for the trust manager on every call and returns an adapter whose
     * clean forwards the chain and hostname, passing on any SSLPeerUnverifiedException.
     */
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        final okhttp3.internal.tls.CertificateChainCleaner cleaner =
                okhttp3.internal.platform.Platform.Companion.get().buildCertificateChainCleaner(trustManager);
        return new CertificateChainCleaner() {
            @Override
            public List<Certificate> clean(List<? extends Certificate> chain, String hostname)
                    throws SSLPeerUnverifiedException {
                return cleaner.clean(chain, hostname);
            }
        };
    }

    public static final class Companion {
        /**
         * Created once, with the class, so get always returns the same Platform.
         */
        public final Platform platform = new Platform();

        public Platform get() {
            return platform;
        }
    }
}
