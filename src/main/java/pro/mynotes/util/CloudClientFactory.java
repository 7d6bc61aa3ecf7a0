/*
 * Builds a Dropbox API v2 client from an access token, using the fixed client identifier My Notes;
 * INSTANCE is the only instance.
 */
package pro.mynotes.util;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;

public final class CloudClientFactory {
    public static final CloudClientFactory INSTANCE = new CloudClientFactory();

    private CloudClientFactory() {
    }

    public final DbxClientV2 createClient(String accessToken) {
        DbxRequestConfig appInfo = new DbxRequestConfig("My Notes");
        return new DbxClientV2(appInfo, accessToken);
    }
}
