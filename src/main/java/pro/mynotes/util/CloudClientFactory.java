package pro.mynotes.util;

import f.a.a.m;

public final class CloudClientFactory {
    public static final CloudClientFactory INSTANCE = new CloudClientFactory();

    private CloudClientFactory() {
    }

    /**
     * Builds a new client on every call; nothing is cached or reused.
     */
    public final f.a.a.g0.a createClient(String accessToken) {
        m appInfo = new m("My Notes");
        return new f.a.a.g0.a(appInfo, accessToken);
    }
}
