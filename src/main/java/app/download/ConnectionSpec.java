/*
 * Describes which TLS versions and cipher suites a socket connection may use, held as name arrays
 * in which null means whatever the socket itself enables. The static block builds specs through
 * ConnectionSpecBuilder and keeps two of them: a TLS 1.3 and 1.2 spec with the larger suite list
 * as MODERN_TLS, and a plain-text CLEARTEXT spec. isCompatible tests a spec against an SSLSocket.
 * equals, hashCode and toString treat every non-TLS spec as one and the same value.
 */
package app.download;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpec {
    /**
     * Built from all sixteen listed suites, allows TLS 1.3 and 1.2, and has TLS extensions
     * switched on.
     */
    public static final ConnectionSpec MODERN_TLS;
    /**
     * Non-TLS spec with both flags false and no lists; equals, hashCode, toString and isCompatible
     * all check isTls before anything else.
     */
    public static final ConnectionSpec CLEARTEXT;
    public final boolean isTls;
    public final boolean supportsTlsExtensions;
    /**
     * Suite names as given to the constructor; null stands for every suite the socket enables,
     * which toString prints as [all enabled].
     */
    public final String[] cipherSuitesAsString;
    public final String[] tlsVersionsAsString;

    static {
        CipherSuite[] restrictedSuites = {CipherSuite.RESTRICTED_SUITE_1, CipherSuite.RESTRICTED_SUITE_2, CipherSuite.RESTRICTED_SUITE_3, CipherSuite.RESTRICTED_SUITE_4, CipherSuite.RESTRICTED_SUITE_5, CipherSuite.RESTRICTED_SUITE_6, CipherSuite.RESTRICTED_SUITE_7, CipherSuite.RESTRICTED_SUITE_8, CipherSuite.RESTRICTED_SUITE_9};
        CipherSuite[] approvedSuites = {CipherSuite.RESTRICTED_SUITE_1, CipherSuite.RESTRICTED_SUITE_2, CipherSuite.RESTRICTED_SUITE_3, CipherSuite.RESTRICTED_SUITE_4, CipherSuite.RESTRICTED_SUITE_5, CipherSuite.RESTRICTED_SUITE_6, CipherSuite.RESTRICTED_SUITE_7, CipherSuite.RESTRICTED_SUITE_8, CipherSuite.RESTRICTED_SUITE_9, CipherSuite.COMPATIBLE_SUITE_1, CipherSuite.COMPATIBLE_SUITE_2, CipherSuite.COMPATIBLE_SUITE_3, CipherSuite.COMPATIBLE_SUITE_4, CipherSuite.COMPATIBLE_SUITE_5, CipherSuite.COMPATIBLE_SUITE_6, CipherSuite.COMPATIBLE_SUITE_7};
        // The restricted and compatible specs are built only to validate them; they are not kept.
        ConnectionSpecBuilder connectionSpecBuilder = new ConnectionSpecBuilder();
        connectionSpecBuilder.cipherSuites(Arrays.copyOf(restrictedSuites, restrictedSuites.length));
        TlsVersion tlsVersion = TlsVersion.TLS_1_3;
        TlsVersion tlsVersion2 = TlsVersion.TLS_1_2;
        connectionSpecBuilder.tlsVersions(tlsVersion, tlsVersion2);
        // The builder must report tls at this point, or the static initializer throws and the
        // class fails to load.
        if (!connectionSpecBuilder.tls) {
            throw new IllegalArgumentException("no TLS extensions for cleartext connections".toString());
        }
        connectionSpecBuilder.supportsTlsExtensions = true;
        connectionSpecBuilder.build();
        ConnectionSpecBuilder connectionSpecBuilder2 = new ConnectionSpecBuilder();
        connectionSpecBuilder2.cipherSuites(Arrays.copyOf(approvedSuites, approvedSuites.length));
        connectionSpecBuilder2.tlsVersions(tlsVersion, tlsVersion2);
        if (!connectionSpecBuilder2.tls) {
            throw new IllegalArgumentException("no TLS extensions for cleartext connections".toString());
        }
        connectionSpecBuilder2.supportsTlsExtensions = true;
        MODERN_TLS = connectionSpecBuilder2.build();
        ConnectionSpecBuilder connectionSpecBuilder3 = new ConnectionSpecBuilder();
        connectionSpecBuilder3.cipherSuites(Arrays.copyOf(approvedSuites, approvedSuites.length));
        // This third spec adds TLS 1.1 and 1.0, so it allows four versions in all.
        connectionSpecBuilder3.tlsVersions(tlsVersion, tlsVersion2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);
        if (!connectionSpecBuilder3.tls) {
            throw new IllegalArgumentException("no TLS extensions for cleartext connections".toString());
        }
        connectionSpecBuilder3.supportsTlsExtensions = true;
        connectionSpecBuilder3.build();
        // Built directly instead of through the builder, because a plain-text spec carries no
        // suites, versions or extensions.
        CLEARTEXT = new ConnectionSpec(false, false, null, null);
    }

    public ConnectionSpec(boolean isTls, boolean supportsTlsExtensions, String[] cipherSuitesAsString, String[] tlsVersionsAsString) {
        this.isTls = isTls;
        this.supportsTlsExtensions = supportsTlsExtensions;
        this.cipherSuitesAsString = cipherSuitesAsString;
        this.tlsVersionsAsString = tlsVersionsAsString;
    }

    /**
     * Maps each stored name to a CipherSuite with forName and keeps the stored order. Returns
     * null, not an empty list, when no restriction is stored.
     */
    public final List cipherSuites() {
        String[] strArr = this.cipherSuitesAsString;
        if (strArr != null) {
            ArrayList arrayList = new ArrayList(strArr.length);
            for (String str : strArr) {
                arrayList.add(CipherSuite.Companion.forName(str));
            }
            return CollectionsUtil.toList(arrayList);
        }
        return null;
    }

    /**
     * A non-TLS spec matches no socket. A null list counts as a match; otherwise at least one
     * listed name must also be enabled on the socket. Versions are compared by natural order and
     * suites by CipherSuite.NAME_ORDER. Example: a spec listing versions A and B passes the
     * version test on a socket enabling only B, and fails on one enabling only C.
     */
    public final boolean isCompatible(SSLSocket socket) {
        if (!this.isTls) {
            return false;
        }
        String[] strArr = this.tlsVersionsAsString;
        if (strArr != null && !ArrayUtils.hasIntersection(strArr, socket.getEnabledProtocols(), Comparators.NATURAL_ORDER)) {
            return false;
        }
        String[] strArr2 = this.cipherSuitesAsString;
        return strArr2 == null || ArrayUtils.hasIntersection(strArr2, socket.getEnabledCipherSuites(), CipherSuite.NAME_ORDER);
    }

    /**
     * Same shape as cipherSuites, but parses each name with DownloadComposables.parseTlsVersion.
     */
    public final List tlsVersions() {
        String[] strArr = this.tlsVersionsAsString;
        if (strArr != null) {
            ArrayList arrayList = new ArrayList(strArr.length);
            int length = strArr.length;
            for (int i = 0; i < length; i++) {
                arrayList.add(DownloadComposables.parseTlsVersion(strArr[i]));
            }
            return CollectionsUtil.toList(arrayList);
        }
        return null;
    }

    /**
     * Any two non-TLS specs are equal whatever their arrays hold. TLS specs must match both arrays
     * element by element and also the extension flag.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConnectionSpec)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        ConnectionSpec connectionSpec = (ConnectionSpec) obj;
        boolean otherIsTls = connectionSpec.isTls;
        boolean isTls = this.isTls;
        if (isTls != otherIsTls) {
            return false;
        }
        return !isTls || (Arrays.equals(this.cipherSuitesAsString, connectionSpec.cipherSuitesAsString) && Arrays.equals(this.tlsVersionsAsString, connectionSpec.tlsVersionsAsString) && this.supportsTlsExtensions == connectionSpec.supportsTlsExtensions);
    }

    /**
     * Follows equals: every non-TLS spec hashes to 17. A TLS spec starts from 17*31 = 527, adds
     * each array's hash (0 when null) with a multiply by 31 after each, then adds 1 when
     * supportsTlsExtensions is false. Example: both arrays null with extensions on gives
     * (527*31)*31 = 506447.
     */
    public final int hashCode() {
        if (!this.isTls) {
            return 17;
        }
        String[] strArr = this.cipherSuitesAsString;
        int hash = (527 + (strArr != null ? Arrays.hashCode(strArr) : 0)) * 31;
        String[] strArr2 = this.tlsVersionsAsString;
        return ((hash + (strArr2 != null ? Arrays.hashCode(strArr2) : 0)) * 31) + (!this.supportsTlsExtensions ? 1 : 0);
    }

    /**
     * Non-TLS specs print as ConnectionSpec(), and a null list prints as [all enabled].
     */
    public final String toString() {
        if (!this.isTls) {
            return "ConnectionSpec()";
        }
        StringBuilder sb = new StringBuilder("ConnectionSpec(");
        StringBuilder sb2 = new StringBuilder("cipherSuites=");
        sb2.append(Objects.toString(cipherSuites(), "[all enabled]"));
        sb2.append(", tlsVersions=");
        sb2.append(Objects.toString(tlsVersions(), "[all enabled]"));
        sb2.append(", supportsTlsExtensions=");
        sb2.append(this.supportsTlsExtensions);
        sb.append(sb2.toString());
        sb.append(")");
        return sb.toString();
    }
}
