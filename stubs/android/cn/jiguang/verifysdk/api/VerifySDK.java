// Stands in for cn.jiguang.verifysdk.api.VerifySDK (JiGuang JVerification's internal singleton). The
// app switches its Wi-Fi handling off by setting controlWifiSwitch through reflection.
package cn.jiguang.verifysdk.api;

public class VerifySDK {
    private static final VerifySDK INSTANCE = new VerifySDK();

    private boolean controlWifiSwitch = true;

    public static VerifySDK getInstance() {
        return INSTANCE;
    }
}
