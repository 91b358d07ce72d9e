package com.symetia.sdk2.biz;

/**
 * The GeneralImpl that the "fake" build flavour uses (GeneralImpl.getInstance); it keeps one
 * instance per login type.
 */
public class GeneralFake extends GeneralImpl {

    private static GeneralFake mFake;
    private static GeneralFake mFakeP2;

    private GeneralFake(int loginType) {
        super(loginType);
    }

    public static GeneralFake getInstance() {
        return getInstance(LOGIN_TYPE_MDVR);
    }

    public static GeneralFake getInstance(int loginType) {
        if (loginType == LOGIN_TYPE_P2) {
            if (mFakeP2 == null) mFakeP2 = new GeneralFake(LOGIN_TYPE_P2);
            return mFakeP2;
        }
        if (mFake == null) mFake = new GeneralFake(loginType);
        return mFake;
    }
}
