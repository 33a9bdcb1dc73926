/*
 * Indexes CA certificates by subject name for OkHttp's trust chain building. The constructor
 * groups the given certificates into insertion-ordered sets keyed by subject.
 * findByIssuerAndSignature looks up the set under a certificate's issuer name and returns the
 * first member whose public key verifies that certificate's signature. Equality and hash code
 * depend only on that index.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;
import okhttp3.internal.tls.TrustRootIndex;

public final class CaCertificateStore implements TrustRootIndex {
    public final LinkedHashMap issuerIndex;
    /**
     * Several certificates with the same subject share one set. Equal certificates are kept once,
     * and earlier ones are tried first during lookup.
     */
    public CaCertificateStore(X509Certificate... x509CertificateArr) {
        Intrinsics.checkNotNullParameter(x509CertificateArr, "caCerts");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (X509Certificate x509Certificate : x509CertificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Object subjectCerts = linkedHashMap.get(subjectX500Principal);
            if (subjectCerts == null) {
                subjectCerts = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, subjectCerts);
            }
            ((Set) subjectCerts).add(x509Certificate);
        }
        this.issuerIndex = linkedHashMap;
    }
    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        Object candidate;
        X500Principal issuerX500Principal = x509Certificate.getIssuerX500Principal();
        // No certificate with a matching subject means no issuer, so the method returns null
        // without verifying anything.
        Set set = (Set) this.issuerIndex.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        Iterator it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it.next();
            X509Certificate x509Certificate2 = (X509Certificate) candidate;
            try {
                // Any exception from verify, such as a bad signature or an unsupported key, counts
                // as "not this one", and the loop moves on. If none verify, null is returned.
                x509Certificate.verify(x509Certificate2.getPublicKey());
                candidate = x509Certificate2;
                break;
            } catch (Exception e) {
            }
        }
        return (X509Certificate) candidate;
    }
    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof CaCertificateStore) && Intrinsics.areEqual(((CaCertificateStore) obj).issuerIndex, this.issuerIndex));
    }
    @Override
    public final int hashCode() {
        return this.issuerIndex.hashCode();
    }
}
