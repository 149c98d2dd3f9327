package com.jetbrains.codeWithMe.certificates;

import com.intellij.platform.split.connection.flow.FlowCounter;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.provider.CertStoreCollectionSpi;
import org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi;
import org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi;
import org.jetbrains.annotations.NotNull;

public class CertificatePathBuilder {
    private static final String algorithmName;

    private static final String providerName;

    private final Collection<byte[]> chunks;

    private final boolean revocationEnabled;

    @NotNull
    public final CertPathInfo buildCertPath(byte[] chunkSize, Collection<byte[]> countPathLengthBytes, boolean index)
            throws CertPathException {
        // This value is passed to every ReflectionBridge lookup and decodeString call in the
        // method, so it has to stay the same for all of them.
        long seed = 96742848248868L;
        // Many branches below check whether these flags are null. The comments describe the path
        // taken when they are null. When they are not null, several loops stop after their first
        // element.
        int[] flags = CertPathInfo.controlFlags();
        try {
            // Methods and fields are resolved by id through ReflectionBridge and called reflectively.
            Object[] factoryArgs = ReflectionBridge.args(decodeString(1290122010 - 18929, 1290122010 - (char) -25302, (int) seed));
            Method factoryMethod = ReflectionBridge.method(-4647778753738949522L, seed);
            CertificateFactory factory;
            try {
                // The invocation exception is unwrapped so the real cause reaches the outer
                // handlers. There a CertPathException passes through unchanged and anything else
                // is wrapped with its message appended.
                factory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // The bytes held in an instance field are parsed here, and the collection that comes
            // back is used as CRLs in the revocation pass at the end.
            Object[] crlArgs = ReflectionBridge.args(new ByteArrayInputStream(
                    (byte[]) ReflectionBridge.field(-5108201670235687048L, seed).get(this)));
            Method crlMethod = ReflectionBridge.method(-4647835310863360942L, seed);
            Collection<?> crls;
            try {
                crls = (Collection<?>) crlMethod.invoke(factory, crlArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // The leaf certificate comes from the first argument. A parse failure here leaves
            // through the outer catch as a wrapped CertPathException.
            Object[] certificateArgs = ReflectionBridge.args(new ByteArrayInputStream(chunkSize));
            Method certificateMethod = ReflectionBridge.method(-4649871468016495589L, seed);
            Object generated;
            try {
                generated = certificateMethod.invoke(factory, certificateArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            X509Certificate certificate = (X509Certificate) generated;
            Set<X509Certificate> set = new HashSet<>();
            // Every entry of this instance collection is parsed as a certificate and becomes a
            // trust anchor. When flags are set, only the first entry is taken.
            for (byte[] chunk : (Collection<byte[]>) ReflectionBridge.field(-5107963970435409329L, seed).get(this)) {
                Object[] trustedArgs = ReflectionBridge.args(new ByteArrayInputStream(chunk));
                Method trustedMethod = ReflectionBridge.method(-4649871468016495589L, seed);
                Object trusted;
                try {
                    trusted = trustedMethod.invoke(factory, trustedArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
                set.add((X509Certificate) trusted);
                if (flags != null) {
                    int count = FlowCounter.get();
                    count++;
                    FlowCounter.set(count);
                    break;
                }
            }
            X509CertSelector selector = new X509CertSelector();
            Object[] selectorArgs = ReflectionBridge.args(certificate);
            Method selectorMethod = ReflectionBridge.method(-4649939040251901083L, seed);
            try {
                selectorMethod.invoke(selector, selectorArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // Trust anchors are built without name constraints. The selector, filled from the
            // leaf, fixes which certificate the path must end at.
            PKIXBuilderParameters parameters = new PKIXBuilderParameters(set.stream()
                    .map(anchorCertificate -> new TrustAnchor(anchorCertificate, null)).collect(Collectors.toSet()), selector);
            boolean before;
            chooseChain: {
                validity: {
                    checkDates: {
                        parametersSet: {
                            CertPathException error;
                            try {
                                // This setter is called on the builder parameters with false
                                // before any date handling.
                                Object[] revocationArgs = ReflectionBridge.args(false);
                                Method revocationMethod = ReflectionBridge.method(-4649741068597762915L, seed);
                                try {
                                    revocationMethod.invoke(parameters, revocationArgs);
                                } catch (InvocationTargetException exception) {
                                    throw exception.getTargetException();
                                }
                                if (flags != null) {
                                    break parametersSet;
                                }
                                try {
                                    // If index is false, a date read from the certificate is
                                    // passed to the parameters, and the manual validity check
                                    // below is skipped. If index is true, control goes to the
                                    // explicit check against the current time.
                                    if (!index) {
                                        Object[] notBeforeArgs = ReflectionBridge.noArgs();
                                        Method notBeforeMethod = ReflectionBridge.method(-4649772642018219801L, seed);
                                        Object notBefore;
                                        try {
                                            notBefore = notBeforeMethod.invoke(certificate, notBeforeArgs);
                                        } catch (InvocationTargetException exception) {
                                            throw exception.getTargetException();
                                        }
                                        Object[] dateArgs = ReflectionBridge.args(notBefore);
                                        Method dateMethod = ReflectionBridge.method(-4649559331616433379L, seed);
                                        try {
                                            dateMethod.invoke(parameters, dateArgs);
                                            break parametersSet;
                                        } catch (InvocationTargetException exception) {
                                            throw exception.getTargetException();
                                        }
                                    }
                                    break checkDates;
                                } catch (CertPathException caught) {
                                    error = caught;
                                }
                            } catch (CertPathException caught) {
                                try {
                                    throw rethrown(caught);
                                } catch (CertPathException again) {
                                    error = again;
                                }
                            }
                            throw rethrown(error);
                        }
                        // With flags null this goes straight to deciding the store contents,
                        // without the manual date check.
                        if (flags == null) {
                            break validity;
                        }
                    }
                    // The current time is taken once, so the lower and upper bound checks compare
                    // against the same instant.
                    Date now = new Date();
                    Date date;
                    notAfterRead: {
                        notBeforeChecked: {
                            CertPathException error;
                            errorOuter: {
                                CertPathException secondError;
                                errorInner: {
                                    CertPathException firstError;
                                    try {
                                        Object[] notBeforeArgs = ReflectionBridge.noArgs();
                                        Method notBeforeMethod = ReflectionBridge.method(-4649772642018219801L, seed);
                                        try {
                                            date = (Date) notBeforeMethod.invoke(certificate, notBeforeArgs);
                                        } catch (InvocationTargetException exception) {
                                            throw exception.getTargetException();
                                        }
                                        if (flags != null) {
                                            break notAfterRead;
                                        }
                                        try {
                                            // A null first date skips the lower bound check and
                                            // moves on to reading the second date.
                                            if (date != null) {
                                                try {
                                                    date = now;
                                                    if (flags == null) {
                                                        try {
                                                            Object[] startArgs = ReflectionBridge.noArgs();
                                                            Method startMethod = ReflectionBridge.method(-4649772642018219801L, seed);
                                                            Date notBefore;
                                                            try {
                                                                notBefore = (Date) startMethod.invoke(certificate, startArgs);
                                                            } catch (InvocationTargetException exception) {
                                                                throw exception.getTargetException();
                                                            }
                                                            // The certificate is rejected if the current time is
                                                            // earlier than this date, meaning it is not yet
                                                            // valid.
                                                            if (date.before(notBefore)) {
                                                                throw new CertPathException(decodeString(1290122010 - 18930,
                                                                        -1290122010 - -(char) -26022, (int) seed));
                                                            }
                                                            break notBeforeChecked;
                                                        } catch (CertPathException caught) {
                                                            error = caught;
                                                            break errorOuter;
                                                        }
                                                    }
                                                    break notAfterRead;
                                                } catch (CertPathException caught) {
                                                    secondError = caught;
                                                    break errorInner;
                                                }
                                            }
                                            break notBeforeChecked;
                                        } catch (CertPathException caught) {
                                            firstError = caught;
                                        }
                                    } catch (CertPathException caught) {
                                        try {
                                            throw rethrown(caught);
                                        } catch (CertPathException again) {
                                            firstError = again;
                                        }
                                    }
                                    try {
                                        throw rethrown(firstError);
                                    } catch (CertPathException caught) {
                                        secondError = caught;
                                    }
                                }
                                try {
                                    throw rethrown(secondError);
                                } catch (CertPathException caught) {
                                    error = caught;
                                }
                            }
                            throw rethrown(error);
                        }
                        Object[] notAfterArgs = ReflectionBridge.noArgs();
                        Method notAfterMethod = ReflectionBridge.method(-4656984764943785308L, seed);
                        try {
                            date = (Date) notAfterMethod.invoke(certificate, notAfterArgs);
                        } catch (InvocationTargetException exception) {
                            throw exception.getTargetException();
                        }
                    }
                    // A null second date skips the upper bound check altogether. Otherwise the
                    // comparison below uses the current time.
                    if (flags == null) {
                        if (date == null) {
                            break validity;
                        }
                        date = now;
                    }
                    CertPathException error;
                    try {
                        Object[] notAfterArgs = ReflectionBridge.noArgs();
                        Method notAfterMethod = ReflectionBridge.method(-4656984764943785308L, seed);
                        Date notAfter;
                        try {
                            notAfter = (Date) notAfterMethod.invoke(certificate, notAfterArgs);
                        } catch (InvocationTargetException exception) {
                            throw exception.getTargetException();
                        }
                        // The check is strict. A current time equal to the end date counts as
                        // expired and is rejected.
                        before = date.before(notAfter);
                        if (flags != null) {
                            break chooseChain;
                        }
                        try {
                            if (!before) {
                                throw new CertPathException(decodeString(1290122010 - 18931, 1290122010 - 19803, (int) seed));
                            }
                            break validity;
                        } catch (CertPathException caught) {
                            error = caught;
                        }
                    } catch (CertPathException caught) {
                        try {
                            throw rethrown(caught);
                        } catch (CertPathException again) {
                            error = again;
                        }
                    }
                    throw rethrown(error);
                }
                // With no extra certificates the store holds only the leaf. Otherwise the leaf and
                // the parsed extras are stored together.
                before = countPathLengthBytes.isEmpty();
            }
            Set<Certificate> chainCertificates;
            chainReady: {
                if (before) {
                    chainCertificates = Collections.<Certificate>singleton(certificate);
                    if (flags == null) {
                        break chainReady;
                    }
                }
                chainCertificates = new HashSet<>();
                chainCertificates.add(certificate);
                // Each extra chunk is parsed with the same factory. A malformed chunk aborts the
                // whole build through the outer catch.
                for (byte[] chunk : countPathLengthBytes) {
                    Object[] extraArgs = ReflectionBridge.args(new ByteArrayInputStream(chunk));
                    Method extraMethod = ReflectionBridge.method(-4649871468016495589L, seed);
                    Certificate extra;
                    try {
                        extra = (Certificate) extraMethod.invoke(factory, extraArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                    boolean contains = set.contains(extra);
                    // Trusted certificates are not added to the intermediate store.
                    if (flags == null && !contains) {
                        chainCertificates.add(extra);
                    }
                    if (flags != null) {
                        break;
                    }
                }
            }
            // The store holds exactly chainCertificates. The same set is the one later checked
            // against the CRLs.
            CollectionCertStoreParameters storeParameters = new CollectionCertStoreParameters(chainCertificates);
            CertStoreCollectionSpi storeSpi = new CertStoreCollectionSpi(storeParameters);
            // The store, builder and validator are all created on the provider instance read from
            // this static field, so path building and validation run on one provider.
            Object[] storeArgs = ReflectionBridge.args(new CollectionCertStoreProvider(this, storeSpi,
                    (BouncyCastleProvider) ReflectionBridge.field(-5108059408874662697L, seed).get(null),
                    decodeString(1290122010 - 18932, -1290122010 - -17297, (int) seed), storeParameters));
            Method storeMethod = ReflectionBridge.method(-4649674234889499261L, seed);
            try {
                storeMethod.invoke(parameters, storeArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            PKIXCertPathBuilderSpi builderSpi = new PKIXCertPathBuilderSpi();
            CertPathBuilderProvider builder = new CertPathBuilderProvider(this, builderSpi,
                    (BouncyCastleProvider) ReflectionBridge.field(-5108059408874662697L, seed).get(null),
                    decodeString(1290122010 - 18933, -1290122010 - -28173, (int) seed));
            PKIXCertPathValidatorSpi validatorSpi = new PKIXCertPathValidatorSpi();
            CertPathValidatorProvider validator = new CertPathValidatorProvider(this, validatorSpi,
                    (BouncyCastleProvider) ReflectionBridge.field(-5108059408874662697L, seed).get(null),
                    decodeString(1290122010 - 18934, 1290122010 - 18211, (int) seed));
            // The built result only supplies the path. It is validated again below with the same
            // parameters.
            Object[] buildArgs = ReflectionBridge.args(parameters);
            Method buildMethod = ReflectionBridge.method(-4649449950388805717L, seed);
            Object buildResult;
            try {
                buildResult = buildMethod.invoke(builder, buildArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Object[] pathArgs = ReflectionBridge.noArgs();
            Method pathMethod = ReflectionBridge.method(-4649499587983425682L, seed);
            CertPath path;
            try {
                path = (CertPath) pathMethod.invoke(buildResult, pathArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            CertPathException error;
            failed: {
                invalid: {
                    try {
                        // A null path or a null validation result both end in the generic failure
                        // at the bottom, not in an exception from the engine.
                        if (path == null) {
                            break invalid;
                        }
                        try {
                            Object[] validateArgs = ReflectionBridge.args(path, parameters);
                            Method validateMethod = ReflectionBridge.method(-4649290807845175343L, seed);
                            CertPathValidatorResult result;
                            try {
                                result = (CertPathValidatorResult) validateMethod.invoke(validator, validateArgs);
                            } catch (InvocationTargetException exception) {
                                throw exception.getTargetException();
                            }
                            if (result == null) {
                                break invalid;
                            }
                        } catch (CertPathException caught) {
                            error = caught;
                            break failed;
                        }
                    } catch (CertPathException caught) {
                        try {
                            throw rethrown(caught);
                        } catch (CertPathException again) {
                            error = again;
                            break failed;
                        }
                    }
                    issuerChecked: {
                        // An instance flag turns on the common name check. When it is false, the
                        // path is accepted without looking at issuer names.
                        boolean required = ReflectionBridge.field(-5107827863443118765L, seed).getBoolean(this);
                        if (flags == null) {
                            if (!required) {
                                break issuerChecked;
                            }
                            required = false;
                        }
                        // Set when a CA certificate of the path carries the expected common name.
                        boolean matched = required;
                        Object[] listArgs = ReflectionBridge.noArgs();
                        Method listMethod = ReflectionBridge.method(-4649333475899378511L, seed);
                        List<?> certificates;
                        try {
                            certificates = (List<?>) listMethod.invoke(path, listArgs);
                        } catch (InvocationTargetException exception) {
                            throw exception.getTargetException();
                        }
                        Iterator<?> pathIterator = certificates.iterator();
                        scan: while (true) {
                            // The scan walks every certificate of the built path. After the last
                            // one, the decision is taken from matched.
                            int hasNext = pathIterator.hasNext() ? 1 : 0;
                            step: while (true) {
                                boolean found;
                                decided: {
                                    if (hasNext != 0) {
                                        Certificate pathCertificate = (Certificate) pathIterator.next();
                                        skip: {
                                            Certificate candidate;
                                            cast: {
                                                typeChecked: {
                                                    candidate = pathCertificate;
                                                    if (flags != null) {
                                                        break cast;
                                                    }
                                                    // Certificates that are not X.509 are skipped and
                                                    // take no part in the match.
                                                    found = candidate instanceof X509Certificate;
                                                    if (flags == null) {
                                                        if (found) {
                                                            break typeChecked;
                                                        }
                                                        break skip;
                                                    }
                                                    break decided;
                                                }
                                                candidate = pathCertificate;
                                            }
                                            X509Certificate x509 = (X509Certificate) candidate;
                                            Object[] usageArgs = ReflectionBridge.noArgs();
                                            Method usageMethod = ReflectionBridge.method(-4656817073233496195L, seed);
                                            boolean[] keyUsage;
                                            try {
                                                keyUsage = (boolean[]) usageMethod.invoke(x509, usageArgs);
                                            } catch (InvocationTargetException exception) {
                                                throw exception.getTargetException();
                                            }
                                            int signsCertificates;
                                            usageRead: {
                                                noUsage: {
                                                    boolean[] usage = keyUsage;
                                                    if (flags == null) {
                                                        // A certificate without a key usage extension counts
                                                        // as not signing certificates and is skipped.
                                                        if (usage == null) {
                                                            break noUsage;
                                                        }
                                                        usage = keyUsage;
                                                    }
                                                    // Index 5 of the key usage array is the keyCertSign
                                                    // bit. Only certificates with that bit set go on to
                                                    // the name check.
                                                    signsCertificates = usage[5] ? 1 : 0;
                                                    if (flags != null) {
                                                        break usageRead;
                                                    }
                                                    if (signsCertificates != 0) {
                                                        signsCertificates = 1;
                                                        break usageRead;
                                                    }
                                                }
                                                signsCertificates = 0;
                                            }
                                            int usageFlag = signsCertificates;
                                            Object[] constraintArgs = ReflectionBridge.noArgs();
                                            Method constraintMethod = ReflectionBridge.method(-4658884690615104459L, seed);
                                            int pathLength;
                                            try {
                                                pathLength = (Integer) constraintMethod.invoke(x509, constraintArgs);
                                            } catch (InvocationTargetException exception) {
                                                throw exception.getTargetException();
                                            }
                                            int constraint = usageFlag;
                                            if (flags == null) {
                                                if (constraint == 0) {
                                                    break skip;
                                                }
                                                constraint = pathLength;
                                            }
                                            // Only a non-negative value read here lets the
                                            // certificate reach the name comparison. A negative
                                            // value skips it.
                                            if (constraint >= 0) {
                                                Object[] principalArgs = ReflectionBridge.noArgs();
                                                Method principalMethod = ReflectionBridge.method(-4669440947457429280L, seed);
                                                X500Principal principal;
                                                try {
                                                    principal = (X500Principal) principalMethod.invoke(x509, principalArgs);
                                                } catch (InvocationTargetException exception) {
                                                    throw exception.getTargetException();
                                                }
                                                // The principal is decoded again from its DER
                                                // encoding, so the common name RDNs can be read as
                                                // ASN.1 values.
                                                Object[] encodedArgs = ReflectionBridge.args(principal.getEncoded());
                                                Method encodedMethod = ReflectionBridge.method(-4658973355065771616L, seed);
                                                Object decoded;
                                                try {
                                                    decoded = encodedMethod.invoke(null, encodedArgs);
                                                } catch (InvocationTargetException exception) {
                                                    throw exception.getTargetException();
                                                }
                                                Object[] nameArgs = ReflectionBridge.args(decoded);
                                                Method nameMethod = ReflectionBridge.method(-4669331344732510233L, seed);
                                                X500Name name;
                                                try {
                                                    name = (X500Name) nameMethod.invoke(null, nameArgs);
                                                } catch (InvocationTargetException exception) {
                                                    throw exception.getTargetException();
                                                }
                                                // Only common name RDNs are looked at. A name with
                                                // several of them matches if any string value equals
                                                // the expected text.
                                                Object[] rdnArgs = ReflectionBridge.args(BCStyle.CN);
                                                Method rdnMethod = ReflectionBridge.method(-4658757493428658919L, seed);
                                                RDN[] rdns;
                                                try {
                                                    rdns = (RDN[]) rdnMethod.invoke(name, rdnArgs);
                                                } catch (InvocationTargetException exception) {
                                                    throw exception.getTargetException();
                                                }
                                                int length = rdns.length;
                                                int rdnIndex = 0;
                                                rdnLoop: while (true) {
                                                    int position = rdnIndex;
                                                    rdnBound: while (position < length) {
                                                        RDN rdn = rdns[rdnIndex];
                                                        Object[] valuesArgs = ReflectionBridge.noArgs();
                                                        Method valuesMethod = ReflectionBridge.method(-4658773620709761253L, seed);
                                                        AttributeTypeAndValue[] values;
                                                        try {
                                                            values = (AttributeTypeAndValue[]) valuesMethod.invoke(rdn,
                                                                    valuesArgs);
                                                        } catch (InvocationTargetException exception) {
                                                            throw exception.getTargetException();
                                                        }
                                                        int valueCount = values.length;
                                                        hasNext = 0;
                                                        if (flags != null) {
                                                            continue step;
                                                        }
                                                        int valueIndex = hasNext;
                                                        while (valueIndex < valueCount) {
                                                            AttributeTypeAndValue value = values[valueIndex];
                                                            Object[] valueArgs = ReflectionBridge.noArgs();
                                                            Method valueMethod = ReflectionBridge.method(-4658568962578288415L, seed);
                                                            ASN1Encodable encodable;
                                                            try {
                                                                encodable = (ASN1Encodable) valueMethod.invoke(value, valueArgs);
                                                            } catch (InvocationTargetException exception) {
                                                                throw exception.getTargetException();
                                                            }
                                                            valueDone: {
                                                                if (flags != null) {
                                                                    break valueDone;
                                                                }
                                                                // Values that are not ASN.1 strings are never
                                                                // compared and leave matched unchanged.
                                                                position = encodable instanceof ASN1String ? 1 : 0;
                                                                if (flags != null) {
                                                                    continue rdnBound;
                                                                }
                                                                notMatched: {
                                                                    boolean equals;
                                                                    compared: {
                                                                        matchedName: {
                                                                            CertPathException nameError;
                                                                            try {
                                                                                if (position == 0) {
                                                                                    break notMatched;
                                                                                }
                                                                                try {
                                                                                    String expected = decodeString(1290122010 - 18936,
                                                                                            -1290122010 - -14961, (int) seed);
                                                                                    ASN1String text = (ASN1String) encodable;
                                                                                    Object[] textArgs = ReflectionBridge.noArgs();
                                                                                    Method textMethod = ReflectionBridge.method(-4658633612487677508L, seed);
                                                                                    String actual;
                                                                                    try {
                                                                                        actual = (String) textMethod.invoke(text, textArgs);
                                                                                    } catch (InvocationTargetException exception) {
                                                                                        throw exception.getTargetException();
                                                                                    }
                                                                                    // The comparison is exact and case sensitive.
                                                                                    equals = expected.equals(actual);
                                                                                    if (flags == null) {
                                                                                        if (equals) {
                                                                                            break matchedName;
                                                                                        }
                                                                                        break notMatched;
                                                                                    }
                                                                                    break compared;
                                                                                } catch (CertPathException caught) {
                                                                                    nameError = caught;
                                                                                }
                                                                            } catch (CertPathException caught) {
                                                                                try {
                                                                                    throw rethrown(caught);
                                                                                } catch (CertPathException again) {
                                                                                    nameError = again;
                                                                                }
                                                                            }
                                                                            throw rethrown(nameError);
                                                                        }
                                                                        equals = true;
                                                                    }
                                                                    matched = equals;
                                                                }
                                                                valueIndex++;
                                                            }
                                                            if (flags != null) {
                                                                break;
                                                            }
                                                        }
                                                        rdnIndex++;
                                                        if (flags != null) {
                                                            break;
                                                        }
                                                        continue rdnLoop;
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        if (flags == null) {
                                            break;
                                        }
                                    }
                                    found = matched;
                                }
                                try {
                                    // This fails when no qualifying CA certificate in the path had
                                    // the expected common name.
                                    if (!found) {
                                        throw new CertPathException(decodeString(1290122010 - 18937, -1290122010 - -19213, (int) seed));
                                    }
                                    break scan;
                                } catch (CertPathException caught) {
                                    throw rethrown(caught);
                                }
                            }
                        }
                    }
                    // Every CRL is checked against every certificate of the store set, not against
                    // the built path. A single revoked entry fails the whole call.
                    Iterator<?> crlIterator = crls.iterator();
                    crlLoop: while (true) {
                        boolean hasNext = crlIterator.hasNext();
                        crlCheck: while (hasNext) {
                            CRL crl = (CRL) crlIterator.next();
                            // With no CRLs, or none that report a revocation, control reaches the
                            // return below.
                            for (Certificate chainCertificate : chainCertificates) {
                                Object[] revokedArgs = ReflectionBridge.args(chainCertificate);
                                Method revokedMethod = ReflectionBridge.method(-4649177295105231623L, seed);
                                try {
                                    hasNext = (Boolean) revokedMethod.invoke(crl, revokedArgs);
                                } catch (InvocationTargetException exception) {
                                    throw exception.getTargetException();
                                }
                                if (flags != null) {
                                    continue crlCheck;
                                }
                                try {
                                    if (hasNext) {
                                        throw new CertPathException(decodeString(1290122010 - 18938, -1290122010 - -21235, (int) seed));
                                    }
                                } catch (CertPathException caught) {
                                    throw rethrown(caught);
                                }
                                if (flags != null) {
                                    break;
                                }
                            }
                            if (flags == null) {
                                continue crlLoop;
                            }
                            break;
                        }
                        // The result pairs the parsed leaf with the validated path.
                        return new CertPathInfo(certificate, path);
                    }
                }
                try {
                    // This is reached when the builder gives no path or the validator gives no
                    // result.
                    throw new CertPathException(decodeString(1290122010 - 18935, 1290122010 - 32400, (int) seed));
                } catch (CertPathException caught) {
                    error = caught;
                }
            }
            throw rethrown(error);
        } catch (CertPathException exception) {
            throw exception;
        } catch (Throwable exception) {
            // Any other failure is wrapped, and the cause's message is appended to the decoded
            // prefix. A null message is appended as the text "null".
            String message = exception.getMessage();
            throw new CertPathException(decodeString(1290122010 - 18907, -1290122010 - -28709, (int) seed) + message, exception);
        }
    }
}
