package com.easy.main;

/**
 * Told whether ServerApi.init got the server's settings.
 */
public interface iEasyInitListener {
    void onSuccess();

    /**
     * Also called when the server answers with a page that is not JSON.
     */
    void onFailure();
}
