// COORDINATOR NOTE (read before editing; delete this note when done): the project-wide budget for
// deleting first-commit lines is already spent. Do NOT trim this file. Leave it exactly as it is:
// it stays out of the build, intact, as decompiled SDK internals. If your code needs one of its APP
// cases, write that case as a small new class named for what it does (in the package of its
// caller), or as a lambda/anonymous class in the caller, and point the callers at it; if nothing
// in the app needs it, just leave it. Add its path to /work/tools/stay-out.txt.
package app.tasks;

import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.util.Consumer;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305Jce;
import com.google.crypto.tink.aead.subtle.AesGcmSiv;
import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.hybrid.EciesPrivateKey;
import com.google.crypto.tink.hybrid.EciesPublicKey;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.google.crypto.tink.prf.HmacPrfKey;
import com.google.crypto.tink.signature.EcdsaPrivateKey;
import com.google.crypto.tink.signature.EcdsaPublicKey;
import com.google.crypto.tink.signature.Ed25519PrivateKey;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.signature.RsaSsaPssPrivateKey;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1VerifyConscrypt;
import com.google.crypto.tink.signature.internal.RsaSsaPssSignConscrypt;
import com.google.crypto.tink.signature.internal.RsaSsaPssVerifyConscrypt;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingKey;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKey;
import com.google.crypto.tink.subtle.AesCtrHmacStreaming;
import com.google.crypto.tink.subtle.AesEaxJce;
import com.google.crypto.tink.subtle.AesGcmHkdfStreaming;
import com.google.crypto.tink.subtle.AesGcmJce;
import com.google.crypto.tink.subtle.AesSiv;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;
import com.google.crypto.tink.subtle.EcdsaSignJce;
import com.google.crypto.tink.subtle.EcdsaVerifyJce;
import com.google.crypto.tink.subtle.EciesAeadHkdfHybridDecrypt;
import com.google.crypto.tink.subtle.EciesAeadHkdfHybridEncrypt;
import com.google.crypto.tink.subtle.Ed25519Sign;
import com.google.crypto.tink.subtle.Ed25519Verify;
import com.google.crypto.tink.subtle.EncryptThenAuthenticate;
import com.google.crypto.tink.subtle.PrfHmacJce;
import com.google.crypto.tink.subtle.PrfMac;
import com.google.crypto.tink.subtle.RsaSsaPkcs1SignJce;
import com.google.crypto.tink.subtle.RsaSsaPkcs1VerifyJce;
import com.google.crypto.tink.subtle.RsaSsaPssSignJce;
import com.google.crypto.tink.subtle.RsaSsaPssVerifyJce;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;

import java.security.GeneralSecurityException;

/**
 * One class serves three interfaces. kind only matters in constructPrimitive, while accept and
 * createProgressiveMediaExtractor behave the same for every instance.
 */
