/*
 * Stand-in for the sign-in browser of Dropbox's legacy OAuth2 flow. The SDK's AuthActivity opens
 * https://www.dropbox.com/1/connect?k=<app key>&n=...&api=1&state=<nonce> in a browser; there the
 * user signs in and the page sends the browser to
 * db-<app key>://1/connect?oauth_token=oauth2:&oauth_token_secret=<access token>&uid=<uid>&state=<nonce>,
 * which Android delivers to AuthActivity.onNewIntent. Given the browser Intent, this builds that
 * redirect Intent, signed in as the one account of DropboxApiStub unless told otherwise.
 */
package stubs.dropbox;

import android.content.Intent;
import android.net.Uri;

/**
 * Unlike the real page, redirectFor returns the redirect at once with no sign-in step; it throws
 * for any Intent that is not a VIEW of path /1/connect, and otherwise copies k and state into the
 * redirect.
 */
public final class SignInBrowserStub {

    private SignInBrowserStub() {
    }

    /** The redirect for the browser Intent, carrying DropboxApiStub's token and uid. */
    public static Intent redirectFor(Intent browserIntent) {
        return redirectFor(browserIntent, DropboxApiStub.TOKEN, DropboxApiStub.UID);
    }

    public static Intent redirectFor(Intent browserIntent, String accessToken, String uid) {
        Uri request = browserIntent.getData();
        if (!Intent.ACTION_VIEW.equals(browserIntent.getAction()) || request == null
                || !"/1/connect".equals(request.getPath())) {
            throw new IllegalArgumentException("Not the sign-in page: " + browserIntent);
        }
        Uri redirect = new Uri.Builder()
                .scheme("db-" + request.getQueryParameter("k"))
                .authority("1")
                .path("/connect")
                // "oauth2:" marks a legacy OAuth2 token; the token itself travels as the secret.
                .appendQueryParameter("oauth_token", "oauth2:")
                .appendQueryParameter("oauth_token_secret", accessToken)
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("state", request.getQueryParameter("state"))
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, redirect);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return intent;
    }
}
