package com.alvito.siliconvalley.common.tencent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signature (UserSig) with which a user logs in to the IM and call services. Those services are
 * stand-ins here, so the signature is a plain digest of the user id, with no secret key.
 */
public class GenerateUserSig {

    /** Id of the app at the IM service; there is no real one here. */
    public static final int SDKAPPID = 0;

    /** The same user id always gives the same signature. */
    public static String genTestUserSig(String userId) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(String.valueOf(userId).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