public final class PrimitiveFactory implements ProgressiveMediaExtractor.Factory, Consumer,
    PrimitiveConstructor.PrimitiveConstructionFunction {
  public final int kind;


  /**
   * Values 2 to 28 choose a named case in constructPrimitive; any other value, including 0 and 1,
   * falls through to the ECIES hybrid decrypt default.
   */
  public PrimitiveFactory(final int kind) {
    this.kind = kind;
  }

  /**
   * Casts the value and releases its resource; any other type throws ClassCastException.
   */
  @Override
  public void accept(final Object value) {
    ((ActionClickListener) value).resource.release();
  }

  /**
   * Each case casts the key to the type it expects, so a key of the wrong type throws
   * ClassCastException rather than GeneralSecurityException.
   */
  @Override
  public final Object constructPrimitive(final Key key) throws GeneralSecurityException {
    switch (this.kind) {
      // Cases 2 and 13 both call PrfMac.create, but with an HmacKey and an AesCmacKey
      // respectively.
      case 2:
        return PrfMac.create((HmacKey) key);
      case 3:
        final RsaSsaPssPrivateKey rsaSsaPssPrivateKey =
            (RsaSsaPssPrivateKey) key;
        // Only 2048- or 3072-bit moduli pass; a 4096-bit key throws here before the
        // Conscrypt-backed signer is built.
        final int modulusSizeBits = rsaSsaPssPrivateKey.getParameters().getModulusSizeBits();
        if (modulusSizeBits != 2048 && modulusSizeBits != 3072) {
          throw new GeneralSecurityException(
              "Cannot create FIPS-compliant PublicKeySign: wrong RsaSsaPss key modulus size");
        }
        return RsaSsaPssSignConscrypt.create(rsaSsaPssPrivateKey);
      case 4:
        final RsaSsaPssPublicKey rsaSsaPssPublicKey =
            (RsaSsaPssPublicKey) key;
        // Applies the same modulus rule as the signing case, but to a public key for verification.
        final int modulusSizeBits2 = rsaSsaPssPublicKey.getParameters().getModulusSizeBits();
        if (modulusSizeBits2 != 2048 && modulusSizeBits2 != 3072) {
          throw new GeneralSecurityException(
              "Cannot create FIPS-compliant PublicKeyVerify: wrong RsaSsaPss key modulus size");
        }
        return RsaSsaPssVerifyConscrypt.create(rsaSsaPssPublicKey);
      case 5:
        return new ChunkedHmacImpl((HmacKey) key);
      case 6:
        return EncryptThenAuthenticate.create((AesCtrHmacAeadKey) key);
      case 7:
        return AesGcmJce.create((AesGcmKey) key);
      case 8:
        return PrfHmacJce.create((HmacPrfKey) key);
      case 9:
        return EcdsaSignJce.create((EcdsaPrivateKey) key);
      case 10:
        return EcdsaVerifyJce.create((EcdsaPublicKey) key);
      case 11:
        final RsaSsaPkcs1PrivateKey rsaSsaPkcs1PrivateKey =
            (RsaSsaPkcs1PrivateKey) key;
        // Applies the same 2048/3072 rule to PKCS#1 keys; signing uses the Jce implementation
        // while verification in case 12 uses Conscrypt.
        final int modulusSizeBits3 = rsaSsaPkcs1PrivateKey.getParameters().getModulusSizeBits();
        if (modulusSizeBits3 != 2048 && modulusSizeBits3 != 3072) {
          throw new GeneralSecurityException(
              "Cannot create FIPS-compliant PublicKeySign: wrong RsaSsaPkcs1 key modulus size");
        }
        return RsaSsaPkcs1SignJce.create(rsaSsaPkcs1PrivateKey);
      case 12:
        final RsaSsaPkcs1PublicKey rsaSsaPkcs1PublicKey =
            (RsaSsaPkcs1PublicKey) key;
        final int modulusSizeBits4 = rsaSsaPkcs1PublicKey.getParameters().getModulusSizeBits();
        if (modulusSizeBits4 != 2048 && modulusSizeBits4 != 3072) {
          throw new GeneralSecurityException(
              "Cannot create FIPS-compliant PublicKeyVerify: wrong RsaSsaPkcs1 key modulus size");
        }
        return RsaSsaPkcs1VerifyConscrypt.create(rsaSsaPkcs1PublicKey);
      case 13:
        // Only 32-byte keys are accepted, so a 16-byte AES-CMAC key is rejected.
        final AesCmacKey aesCmacKey = (AesCmacKey) key;
        if (aesCmacKey.getParameters().getKeySizeBytes() != 32) {
          throw new GeneralSecurityException("AesCmac key size is not 32 bytes");
        }
        return PrfMac.create(aesCmacKey);
      case 14:
        return Ed25519Sign.create((Ed25519PrivateKey) key);
      case 15:
        return Ed25519Verify.create((Ed25519PublicKey) key);
      // Cases 16 to 19 take the same key types as 11, 12, 3 and 4 but apply no modulus check and
      // always use the Jce implementations.
      case 16:
        return RsaSsaPkcs1SignJce.create((RsaSsaPkcs1PrivateKey) key);
      case 17:
        return RsaSsaPkcs1VerifyJce.create((RsaSsaPkcs1PublicKey) key);
      case 18:
        return RsaSsaPssSignJce.create((RsaSsaPssPrivateKey) key);
      case 19:
        return RsaSsaPssVerifyJce.create((RsaSsaPssPublicKey) key);
      case 20:
        // Enforces the same 32-byte rule as case 13 but builds the chunked CMAC implementation.
        final AesCmacKey aesCmacKey2 = (AesCmacKey) key;
        if (aesCmacKey2.getParameters().getKeySizeBytes() != 32) {
          throw new GeneralSecurityException("AesCmac key size is not 32 bytes");
        }
        return ChunkedAesCmacImpl.create(aesCmacKey2);
      case 21:
        return AesEaxJce.create((AesEaxKey) key);
      case 22:
        return AesGcmSiv.create((AesGcmSivKey) key);
      case 23:
        final ChaCha20Poly1305Key chaCha20Poly1305Key = (ChaCha20Poly1305Key) key;
        // Prefers the JCE-backed implementation when the platform supports it and otherwise falls
        // back to the library's own; case 25 follows the same pattern.
        if (ChaCha20Poly1305Jce.isSupported()) {
          return ChaCha20Poly1305Jce.create(chaCha20Poly1305Key);
        }
        return ChaCha20Poly1305.create(chaCha20Poly1305Key);
      case 24:
        final AesSivKey aesSivKey = (AesSivKey) key;
        // The key must be 64 bytes; a 32-byte key yields "invalid key size: 32. Valid keys must
        // have 64 bytes."
        if (aesSivKey.getParameters().getKeySizeBytes() != 64) {
          throw new GeneralSecurityException("invalid key size: " + aesSivKey.getParameters().getKeySizeBytes() + ". Valid keys must have 64 bytes.");
        }
        return AesSiv.create(aesSivKey);
      case 25:
        final XChaCha20Poly1305Key xChaCha20Poly1305Key = (XChaCha20Poly1305Key) key;
        if (XChaCha20Poly1305Jce.isSupported()) {
          return XChaCha20Poly1305Jce.create(xChaCha20Poly1305Key);
        }
        return XChaCha20Poly1305.create(xChaCha20Poly1305Key);
      case 26:
        return AesCtrHmacStreaming.create((AesCtrHmacStreamingKey) key);
      case 27:
        return AesGcmHkdfStreaming.create((AesGcmHkdfStreamingKey) key);
      // Case 28 encrypts with the public key, and the default decrypts with the matching private
      // key.
      case 28:
        return EciesAeadHkdfHybridEncrypt.create((EciesPublicKey) key);
      default:
        return EciesAeadHkdfHybridDecrypt.create((EciesPrivateKey) key);
    }
  }

  /**
   * Builds a new adapter on every call, whatever kind holds.
   */
  @Override
  public ProgressiveMediaExtractor createProgressiveMediaExtractor() {
    return new MediaParserExtractorAdapter();
  }
}
