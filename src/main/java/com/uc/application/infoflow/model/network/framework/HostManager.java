/*
 * Process-wide list of candidate feed hosts with a cursor that advances on failure. Slot 0 holds
 * an empty entry and slots 1 to n hold the configured hosts in shuffled order, so a fresh cursor
 * at 0 makes getHost use its default host first. DefaultInfoFlowRequest calls fail when a request
 * retries and clears hostSwitched when one completes.
 */
package com.uc.application.infoflow.model.network.framework;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting;
import com.uc.application.infoflow.model.network.transport.NetworkManager;

import java.util.Random;

public final class HostManager {
    private static HostManager instance;
    public HostEntry[] hosts;
    public int currentIndex = 0;
    public boolean hostSwitched = false;

    private HostManager() {
        initHosts();
        currentIndex = 0;
    }

    /**
     * Created lazily on first use, with no locking.
     */
    public static HostManager getInstance() {
        if (instance == null) {
            instance = new HostManager();
        }
        return instance;
    }

    private void initHosts() {
        String hostList;
        NetworkManager.getUrlEncryptHelper();
        // The scheme of every candidate host follows the encrypt method.
        if (InfoFlowNetworkSetting.getEncryptMethod().equals(InfoFlowNetworkSetting.EncryptMethod.HTTPS)) {
            hostList = "https://m.feedserver1.example/iflow/api/v1/|https://m.feedserver2.example/iflow/api/v1/|https://m.feedserver3.example/iflow/api/v1/";
        } else {
            hostList = "http://m.feedserver1.example/iflow/api/v1/|http://m.feedserver2.example/iflow/api/v1/|http://m.feedserver3.example/iflow/api/v1/";
        }
        if (TextUtils.isEmpty(hostList)) {
            this.hosts = new HostEntry[1];
        } else {
            String[] urls = hostList.split("\\|");
            if (urls == null) {
                this.hosts = new HostEntry[1];
            } else {
                // One extra slot is reserved at index 0; for example, three hosts give an array of
                // four.
                this.hosts = new HostEntry[(urls.length + 1)];
                if (urls.length > 1) {
                    // Each position swaps with a random index, and the generator is seeded from
                    // the clock.
                    Random random = new Random(System.currentTimeMillis());
                    int length = urls.length;
                    for (int i = 0; i < length; i++) {
                        int nextInt = random.nextInt(length);
                        String temp = urls[i];
                        urls[i] = urls[nextInt];
                        urls[nextInt] = temp;
                    }
                }
                int index = 0;
                while (index < urls.length) {
                    HostEntry[] entries = this.hosts;
                    int next = index + 1;
                    entries[next] = new HostEntry(urls[index]);
                    index = next;
                }
            }
        }
        // slot 0 stays empty so that getHost() falls back to the default host
        this.hosts[0] = new HostEntry("");
    }

    /**
     * Advances cyclically: with four slots the cursor goes 0, 1, 2, 3, then back to 0.
     * hostSwitched is set only when more than one slot exists.
     */
    public final void fail() {
        int i = this.currentIndex + 1;
        HostEntry[] entries = this.hosts;
        this.currentIndex = i % entries.length;
        if (entries.length > 1) {
            this.hostSwitched = true;
        }
    }
}
