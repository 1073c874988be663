// Stand-in for the Xiaomi game-center account SDK, which no registry serves: only the members
// that the project calls. See README.md.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> loginMethods, int code);

    void onMiSplashEnd();
}
