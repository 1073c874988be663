// Stand-in for the Xiaomi ad mediation SDK, which no registry serves: only the members that
// the project calls. See README.md.
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** What the stand-ins answer for a request without an ad id. */
    public static final int ERROR_NO_AD_ID = -300;

    public int errorCode;
    public String errorMessage = "";

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public MMAdError(int errorCode, String detail, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
