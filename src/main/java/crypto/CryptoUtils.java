package crypto;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The panel requests' encoding and signatures. A body is the request's JSON in Base64; an answer is
 * decoded the same way. The signature tokens are Base64 digests of what the caller passes: SHA-256
 * for {@link #hash} (also named encode, encodeHeader), MD5 for {@link #hashAlt} (also named digest,
 * encodeKey). Base64 here wraps its lines and ends with a newline, which the callers strip.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    public static String hash(String value) {
        return Base64.encodeToString(digest("SHA-256", value), Base64.DEFAULT);
    }

    public static String hashAlt(String value) {
        return Base64.encodeToString(digest("MD5", value), Base64.DEFAULT);
    }

    public static String encode(String value) {
        return hash(value);
    }

    public static String encodeHeader(String value) {
        return hash(value);
    }

    public static String digest(String value) {
        return hashAlt(value);
    }

    public static String encodeKey(String value) {
        return hashAlt(value);
    }

    /** A request body: the JSON's text in Base64. */
    public static String encodeJson(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String encryptJson(JSONObject json) {
        return encodeJson(json);
    }

    /** An answer's data: Base64 back to text. */
    public static String decode(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** The payment request body: the device (its Base64 id), the price and the device key. */
    public static String buildPaymentRequest(String macAddress, String price, String deviceKey) {
        JSONObject json = new JSONObject();
        try {
            json.put("mac_address", macAddress);
            json.put("price", price);
            json.put("device_key", deviceKey);
        } catch (JSONException ignored) {
        }
        return encodeJson(json);
    }

    /** The subtitle download request body for one file. */
    public static String encodeFileId(int fileId) {
        JSONObject json = new JSONObject();
        try {
            json.put("file_id", fileId);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    private static byte[] digest(String algorithm, String value) {
        try {
            return MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
