package cfca.mobile.scap;

import android.content.Context;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.JniResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * The certificate kernel behind SCAP, on the platform's own crypto. Certificates and the RSA keys
 * made for certificate requests live in the app's private files; each key is encrypted under the
 * PIN given when it was made. RSA PKCS#1 signing is supported; SM2/SM3, PKCS#7, digital envelopes
 * and time stamps are not, and report INNER_ERROR or PARAMETER_ERROR.
 */
final class NativeCrypto {

    private static final int OK = 0;
    private static final byte[] OID_SHA256_WITH_RSA = {0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b};
    // DigestInfo prefixes (RFC 8017, 9.2) for signing a hash computed elsewhere
    private static final byte[] SHA1_PREFIX = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};
    private static final byte[] SHA256_PREFIX = {0x30, 0x31, 0x30, 0x0d, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x01, 0x05, 0x00, 0x04, 0x20};

    private final File certDir;
    private final File keyDir;

    NativeCrypto(Context context) {
        File root = new File(context.getFilesDir(), "cfca_scap");
        certDir = new File(root, "certs");
        keyDir = new File(root, "keys");
        certDir.mkdirs();
        keyDir.mkdirs();
    }

    JniResult createP10Request(String subject, String pin, int certType, int certSys) {
        int bits;
        if (certType == CFCAPublicConstant.CERT_TYPE.CERT_RSA1024.code()) {
            bits = 1024;
        } else if (certType == CFCAPublicConstant.CERT_TYPE.CERT_RSA2048.code()) {
            bits = 2048;
        } else {
            return new JniResult(CFCAPublicConstant.PARAMETER_ERROR);
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(bits);
            KeyPair pair = generator.generateKeyPair();
            byte[] spki = pair.getPublic().getEncoded();
            // CertificationRequestInfo ::= SEQUENCE { version 0, subject, subjectPKInfo, [0] attributes }
            byte[] info = der(0x30, der(0x02, new byte[]{0}), new X500Principal(subject).getEncoded(), spki, der(0xa0));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(pair.getPrivate());
            signature.update(info);
            byte[] sig = signature.sign();
            byte[] algorithm = der(0x30, der(0x06, OID_SHA256_WITH_RSA), der(0x05));
            byte[] bitString = new byte[sig.length + 1];
            System.arraycopy(sig, 0, bitString, 1, sig.length);
            byte[] request = der(0x30, info, algorithm, der(0x03, bitString));
            write(new File(keyDir, keyName(pair.getPublic())), encryptKey(pin, pair.getPrivate().getEncoded()));
            return new JniResult(OK, request);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            return new JniResult(CFCAPublicConstant.SMKERNEL_GENERATEP10_ERROR);
        }
    }

    /**
     * Accepted only for a certificate whose public key belongs to a request made here.
     */
    JniResult importCert(byte[] cert) {
        try {
            X509Certificate x509 = parse(cert);
            if (!new File(keyDir, keyName(x509.getPublicKey())).exists()) {
                return new JniResult(CFCAPublicConstant.CERTIFICATE_NOT_MATCH_ERROR);
            }
            write(new File(certDir, hex(digest("SHA-1", cert))), cert);
            return new JniResult(OK);
        } catch (Exception e) {
            return new JniResult(CFCAPublicConstant.CERTIFICATE_ERROR);
        }
    }

    /**
     * The signing certificate must match a key made here. The encryption certificate is stored
     * beside it; its private key arrives sealed for the signing key and stays sealed.
     */
    JniResult importDoubleCert(byte[] signCert, byte[] encryptCert, String sealedKey) {
        JniResult result = importCert(signCert);
        if (result.getErrorCode() != OK) {
            return result;
        }
        try {
            parse(encryptCert);
            write(new File(certDir, hex(digest("SHA-1", encryptCert))), encryptCert);
            return new JniResult(OK);
        } catch (Exception e) {
            return new JniResult(CFCAPublicConstant.CERTIFICATE_ERROR);
        }
    }

    JniResult deleteCert(byte[] cert) {
        try {
            File file = new File(certDir, hex(digest("SHA-1", cert)));
            if (!file.exists()) {
                return new JniResult(CFCAPublicConstant.CERTIFICATE_ERROR);
            }
            if (!file.delete()) {
                return new JniResult(CFCAPublicConstant.FILE_REMOVE_ERROR);
            }
            new File(keyDir, keyName(parse(cert).getPublicKey())).delete();
            return new JniResult(OK);
        } catch (Exception e) {
            return new JniResult(CFCAPublicConstant.CERTIFICATE_ERROR);
        }
    }

    JniResult deleteAllCert() {
        boolean removed = true;
        for (File dir : new File[]{certDir, keyDir}) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    removed &= file.delete();
                }
            }
        }
        return new JniResult(removed ? OK : CFCAPublicConstant.FILE_REMOVE_ERROR);
    }

    JniResult changePwd(String oldPin, String newPin, byte[] cert) {
        try {
            File keyFile = new File(keyDir, keyName(parse(cert).getPublicKey()));
            byte[] key;
            try {
                key = decryptKey(oldPin, read(keyFile));
                KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
            } catch (GeneralSecurityException e) {
                return new JniResult(CFCAPublicConstant.PASSWORD_ERROR);
            }
            write(keyFile, encryptKey(newPin, key));
            return new JniResult(OK);
        } catch (Exception e) {
            return new JniResult(CFCAPublicConstant.CERTIFICATE_ERROR);
        }
    }

    JniResult signMsg(String pin, byte[] src, int hashType, int signType, byte[] cert) {
        String algorithm;
        if (hashType == CFCAPublicConstant.HASH_TYPE.HASH_SHA1.code()) {
            algorithm = "SHA1withRSA";
        } else if (hashType == CFCAPublicConstant.HASH_TYPE.HASH_SHA256.code()) {
            algorithm = "SHA256withRSA";
        } else {
            return new JniResult(CFCAPublicConstant.PARAMETER_ERROR);
        }
        return sign(pin, algorithm, src, signType, cert);
    }

    JniResult signHashData(String pin, byte[] hash, int hashType, int signType, byte[] cert) {
        byte[] prefix;
        if (hashType == CFCAPublicConstant.HASH_TYPE.HASH_SHA1.code() && hash.length == 20) {
            prefix = SHA1_PREFIX;
        } else if (hashType == CFCAPublicConstant.HASH_TYPE.HASH_SHA256.code() && hash.length == 32) {
            prefix = SHA256_PREFIX;
        } else {
            return new JniResult(CFCAPublicConstant.PARAMETER_ERROR);
        }
        byte[] digestInfo = new byte[prefix.length + hash.length];
        System.arraycopy(prefix, 0, digestInfo, 0, prefix.length);
        System.arraycopy(hash, 0, digestInfo, prefix.length, hash.length);
        return sign(pin, "NONEwithRSA", digestInfo, signType, cert);
    }

    JniResult getAllCert() {
        List<byte[]> certs = new ArrayList<byte[]>();
        File[] files = certDir.listFiles();
        if (files != null) {
            for (File file : files) {
                try {
                    certs.add(read(file));
                } catch (IOException e) {
                    return new JniResult(CFCAPublicConstant.FILE_READ_ERROR);
                }
            }
        }
        return new JniResult(OK, certs);
    }

    JniResult envelopeEncryption(byte[] plaintext, int algorithm, byte[] cert) {
        return new JniResult(CFCAPublicConstant.SMKERNEL_ENVELOPE_ENCRYPT_ERROR);
    }

    JniResult envelopeDecryption(String pin, byte[] ciphertext, byte[] cert) {
        return new JniResult(CFCAPublicConstant.SMKERNEL_ENVELOPE_DECRYPT_ERROR);
    }

    JniResult generateTimestampReq(int hashType, byte[] data) {
        return new JniResult(CFCAPublicConstant.INNER_ERROR);
    }

    JniResult updateTimestamp(byte[] pkcs7Signature, byte[] timestampResp) {
        return new JniResult(CFCAPublicConstant.PKCS7_SIGNATURE_FORMAT_ERROR);
    }

    JniResult encodeP7WithTimestamp(byte[] pkcs1Signature, byte[] cert, byte[] data, byte[] tsq, boolean withData, int hashType) {
        return new JniResult(CFCAPublicConstant.SMKERNEL_SIGN_ENCODE_PKCS7_ERROR);
    }

    private JniResult sign(String pin, String algorithm, byte[] data, int signType, byte[] cert) {
        if (signType != CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1.code()) {
            return new JniResult(CFCAPublicConstant.SMKERNEL_SIGN_ENCODE_PKCS7_ERROR);
        }
        PrivateKey key;
        try {
            File keyFile = new File(keyDir, keyName(parse(cert).getPublicKey()));
            if (!keyFile.exists()) {
                return new JniResult(CFCAPublicConstant.CERTIFICATE_NOT_MATCH_ERROR);
            }
            byte[] encoded;
            try {
                encoded = decryptKey(pin, read(keyFile));
            } catch (GeneralSecurityException e) {
                return new JniResult(CFCAPublicConstant.PASSWORD_ERROR);
            }
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
        } catch (Exception e) {
            return new JniResult(CFCAPublicConstant.CERTIFICATE_ERROR);
        }
        try {
            Signature signature = Signature.getInstance(algorithm);
            signature.initSign(key);
            signature.update(data);
            return new JniResult(OK, signature.sign());
        } catch (GeneralSecurityException e) {
            return new JniResult(CFCAPublicConstant.SMKERNEL_SIGN_PKCS1_ERROR);
        }
    }

    private static X509Certificate parse(byte[] cert) throws GeneralSecurityException {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(cert));
    }

    private static String keyName(PublicKey key) throws GeneralSecurityException {
        return hex(digest("SHA-1", key.getEncoded())) + ".key";
    }

    /**
     * salt(16) | iv(16) | AES-CBC of the PKCS#8 key under PBKDF2(pin, salt).
     */
    private static byte[] encryptKey(String pin, byte[] key) throws GeneralSecurityException {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[16];
        byte[] iv = new byte[16];
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pinKey(pin, salt), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(key);
        byte[] out = new byte[32 + sealed.length];
        System.arraycopy(salt, 0, out, 0, 16);
        System.arraycopy(iv, 0, out, 16, 16);
        System.arraycopy(sealed, 0, out, 32, sealed.length);
        return out;
    }

    private static byte[] decryptKey(String pin, byte[] stored) throws GeneralSecurityException {
        byte[] salt = new byte[16];
        System.arraycopy(stored, 0, salt, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, pinKey(pin, salt), new IvParameterSpec(stored, 16, 16));
        return cipher.doFinal(stored, 32, stored.length - 32);
    }

    private static SecretKeySpec pinKey(String pin, byte[] salt) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(pin.toCharArray(), salt, 10000, 128);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        return new SecretKeySpec(key, "AES");
    }

    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            content.write(part, 0, part.length);
        }
        int length = content.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (length < 0x80) {
            out.write(length);
        } else if (length < 0x100) {
            out.write(0x81);
            out.write(length);
        } else {
            out.write(0x82);
            out.write(length >> 8);
            out.write(length & 0xff);
        }
        byte[] bytes = content.toByteArray();
        out.write(bytes, 0, bytes.length);
        return out.toByteArray();
    }

    private static byte[] digest(String algorithm, byte[] data) throws GeneralSecurityException {
        return MessageDigest.getInstance(algorithm).digest(data);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
