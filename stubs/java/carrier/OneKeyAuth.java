// Stand-in for a carrier's one-key sign-in SDK (the tree names none; none is served): signs in this device's number, a setting.
package carrier;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * One-key sign-in: the carrier vouches for the device's own phone number and gives a token for
 * it, which the app's backend turns back into the number (sms/getMobile).
 * <p>
 * The device's number is the system property {@code carrier.phone} (13800000000 when unset); a
 * value that is not an 11-digit mobile number, e.g. empty, stands for a device without a usable
 * SIM and the sign-in fails. The token is the number in Base64 (NO_WRAP).
 */
public class OneKeyAuth {

    public interface TokenListener {

        void onTokenSuccess(String token);

        void onTokenFailed(String msg);
    }

    /**
     * Answers on the calling thread.
     */
    public static void getToken(TokenListener listener) {
        String phone = System.getProperty("carrier.phone", "13800000000");
        if (phone == null || !phone.matches("1\\d{10}")) {
            listener.onTokenFailed("本机号码获取失败，请检查SIM卡");
            return;
        }
        listener.onTokenSuccess(Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }
}
